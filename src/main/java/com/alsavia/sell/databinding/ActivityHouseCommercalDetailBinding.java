package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding;
import com.alsavia.sell.R;
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding;
import com.android.lib.view.ListenerScrollView;
import com.android.lib.view.UnTouchFrameLayout;

public final class ActivityHouseCommercalDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UnTouchFrameLayout ftUnTouch;

  @NonNull
  public final ListenerScrollView scrollView;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final IncludeHouseAreaDetailHeaderBinding includeHeader;

  @NonNull
  public final IncludeHouseDetailButtonsBinding includeBottomButtons;

  @NonNull
  public final TextView netHouseLabel;

  private ActivityHouseCommercalDetailBinding(@NonNull View rootView, @NonNull UnTouchFrameLayout ftUnTouch, @NonNull ListenerScrollView scrollView, @NonNull View loadingMask, @NonNull IncludeHouseAreaDetailHeaderBinding includeHeader, @NonNull IncludeHouseDetailButtonsBinding includeBottomButtons, @NonNull TextView netHouseLabel) {
    this.rootView = rootView;
    this.ftUnTouch = ftUnTouch;
    this.scrollView = scrollView;
    this.loadingMask = loadingMask;
    this.includeHeader = includeHeader;
    this.includeBottomButtons = includeBottomButtons;
    this.netHouseLabel = netHouseLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseCommercalDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_house_commercal_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityHouseCommercalDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ftUnTouch;
      UnTouchFrameLayout ftUnTouch = rootView.findViewById(id);
      if (ftUnTouch == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ListenerScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.loading_mask;
      View loadingMask = rootView.findViewById(id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      IncludeHouseAreaDetailHeaderBinding binding_includeHeader = IncludeHouseAreaDetailHeaderBinding.bind(includeHeader);

      id = R.id.includeBottomButtons;
      View includeBottomButtons = rootView.findViewById(id);
      if (includeBottomButtons == null) {
        break missingId;
      }
      IncludeHouseDetailButtonsBinding binding_includeBottomButtons = IncludeHouseDetailButtonsBinding.bind(includeBottomButtons);

      id = R.id.netHouseLabel;
      TextView netHouseLabel = rootView.findViewById(id);
      if (netHouseLabel == null) {
        break missingId;
      }

      return new ActivityHouseCommercalDetailBinding(rootView, ftUnTouch, scrollView, loadingMask, binding_includeHeader, binding_includeBottomButtons, netHouseLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
