/*
 * Wraps the FrameLayout root of the sell_filter_more_item_right_sub_module layout and binds no
 * child views. The one-argument inflate passes a null parent and false, so the view comes back
 * detached and without parent layout params.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.alsavia.sell.R;

public final class SellFilterMoreItemRightSubModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SellFilterMoreItemRightSubModuleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellFilterMoreItemRightSubModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellFilterMoreItemRightSubModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sell_filter_more_item_right_sub_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellFilterMoreItemRightSubModuleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FrameLayout. This check runs after the null
    // check above.
    return new SellFilterMoreItemRightSubModuleBinding((FrameLayout) rootView);
  }
}
