package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

/**
 * Holds only the root LinearLayout; no child views are bound and the constructor is private.
 */
public final class RentBottomServiceTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentBottomServiceTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
