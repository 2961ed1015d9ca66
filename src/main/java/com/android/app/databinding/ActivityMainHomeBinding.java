package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * 首页
 */
public final class ActivityMainHomeBinding implements ViewBinding {
}
