/*
 * Binds an inflated layout whose LinearLayout root contains indicator controls, previous and next
 * ImageViews, a ProgressBar, five TextViews and a DispatchViewPager. Only bind is offered, so the
 * caller inflates the layout and passes the root. bind finds the eleven children by id, one after
 * another, and builds the binding only if every lookup returns a view. Otherwise it throws a
 * NullPointerException that names the first absent field.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.R;
import com.zenmetor.ui.widgets.DispatchViewPager;

public final class FragmentAreaApartlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ftIndicatorCtl;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llAreaApartCtl;

  @NonNull
  public final ProgressBar proBar;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DispatchViewPager viewPager;

  /**
   * Private so that only bind, after checking every argument for null, can create a binding.
   */
  private FragmentAreaApartlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ftIndicatorCtl, @NonNull ImageView ivLast, @NonNull ImageView ivNext,
      @NonNull LinearLayout llAreaApartCtl, @NonNull ProgressBar proBar,
      @NonNull TextView tvFilter, @NonNull TextView tvIndicator, @NonNull TextView tvInfo,
      @NonNull TextView tvReport, @NonNull TextView tvTitle,
      @NonNull DispatchViewPager viewPager) {
    this.rootView = rootView;
    this.ftIndicatorCtl = ftIndicatorCtl;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.llAreaApartCtl = llAreaApartCtl;
    this.proBar = proBar;
    this.tvFilter = tvFilter;
    this.tvIndicator = tvIndicator;
    this.tvInfo = tvInfo;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaApartlayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step assigns missingId, looks up one id, and on a null result breaks out to the throw;
    // the order below decides which name is reported when several views are absent.
    missingId: {
      // If both ft_indicator_ctl and ivLast were absent, the loop stops here and the message names
      // ftIndicatorCtl, never ivLast.
      missingId = "ftIndicatorCtl";
      FrameLayout ftIndicatorCtl = rootView.findViewById(R.id.ft_indicator_ctl);
      if (ftIndicatorCtl == null) {
        break missingId;
      }

      missingId = "ivLast";
      ImageView ivLast = rootView.findViewById(R.id.ivLast);
      if (ivLast == null) {
        break missingId;
      }

      missingId = "ivNext";
      ImageView ivNext = rootView.findViewById(R.id.ivNext);
      if (ivNext == null) {
        break missingId;
      }

      missingId = "llAreaApartCtl";
      LinearLayout llAreaApartCtl = rootView.findViewById(R.id.llAreaApartCtl);
      if (llAreaApartCtl == null) {
        break missingId;
      }

      missingId = "proBar";
      ProgressBar proBar = rootView.findViewById(R.id.proBar);
      if (proBar == null) {
        break missingId;
      }

      missingId = "tvFilter";
      TextView tvFilter = rootView.findViewById(R.id.tv_filter);
      if (tvFilter == null) {
        break missingId;
      }

      missingId = "tvIndicator";
      TextView tvIndicator = rootView.findViewById(R.id.tvIndicator);
      if (tvIndicator == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvReport";
      TextView tvReport = rootView.findViewById(R.id.tv_report);
      if (tvReport == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewPager";
      // The view pager is typed as DispatchViewPager, so the view with this id must be that class
      // or a subclass of it.
      DispatchViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the root is cast unchecked and throws
      // ClassCastException if it is not a LinearLayout.
      return new FragmentAreaApartlayoutBinding((LinearLayout) rootView, ftIndicatorCtl, ivLast,
          ivNext, llAreaApartCtl, proBar, tvFilter, tvIndicator, tvInfo, tvReport, tvTitle,
          viewPager);
    }
    // missingId holds the camel-case field name, for example "viewPager", rather than the resource
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
