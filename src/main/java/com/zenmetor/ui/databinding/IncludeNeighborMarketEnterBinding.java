/*
 * Holds the LinearLayout root of include_neighbor_market_enter; every inflate path returns through
 * bind, which guards against null and casts before the private constructor stores the view.
 */
package com.zenmetor.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.zenmetor.ui.R;

/**
 * Binds the root view of include_neighbor_market_enter; it holds no child views.
 */
public final class IncludeNeighborMarketEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeNeighborMarketEnterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNeighborMarketEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the root's layout_ attributes then yield no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNeighborMarketEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only shapes layout params; attachToParent true
    // adds the view via addView and requires that parent to be non-null.
    View root = inflater.inflate(R.layout.include_neighbor_market_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNeighborMarketEnterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeNeighborMarketEnterBinding((LinearLayout) rootView);
  }
}
