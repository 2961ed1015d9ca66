/*
 * Binds fragment_house_map_summary: a RelativeLayout root, a FrameLayout and a TextView (emptyView
 * and emptyTips), and an ImageView. inflate builds the tree and hands it to bind, which fetches
 * each child once and throws if one is missing, naming it.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;

public final class FragmentHouseMapSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyTips;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * The field name differs from its id, iv_banner_img; an error names the id-style form, not the
   * field.
   */
  @NonNull
  public final ImageView bannerImage;

  private FragmentHouseMapSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyTips, @NonNull FrameLayout emptyView, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.emptyTips = emptyTips;
    this.emptyView = emptyView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseMapSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_house_map_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseMapSummaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "emptyTips";
      TextView emptyTips = rootView.findViewById(R.id.empty_tips);
      if (emptyTips == null) {
        break missingId;
      }

      missingId = "emptyView";
      FrameLayout emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      // Reports "ivBannerImg", so a missing banner gives "Missing required view with ID:
      // ivBannerImg" even though the field is named bannerImage.
      missingId = "ivBannerImg";
      ImageView bannerImage = rootView.findViewById(R.id.iv_banner_img);
      if (bannerImage == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, unlike the LinearLayout roots of the
      // other bindings here.
      return new FragmentHouseMapSummaryBinding((RelativeLayout) rootView, emptyTips, emptyView,
          bannerImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
