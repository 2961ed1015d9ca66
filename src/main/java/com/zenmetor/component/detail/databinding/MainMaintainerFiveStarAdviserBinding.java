/*
 * Wraps the LinearLayout root of the main_maintainer_five_star_adviser layout and exposes no child
 * views. Both inflate overloads route the inflated root through bind, which checks it for null and
 * casts it.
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

public final class MainMaintainerFiveStarAdviserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainMaintainerFiveStarAdviserBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false, so nothing is
   * added to any container.
   */
  @NonNull
  public static MainMaintainerFiveStarAdviserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMaintainerFiveStarAdviserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_maintainer_five_star_adviser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMaintainerFiveStarAdviserBinding bind(@NonNull View rootView) {
    // No child lookups exist to catch a bad argument, so null is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException at this cast.
    return new MainMaintainerFiveStarAdviserBinding((LinearLayout) rootView);
  }
}
