/*
 * Holds the RelativeLayout root of rent_include_verify_photos_proxy_bottom and binds no child
 * views, so getRoot is the only entry into the tree. inflate builds the tree and delegates to
 * bind.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.alsavia.app.rent.R;

public final class RentIncludeVerifyPhotosProxyBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RentIncludeVerifyPhotosProxyBottomBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentIncludeVerifyPhotosProxyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's LayoutParams even though attachment waits for the branch
    // below.
    View root = inflater.inflate(R.layout.rent_include_verify_photos_proxy_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentIncludeVerifyPhotosProxyBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any RelativeLayout binds; a different root class throws ClassCastException.
    return new RentIncludeVerifyPhotosProxyBottomBinding((RelativeLayout) rootView);
  }
}
