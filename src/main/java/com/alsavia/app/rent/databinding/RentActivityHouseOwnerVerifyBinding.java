package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

/**
 * Wraps only the root LinearLayout; no child view is bound, and the constructor is private.
 */
public final class RentActivityHouseOwnerVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentActivityHouseOwnerVerifyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
