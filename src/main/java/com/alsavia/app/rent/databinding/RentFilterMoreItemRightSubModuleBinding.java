/*
 * Wraps the LinearLayout root of the rent_filter_more_item_right_sub_module layout and holds no
 * child references, so inner views are reached only from getRoot. inflate builds the tree and
 * passes its root to bind.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.alsavia.app.rent.R;

public final class RentFilterMoreItemRightSubModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentFilterMoreItemRightSubModuleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFilterMoreItemRightSubModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. With attachToParent true it must be non-null, as
    // addView is then called on it.
    View root = inflater.inflate(R.layout.rent_filter_more_item_right_sub_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFilterMoreItemRightSubModuleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts without looking up children, so any LinearLayout binds; another view class fails with
    // ClassCastException.
    return new RentFilterMoreItemRightSubModuleBinding((LinearLayout) rootView);
  }
}
