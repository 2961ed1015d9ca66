package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the district sale marker. It has no fields.
 */
public final class MarkerDistrictSaleBinding implements ViewBinding {
}
