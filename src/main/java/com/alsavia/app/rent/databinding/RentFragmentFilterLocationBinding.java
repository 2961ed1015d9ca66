/*
 * Exposes the FrameLayout root of rent_fragment_filter_location through getRoot, with no child
 * fields. inflate inflates without attaching, adds the root to parent on request, then calls bind.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.alsavia.app.rent.R;

public final class RentFragmentFilterLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RentFragmentFilterLocationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentFilterLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_fragment_filter_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only null-checks and casts, so this inflate cannot fail over a missing child view.
    return bind(root);
  }

  @NonNull
  public static RentFragmentFilterLocationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any FrameLayout is accepted; another view class raises ClassCastException.
    return new RentFragmentFilterLocationBinding((FrameLayout) rootView);
  }
}
