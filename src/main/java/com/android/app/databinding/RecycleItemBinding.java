package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no view fields and no bind or inflate method.
 */
public final class RecycleItemBinding implements ViewBinding {
}
