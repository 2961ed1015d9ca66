/*
 * Binds the views of the main_activity_price_graph layout into one object, so a screen can use
 * them without repeated lookups. Each inflate overload inflates the layout and passes the new root
 * to bind. bind looks up each child by id and hands them all to the private constructor; bind can
 * also be called on a view inflated elsewhere. Unlike the sibling bindings in this package, every
 * child here may be absent, so any field can hold null and callers must check before use.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.view.TabNavigate;
import com.android.lib.view.price.PriceGraphView;
import com.alsavia.main.component.module.house.graph.GraphAreaInfoView;
import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.FakeBoldTextView;

public final class MainActivityPriceGraphBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, which returns it with the narrower
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Each public view field is final and set once by the constructor; if bind did not find its id,
   * the field stays null for the life of the binding.
   */
  @Nullable
  public final FakeBoldTextView areaBrief;

  @Nullable
  public final GraphAreaInfoView graphAreaInfo;

  @Nullable
  public final LinearLayout headerLeftLlt;

  @Nullable
  public final FrameLayout headerRightFt;

  @Nullable
  public final LinearLayout pointDescription;

  @Nullable
  public final PriceGraphView priceView;

  @Nullable
  public final TabNavigate tabNavigate;

  @Nullable
  public final TextView tvClose;

  @Nullable
  public final TextView tvOtherHousePrice;

  @Nullable
  public final TextView tvSameNeighborhoodPrice;

  @Nullable
  public final TextView tvSelectedMonth;

  @Nullable
  public final TextView tvThisHousePrice;

  @Nullable
  public final FakeBoldTextView tvTitle;

  @Nullable
  public final ProgressBar waiting;

  /**
   * Private, so instances come only from bind, which supplies views already looked up under the
   * layout's root.
   */
  private MainActivityPriceGraphBinding(@NonNull RelativeLayout root,
      @Nullable FakeBoldTextView areaBrief, @Nullable GraphAreaInfoView graphAreaInfo,
      @Nullable LinearLayout headerLeftLlt, @Nullable FrameLayout headerRightFt,
      @Nullable LinearLayout pointDescription, @Nullable PriceGraphView priceView,
      @Nullable TabNavigate tabNavigate, @Nullable TextView tvClose,
      @Nullable TextView tvOtherHousePrice, @Nullable TextView tvSameNeighborhoodPrice,
      @Nullable TextView tvSelectedMonth, @Nullable TextView tvThisHousePrice,
      @Nullable FakeBoldTextView tvTitle, @Nullable ProgressBar waiting) {
    this.root = root;
    this.areaBrief = areaBrief;
    this.graphAreaInfo = graphAreaInfo;
    this.headerLeftLlt = headerLeftLlt;
    this.headerRightFt = headerRightFt;
    this.pointDescription = pointDescription;
    this.priceView = priceView;
    this.tabNavigate = tabNavigate;
    this.tvClose = tvClose;
    this.tvOtherHousePrice = tvOtherHousePrice;
    this.tvSameNeighborhoodPrice = tvSameNeighborhoodPrice;
    this.tvSelectedMonth = tvSelectedMonth;
    this.tvThisHousePrice = tvThisHousePrice;
    this.tvTitle = tvTitle;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityPriceGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is not attached and gets no layout params from a
    // parent; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPriceGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // the parent's type without adding it; attaching, if asked, happens in the next step.
    View root = inflater.inflate(R.layout.main_activity_price_graph, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPriceGraphBinding bind(@NonNull View rootView) {
    // All views are optional here; missing ones are passed on as null.
    FakeBoldTextView areaBrief = rootView.findViewById(R.id.areaBrief);
    // Each lookup searches rootView and its descendants and yields null when no view has that id,
    // so a tree lacking tvClose leaves tvClose null instead of failing.
    GraphAreaInfoView graphAreaInfo = rootView.findViewById(R.id.graphAreaInfo);
    LinearLayout headerLeftLlt = rootView.findViewById(R.id.headerLeftLlt);
    FrameLayout headerRightFt = rootView.findViewById(R.id.headerRightFt);
    LinearLayout pointDescription = rootView.findViewById(R.id.pointDescription);
    PriceGraphView priceView = rootView.findViewById(R.id.priceView);
    TabNavigate tabNavigate = rootView.findViewById(R.id.tabNavigate);
    TextView tvClose = rootView.findViewById(R.id.tvClose);
    TextView tvOtherHousePrice = rootView.findViewById(R.id.tvOtherHousePrice);
    TextView tvSameNeighborhoodPrice = rootView.findViewById(R.id.tvSameNeighborhoodPrice);
    TextView tvSelectedMonth = rootView.findViewById(R.id.tvSelectedMonth);
    TextView tvThisHousePrice = rootView.findViewById(R.id.tvThisHousePrice);
    FakeBoldTextView tvTitle = rootView.findViewById(R.id.tvTitle);
    ProgressBar waiting = rootView.findViewById(R.id.waiting);

    // The cast requires rootView itself to be a RelativeLayout; any other root type fails here
    // with ClassCastException, even when every child lookup succeeded.
    return new MainActivityPriceGraphBinding((RelativeLayout) rootView, areaBrief,
        graphAreaInfo, headerLeftLlt, headerRightFt, pointDescription, priceView, tabNavigate,
        tvClose, tvOtherHousePrice, tvSameNeighborhoodPrice, tvSelectedMonth, tvThisHousePrice,
        tvTitle, waiting);
  }
}
