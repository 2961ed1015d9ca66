package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

/**
 * Binds only the root; getRoot narrows the return type to RelativeLayout.
 */
public final class SellFragementSearchListV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SellFragementSearchListV2Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
