package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;

/**
 * Holds only the root View; the private constructor lets only this class create it.
 */
public final class SellMarkerDistrictSelectedChooseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SellMarkerDistrictSelectedChooseBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
