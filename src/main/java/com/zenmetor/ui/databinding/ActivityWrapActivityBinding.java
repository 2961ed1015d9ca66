/*
 * Gives typed access to the activity_wrap_activity root: both inflate overloads end in bind, which
 * rejects a null view and casts it to LinearLayout before getRoot can return it.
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
 * Binds the root view of activity_wrap_activity; it holds no child views.
 */
public final class ActivityWrapActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityWrapActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets a non-null parent supply layout params without attaching;
    // attachment then happens through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wrap_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrapActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityWrapActivityBinding((LinearLayout) rootView);
  }
}
