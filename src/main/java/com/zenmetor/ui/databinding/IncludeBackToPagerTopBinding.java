/*
 * Gives typed access to the include_back_to_pager_top root; both inflate overloads inflate the
 * layout and pass the result to bind, the shared point where the view is checked and cast.
 */
package com.zenmetor.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.zenmetor.ui.R;

/**
 * Binds the root view of include_back_to_pager_top; it holds no child views.
 */
public final class IncludeBackToPagerTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeBackToPagerTopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBackToPagerTopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBackToPagerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it set layout params without attaching;
    // attachToParent true attaches through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_back_to_pager_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBackToPagerTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Roots other than LinearLayout throw ClassCastException here.
    return new IncludeBackToPagerTopBinding((LinearLayout) rootView);
  }
}
