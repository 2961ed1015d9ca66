package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;

/**
 * Holds only the root View; instances can come only from inside this class.
 */
public final class SellMarkerPlateSelectedChooseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SellMarkerPlateSelectedChooseBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
