/*
 * Binds the LinearLayout root of pop_house_price_show. The inflate methods build the layout and
 * hand its root to bind, which checks and casts it.
 */
package com.android.lib.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.lib.R;

/**
 * Binds the root view of pop_house_price_show; it holds no child views.
 */
public final class PopHousePriceShowBinding implements ViewBinding {
  /**
   * Never null; only bind reaches the private constructor, and bind rejects null first.
   */
  @NonNull
  private final LinearLayout rootView;

  private PopHousePriceShowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHousePriceShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHousePriceShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the root itself; the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.pop_house_price_show, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHousePriceShowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-LinearLayout root throws ClassCastException.
    return new PopHousePriceShowBinding((LinearLayout) rootView);
  }
}
