/*
 * Wraps the LinearLayout root of rent_item_photo_type_divider and holds no child fields. inflate
 * builds the tree and passes it to bind, which rejects null and casts before constructing.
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

public final class RentItemPhotoTypeDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentItemPhotoTypeDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentItemPhotoTypeDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_item_photo_type_divider, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentItemPhotoTypeDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root's class is checked; a root that is not a LinearLayout throws
    // ClassCastException.
    return new RentItemPhotoTypeDividerBinding((LinearLayout) rootView);
  }
}
