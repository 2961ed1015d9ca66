package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.viewbinding.ViewBinding;

/**
 * Wraps just the root ConstraintLayout; no child views are bound, and construction stays private
 * here.
 */
public final class RentActivityPublishStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityPublishStep2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
