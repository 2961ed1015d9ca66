/*
 * The inflate overloads create the view and pass it to bind. bind only null-checks the root and
 * stores it as a plain View, so any root class is accepted.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.alsavia.sell.R;

/**
 * Binds the root view of sell_marker_district_sale; it holds no child views.
 */
public final class SellMarkerDistrictSaleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Private, so it is reached only through bind after the null check.
   */
  private SellMarkerDistrictSaleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SellMarkerDistrictSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellMarkerDistrictSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sell_marker_district_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellMarkerDistrictSaleBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView". No cast follows, since
    // the root is kept as a plain View.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SellMarkerDistrictSaleBinding(rootView);
  }
}
