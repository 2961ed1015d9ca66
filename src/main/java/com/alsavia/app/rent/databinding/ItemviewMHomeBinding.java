/*
 * Binds a FrameLayout-rooted list item layout that holds a FavOperateView and two ImageViews, one
 * under the id ivCover and one under shadow. inflate creates the view from its layout resource and
 * delegates to bind, which checks that all three children exist before returning the holder.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alsavia.app.rent.R;
import com.alsavia.littlebusiness.module.fav.FavOperateView;

public final class ItemviewMHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FavOperateView favOptView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView shadowImage;

  private ItemviewMHomeBinding(@NonNull FrameLayout rootView, @NonNull FavOperateView favOptView,
      @NonNull ImageView coverImage, @NonNull ImageView shadowImage) {
    this.rootView = rootView;
    this.favOptView = favOptView;
    this.coverImage = coverImage;
    this.shadowImage = shadowImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewMHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflation from attaching the view; the parent, if any, only shapes
    // the layout parameters.
    View root = inflater.inflate(R.layout.itemview_m_home, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewMHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its id name.
    String missingId;
    missing: {
      // Lookups run in field order, so if both favOpt and ivCover are absent the message names
      // favOpt.
      missingId = "favOpt";
      FavOperateView favOptView = rootView.findViewById(R.id.favOpt);
      if (favOptView == null) {
        break missing;
      }

      missingId = "ivCover";
      ImageView coverImage = rootView.findViewById(R.id.ivCover);
      if (coverImage == null) {
        break missing;
      }

      missingId = "shadow";
      ImageView shadowImage = rootView.findViewById(R.id.shadow);
      if (shadowImage == null) {
        break missing;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new ItemviewMHomeBinding((FrameLayout) rootView, favOptView, coverImage, shadowImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
