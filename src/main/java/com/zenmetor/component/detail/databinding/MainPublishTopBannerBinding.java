/*
 * Binds the RelativeLayout root of the main_publish_top_banner layout to two children, an
 * Indicator and a CustomImageSwitch. inflate creates the tree and defers to bind, which resolves
 * both children by ID. bind throws a NullPointerException naming the first one that is absent.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.alsavia.ui.widget.CustomImageSwitch;
import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.Indicator;

public final class MainPublishTopBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Indicator indicator;

  @NonNull
  public final CustomImageSwitch ivTopBanner;

  private MainPublishTopBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull Indicator indicator, @NonNull CustomImageSwitch ivTopBanner) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivTopBanner = ivTopBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout parameters during inflation and is only added to when attachToParent
   * is true.
   */
  @NonNull
  public static MainPublishTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_publish_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPublishTopBannerBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so that a missing view can be reported.
    String missingId;
    // If indicator is missing, the block breaks before ivTopBanner is looked up, and the message
    // names "indicator".
    missingId: {
      missingId = "indicator";
      Indicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "ivTopBanner";
      // The result is cast to CustomImageSwitch on assignment, so a view of another type with this
      // ID throws ClassCastException.
      CustomImageSwitch ivTopBanner = rootView.findViewById(R.id.ivTopBanner);
      if (ivTopBanner == null) {
        break missingId;
      }

      // Reached only when both children are non-null; the root must be a RelativeLayout.
      return new MainPublishTopBannerBinding((RelativeLayout) rootView, indicator, ivTopBanner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
