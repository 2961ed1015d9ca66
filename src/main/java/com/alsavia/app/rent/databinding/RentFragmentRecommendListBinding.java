/*
 * Holds the LinearLayout root of rent_fragment_recommend_list and nothing else. inflate creates
 * the tree, and bind null-checks and casts the root.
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

public final class RentFragmentRecommendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentFragmentRecommendListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater does not attach; the branch below does that
    // when asked.
    View root = inflater.inflate(R.layout.rent_fragment_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentRecommendListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayout binds, as no child IDs are required; another root class gives
    // ClassCastException.
    return new RentFragmentRecommendListBinding((LinearLayout) rootView);
  }
}
