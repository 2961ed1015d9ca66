/*
 * Holds the LinearLayout root of location_spinner_dropdown_item; inflate builds the view and
 * delegates to bind, which validates and casts it before the private constructor keeps it.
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
 * Binds the root view of location_spinner_dropdown_item; it holds no child views.
 */
public final class LocationSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LocationSpinnerDropdownItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params derived from the root's layout_ attributes and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a parent only sets layout params; attachToParent true then calls
    // addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.location_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new LocationSpinnerDropdownItemBinding((LinearLayout) rootView);
  }
}
