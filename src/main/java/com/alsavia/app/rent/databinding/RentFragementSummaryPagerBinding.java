/*
 * Typed wrapper for the FrameLayout root of rent_fragement_summary_pager, with no child
 * references. inflate creates the tree, optionally attaches it, and returns bind's result.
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

public final class RentFragementSummaryPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RentFragementSummaryPagerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragementSummaryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes are resolved against it; the tree is
    // not yet added.
    View root = inflater.inflate(R.layout.rent_fragement_summary_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragementSummaryPagerBinding bind(@NonNull View rootView) {
    // Rejects a null root by name before the cast. A cast of null would succeed in Java and store
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RentFragementSummaryPagerBinding((FrameLayout) rootView);
  }
}
