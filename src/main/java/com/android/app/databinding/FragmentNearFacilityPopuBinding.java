package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no view fields and no bind or inflate methods.
 */
public final class FragmentNearFacilityPopuBinding implements ViewBinding {
}
