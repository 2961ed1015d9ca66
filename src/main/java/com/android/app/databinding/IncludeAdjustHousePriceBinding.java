/*
 * Holds typed references to a LinearLayout root and one RadioButton inside it. Only bind is
 * present. It does a single lookup, so no labeled block is needed, and a missing view always
 * produces the message naming "checkBox".
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.app.R;

public final class IncludeAdjustHousePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton checkBox;

  private IncludeAdjustHousePriceBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdjustHousePriceBinding bind(@NonNull View rootView) {
    // The view is typed as RadioButton. A view with this ID of another type throws
    // ClassCastException here, and a null rootView fails on this call with NullPointerException.
    RadioButton checkBox = rootView.findViewById(R.id.checkBox);
    if (checkBox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("checkBox"));
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new IncludeAdjustHousePriceBinding((LinearLayout) rootView, checkBox);
  }
}
