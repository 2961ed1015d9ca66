/*
 * Inflates or wraps the sell_marker_plate_selected_choose layout and stores its root as a plain
 * View, so any root class is accepted. The one-argument inflate delegates to the three-argument
 * one, which calls bind, and bind performs only a null check.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.alsavia.sell.R;

public final class SellMarkerPlateSelectedChooseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SellMarkerPlateSelectedChooseBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SellMarkerPlateSelectedChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellMarkerPlateSelectedChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater leaves attaching to addView below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.sell_marker_plate_selected_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellMarkerPlateSelectedChooseBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView" before the binding is constructed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SellMarkerPlateSelectedChooseBinding(rootView);
  }
}
