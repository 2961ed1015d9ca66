package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;

/**
 * Holds only its root view; no child views are bound.
 */
public final class ListSpacViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ListSpacViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
