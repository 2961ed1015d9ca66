package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the selected district marker. It declares nothing.
 */
public final class MarkerDistrictSelectedChooseBinding implements ViewBinding {
}
