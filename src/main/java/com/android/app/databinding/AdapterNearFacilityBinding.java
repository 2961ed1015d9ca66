package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * 附近的设施
 */
public final class AdapterNearFacilityBinding implements ViewBinding {
}
