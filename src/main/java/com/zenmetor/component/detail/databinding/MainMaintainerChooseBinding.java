/*
 * Wraps the LinearLayout root of the main_maintainer_choose layout. With no child IDs to look up,
 * bind only null-checks and casts the root, and both inflate overloads end in it.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.zenmetor.component.detail.R;

public final class MainMaintainerChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainMaintainerChooseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * container.
   */
  @NonNull
  public static MainMaintainerChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMaintainerChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_maintainer_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMaintainerChooseBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no lookups run first; a cast of null succeeds and would
    // otherwise pass null into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainMaintainerChooseBinding((LinearLayout) rootView);
  }
}
