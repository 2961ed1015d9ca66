package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for this list item. It holds no view fields.
 */
public final class ListItemApartLayoutBinding implements ViewBinding {
}
