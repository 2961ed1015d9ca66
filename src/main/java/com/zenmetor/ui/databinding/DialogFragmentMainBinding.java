package com.zenmetor.ui.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no view fields or factory methods, so it binds nothing itself.
 */
public final class DialogFragmentMainBinding implements ViewBinding {
}
