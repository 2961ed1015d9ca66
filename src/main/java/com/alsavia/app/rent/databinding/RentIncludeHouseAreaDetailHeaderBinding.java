/*
 * Typed wrapper for the LinearLayout root of rent_include_house_area_detail_header, binding no
 * child views. inflate builds the tree, optionally adds it to parent and returns bind's instance;
 * getRoot returns the same root every time.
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

public final class RentIncludeHouseAreaDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentIncludeHouseAreaDetailHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeHouseAreaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_include_house_area_detail_header, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeHouseAreaDetailHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The @NonNull annotation is advisory, so a null root is rejected explicitly by name.
      throw new NullPointerException("rootView");
    }

    return new RentIncludeHouseAreaDetailHeaderBinding((LinearLayout) rootView);
  }
}
