package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.viewbinding.ViewBinding;

/**
 * Binds only the root ConstraintLayout; no child views are held, and the constructor is private.
 */
public final class RentActivityRentPeriodPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityRentPeriodPickerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
