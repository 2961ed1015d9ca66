/*
 * Gives typed, final references to eighteen descendants of an already-inflated view tree whose
 * root is a LinearLayout, so callers avoid repeated lookups. The static bind method is the single
 * entry point: it finds each child by resource ID in a fixed order, throws at the first one that
 * is absent, and otherwise hands all of them to the private constructor. getRoot returns the root
 * that bind was given, which is what lets the class serve as a ViewBinding. There is no inflate
 * method here, so the caller inflates the layout itself and passes the root in.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.R;
import com.zenmetor.ui.widgets.stretch.StretchPager;

/**
 * Instances exist only through bind, because the constructor is private; every field is final, so
 * the references a binding holds never change after it is built.
 */
public final class FragementHousesSummaryPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final ImageView destroyImage;

  @NonNull
  public final ImageView navLeftImage;

  @NonNull
  public final ImageView navRightImage;

  @NonNull
  public final LinearLayout middleAreaIndicatorLayout;

  @NonNull
  public final LinearLayout topIndicatorLayout;

  @NonNull
  public final ImageView lastHouseImage;

  @NonNull
  public final ImageView nextHouseImage;

  @NonNull
  public final ViewStub noNetViewStub;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final TextView onlineTextView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView recommendView;

  @NonNull
  public final View topDividingLine;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final StretchPager viewPager;

  @NonNull
  public final FrameLayout waitContainer;

  /**
   * Only stores the arguments; every lookup and null check has already happened in bind, its sole
   * caller.
   */
  private FragementHousesSummaryPagerBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout indicatorContainer, @NonNull ImageView destroyImage,
      @NonNull ImageView navLeftImage, @NonNull ImageView navRightImage,
      @NonNull LinearLayout middleAreaIndicatorLayout, @NonNull LinearLayout topIndicatorLayout,
      @NonNull ImageView lastHouseImage, @NonNull ImageView nextHouseImage,
      @NonNull ViewStub noNetViewStub, @NonNull TextView offlineTextView,
      @NonNull TextView onlineTextView, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView recommendView, @NonNull View topDividingLine, @NonNull TextView titleTextView,
      @NonNull LinearLayout contentLayout, @NonNull StretchPager viewPager,
      @NonNull FrameLayout waitContainer) {
    this.rootLayout = rootLayout;
    this.indicatorContainer = indicatorContainer;
    this.destroyImage = destroyImage;
    this.navLeftImage = navLeftImage;
    this.navRightImage = navRightImage;
    this.middleAreaIndicatorLayout = middleAreaIndicatorLayout;
    this.topIndicatorLayout = topIndicatorLayout;
    this.lastHouseImage = lastHouseImage;
    this.nextHouseImage = nextHouseImage;
    this.noNetViewStub = noNetViewStub;
    this.offlineTextView = offlineTextView;
    this.onlineTextView = onlineTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.recommendView = recommendView;
    this.topDividingLine = topDividingLine;
    this.titleTextView = titleTextView;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.waitContainer = waitContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragementHousesSummaryPagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    String missingId;
    // The success path returns from inside this labeled block, so control reaches the throw after
    // it only through a break, and missingId then holds the ID whose lookup just failed.
    missingId: {
      missingId = "ftIndicatorCtl";
      FrameLayout indicatorContainer = rootView.findViewById(R.id.ftIndicatorCtl);
      if (indicatorContainer == null) {
        break missingId;
      }

      missingId = "ivDestroyImage";
      ImageView destroyImage = rootView.findViewById(R.id.ivDestroyImage);
      if (destroyImage == null) {
        break missingId;
      }

      missingId = "ivNavLeft";
      ImageView navLeftImage = rootView.findViewById(R.id.ivNavLeft);
      if (navLeftImage == null) {
        break missingId;
      }

      missingId = "ivNavRight";
      ImageView navRightImage = rootView.findViewById(R.id.ivNavRight);
      if (navRightImage == null) {
        break missingId;
      }

      missingId = "llMiddleAreaIndicator";
      LinearLayout middleAreaIndicatorLayout = rootView.findViewById(R.id.llMiddleAreaIndicator);
      if (middleAreaIndicatorLayout == null) {
        break missingId;
      }

      missingId = "llTopIndicator";
      LinearLayout topIndicatorLayout = rootView.findViewById(R.id.llTopIndicator);
      if (topIndicatorLayout == null) {
        break missingId;
      }

      missingId = "mapLastHouse";
      ImageView lastHouseImage = rootView.findViewById(R.id.mapLastHouse);
      if (lastHouseImage == null) {
        break missingId;
      }

      missingId = "mapNextHouse";
      ImageView nextHouseImage = rootView.findViewById(R.id.mapNextHouse);
      if (nextHouseImage == null) {
        break missingId;
      }

      missingId = "noNetViewstub";
      // Binding has to happen while the stub is still in the tree; after ViewStub.inflate the stub
      // has been removed from its parent.
      ViewStub noNetViewStub = rootView.findViewById(R.id.noNetViewstub);
      if (noNetViewStub == null) {
        break missingId;
      }

      missingId = "offlineText";
      TextView offlineTextView = rootView.findViewById(R.id.offlineText);
      if (offlineTextView == null) {
        break missingId;
      }

      missingId = "onlineText";
      TextView onlineTextView = rootView.findViewById(R.id.onlineText);
      if (onlineTextView == null) {
        break missingId;
      }

      missingId = "pbLoading";
      ProgressBar loadingProgressBar = rootView.findViewById(R.id.pbLoading);
      if (loadingProgressBar == null) {
        break missingId;
      }

      missingId = "recommend";
      TextView recommendView = rootView.findViewById(R.id.recommend);
      if (recommendView == null) {
        break missingId;
      }

      missingId = "topDividingLine";
      View topDividingLine = rootView.findViewById(R.id.topDividingLine);
      if (topDividingLine == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleTextView = rootView.findViewById(R.id.tvTitle);
      if (titleTextView == null) {
        break missingId;
      }

      missingId = "view";
      LinearLayout contentLayout = rootView.findViewById(R.id.view);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      StretchPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "wait";
      FrameLayout waitContainer = rootView.findViewById(R.id.wait);
      if (waitContainer == null) {
        break missingId;
      }

      // The cast of rootView comes after all lookups, so a root of another type surfaces as
      // ClassCastException only once every child was found.
      return new FragementHousesSummaryPagerBinding((LinearLayout) rootView, indicatorContainer,
          destroyImage, navLeftImage, navRightImage, middleAreaIndicatorLayout, topIndicatorLayout,
          lastHouseImage, nextHouseImage, noNetViewStub, offlineTextView, onlineTextView,
          loadingProgressBar, recommendView, topDividingLine, titleTextView, contentLayout,
          viewPager, waitContainer);
    }
    // Example: if ivNavLeft is absent, missingId was set to "ivNavLeft" just before its lookup,
    // the break skips the fifteen lookups after it, and the message reads "Missing required view
    // with ID: ivNavLeft".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
