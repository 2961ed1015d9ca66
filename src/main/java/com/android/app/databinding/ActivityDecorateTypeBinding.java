package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares nothing of its own here; it only carries the ViewBinding type.
 */
public final class ActivityDecorateTypeBinding implements ViewBinding {
}
