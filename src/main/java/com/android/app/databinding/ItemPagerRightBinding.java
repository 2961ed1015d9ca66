package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for this pager item. It exposes no view fields.
 */
public final class ItemPagerRightBinding implements ViewBinding {
}
