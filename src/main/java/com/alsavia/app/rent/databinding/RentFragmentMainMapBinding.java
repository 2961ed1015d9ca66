/*
 * Wraps the LinearLayout root of rent_fragment_main_map; no child views are bound. inflate builds
 * and optionally attaches the tree, then returns bind's wrapper.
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

public final class RentFragmentMainMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentFragmentMainMapBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root pick up LayoutParams suited to
    // parent.
    View root = inflater.inflate(R.layout.rent_fragment_main_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentMainMapBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, since a cast of null would pass and @NonNull is not enforced
    // at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RentFragmentMainMapBinding((LinearLayout) rootView);
  }
}
