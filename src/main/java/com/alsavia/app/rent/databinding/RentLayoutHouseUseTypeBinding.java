package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.app.rent.R;

/** Binding of rent_layout_house_use_type: the label popup of the rent detail (name and its tips). */
public final class RentLayoutHouseUseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView stateDescView;

  private RentLayoutHouseUseTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView,
      @NonNull TextView stateDescView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.stateDescView = stateDescView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentLayoutHouseUseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_layout_house_use_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentLayoutHouseUseTypeBinding bind(@NonNull View rootView) {
    TextView nameView = rootView.findViewById(R.id.nameView);
    if (nameView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("nameView"));
    }
    TextView stateDescView = rootView.findViewById(R.id.stateDescView);
    if (stateDescView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("stateDescView"));
    }
    return new RentLayoutHouseUseTypeBinding((LinearLayout) rootView, nameView, stateDescView);
  }
}
