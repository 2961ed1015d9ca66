/*
 * Binds the RelativeLayout root of the main_tab_publish_list layout to seven children, including a
 * list, a refresh container, a navigation bar, a search view and a CoordinatorLayout. There is no
 * inflate method, so callers must obtain the inflated root elsewhere and pass it to bind. bind
 * looks up each child by ID in declaration order. It constructs the binding only when all seven
 * are found and otherwise throws, naming the first missing ID.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.lib.view.NavigateBar;
import com.alsavia.main.component.item.view.PublishTopSearchView;
import com.zenmetor.component.detail.R;

public final class MainTabPublishListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ftNavigateBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final TextView publish;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  /**
   * Typed as CoordinatorLayout, so callers can use it where a CoordinatorLayout is required, for
   * example as the parent view for a Snackbar.
   */
  @NonNull
  public final CoordinatorLayout snackBarCtr;

  @NonNull
  public final PublishTopSearchView topSearchView;

  private MainTabPublishListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ftNavigateBar, @NonNull ListView listView,
      @NonNull NavigateBar navigateBar, @NonNull TextView publish,
      @NonNull BGARefreshLayout refreshLayout, @NonNull CoordinatorLayout snackBarCtr,
      @NonNull PublishTopSearchView topSearchView) {
    this.rootView = rootView;
    this.ftNavigateBar = ftNavigateBar;
    this.listView = listView;
    this.navigateBar = navigateBar;
    this.publish = publish;
    this.refreshLayout = refreshLayout;
    this.snackBarCtr = snackBarCtr;
    this.topSearchView = topSearchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only entry point; rootView must already be inflated from this layout and be a
   * RelativeLayout.
   */
  @NonNull
  public static MainTabPublishListBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so that a missing view can be reported.
    String missingId;
    // Lookups run in the order ftNavigateBar, listView, navigateBar, publish, refreshLayout,
    // snackBarCtr, topSearchView. For example, if only refreshLayout is missing, four lookups
    // succeed and the message ends in "refreshLayout".
    missingId: {
      missingId = "ftNavigateBar";
      FrameLayout ftNavigateBar = rootView.findViewById(R.id.ftNavigateBar);
      if (ftNavigateBar == null) {
        break missingId;
      }

      missingId = "listView";
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "publish";
      TextView publish = rootView.findViewById(R.id.publish);
      if (publish == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      // The result is cast to BGARefreshLayout on assignment, so a view of another type under this
      // ID throws ClassCastException instead of the missing-view error.
      BGARefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "snackBarCtr";
      CoordinatorLayout snackBarCtr = rootView.findViewById(R.id.snackBarCtr);
      if (snackBarCtr == null) {
        break missingId;
      }

      missingId = "topSearchView";
      // Last lookup; the result is cast to PublishTopSearchView on assignment in the same way.
      PublishTopSearchView topSearchView = rootView.findViewById(R.id.topSearchView);
      if (topSearchView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven lookups are non-null.
      return new MainTabPublishListBinding((RelativeLayout) rootView, ftNavigateBar, listView,
          navigateBar, publish, refreshLayout, snackBarCtr, topSearchView);
    }
    // Reached only through a break, with missingId naming the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
