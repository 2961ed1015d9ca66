package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

/**
 * Exposes only its FrameLayout root; no child views are bound.
 */
public final class SellMoreDatasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SellMoreDatasBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
