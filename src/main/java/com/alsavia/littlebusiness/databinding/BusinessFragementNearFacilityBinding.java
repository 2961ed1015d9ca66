package com.alsavia.littlebusiness.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.littlebusiness.R;
import com.android.lib.view.MaxHeightListView;

public final class BusinessFragementNearFacilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommute;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final MaxHeightListView listView;

  @NonNull
  public final ImageView ivRouteType;

  private BusinessFragementNearFacilityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommute, @NonNull TextView tvArea, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull MaxHeightListView listView, @NonNull ImageView ivRouteType) {
    this.rootView = rootView;
    this.tvCommute = tvCommute;
    this.tvArea = tvArea;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.listView = listView;
    this.ivRouteType = ivRouteType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFragementNearFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFragementNearFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_fragement_near_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFragementNearFacilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCommute;
      TextView tvCommute = rootView.findViewById(id);
      if (tvCommute == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.listView;
      MaxHeightListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ivRouteType;
      ImageView ivRouteType = rootView.findViewById(id);
      if (ivRouteType == null) {
        break missingId;
      }

      return new BusinessFragementNearFacilityBinding((LinearLayout) rootView, tvCommute, tvArea, tv1, tv2, tv3, tv4, listView, ivRouteType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
