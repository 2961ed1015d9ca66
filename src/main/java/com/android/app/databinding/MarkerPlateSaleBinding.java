package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the plate sale marker. It declares no fields.
 */
public final class MarkerPlateSaleBinding implements ViewBinding {
}
