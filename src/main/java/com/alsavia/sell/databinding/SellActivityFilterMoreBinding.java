package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;

/**
 * Binds only the root; getRoot narrows the return type to ScrollView.
 */
public final class SellActivityFilterMoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private SellActivityFilterMoreBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
