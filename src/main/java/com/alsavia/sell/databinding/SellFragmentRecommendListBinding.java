package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

/**
 * Exposes only its FrameLayout root; the private constructor lets only this class build one.
 */
public final class SellFragmentRecommendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SellFragmentRecommendListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
