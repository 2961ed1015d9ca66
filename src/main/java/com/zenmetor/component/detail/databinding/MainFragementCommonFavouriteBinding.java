/*
 * Wraps an already inflated favourites screen whose root is a RelativeLayout and exposes its child
 * views as typed final fields. The static bind method looks up each child by resource id in a
 * fixed order. It builds an instance only when every lookup succeeds, and otherwise throws an
 * exception naming the first absent id. Callers inflate the layout themselves and pass its root to
 * bind, which is the only way to get an instance because the constructor is private.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zenmetor.component.detail.R;

public final class MainFragementCommonFavouriteBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; it is the same object passed to bind, cast rather than looked up.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button findButton;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Held as a ViewStub: once the caller inflates the stub, Android removes it from the hierarchy,
   * so this reference no longer points at anything on screen.
   */
  @NonNull
  public final ViewStub noNetViewStub;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView deleteOfflineText;

  @NonNull
  public final TextView descText;

  /**
   * Private, so bind is the single entry point and every instance has all nine views set.
   */
  private MainFragementCommonFavouriteBinding(@NonNull RelativeLayout root,
      @NonNull Button findButton, @NonNull BGARefreshLayout refreshLayout,
      @NonNull ListView listView, @NonNull LinearLayout emptyLayout,
      @NonNull ViewStub noNetViewStub, @NonNull TextView titleText,
      @NonNull TextView deleteOfflineText, @NonNull TextView descText) {
    this.root = root;
    this.findButton = findButton;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.emptyLayout = emptyLayout;
    this.noNetViewStub = noNetViewStub;
    this.titleText = titleText;
    this.deleteOfflineText = deleteOfflineText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainFragementCommonFavouriteBinding bind(@NonNull View view) {
    // Assigned just before each break, so it always has a value when control reaches the throw.
    String missingId;
    // Labeled block: any break jumps past the return to the throw, so the return is the only
    // normal exit.
    missingId: {
      // findViewById searches this view and its descendants and yields null when nothing has the
      // id; with both btnFind and list_layout absent, only btnFind is reported because the checks
      // stop at the first miss.
      Button findButton = (Button) view.findViewById(R.id.btnFind);
      if (findButton == null) {
        missingId = "btnFind";
        break missingId;
      }
      BGARefreshLayout refreshLayout = (BGARefreshLayout) view.findViewById(R.id.list_layout);
      if (refreshLayout == null) {
        // The message carries this string, not the resource name: a layout lacking list_layout
        // fails with "Missing required view with ID: listLayout".
        missingId = "listLayout";
        break missingId;
      }
      ListView listView = (ListView) view.findViewById(R.id.listView);
      if (listView == null) {
        missingId = "listView";
        break missingId;
      }
      LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.lyEmpty);
      if (emptyLayout == null) {
        missingId = "lyEmpty";
        break missingId;
      }
      ViewStub noNetViewStub = (ViewStub) view.findViewById(R.id.no_net_viewstub);
      if (noNetViewStub == null) {
        missingId = "noNetViewstub";
        break missingId;
      }
      TextView titleText = (TextView) view.findViewById(R.id.title);
      if (titleText == null) {
        missingId = "title";
        break missingId;
      }
      TextView deleteOfflineText = (TextView) view.findViewById(R.id.tvDeleteOffline);
      if (deleteOfflineText == null) {
        missingId = "tvDeleteOffline";
        break missingId;
      }
      TextView descText = (TextView) view.findViewById(R.id.txtDesc);
      if (descText == null) {
        missingId = "txtDesc";
        break missingId;
      }
      // If bind gets a view that is not a RelativeLayout, this cast throws ClassCastException even
      // though every child was found.
      return new MainFragementCommonFavouriteBinding((RelativeLayout) view, findButton,
          refreshLayout, listView, emptyLayout, noNetViewStub, titleText, deleteOfflineText,
          descText);
    }
    // Reached only through a break, giving a message such as "Missing required view with ID:
    // txtDesc".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
