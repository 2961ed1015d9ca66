/*
 * Binds a favourites screen for houses, with a RelativeLayout root, and exposes its child views as
 * typed final fields, one of them a house filter view. The static bind method fetches each child
 * by resource id in a fixed order. It returns a populated instance only when every lookup finds a
 * view, and otherwise throws on the first gap. Nothing here inflates the layout: callers inflate
 * it and pass the root to bind, because the constructor is private.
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

import com.alsavia.main.component.module.favorite.house.HouseFavoriteFilterView;
import com.zenmetor.component.detail.R;

public final class MainFragementFavouriteHouseBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button findButton;

  /**
   * Cast to HouseFavoriteFilterView. A view with id houseFilter of another class makes bind throw
   * ClassCastException instead of the NullPointerException used when an id is absent.
   */
  @NonNull
  public final HouseFavoriteFilterView houseFilter;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Still a ViewStub when bound; after the caller inflates it, the stub leaves the hierarchy and
   * this field keeps pointing at the detached stub.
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
   * Reachable only from bind, so no instance exists with a null view.
   */
  private MainFragementFavouriteHouseBinding(@NonNull RelativeLayout root,
      @NonNull Button findButton, @NonNull HouseFavoriteFilterView houseFilter,
      @NonNull BGARefreshLayout refreshLayout, @NonNull ListView listView,
      @NonNull LinearLayout emptyLayout, @NonNull ViewStub noNetViewStub,
      @NonNull TextView titleText, @NonNull TextView deleteOfflineText,
      @NonNull TextView descText) {
    this.root = root;
    this.findButton = findButton;
    this.houseFilter = houseFilter;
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
  public static MainFragementFavouriteHouseBinding bind(@NonNull View view) {
    String missingId;
    // A break out of this labeled block skips the return and lands on the throw; missingId is
    // always set first.
    missingId: {
      // Lookups run in field order and stop at the first null, so when houseFilter and txtDesc are
      // both absent the exception names only houseFilter.
      Button findButton = (Button) view.findViewById(R.id.btnFind);
      if (findButton == null) {
        missingId = "btnFind";
        break missingId;
      }
      HouseFavoriteFilterView houseFilter = (HouseFavoriteFilterView) view.findViewById(R.id.houseFilter);
      if (houseFilter == null) {
        missingId = "houseFilter";
        break missingId;
      }
      BGARefreshLayout refreshLayout = (BGARefreshLayout) view.findViewById(R.id.list_layout);
      if (refreshLayout == null) {
        // The reported name differs from the resource name list_layout, so a missing refresh
        // layout yields "Missing required view with ID: listLayout".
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
      // The root cast happens only after all children are found, so a root that is not a
      // RelativeLayout still fails, but with ClassCastException.
      return new MainFragementFavouriteHouseBinding((RelativeLayout) view, findButton, houseFilter,
          refreshLayout, listView, emptyLayout, noNetViewStub, titleText, deleteOfflineText,
          descText);
    }
    // Only a break reaches here; for example a layout without tvDeleteOffline produces "Missing
    // required view with ID: tvDeleteOffline".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
