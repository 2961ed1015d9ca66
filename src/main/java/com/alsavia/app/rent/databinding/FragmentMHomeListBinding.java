/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout containing a
 * ListView and a BGARefreshLayout. Only bind is offered here, so the layout must already be
 * inflated and its root passed in. bind looks up both children once and stores them in final
 * fields for the caller.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alsavia.app.rent.R;

public final class FragmentMHomeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  private FragmentMHomeListBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull BGARefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMHomeListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its id name.
    String missingId;
    // The labeled block lets a failed lookup jump straight to the throw after it, so the return at
    // its end is the only way out without an exception.
    missing: {
      missingId = "listView";
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missing;
      }

      missingId = "refreshLayout";
      BGARefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missing;
      }

      return new FragmentMHomeListBinding((RelativeLayout) rootView, listView, refreshLayout);
    }
    // For example, if listView is found but refreshLayout is not, missingId holds refreshLayout
    // and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
