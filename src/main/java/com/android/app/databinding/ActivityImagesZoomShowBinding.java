/*
 * Builds a binding for the activity_images_zoom_show layout with a RelativeLayout root and four
 * required children: an ImageView, two TextViews and a HackyViewPager. The inflate overloads end
 * in bind, which searches for each child in a fixed order under the root. A binding is built only
 * when all four are found; otherwise a NullPointerException names the first absent one.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.photoview.HackyViewPager;

/**
 * 放大图片
 */
public final class ActivityImagesZoomShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView indicatorText;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Only bind calls this, after confirming every argument is non-null, which keeps the NonNull
   * fields true.
   */
  private ActivityImagesZoomShowBinding(@NonNull RelativeLayout root,
                                        @NonNull ImageView closeImage, @NonNull TextView descriptionText,
                                        @NonNull TextView indicatorText, @NonNull HackyViewPager viewPager) {
    this.root = root;
    this.closeImage = closeImage;
    this.descriptionText = descriptionText;
    this.indicatorText = indicatorText;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityImagesZoomShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagesZoomShowBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent just shapes layout params; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_images_zoom_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagesZoomShowBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup sets missingId to the camel-case id name first, so the name is already right
    // when its check breaks out.
    missingId:
    {
      id = R.id.close;
      missingId = "close";
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      missingId = "tvDescription";
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // For example, with close and tv_description present but tv_indicator absent, the message
      // reads Missing required view with ID: tvIndicator.
      id = R.id.tv_indicator;
      missingId = "tvIndicator";
      TextView indicatorText = rootView.findViewById(id);
      if (indicatorText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      missingId = "viewPager";
      // findViewById returns the type of the assigned variable, so a view of another class under
      // this id throws ClassCastException here rather than being skipped.
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a wrong root type.
      return new ActivityImagesZoomShowBinding((RelativeLayout) rootView, closeImage,
          descriptionText, indicatorText, viewPager);
    }
    // Only one name is reported even if several views are absent, because the first failed check
    // leaves the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
