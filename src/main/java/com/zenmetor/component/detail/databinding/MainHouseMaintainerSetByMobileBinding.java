package com.zenmetor.component.detail.databinding;

import android.viewbinding.ViewBinding;

/**
 * Holds no view references and exposes no lookup of its own.
 */
public final class MainHouseMaintainerSetByMobileBinding implements ViewBinding {
}
