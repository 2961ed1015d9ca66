/*
 * Binds a LinearLayout-rooted layout that has no bound child views. inflate creates the root and
 * passes it to bind, which checks it for null and casts it.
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

public final class RentBottomServiceTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentBottomServiceTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentBottomServiceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentBottomServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_bottom_service_tips, parent, false);
    if (attachToParent) {
      // Adds the inflated root as the parent's last child; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentBottomServiceTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new RentBottomServiceTipsBinding((LinearLayout) rootView);
  }
}
