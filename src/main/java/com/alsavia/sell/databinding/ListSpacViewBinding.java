/*
 * Wraps the root of the list_spac_view layout. It binds no child views, so the binding carries
 * only that root. Both inflate overloads pass through bind, which only rejects null.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.alsavia.sell.R;

public final class ListSpacViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ListSpacViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSpacViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSpacViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Adding the view
    // happens below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_spac_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSpacViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListSpacViewBinding(rootView);
  }
}
