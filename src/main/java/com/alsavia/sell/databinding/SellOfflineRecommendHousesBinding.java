package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

/**
 * Exposes only its LinearLayout root; the private constructor keeps creation inside this class.
 */
public final class SellOfflineRecommendHousesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SellOfflineRecommendHousesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
