package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout; no child fields are bound, and the constructor is private.
 */
public final class RentActivityPublishSucessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityPublishSucessBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
