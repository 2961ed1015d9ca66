/*
 * Binds the fragment_dia_banner layout and exposes just its LinearLayout root. The inflate
 * overloads create the view and forward it to bind. bind checks the root for null and casts it.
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

public final class FragmentDiaBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDiaBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated banner root instead of the parent, and addView below
    // attaches it only on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dia_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaBannerBinding bind(@NonNull View rootView) {
    // The cast would let null through, so this check makes a null root fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDiaBannerBinding((LinearLayout) rootView);
  }
}
