package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.viewbinding.ViewBinding;

/**
 * Exposes only its ConstraintLayout root; the private constructor lets only this class build one.
 */
public final class SellFragmentFitlerMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SellFragmentFitlerMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
