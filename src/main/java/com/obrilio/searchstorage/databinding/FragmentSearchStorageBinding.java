/*
 * Wraps the views of the fragment_search_storage layout so callers reach them through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each required child by id, in the order the fields are declared. It builds
 * the instance only when all four are found. The first id it cannot find stops the search and
 * becomes a NullPointerException naming that field.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.ui.widgets.ExtendListView;
import com.obrilio.searchstorage.R;

public final class FragmentSearchStorageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendListView listView;

  @NonNull
  public final LinearLayout lvEmptyContainer;

  @NonNull
  public final LinearLayout lvListContainer;

  @NonNull
  public final TextView tvClick;

  private FragmentSearchStorageBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendListView listView, @NonNull LinearLayout lvEmptyContainer,
      @NonNull LinearLayout lvListContainer, @NonNull TextView tvClick) {
    this.rootView = rootView;
    this.listView = listView;
    this.lvEmptyContainer = lvEmptyContainer;
    this.lvListContainer = lvListContainer;
    this.tvClick = tvClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards so that the returned view is the layout's
    // own root. Inflating with attachToRoot true would return the parent instead, which bind could
    // not use.
    View root = inflater.inflate(R.layout.fragment_search_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchStorageBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets every failed lookup jump to the single throw. At that point missingId
    // holds the name of the view whose lookup just returned null.
    missingId: {
      missingId = "listView";
      ExtendListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      missingId = "lvEmptyContainer";
      LinearLayout lvEmptyContainer = rootView.findViewById(R.id.lvEmptyContainer);
      if (lvEmptyContainer == null) {
        break missingId;
      }

      missingId = "lvListContainer";
      LinearLayout lvListContainer = rootView.findViewById(R.id.lvListContainer);
      if (lvListContainer == null) {
        break missingId;
      }

      missingId = "tvClick";
      TextView tvClick = rootView.findViewById(R.id.tvClick);
      if (tvClick == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSearchStorageBinding((FrameLayout) rootView, listView, lvEmptyContainer,
          lvListContainer, tvClick);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
