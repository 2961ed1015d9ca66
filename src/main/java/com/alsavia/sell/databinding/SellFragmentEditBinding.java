/*
 * Wraps a view tree that the caller has already inflated, with a LinearLayout root, and exposes
 * its eleven required child views as final fields: nine CommonInputBar views, one FrameLayout and
 * one plain View. No inflate method exists here, so the only way to get an instance is bind. It
 * looks up every child and either returns a binding whose fields are all non-null or throws.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alsavia.sell.R;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class SellFragmentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonInputBar descp;

  @NonNull
  public final View dialPriceTips;

  @NonNull
  public final CommonInputBar elevator;

  @NonNull
  public final CommonInputBar feature;

  @NonNull
  public final FrameLayout ftBuyPrice;

  @NonNull
  public final CommonInputBar priceBuy;

  @NonNull
  public final CommonInputBar time;

  @NonNull
  public final CommonInputBar timeBuy;

  @NonNull
  public final CommonInputBar tip;

  @NonNull
  public final CommonInputBar tvAlternate;

  @NonNull
  public final CommonInputBar useType;

  /**
   * Private so that bind is the only caller, and bind has already checked every argument for null.
   */
  private SellFragmentEditBinding(@NonNull LinearLayout rootView, @NonNull CommonInputBar descp,
      @NonNull View dialPriceTips, @NonNull CommonInputBar elevator,
      @NonNull CommonInputBar feature, @NonNull FrameLayout ftBuyPrice,
      @NonNull CommonInputBar priceBuy, @NonNull CommonInputBar time,
      @NonNull CommonInputBar timeBuy, @NonNull CommonInputBar tip,
      @NonNull CommonInputBar tvAlternate, @NonNull CommonInputBar useType) {
    this.rootView = rootView;
    this.descp = descp;
    this.dialPriceTips = dialPriceTips;
    this.elevator = elevator;
    this.feature = feature;
    this.ftBuyPrice = ftBuyPrice;
    this.priceBuy = priceBuy;
    this.time = time;
    this.timeBuy = timeBuy;
    this.tip = tip;
    this.tvAlternate = tvAlternate;
    this.useType = useType;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellFragmentEditBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Each lookup first stores its view name in missingId and breaks out of this labelled block on
    // null. Control then skips to the throw with that name, and the later lookups never run. For
    // example, if descp and dialPriceTips are found but elevator is not, the message ends in
    // "elevator".
    missingId: {
      missingId = "descp";
      // The cast is checked at runtime, so a view of another class with this ID throws
      // ClassCastException rather than being reported as missing.
      CommonInputBar descp = (CommonInputBar) rootView.findViewById(R.id.descp);
      if (descp == null) {
        break missingId;
      }

      missingId = "dialPriceTips";
      View dialPriceTips = rootView.findViewById(R.id.dialPriceTips);
      if (dialPriceTips == null) {
        break missingId;
      }

      missingId = "elevator";
      CommonInputBar elevator = (CommonInputBar) rootView.findViewById(R.id.elevator);
      if (elevator == null) {
        break missingId;
      }

      missingId = "feature";
      CommonInputBar feature = (CommonInputBar) rootView.findViewById(R.id.feature);
      if (feature == null) {
        break missingId;
      }

      missingId = "ftBuyPrice";
      FrameLayout ftBuyPrice = (FrameLayout) rootView.findViewById(R.id.ftBuyPrice);
      if (ftBuyPrice == null) {
        break missingId;
      }

      missingId = "priceBuy";
      CommonInputBar priceBuy = (CommonInputBar) rootView.findViewById(R.id.priceBuy);
      if (priceBuy == null) {
        break missingId;
      }

      missingId = "time";
      CommonInputBar time = (CommonInputBar) rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "timeBuy";
      CommonInputBar timeBuy = (CommonInputBar) rootView.findViewById(R.id.timeBuy);
      if (timeBuy == null) {
        break missingId;
      }

      missingId = "tip";
      CommonInputBar tip = (CommonInputBar) rootView.findViewById(R.id.tip);
      if (tip == null) {
        break missingId;
      }

      missingId = "tvAlternate";
      CommonInputBar tvAlternate = (CommonInputBar) rootView.findViewById(R.id.tvAlternate);
      if (tvAlternate == null) {
        break missingId;
      }

      missingId = "useType";
      CommonInputBar useType = (CommonInputBar) rootView.findViewById(R.id.useType);
      if (useType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root itself must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new SellFragmentEditBinding((LinearLayout) rootView, descp, dialPriceTips, elevator,
          feature, ftBuyPrice, priceBuy, time, timeBuy, tip, tvAlternate, useType);
    }
    // Reached only through a break, so missingId always names the view whose lookup just failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
