package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.viewbinding.ViewBinding;

/**
 * Binds only the root ConstraintLayout; no child fields exist, and construction is private to this
 * class.
 */
public final class RentActivityEditPublishHouseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityEditPublishHouseInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
