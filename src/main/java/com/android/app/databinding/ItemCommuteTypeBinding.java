package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for this item layout. No fields or lookups are declared.
 */
public final class ItemCommuteTypeBinding implements ViewBinding {
}
