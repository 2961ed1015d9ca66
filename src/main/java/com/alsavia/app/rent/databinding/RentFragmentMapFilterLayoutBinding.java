/*
 * Typed wrapper for the FrameLayout root of rent_fragment_map_filter_layout, holding no children.
 * inflate turns the resource into a tree and hands its root to bind, which validates it and
 * constructs the instance.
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

public final class RentFragmentMapFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RentFragmentMapFilterLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentMapFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_fragment_map_filter_layout, parent, false);
    // Only this branch touches parent directly, so a null parent is fine while attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentMapFilterLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a FrameLayout.
    return new RentFragmentMapFilterLayoutBinding((FrameLayout) rootView);
  }
}
