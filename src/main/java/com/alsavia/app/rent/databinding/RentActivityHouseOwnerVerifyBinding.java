/*
 * Binds a layout whose only exposed view is its LinearLayout root. inflate creates the root from
 * the layout resource and calls bind; bind can also be called on a root inflated elsewhere.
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

public final class RentActivityHouseOwnerVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentActivityHouseOwnerVerifyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentActivityHouseOwnerVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentActivityHouseOwnerVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when a parent is given, it only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.rent_activity_house_owner_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentActivityHouseOwnerVerifyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, since casting null does
    // not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RentActivityHouseOwnerVerifyBinding((LinearLayout) rootView);
  }
}
