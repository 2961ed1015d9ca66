/*
 * Wraps the LinearLayout root of rent_fragment_filter and binds no children. inflate builds the
 * tree, and bind checks and casts the root.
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

public final class RentFragmentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentFragmentFilterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_fragment_filter, parent, false);
    // Attaches after inflation, so when this is true parent cannot be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentFilterBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so this check is what keeps a null root out of the
    // instance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RentFragmentFilterBinding((LinearLayout) rootView);
  }
}
