package com.alsavia.littlebusiness.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.littlebusiness.R;

public final class BusinessFragmentHouseDetailPhotoPagersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ftPhotosCt;

  @NonNull
  public final TextView navigateView;

  @NonNull
  public final ViewPager photoViewPager;

  @NonNull
  public final TextView totalPriceView;

  @NonNull
  public final TextView totalPrice2View;

  @NonNull
  public final Button inquiryEnterButton;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ImageView quickSellIconView;

  private BusinessFragmentHouseDetailPhotoPagersBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ftPhotosCt, @NonNull TextView navigateView, @NonNull ViewPager photoViewPager, @NonNull TextView totalPriceView, @NonNull TextView totalPrice2View, @NonNull Button inquiryEnterButton, @NonNull TextView stateView, @NonNull LinearLayout priceLayout, @NonNull ImageView quickSellIconView) {
    this.rootView = rootView;
    this.ftPhotosCt = ftPhotosCt;
    this.navigateView = navigateView;
    this.photoViewPager = photoViewPager;
    this.totalPriceView = totalPriceView;
    this.totalPrice2View = totalPrice2View;
    this.inquiryEnterButton = inquiryEnterButton;
    this.stateView = stateView;
    this.priceLayout = priceLayout;
    this.quickSellIconView = quickSellIconView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFragmentHouseDetailPhotoPagersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFragmentHouseDetailPhotoPagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_fragment_house_detail_photo_pagers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFragmentHouseDetailPhotoPagersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ftPhotosCt;
      FrameLayout ftPhotosCt = rootView.findViewById(id);
      if (ftPhotosCt == null) {
        break missingId;
      }

      id = R.id.navigateView;
      TextView navigateView = rootView.findViewById(id);
      if (navigateView == null) {
        break missingId;
      }

      id = R.id.photoViewPager;
      ViewPager photoViewPager = rootView.findViewById(id);
      if (photoViewPager == null) {
        break missingId;
      }

      id = R.id.totalPriceView;
      TextView totalPriceView = rootView.findViewById(id);
      if (totalPriceView == null) {
        break missingId;
      }

      id = R.id.totalPrice2View;
      TextView totalPrice2View = rootView.findViewById(id);
      if (totalPrice2View == null) {
        break missingId;
      }

      id = R.id.inquiryEnterButton;
      Button inquiryEnterButton = rootView.findViewById(id);
      if (inquiryEnterButton == null) {
        break missingId;
      }

      id = R.id.stateView;
      TextView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.quickSellIconView;
      ImageView quickSellIconView = rootView.findViewById(id);
      if (quickSellIconView == null) {
        break missingId;
      }

      return new BusinessFragmentHouseDetailPhotoPagersBinding((FrameLayout) rootView, ftPhotosCt, navigateView, photoViewPager, totalPriceView, totalPrice2View, inquiryEnterButton, stateView, priceLayout, quickSellIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
