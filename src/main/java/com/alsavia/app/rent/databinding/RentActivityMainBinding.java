package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.viewbinding.ViewBinding;

/**
 * Binds just the root ConstraintLayout; no child fields exist and the constructor is private.
 */
public final class RentActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
