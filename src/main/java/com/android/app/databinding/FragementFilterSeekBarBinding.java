package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * 带滑动条的过滤类型
 */
public final class FragementFilterSeekBarBinding implements ViewBinding {
}
