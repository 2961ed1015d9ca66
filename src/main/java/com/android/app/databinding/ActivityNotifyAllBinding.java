/*
 * Wraps the inflated notification list layout, rooted in a LinearLayout, and keeps references to a
 * nested container, a check box, the list view, an empty-state container, a pull-to-refresh
 * layout, the navigation bar, a coordinator layout and a description text. inflate creates the
 * tree and hands it to bind, which fetches every child by id, stops at the first one missing, and
 * otherwise returns an object with every field set. getRoot returns the outer root, which is a
 * different view from the activityRoot field.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityNotifyAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by the id activityRoot inside the tree; bind does not check it against
   * the outer root, which getRoot returns instead.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout lyEmpty;

  /**
   * Typed as BGARefreshLayout from the bingoogolapple refresh library, so the layout must use that
   * exact class for the cast in bind to succeed.
   */
  @NonNull
  public final BGARefreshLayout mBGARefreshLayout;

  @NonNull
  public final NavigateBar navigateBar;

  /**
   * Found by id and cast to the support-library CoordinatorLayout; any other tag under this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final CoordinatorLayout snackBarClt;

  @NonNull
  public final TextView txtDesc;

  private ActivityNotifyAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull CheckBox checkBox, @NonNull ListView listView,
      @NonNull RelativeLayout lyEmpty, @NonNull BGARefreshLayout mBGARefreshLayout,
      @NonNull NavigateBar navigateBar, @NonNull CoordinatorLayout snackBarClt,
      @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.checkBox = checkBox;
    this.listView = listView;
    this.lyEmpty = lyEmpty;
    this.mBGARefreshLayout = mBGARefreshLayout;
    this.navigateBar = navigateBar;
    this.snackBarClt = snackBarClt;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout params; attaching is left
    // to the addView below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_notify_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyAllBinding bind(@NonNull View rootView) {
    // Eight children are checked in the order the fields are declared; with checkBox and txtDesc
    // both absent the message ends in "checkBox", since the later lookups never run.
    String missingId;
    // Each missing view leaves the block with its name.
    missingId: {
      LinearLayout activityRoot = (LinearLayout) rootView.findViewById(R.id.activityRoot);
      if (activityRoot == null) {
        missingId = "activityRoot";
        break missingId;
      }
      CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        missingId = "checkBox";
        break missingId;
      }
      ListView listView = (ListView) rootView.findViewById(R.id.listView);
      if (listView == null) {
        missingId = "listView";
        break missingId;
      }
      RelativeLayout lyEmpty = (RelativeLayout) rootView.findViewById(R.id.lyEmpty);
      if (lyEmpty == null) {
        missingId = "lyEmpty";
        break missingId;
      }
      BGARefreshLayout mBGARefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.mBGARefreshLayout);
      if (mBGARefreshLayout == null) {
        missingId = "mBGARefreshLayout";
        break missingId;
      }
      NavigateBar navigateBar = (NavigateBar) rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        missingId = "navigateBar";
        break missingId;
      }
      CoordinatorLayout snackBarClt = (CoordinatorLayout) rootView.findViewById(R.id.snackBarClt);
      if (snackBarClt == null) {
        missingId = "snackBarClt";
        break missingId;
      }
      TextView txtDesc = (TextView) rootView.findViewById(R.id.txtDesc);
      if (txtDesc == null) {
        missingId = "txtDesc";
        break missingId;
      }
      // The root is cast to LinearLayout; a layout starting with another view type throws
      // ClassCastException here even when every child id is present.
      return new ActivityNotifyAllBinding((LinearLayout) rootView, activityRoot, checkBox, listView,
          lyEmpty, mBGARefreshLayout, navigateBar, snackBarClt, txtDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
