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

public final class BusinessFavOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favIconView;

  @NonNull
  public final TextView favNumView;

  private BusinessFavOperateBinding(@NonNull LinearLayout rootView, @NonNull ImageView favIconView, @NonNull TextView favNumView) {
    this.rootView = rootView;
    this.favIconView = favIconView;
    this.favNumView = favNumView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFavOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFavOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_fav_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFavOperateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favIconView;
      ImageView favIconView = rootView.findViewById(id);
      if (favIconView == null) {
        break missingId;
      }

      id = R.id.favNumView;
      TextView favNumView = rootView.findViewById(id);
      if (favNumView == null) {
        break missingId;
      }

      return new BusinessFavOperateBinding((LinearLayout) rootView, favIconView, favNumView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
