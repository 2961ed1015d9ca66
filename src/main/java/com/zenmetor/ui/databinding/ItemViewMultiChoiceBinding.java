/*
 * Wraps the item_view_multi_choice root as a LinearLayout; both inflate methods finish in bind,
 * which is also how a view inflated elsewhere becomes a holder.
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
 * Binds the root view of item_view_multi_choice; it holds no child views.
 */
public final class ItemViewMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemViewMultiChoiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so on request and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_view_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMultiChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException for a root that is not a LinearLayout.
    return new ItemViewMultiChoiceBinding((LinearLayout) rootView);
  }
}
