package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * 房源详情
 */
public final class FragementHousesDetailIntroduceBinding implements ViewBinding {
}
