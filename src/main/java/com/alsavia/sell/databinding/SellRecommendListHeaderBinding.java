package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

/**
 * Wraps only the LinearLayout root; no child views are looked up or cached.
 */
public final class SellRecommendListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SellRecommendListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
