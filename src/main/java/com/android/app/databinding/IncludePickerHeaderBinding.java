package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for its layout. It declares no view fields or methods.
 */
public final class IncludePickerHeaderBinding implements ViewBinding {
}
