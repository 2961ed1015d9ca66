/*
 * Holds the ConstraintLayout root of rent_fragement_filter_seek_bar and no children. inflate
 * inflates the resource and passes its root to bind, which rejects null and casts; getRoot returns
 * that same root.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.alsavia.app.rent.R;

public final class RentFragementFilterSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentFragementFilterSeekBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragementFilterSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_fragement_filter_seek_bar, parent, false);
    // Runs only on request and needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragementFilterSeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout, such as a view from another layout, makes this cast
    // throw ClassCastException.
    return new RentFragementFilterSeekBarBinding((ConstraintLayout) rootView);
  }
}
