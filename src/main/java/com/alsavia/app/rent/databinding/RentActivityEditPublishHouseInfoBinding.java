/*
 * Binds a ConstraintLayout-rooted layout that exposes no child views, only its root through
 * getRoot. Construction goes either through inflate, which calls bind, or through bind directly on
 * a root that is already inflated.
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

public final class RentActivityEditPublishHouseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RentActivityEditPublishHouseInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentActivityEditPublishHouseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation gets no parent layout parameters and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentActivityEditPublishHouseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_activity_edit_publish_house_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentActivityEditPublishHouseInfoBinding bind(@NonNull View rootView) {
    // bind rejects a null root with a NullPointerException whose message names rootView, before
    // the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is not a ConstraintLayout.
    return new RentActivityEditPublishHouseInfoBinding((ConstraintLayout) rootView);
  }
}
