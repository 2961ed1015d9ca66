/*
 * Wraps the LinearLayout root of rent_include_filter_more_rooms with no child references. inflate
 * turns the resource into a view tree and delegates to bind, whose only checks are for null and
 * the root's class.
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

public final class RentIncludeFilterMoreRoomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentIncludeFilterMoreRoomsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeFilterMoreRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.rent_include_filter_more_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeFilterMoreRoomsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results for a root that is not a LinearLayout.
    return new RentIncludeFilterMoreRoomsBinding((LinearLayout) rootView);
  }
}
