/*
 * Wraps the LinearLayout root of spinner_string_adapter. Inflating always finishes in bind, which
 * rejects null and casts the root into a new binding.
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
 * Binds the root view of spinner_string_adapter; it holds no child views.
 */
public final class SpinnerStringAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SpinnerStringAdapterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static SpinnerStringAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerStringAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root rather than the parent, so bind gets the
    // view it expects.
    View root = inflater.inflate(R.layout.spinner_string_adapter, parent, false);
    // Requires a parent when true; a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerStringAdapterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new SpinnerStringAdapterBinding((LinearLayout) rootView);
  }
}
