/*
 * Wraps an inflated alivc_player_layout_skin layout as a ViewBinding whose only reference is its
 * LinearLayout root. Both inflate overloads end in bind, which rejects a null view and then casts
 * it, so the layout's root must be a LinearLayout.
 */
package com.braledex.lib.video.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.braledex.lib.video.R;

public final class AlivcPlayerLayoutSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlivcPlayerLayoutSkinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcPlayerLayoutSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcPlayerLayoutSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own view for bind; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.alivc_player_layout_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcPlayerLayoutSkinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new AlivcPlayerLayoutSkinBinding((LinearLayout) rootView);
  }
}
