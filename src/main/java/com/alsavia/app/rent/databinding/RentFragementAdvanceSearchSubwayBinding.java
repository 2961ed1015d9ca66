/*
 * Wraps the LinearLayout root of rent_fragement_advance_search_subway without child fields.
 * inflate builds the tree, and bind turns any suitable root into an instance.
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

public final class RentFragementAdvanceSearchSubwayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentFragementAdvanceSearchSubwayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragementAdvanceSearchSubwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent for the root's LayoutParams;
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.rent_fragement_advance_search_subway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragementAdvanceSearchSubwayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only requirement on the root is its class: a non-LinearLayout fails with
    // ClassCastException, and a null fails with the NullPointerException above.
    return new RentFragementAdvanceSearchSubwayBinding((LinearLayout) rootView);
  }
}
