package com.alsavia.littlebusiness.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no view fields, so callers get no view references through it.
 */
public final class Lead2LayoutBinding implements ViewBinding {
}
