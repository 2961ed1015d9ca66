package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;

/**
 * Exposes only its root, typed as View; no child views are looked up.
 */
public final class SellMarkerPlateSaleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SellMarkerPlateSaleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
