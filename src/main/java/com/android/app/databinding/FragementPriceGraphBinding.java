/*
 * Gives typed references to eight parts of an inflated tree rooted at a LinearLayout, one of which
 * is itself a binding for an included layout rather than a view. bind looks up each ID in turn and
 * throws at the first absent one; for the header it finds the included root view and wraps it with
 * IncludeDetailModuleTitleBinding.bind, storing that nested binding. getRoot returns the root that
 * bind received. Callers reach views inside the header through headerBinding, not through fields
 * of this class.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.price.PriceGraphView;
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;
import com.alsavia.main.component.module.house.graph.GraphAreaInfoView;

/**
 * Created only through bind; every field is final.
 */
public final class FragementPriceGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final GraphAreaInfoView areaInfoView;

  /**
   * A binding, not a view: the views of the included layout are reached through it.
   */
  @NonNull
  public final IncludeDetailModuleTitleBinding headerBinding;

  /**
   * Found under priceView.
   */
  @NonNull
  public final PriceGraphView priceGraphView;

  /**
   * Found under priceWait.
   */
  @NonNull
  public final LinearLayout priceWaitLayout;

  @NonNull
  public final TextView housePriceTextView;

  @NonNull
  public final TextView priceGraphBottomTipsTextView;

  @NonNull
  public final TextView priceGraphTopTipsTextView;

  @NonNull
  public final TextView recentDealPriceTextView;

  /**
   * Stores the arguments; the call in bind must keep the same order, since four TextView
   * parameters sit side by side and swapping two would still compile.
   */
  private FragementPriceGraphBinding(@NonNull LinearLayout rootLayout,
      @NonNull GraphAreaInfoView areaInfoView,
      @NonNull IncludeDetailModuleTitleBinding headerBinding,
      @NonNull PriceGraphView priceGraphView, @NonNull LinearLayout priceWaitLayout,
      @NonNull TextView housePriceTextView, @NonNull TextView priceGraphBottomTipsTextView,
      @NonNull TextView priceGraphTopTipsTextView, @NonNull TextView recentDealPriceTextView) {
    this.rootLayout = rootLayout;
    this.areaInfoView = areaInfoView;
    this.headerBinding = headerBinding;
    this.priceGraphView = priceGraphView;
    this.priceWaitLayout = priceWaitLayout;
    this.housePriceTextView = housePriceTextView;
    this.priceGraphBottomTipsTextView = priceGraphBottomTipsTextView;
    this.priceGraphTopTipsTextView = priceGraphTopTipsTextView;
    this.recentDealPriceTextView = recentDealPriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragementPriceGraphBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "areaInfo";
      GraphAreaInfoView areaInfoView = rootView.findViewById(R.id.areaInfo);
      if (areaInfoView == null) {
        break missingId;
      }

      missingId = "header";
      // The include is found as a plain View under its include ID, header; checking it for null
      // first means an absent include is reported here as header before any nested binding is
      // attempted.
      View headerView = rootView.findViewById(R.id.header);
      if (headerView == null) {
        break missingId;
      }
      // Runs only once the header view is known to exist; any exception raised inside the nested
      // bind propagates straight out, bypassing the throw below.
      IncludeDetailModuleTitleBinding headerBinding = IncludeDetailModuleTitleBinding.bind(headerView);

      missingId = "priceView";
      PriceGraphView priceGraphView = rootView.findViewById(R.id.priceView);
      if (priceGraphView == null) {
        break missingId;
      }

      missingId = "priceWait";
      LinearLayout priceWaitLayout = rootView.findViewById(R.id.priceWait);
      if (priceWaitLayout == null) {
        break missingId;
      }

      missingId = "tvHousePrice";
      TextView housePriceTextView = rootView.findViewById(R.id.tvHousePrice);
      if (housePriceTextView == null) {
        break missingId;
      }

      missingId = "tvPriceGraphBottomTips";
      TextView priceGraphBottomTipsTextView = rootView.findViewById(R.id.tvPriceGraphBottomTips);
      if (priceGraphBottomTipsTextView == null) {
        break missingId;
      }

      missingId = "tvPriceGraphTopTips";
      TextView priceGraphTopTipsTextView = rootView.findViewById(R.id.tvPriceGraphTopTips);
      if (priceGraphTopTipsTextView == null) {
        break missingId;
      }

      missingId = "tvRecentDealPrice";
      TextView recentDealPriceTextView = rootView.findViewById(R.id.tvRecentDealPrice);
      if (recentDealPriceTextView == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once all children were found.
      return new FragementPriceGraphBinding((LinearLayout) rootView, areaInfoView, headerBinding,
          priceGraphView, priceWaitLayout, housePriceTextView, priceGraphBottomTipsTextView,
          priceGraphTopTipsTextView, recentDealPriceTextView);
    }
    // Example: with tvHousePrice absent, areaInfo, header, priceView and priceWait were already
    // found and the header binding built before the break, and the message names tvHousePrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
