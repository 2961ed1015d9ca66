/*
 * Wraps the LinearLayout root of dialog_base_alert. Inflating always ends in bind, which rejects
 * null and casts the root into a new binding.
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
 * Binds the root view of dialog_base_alert; it holds no child views.
 */
public final class DialogBaseAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogBaseAlertBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogBaseAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root itself; attaching to the parent follows
    // as a separate step.
    View root = inflater.inflate(R.layout.dialog_base_alert, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseAlertBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check is what rejects null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for any other root type.
    return new DialogBaseAlertBinding((LinearLayout) rootView);
  }
}
