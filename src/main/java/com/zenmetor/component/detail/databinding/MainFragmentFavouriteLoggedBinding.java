package com.zenmetor.component.detail.databinding;

import android.viewbinding.ViewBinding;

/**
 * Holds no view references and offers no lookup of its own.
 */
public final class MainFragmentFavouriteLoggedBinding implements ViewBinding {
}
