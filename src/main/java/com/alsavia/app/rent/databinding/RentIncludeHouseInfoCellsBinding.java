/*
 * Holds the LinearLayout root of rent_include_house_info_cells and no children. inflate inflates
 * the resource and passes the root to bind, which null-checks, casts and wraps it.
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

public final class RentIncludeHouseInfoCellsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentIncludeHouseInfoCellsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeHouseInfoCellsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root's LayoutParams match parent's type.
    View root = inflater.inflate(R.layout.rent_include_house_info_cells, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeHouseInfoCellsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so a LinearLayout from any layout binds without error.
    return new RentIncludeHouseInfoCellsBinding((LinearLayout) rootView);
  }
}
