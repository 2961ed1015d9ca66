/*
 * Wraps the LinearLayout root of rent_include_appointment_keep_key with no child fields, so
 * getRoot is the only way into the tree. inflate builds the view from the resource and returns
 * bind's wrapper around it.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.alsavia.app.rent.R;

public final class RentIncludeAppointmentKeepKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentIncludeAppointmentKeepKeyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeAppointmentKeepKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_include_appointment_keep_key, parent, false);
    // Attaching needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeAppointmentKeepKeyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Rejects null explicitly, because casting null would otherwise succeed.
      throw new NullPointerException("rootView");
    }

    return new RentIncludeAppointmentKeepKeyBinding((LinearLayout) rootView);
  }
}
