/*
 * Inflates or wraps the sell_offline_recommend_houses layout and keeps only its LinearLayout root,
 * with no child views looked up. Both inflate overloads end in bind, which null-checks the root
 * and casts it.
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

public final class SellOfflineRecommendHousesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SellOfflineRecommendHousesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellOfflineRecommendHousesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellOfflineRecommendHousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so addView below does it, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.sell_offline_recommend_houses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellOfflineRecommendHousesBinding bind(@NonNull View rootView) {
    // Explicit check, so a null root fails with the message "rootView" instead of creating a
    // binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SellOfflineRecommendHousesBinding((LinearLayout) rootView);
  }
}
