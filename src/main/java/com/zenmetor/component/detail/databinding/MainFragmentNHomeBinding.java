/*
 * Binds a screen whose LinearLayout root holds a RecyclerView and a refresh layout, and hands both
 * out as final fields. The static bind method finds each child by id. If one is absent it throws,
 * naming it; otherwise it returns the binding. Callers inflate the layout elsewhere, and bind is
 * the only way to create an instance.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zenmetor.component.detail.R;

public final class MainFragmentNHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  private MainFragmentNHomeBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull BGARefreshLayout refreshLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainFragmentNHomeBinding bind(@NonNull View view) {
    String missingId;
    missingId: {
      // Checked first, so if both children are absent the message names only recycler.
      RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
      if (recyclerView == null) {
        missingId = "recycler";
        break missingId;
      }
      // Bound from R.id.refreshLayout, unlike the favourites bindings, which use list_layout for
      // their refresh layout.
      BGARefreshLayout refreshLayout = (BGARefreshLayout) view.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }
      // Casting the root last means a non-LinearLayout root with both children present throws
      // ClassCastException.
      return new MainFragmentNHomeBinding((LinearLayout) view, recyclerView, refreshLayout);
    }
    // Reached only after a break, for example "Missing required view with ID: refreshLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
