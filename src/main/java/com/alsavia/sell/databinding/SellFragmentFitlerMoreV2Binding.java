/*
 * Inflates or wraps the sell_fragment_fitler_more_v2 layout, whose root is a LinearLayout, and
 * exposes eleven required children. They include a BusFilterLLayout, two DoubleSeekBar views, a
 * RelativeLayout and a ToggleButton. inflate builds the view tree and passes it to bind, which
 * looks up each child in a fixed order. bind either returns a binding with every field non-null or
 * throws, naming the first missing view. Only the three-argument inflate exists, so a caller
 * without a parent passes null and false.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.view.DoubleSeekBar;
import com.android.lib.view.togglebutton.togglebutton.ToggleButton;
import com.alsavia.sell.R;
import com.alsavia.sell.module.filter.adapter.BusFilterLLayout;

public final class SellFragmentFitlerMoreV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAreaCtr;

  @NonNull
  public final BusFilterLLayout llCommonItemsCtr;

  @NonNull
  public final LinearLayout llPriceArea;

  @NonNull
  public final LinearLayout llPriceCtr;

  @NonNull
  public final RelativeLayout rltNoNetHouse;

  @NonNull
  public final DoubleSeekBar sbSalePrice;

  @NonNull
  public final DoubleSeekBar sbSaleSize;

  @NonNull
  public final ToggleButton thirdSource;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final TextView tvNonNetHouse;

  @NonNull
  public final TextView tvPriceTitle;

  /**
   * Private so that bind is the only caller, and bind has already null-checked every argument.
   */
  private SellFragmentFitlerMoreV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAreaCtr, @NonNull BusFilterLLayout llCommonItemsCtr,
      @NonNull LinearLayout llPriceArea, @NonNull LinearLayout llPriceCtr,
      @NonNull RelativeLayout rltNoNetHouse, @NonNull DoubleSeekBar sbSalePrice,
      @NonNull DoubleSeekBar sbSaleSize, @NonNull ToggleButton thirdSource,
      @NonNull TextView tvAreaTitle, @NonNull TextView tvNonNetHouse,
      @NonNull TextView tvPriceTitle) {
    this.rootView = rootView;
    this.llAreaCtr = llAreaCtr;
    this.llCommonItemsCtr = llCommonItemsCtr;
    this.llPriceArea = llPriceArea;
    this.llPriceCtr = llPriceCtr;
    this.rltNoNetHouse = rltNoNetHouse;
    this.sbSalePrice = sbSalePrice;
    this.sbSaleSize = sbSaleSize;
    this.thirdSource = thirdSource;
    this.tvAreaTitle = tvAreaTitle;
    this.tvNonNetHouse = tvNonNetHouse;
    this.tvPriceTitle = tvPriceTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellFragmentFitlerMoreV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params and
    // attaching happens below. If attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.sell_fragment_fitler_more_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellFragmentFitlerMoreV2Binding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // A failed lookup breaks out of this labelled block to the throw, with missingId naming that
    // view, and no later lookup runs. For instance, if llAreaCtr and llCommonItemsCtr are present
    // but llPriceArea is absent, the message is "Missing required view with ID: llPriceArea".
    missingId: {
      missingId = "llAreaCtr";
      LinearLayout llAreaCtr = (LinearLayout) rootView.findViewById(R.id.llAreaCtr);
      if (llAreaCtr == null) {
        break missingId;
      }

      missingId = "llCommonItemsCtr";
      // The cast is checked at runtime, so a view of another class here throws ClassCastException
      // instead of being reported as missing.
      BusFilterLLayout llCommonItemsCtr =
          (BusFilterLLayout) rootView.findViewById(R.id.llCommonItemsCtr);
      if (llCommonItemsCtr == null) {
        break missingId;
      }

      missingId = "llPriceArea";
      LinearLayout llPriceArea = (LinearLayout) rootView.findViewById(R.id.llPriceArea);
      if (llPriceArea == null) {
        break missingId;
      }

      missingId = "llPriceCtr";
      LinearLayout llPriceCtr = (LinearLayout) rootView.findViewById(R.id.llPriceCtr);
      if (llPriceCtr == null) {
        break missingId;
      }

      missingId = "rltNoNetHouse";
      RelativeLayout rltNoNetHouse = (RelativeLayout) rootView.findViewById(R.id.rltNoNetHouse);
      if (rltNoNetHouse == null) {
        break missingId;
      }

      missingId = "sbSalePrice";
      DoubleSeekBar sbSalePrice = (DoubleSeekBar) rootView.findViewById(R.id.sbSalePrice);
      if (sbSalePrice == null) {
        break missingId;
      }

      missingId = "sbSaleSize";
      DoubleSeekBar sbSaleSize = (DoubleSeekBar) rootView.findViewById(R.id.sbSaleSize);
      if (sbSaleSize == null) {
        break missingId;
      }

      missingId = "thirdSource";
      ToggleButton thirdSource = (ToggleButton) rootView.findViewById(R.id.thirdSource);
      if (thirdSource == null) {
        break missingId;
      }

      missingId = "tvAreaTitle";
      TextView tvAreaTitle = (TextView) rootView.findViewById(R.id.tvAreaTitle);
      if (tvAreaTitle == null) {
        break missingId;
      }

      missingId = "tvNonNetHouse";
      TextView tvNonNetHouse = (TextView) rootView.findViewById(R.id.tvNonNetHouse);
      if (tvNonNetHouse == null) {
        break missingId;
      }

      missingId = "tvPriceTitle";
      TextView tvPriceTitle = (TextView) rootView.findViewById(R.id.tvPriceTitle);
      if (tvPriceTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The layout's root must be a
      // LinearLayout for this cast to succeed.
      return new SellFragmentFitlerMoreV2Binding((LinearLayout) rootView, llAreaCtr,
          llCommonItemsCtr, llPriceArea, llPriceCtr, rltNoNetHouse, sbSalePrice, sbSaleSize,
          thirdSource, tvAreaTitle, tvNonNetHouse, tvPriceTitle);
    }
    // Reached only via a break, with missingId set just before the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
