/*
 * Binds a layout that exposes only its ConstraintLayout root, with no child views looked up.
 * inflate creates the view and optionally attaches it before delegating to bind.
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

public final class RentActivityPublishStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityPublishStep2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentActivityPublishStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the attach branch is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentActivityPublishStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_activity_publish_step2, parent, false);
    if (attachToParent) {
      // addView here requires a non-null parent; the inflated view is added as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentActivityPublishStep2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root is rejected with the message rootView before any holder is made.
      throw new NullPointerException("rootView");
    }

    return new RentActivityPublishStep2Binding((ConstraintLayout) rootView);
  }
}
