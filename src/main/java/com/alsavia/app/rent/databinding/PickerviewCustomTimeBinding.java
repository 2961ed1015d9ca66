package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

/**
 * Holds just the root RelativeLayout; no children are bound and the constructor is private.
 */
public final class PickerviewCustomTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PickerviewCustomTimeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
