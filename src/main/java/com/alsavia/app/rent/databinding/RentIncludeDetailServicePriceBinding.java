/*
 * Holds the LinearLayout root of rent_include_detail_service_price and binds no children. inflate
 * inflates the layout, attaches it on request and returns the result of bind, which checks and
 * casts the root.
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

public final class RentIncludeDetailServicePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentIncludeDetailServicePriceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeDetailServicePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_include_detail_service_price, parent, false);
    // This is the one place parent is dereferenced, so null is allowed only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeDetailServicePriceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Stops a null root, which the cast below would accept.
      throw new NullPointerException("rootView");
    }

    return new RentIncludeDetailServicePriceBinding((LinearLayout) rootView);
  }
}
