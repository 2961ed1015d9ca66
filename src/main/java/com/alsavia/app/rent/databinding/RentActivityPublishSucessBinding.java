/*
 * Gives typed access to the ConstraintLayout root of its layout, which has no bound child views.
 * bind wraps an existing root, while the inflate overloads build one from the layout resource and
 * pass it to bind.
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

public final class RentActivityPublishSucessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityPublishSucessBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentActivityPublishSucessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentActivityPublishSucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view, so the returned root is the inflated
    // view itself.
    View root = inflater.inflate(R.layout.rent_activity_publish_sucess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentActivityPublishSucessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a ConstraintLayout.
    return new RentActivityPublishSucessBinding((ConstraintLayout) rootView);
  }
}
