package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the main item layout. It has no members.
 */
public final class ItemMainBinding implements ViewBinding {
}
