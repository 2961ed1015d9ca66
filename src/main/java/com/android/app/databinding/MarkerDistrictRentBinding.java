package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the district rent marker. It has no fields.
 */
public final class MarkerDistrictRentBinding implements ViewBinding {
}
