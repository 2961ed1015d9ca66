/*
 * Gives typed access to the view_navigate_bar root; both inflate overloads build the view and end
 * in bind, which validates it before the private constructor stores it.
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
 * Binds the root view of view_navigate_bar; it holds no child views.
 */
public final class ViewNavigateBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewNavigateBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigateBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and its layout_ attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params; addView attaches on request and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_navigate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigateBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a LinearLayout.
    return new ViewNavigateBarBinding((LinearLayout) rootView);
  }
}
