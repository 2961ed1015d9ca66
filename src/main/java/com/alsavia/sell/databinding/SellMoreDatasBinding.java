/*
 * Inflates or wraps the sell_more_datas layout and keeps only its FrameLayout root, exposing no
 * child views. The one-argument inflate calls the three-argument one, which calls bind.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.alsavia.sell.R;

public final class SellMoreDatasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SellMoreDatasBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellMoreDatasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellMoreDatasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.sell_more_datas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellMoreDatasBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" here, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new SellMoreDatasBinding((FrameLayout) rootView);
  }
}
