/*
 * Gives typed access to the LinearLayout root of marker_district_sale, whether it was inflated
 * through inflate or supplied to bind.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.app.R;

public final class MarkerDistrictSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MarkerDistrictSaleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerDistrictSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerDistrictSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_district_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Used by both inflate overloads and by callers holding an existing view. A null argument raises
   * NullPointerException with the message rootView, and a root that is not a LinearLayout raises
   * ClassCastException at the cast.
   */
  @NonNull
  public static MarkerDistrictSaleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MarkerDistrictSaleBinding((LinearLayout) rootView);
  }
}
