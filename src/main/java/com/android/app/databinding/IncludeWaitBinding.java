package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the wait layout. It holds no view references.
 */
public final class IncludeWaitBinding implements ViewBinding {
}
