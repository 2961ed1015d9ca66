/*
 * Wraps the view_snack_bar_message layout, whose root must be a LinearLayout and whose child views
 * are not referenced. Inflation and wrapping follow one path: either inflate overload builds the
 * tree and passes it to bind, which checks it and stores the root.
 */
package com.alsavia.littlebusiness.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.alsavia.littlebusiness.R;

public final class ViewSnackBarMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewSnackBarMessageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnackBarMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnackBarMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params suited to
    // parent. attachToParent true then adds it by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_snack_bar_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnackBarMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ViewSnackBarMessageBinding((LinearLayout) rootView);
  }
}
