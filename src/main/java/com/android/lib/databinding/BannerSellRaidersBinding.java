/*
 * Holds the LinearLayout root of banner_sell_raiders; the inflate methods build the layout and
 * pass its root to bind, which creates the binding.
 */
package com.android.lib.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.lib.R;

/**
 * Binds the root view of banner_sell_raiders; it holds no child views.
 */
public final class BannerSellRaidersBinding implements ViewBinding {
  /**
   * Set once by the private constructor, so every instance comes from bind.
   */
  @NonNull
  private final LinearLayout rootView;

  private BannerSellRaidersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSellRaidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSellRaidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root even when a parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.banner_sell_raiders, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSellRaidersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new BannerSellRaidersBinding((LinearLayout) rootView);
  }
}
