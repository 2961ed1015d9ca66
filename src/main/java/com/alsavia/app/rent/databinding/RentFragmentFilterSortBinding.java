/*
 * Binds the rent_fragment_filter_sort layout, made of a FrameLayout root and one required
 * RadioGroup. inflate builds the tree and calls bind, which finds the group and stores both
 * references.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.alsavia.app.rent.R;

public final class RentFragmentFilterSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.rgGroup, not under an ID matching the field name.
   */
  @NonNull
  public final RadioGroup sortGroup;

  private RentFragmentFilterSortBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup sortGroup) {
    this.rootView = rootView;
    this.sortGroup = sortGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_fragment_filter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentFilterSortBinding bind(@NonNull View rootView) {
    // findViewById searches every descendant of the root. A view under this ID that is not a
    // RadioGroup throws ClassCastException instead of the exception below.
    RadioGroup sortGroup = (RadioGroup) rootView.findViewById(R.id.rgGroup);
    if (sortGroup == null) {
      // The message names rgGroup, the layout ID, rather than the field name sortGroup.
      throw new NullPointerException("Missing required view with ID: ".concat("rgGroup"));
    }

    return new RentFragmentFilterSortBinding((FrameLayout) rootView, sortGroup);
  }
}
