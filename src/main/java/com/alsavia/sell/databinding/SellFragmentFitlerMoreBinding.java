/*
 * Inflates or wraps the sell_fragment_fitler_more layout, whose root is a ConstraintLayout, and
 * exposes seven required child views, among them two DoubleSeekBar views and a ToggleButton. Both
 * inflate overloads end in bind, which finds each child in a fixed order and either builds the
 * binding or throws. The failing lookup is tracked as an int resource ID and is turned into a name
 * only on the failure path.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.sell.R;
import com.android.lib.view.DoubleSeekBar;
import com.android.lib.view.togglebutton.togglebutton.ToggleButton;

public final class SellFragmentFitlerMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNonNetHouse;

  @NonNull
  public final ToggleButton thirdSource;

  @NonNull
  public final LinearLayout llCommonItemsCtr;

  @NonNull
  public final DoubleSeekBar priceSeekBar;

  @NonNull
  public final DoubleSeekBar areaSeekBar;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final TextView tvPriceTitle;

  private SellFragmentFitlerMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNonNetHouse, @NonNull ToggleButton thirdSource, @NonNull LinearLayout llCommonItemsCtr, @NonNull DoubleSeekBar priceSeekBar, @NonNull DoubleSeekBar areaSeekBar, @NonNull TextView tvAreaTitle, @NonNull TextView tvPriceTitle) {
    this.rootView = rootView;
    this.tvNonNetHouse = tvNonNetHouse;
    this.thirdSource = thirdSource;
    this.llCommonItemsCtr = llCommonItemsCtr;
    this.priceSeekBar = priceSeekBar;
    this.areaSeekBar = areaSeekBar;
    this.tvAreaTitle = tvAreaTitle;
    this.tvPriceTitle = tvPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellFragmentFitlerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is not attached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellFragmentFitlerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the parent only supplies layout
    // params and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.sell_fragment_fitler_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellFragmentFitlerMoreBinding bind(@NonNull View rootView) {
    // Set to each resource ID before its lookup, so after a break it still holds the ID of the
    // first missing view.
    int id;
    missingId: {
      id = R.id.tvNonNetHouse;
      // findViewById's generic return type is inferred from the variable, so no explicit cast is
      // written, but a view of the wrong class still throws ClassCastException at this assignment.
      TextView tvNonNetHouse = rootView.findViewById(id);
      if (tvNonNetHouse == null) {
        break missingId;
      }

      id = R.id.thirdSource;
      ToggleButton thirdSource = rootView.findViewById(id);
      if (thirdSource == null) {
        break missingId;
      }

      id = R.id.llCommonItemsCtr;
      LinearLayout llCommonItemsCtr = rootView.findViewById(id);
      if (llCommonItemsCtr == null) {
        break missingId;
      }

      id = R.id.priceSeekBar;
      DoubleSeekBar priceSeekBar = rootView.findViewById(id);
      if (priceSeekBar == null) {
        break missingId;
      }

      id = R.id.areaSeekBar;
      DoubleSeekBar areaSeekBar = rootView.findViewById(id);
      if (areaSeekBar == null) {
        break missingId;
      }

      id = R.id.tvAreaTitle;
      TextView tvAreaTitle = rootView.findViewById(id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The root must be a ConstraintLayout, or
      // the cast throws.
      return new SellFragmentFitlerMoreBinding((ConstraintLayout) rootView, tvNonNetHouse, thirdSource, llCommonItemsCtr, priceSeekBar, areaSeekBar, tvAreaTitle, tvPriceTitle);
    }
    // Resources.getResourceName resolves the int ID to its full package:type/entry name, and this
    // runs only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
