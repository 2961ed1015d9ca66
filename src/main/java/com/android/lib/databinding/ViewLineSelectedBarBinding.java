/*
 * Wraps the LinearLayout root of view_line_selected_bar. Both inflate overloads end in bind, which
 * null-checks the root and casts it into a new binding.
 */
package com.android.lib.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.lib.R;

/**
 * Binds the root view of view_line_selected_bar; it holds no child views.
 */
public final class ViewLineSelectedBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewLineSelectedBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against.
   */
  @NonNull
  public static ViewLineSelectedBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineSelectedBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root and not the parent; attaching
    // follows separately.
    View root = inflater.inflate(R.layout.view_line_selected_bar, parent, false);
    // A null parent here, with true, throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineSelectedBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-LinearLayout root throws ClassCastException.
    return new ViewLineSelectedBarBinding((LinearLayout) rootView);
  }
}
