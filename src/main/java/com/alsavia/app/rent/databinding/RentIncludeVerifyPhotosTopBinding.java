/*
 * Wraps the RelativeLayout root of rent_include_verify_photos_top with no child references.
 * inflate creates the tree from the resource and returns bind's result, which null-checks and
 * casts the root.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.alsavia.app.rent.R;

public final class RentIncludeVerifyPhotosTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RentIncludeVerifyPhotosTopBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeVerifyPhotosTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_include_verify_photos_top, parent, false);
    // Adding the root requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeVerifyPhotosTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // This check is needed because casting null succeeds and would store a null root.
      throw new NullPointerException("rootView");
    }

    return new RentIncludeVerifyPhotosTopBinding((RelativeLayout) rootView);
  }
}
