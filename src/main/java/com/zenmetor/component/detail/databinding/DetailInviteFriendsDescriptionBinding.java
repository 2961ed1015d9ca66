package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.NavigateBar;

public final class DetailInviteFriendsDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final NavigateBar navigateBar;

  private DetailInviteFriendsDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView detailButton, @NonNull NavigateBar navigateBar) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.navigateBar = navigateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailInviteFriendsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailInviteFriendsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_invite_friends_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailInviteFriendsDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailButton;
      TextView detailButton = rootView.findViewById(id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.navigateBar;
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      return new DetailInviteFriendsDescriptionBinding((LinearLayout) rootView, detailButton, navigateBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
