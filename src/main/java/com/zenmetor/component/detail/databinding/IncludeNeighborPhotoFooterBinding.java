/*
 * Wraps an inflated photo footer layout whose root is a RelativeLayout and exposes no child views,
 * only that root through getRoot. Both inflate overloads end in bind, which only checks for null
 * and casts.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.zenmetor.component.detail.R;

public final class IncludeNeighborPhotoFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private IncludeNeighborPhotoFooterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNeighborPhotoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout attributes on the inflated root
    // are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNeighborPhotoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_neighbor_photo_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNeighborPhotoFooterBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException naming rootView. A non-null root
        // that is not a RelativeLayout fails the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new IncludeNeighborPhotoFooterBinding((RelativeLayout) rootView);
  }
}
