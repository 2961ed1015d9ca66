package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;

/**
 * Exposes only a root of plain View type, so callers need a cast for subclass methods.
 */
public final class SellMarkerDistrictSaleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SellMarkerDistrictSaleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
