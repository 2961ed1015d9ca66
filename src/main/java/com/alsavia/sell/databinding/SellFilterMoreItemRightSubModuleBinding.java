package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

/**
 * Binds only the root; getRoot narrows the return type to FrameLayout.
 */
public final class SellFilterMoreItemRightSubModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SellFilterMoreItemRightSubModuleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
