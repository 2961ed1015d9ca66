/*
 * Typed holder for the LinearLayout root of rent_include_cancel_submit_buttons. No child views are
 * bound, so inner views are reached through getRoot. inflate creates the tree and calls bind.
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

public final class RentIncludeCancelSubmitButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentIncludeCancelSubmitButtonsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeCancelSubmitButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplying LayoutParams; the root joins parent below only on
    // request.
    View root = inflater.inflate(R.layout.rent_include_cancel_submit_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeCancelSubmitButtonsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Accepts any LinearLayout; other classes throw ClassCastException.
    return new RentIncludeCancelSubmitButtonsBinding((LinearLayout) rootView);
  }
}
