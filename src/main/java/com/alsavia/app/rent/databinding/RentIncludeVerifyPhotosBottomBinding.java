/*
 * Gives typed access to the RelativeLayout root of rent_include_verify_photos_bottom; no children
 * are bound. inflate inflates the resource unattached, adds it to parent on request and returns
 * bind's wrapper.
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

public final class RentIncludeVerifyPhotosBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RentIncludeVerifyPhotosBottomBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeVerifyPhotosBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_include_verify_photos_bottom, parent, false);
    // Dereferences parent, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeVerifyPhotosBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Null is refused, with the parameter name as the message; the cast below only checks the
      // class.
      throw new NullPointerException("rootView");
    }

    return new RentIncludeVerifyPhotosBottomBinding((RelativeLayout) rootView);
  }
}
