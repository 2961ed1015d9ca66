package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the list fragment layout. It declares no members.
 */
public final class ListFragmentBinding implements ViewBinding {
}
