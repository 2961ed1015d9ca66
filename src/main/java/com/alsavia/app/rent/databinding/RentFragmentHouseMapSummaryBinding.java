/*
 * Typed holder for the LinearLayout root of rent_fragment_house_map_summary, with no child
 * references. inflate produces the tree from the resource and defers to bind, which null-checks
 * and casts it.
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

public final class RentFragmentHouseMapSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentFragmentHouseMapSummaryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentHouseMapSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends LayoutParams only. A true attachToParent then adds the root, so parent must
    // exist in that case.
    View root = inflater.inflate(R.layout.rent_fragment_house_map_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentHouseMapSummaryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root that is not a LinearLayout.
    return new RentFragmentHouseMapSummaryBinding((LinearLayout) rootView);
  }
}
