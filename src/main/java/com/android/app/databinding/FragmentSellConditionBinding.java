/*
 * Wraps an inflated layout whose root must be a LinearLayout and exposes that root through
 * getRoot. The inflate overloads both end in bind, which null-checks and casts the root without
 * finding any child views.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.app.R;

/**
 * Binds the root view of fragment_sell_condition; it holds no child views.
 */
public final class FragmentSellConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentSellConditionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_sell_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellConditionBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because the cast on its own would accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new FragmentSellConditionBinding((LinearLayout) rootView);
  }
}
