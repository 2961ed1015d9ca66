/*
 * Holds typed references to a LinearLayout root and eleven views in it: eight TextViews, two
 * LinearLayouts and one PriceGraphView. The only inflate overload builds the view tree and passes
 * it to bind. bind finds each ID in a fixed order and throws NullPointerException naming the first
 * one missing. All fields are final, and nothing else is stored.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.price.PriceGraphView;

public final class FramePriceGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.areaNameLeftTv. The other area name and price fields follow the same pattern,
   * each with a Tv suffix on its ID.
   */
  @NonNull
  public final TextView areaNameLeftText;

  @NonNull
  public final TextView areaNameMiddleText;

  @NonNull
  public final TextView areaNameRightText;

  @NonNull
  public final TextView areaPriceLeftText;

  @NonNull
  public final TextView areaPriceMiddleText;

  @NonNull
  public final TextView areaPriceRightText;

  /**
   * Bound to R.id.durationLL.
   */
  @NonNull
  public final LinearLayout durationContainer;

  @NonNull
  public final TextView durationText;

  /**
   * Bound to R.id.priceView and cast to PriceGraphView by bind.
   */
  @NonNull
  public final PriceGraphView priceGraphView;

  /**
   * Bound to R.id.priceWait.
   */
  @NonNull
  public final LinearLayout priceWaitLayout;

  /**
   * Bound to R.id.tvPriceTitle.
   */
  @NonNull
  public final TextView priceTitleText;

  /**
   * Stores the views in the order bind passes them, with no checks. The eight TextView parameters
   * are interchangeable by type, so a swapped pair would still compile.
   */
  private FramePriceGraphBinding(@NonNull LinearLayout rootView, @NonNull TextView areaNameLeftText,
      @NonNull TextView areaNameMiddleText, @NonNull TextView areaNameRightText,
      @NonNull TextView areaPriceLeftText, @NonNull TextView areaPriceMiddleText,
      @NonNull TextView areaPriceRightText, @NonNull LinearLayout durationContainer,
      @NonNull TextView durationText, @NonNull PriceGraphView priceGraphView,
      @NonNull LinearLayout priceWaitLayout, @NonNull TextView priceTitleText) {
    this.rootView = rootView;
    this.areaNameLeftText = areaNameLeftText;
    this.areaNameMiddleText = areaNameMiddleText;
    this.areaNameRightText = areaNameRightText;
    this.areaPriceLeftText = areaPriceLeftText;
    this.areaPriceMiddleText = areaPriceMiddleText;
    this.areaPriceRightText = areaPriceRightText;
    this.durationContainer = durationContainer;
    this.durationText = durationText;
    this.priceGraphView = priceGraphView;
    this.priceWaitLayout = priceWaitLayout;
    this.priceTitleText = priceTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers with no container pass null and false. When
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static FramePriceGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while the call
    // still returns the root rather than parent.
    View root = inflater.inflate(R.layout.frame_price_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramePriceGraphBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception reports the first missing view.
    String missingId;
    // Each null lookup breaks out of this block to the throw after it. For example, if durationTv
    // is absent, the seven lookups before it succeed and the message ends in "durationTv".
    missingId: {
      missingId = "areaNameLeftTv";
      TextView areaNameLeftText = rootView.findViewById(R.id.areaNameLeftTv);
      if (areaNameLeftText == null) {
        break missingId;
      }

      missingId = "areaNameMiddleTv";
      TextView areaNameMiddleText = rootView.findViewById(R.id.areaNameMiddleTv);
      if (areaNameMiddleText == null) {
        break missingId;
      }

      missingId = "areaNameRightTv";
      TextView areaNameRightText = rootView.findViewById(R.id.areaNameRightTv);
      if (areaNameRightText == null) {
        break missingId;
      }

      missingId = "areaPriceLeftTv";
      TextView areaPriceLeftText = rootView.findViewById(R.id.areaPriceLeftTv);
      if (areaPriceLeftText == null) {
        break missingId;
      }

      missingId = "areaPriceMiddleTv";
      TextView areaPriceMiddleText = rootView.findViewById(R.id.areaPriceMiddleTv);
      if (areaPriceMiddleText == null) {
        break missingId;
      }

      missingId = "areaPriceRightTv";
      TextView areaPriceRightText = rootView.findViewById(R.id.areaPriceRightTv);
      if (areaPriceRightText == null) {
        break missingId;
      }

      missingId = "durationLL";
      LinearLayout durationContainer = rootView.findViewById(R.id.durationLL);
      if (durationContainer == null) {
        break missingId;
      }

      missingId = "durationTv";
      TextView durationText = rootView.findViewById(R.id.durationTv);
      if (durationText == null) {
        break missingId;
      }

      missingId = "priceView";
      // A view at R.id.priceView that is not a PriceGraphView throws ClassCastException at this
      // assignment, rather than returning null.
      PriceGraphView priceGraphView = rootView.findViewById(R.id.priceView);
      if (priceGraphView == null) {
        break missingId;
      }

      missingId = "priceWait";
      LinearLayout priceWaitLayout = rootView.findViewById(R.id.priceWait);
      if (priceWaitLayout == null) {
        break missingId;
      }

      missingId = "tvPriceTitle";
      TextView priceTitleText = rootView.findViewById(R.id.tvPriceTitle);
      if (priceTitleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new FramePriceGraphBinding((LinearLayout) rootView, areaNameLeftText,
          areaNameMiddleText, areaNameRightText, areaPriceLeftText, areaPriceMiddleText,
          areaPriceRightText, durationContainer, durationText, priceGraphView, priceWaitLayout,
          priceTitleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
