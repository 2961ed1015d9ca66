package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the divider item. It declares no view references.
 */
public final class ItemPhotoTypeDividerBinding implements ViewBinding {
}
