/*
 * Wraps the inflated fragement_single_photo_big layout, whose root is a RelativeLayout, and
 * exposes its FrameLayout ft_wrapper and its PhotoView as public final fields. Both inflate
 * overloads end in bind, and a caller holding an already inflated root can call bind directly. The
 * private constructor is reached only from bind, after both lookups have returned non-null views.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.app.R;
import com.android.lib.view.photoview.PhotoView;

public final class FragementSinglePhotoBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ftWrapper;

  @NonNull
  public final PhotoView photoView;

  private FragementSinglePhotoBigBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ftWrapper, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.ftWrapper = ftWrapper;
    this.photoView = photoView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementSinglePhotoBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementSinglePhotoBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so it returns the layout's own
    // root rather than the parent, while a non-null parent still supplies layout parameters; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragement_single_photo_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementSinglePhotoBigBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId is set before each lookup, so a break reports the first view, in this order,
      // that findViewById could not find under the root.
      missingId = "ftWrapper";
      FrameLayout ftWrapper = rootView.findViewById(R.id.ft_wrapper);
      if (ftWrapper == null) {
        break missingId;
      }

      missingId = "photoView";
      PhotoView photoView = rootView.findViewById(R.id.photoView);
      if (photoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragementSinglePhotoBigBinding((RelativeLayout) rootView, ftWrapper, photoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
