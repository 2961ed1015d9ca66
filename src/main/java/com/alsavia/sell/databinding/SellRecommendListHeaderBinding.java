/*
 * Inflates or wraps the sell_recommend_list_header layout and keeps only its LinearLayout root,
 * with no child view fields. The one-argument inflate delegates to the three-argument one, which
 * passes the new tree to bind.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.alsavia.sell.R;

public final class SellRecommendListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SellRecommendListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellRecommendListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellRecommendListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, and that step requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.sell_recommend_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellRecommendListHeaderBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new SellRecommendListHeaderBinding((LinearLayout) rootView);
  }
}
