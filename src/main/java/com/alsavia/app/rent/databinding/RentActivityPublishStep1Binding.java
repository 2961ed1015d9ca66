package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.viewbinding.ViewBinding;

/**
 * Only the root ConstraintLayout is kept; no child views are bound, and the constructor is
 * private.
 */
public final class RentActivityPublishStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityPublishStep1Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
