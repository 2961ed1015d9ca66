package com.android.lib.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no view fields; the type only marks this layout's binding.
 */
public final class DialogFragmentMainBinding implements ViewBinding {
}
