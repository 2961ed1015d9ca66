package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the plate rent marker. It declares no fields.
 */
public final class MarkerPlateRentBinding implements ViewBinding {
}
