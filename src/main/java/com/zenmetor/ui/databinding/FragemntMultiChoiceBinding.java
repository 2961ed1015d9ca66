/*
 * Holds the fragemnt_multi_choice root as a LinearLayout; every path into the class ends in bind,
 * so the root is null-checked and cast once per holder.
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
 * Binds the root view of fragemnt_multi_choice; it holds no child views.
 */
public final class FragemntMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragemntMultiChoiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragemntMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload passes a null parent and false, so the root gets no parent layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemntMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a supplied parent only contributes layout params; attachToParent true
    // then calls addView and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragemnt_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemntMultiChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragemntMultiChoiceBinding((LinearLayout) rootView);
  }
}
