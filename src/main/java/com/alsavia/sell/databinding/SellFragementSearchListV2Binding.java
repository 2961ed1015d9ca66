/*
 * Wraps the RelativeLayout root of sell_fragement_search_list_v2 and keeps no child references. To
 * get the view inside a container, pass the container as parent with attachToParent true. With
 * false, adding the view is left to the caller.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.alsavia.sell.R;

public final class SellFragementSearchListV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SellFragementSearchListV2Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellFragementSearchListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellFragementSearchListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sell_fragement_search_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellFragementSearchListV2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is what lets getRoot return a RelativeLayout. Any other root type fails here with
    // ClassCastException.
    return new SellFragementSearchListV2Binding((RelativeLayout) rootView);
  }
}
