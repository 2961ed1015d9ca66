package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.viewbinding.ViewBinding;

/**
 * Wraps only the root ConstraintLayout; no child view is bound, and the constructor is private.
 */
public final class MHomeWantBuyHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MHomeWantBuyHouseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
