/*
 * Binds an inflated layout whose LinearLayout root contains a FrameLayout with id
 * container_fragment. Only bind is provided, so the caller must inflate the layout and pass its
 * root. bind returns a binding only when that one child is found.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.app.R;

public final class FragmentAdviserSuccessListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  private FragmentAdviserSuccessListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFragment) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdviserSuccessListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // With a single lookup, any thrown exception always reads "Missing required view with ID:
      // containerFragment".
      missingId = "containerFragment";
      FrameLayout containerFragment = rootView.findViewById(R.id.container_fragment);
      if (containerFragment == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentAdviserSuccessListBinding((LinearLayout) rootView, containerFragment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
