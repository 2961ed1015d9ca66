/*
 * Wraps the RelativeLayout root of rent_include_house_photo_footer with no child references.
 * inflate builds the tree, attaches it on request and hands it to bind, which checks for null and
 * casts.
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

public final class RentIncludeHousePhotoFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RentIncludeHousePhotoFooterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeHousePhotoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_include_house_photo_footer, parent, false);
    // parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeHousePhotoFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException. A cast of null would
    // pass, which is why the check above exists.
    return new RentIncludeHousePhotoFooterBinding((RelativeLayout) rootView);
  }
}
