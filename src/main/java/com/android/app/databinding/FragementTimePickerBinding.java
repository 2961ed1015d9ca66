/*
 * Binds the fragement_time_picker layout, whose root is a LinearLayout, and exposes nothing but
 * that root. The two inflate overloads build the view and hand it to bind. bind guards against
 * null and casts the view before calling the private constructor.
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

public final class FragementTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragementTimePickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the layout root comes back, and the attachment
    // is done below only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragement_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementTimePickerBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so this check alone keeps a null root out of a
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragementTimePickerBinding((LinearLayout) rootView);
  }
}
