package com.braledex.lib.video.databinding;

import android.viewbinding.ViewBinding;

/**
 * Holds no view references; nothing in this layout is bound here.
 */
public final class AlivcPlayerLayoutSkinBinding implements ViewBinding {

}
