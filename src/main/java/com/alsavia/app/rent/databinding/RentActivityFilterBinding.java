package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.viewbinding.ViewBinding;

/**
 * Wraps just the root ConstraintLayout; no child fields are bound, and the constructor stays
 * private.
 */
public final class RentActivityFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityFilterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
