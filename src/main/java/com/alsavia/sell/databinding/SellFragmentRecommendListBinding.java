/*
 * Inflates or wraps the sell_fragment_recommend_list layout and keeps only its FrameLayout root,
 * exposing no child views. The one-argument inflate calls the three-argument one, which calls
 * bind.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.alsavia.sell.R;

public final class SellFragmentRecommendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SellFragmentRecommendListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellFragmentRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellFragmentRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does that when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.sell_fragment_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellFragmentRecommendListBinding bind(@NonNull View rootView) {
    // Checked explicitly, so a null root fails here with the message "rootView" rather than
    // producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new SellFragmentRecommendListBinding((FrameLayout) rootView);
  }
}
