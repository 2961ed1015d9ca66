/*
 * Binds the item_pager_right layout through its LinearLayout root alone. inflate creates the view
 * and optionally attaches it, and bind wraps whatever root it is given.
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

public final class ItemPagerRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPagerRightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent makes parent.addView throw, so callers that attach
   * must pass the container. The one-argument overload avoids this by passing null and false, so
   * it never attaches.
   */
  @NonNull
  public static ItemPagerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pager_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPagerRightBinding((LinearLayout) rootView);
  }
}
