package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * 搜索结果的适配器
 */
public final class AdapterSearchListBinding implements ViewBinding {
}
