/*
 * View binding for the fragment_favourite_logged layout. The inflate methods inflate the layout
 * and pass its root to bind, which wraps it. The root is cast to LinearLayout, so the layout's top
 * element must be one.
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

/**
 * Binds the root view of fragment_favourite_logged; it holds no child views.
 */
public final class FragmentFavouriteLoggedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentFavouriteLoggedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favourite_logged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteLoggedBinding bind(@NonNull View rootView) {
    // An explicit check is needed because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFavouriteLoggedBinding((LinearLayout) rootView);
  }
}
