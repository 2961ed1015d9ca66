/*
 * Wraps the fragement_houses_detail_introduce layout by keeping its LinearLayout root for getRoot.
 * inflate builds the view from XML, adds it to parent only when asked and delegates to bind, which
 * null-checks and casts the view before building the instance.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.app.R;

/**
 * 房源详情
 */
public final class FragementHousesDetailIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragementHousesDetailIntroduceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementHousesDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementHousesDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than parent;
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragement_houses_detail_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementHousesDetailIntroduceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new FragementHousesDetailIntroduceBinding((LinearLayout) rootView);
  }
}
