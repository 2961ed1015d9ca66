/*
 * Typed holder for the RelativeLayout root of rent_item_main, binding no children. inflate
 * inflates, optionally attaches and calls bind.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.alsavia.app.rent.R;

public final class RentItemMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RentItemMainBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the root keeps LayoutParams built for parent without being added. A
    // null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.rent_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentItemMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a RelativeLayout.
    return new RentItemMainBinding((RelativeLayout) rootView);
  }
}
