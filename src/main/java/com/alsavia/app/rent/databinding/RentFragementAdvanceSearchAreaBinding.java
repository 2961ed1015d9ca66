/*
 * Gives typed access to the LinearLayout root of rent_fragement_advance_search_area; the layout
 * has no bound children. inflate creates the tree and calls bind, which null-checks and casts the
 * root.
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

public final class RentFragementAdvanceSearchAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentFragementAdvanceSearchAreaBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragementAdvanceSearchAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root gets LayoutParams from parent. It is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rent_fragement_advance_search_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragementAdvanceSearchAreaBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so null is rejected here, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RentFragementAdvanceSearchAreaBinding((LinearLayout) rootView);
  }
}
