package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.lib.view.TabNavigate;
import com.zenmetor.component.detail.R;

public final class ActivityNearbyHousesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabNavigate tabNavigate;

  private ActivityNearbyHousesBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager, @NonNull TabNavigate tabNavigate) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabNavigate = tabNavigate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbyHousesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyHousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nearby_houses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyHousesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabNavigate;
      TabNavigate tabNavigate = rootView.findViewById(id);
      if (tabNavigate == null) {
        break missingId;
      }

      return new ActivityNearbyHousesBinding((LinearLayout) rootView, viewPager, tabNavigate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
