/*
 * Wraps an inflated favorite filter layout rooted in a LinearLayout and exposes only that root.
 * The one-argument inflate delegates to the three-argument one, which ends in bind.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.zenmetor.component.detail.R;

public final class LayoutHouseFavoriteFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutHouseFavoriteFilterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHouseFavoriteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHouseFavoriteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching happens in the next step through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_house_favorite_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHouseFavoriteFilterBinding bind(@NonNull View rootView) {
        // A null root gives a NullPointerException naming rootView. A root of any other type fails
        // the LinearLayout cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutHouseFavoriteFilterBinding((LinearLayout) rootView);
  }
}
