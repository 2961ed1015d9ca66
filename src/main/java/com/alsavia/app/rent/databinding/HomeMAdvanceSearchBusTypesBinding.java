/*
 * Gives typed access to the eight named child views of a CardView-rooted search panel layout: a
 * close icon, three text labels, two custom views, a divider View and a TabLayout. inflate builds
 * the layout from its resource and hands the root to bind. bind resolves each child in a fixed
 * order and fails on the first one that is absent. The resulting object keeps the root and the
 * children in final fields, so one binding belongs to one inflated view tree.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.app.rent.R;
import com.alsavia.app.rent.view.RentOldFilterView;
import com.zenmetor.ui.widgets.TBusinessTypeView;

public final class HomeMAdvanceSearchBusTypesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeSearch;

  @NonNull
  public final TextView advanceSearchText;

  @NonNull
  public final TextView busLocationText;

  @NonNull
  public final TextView dealDoneText;

  @NonNull
  public final TBusinessTypeView busTypeView;

  @NonNull
  public final RentOldFilterView filterView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TabLayout tabLayout;

  private HomeMAdvanceSearchBusTypesBinding(@NonNull CardView rootView,
      @NonNull ImageView closeSearch, @NonNull TextView advanceSearchText,
      @NonNull TextView busLocationText, @NonNull TextView dealDoneText,
      @NonNull TBusinessTypeView busTypeView, @NonNull RentOldFilterView filterView,
      @NonNull View lineView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.closeSearch = closeSearch;
    this.advanceSearchText = advanceSearchText;
    this.busLocationText = busLocationText;
    this.dealDoneText = dealDoneText;
    this.busTypeView = busTypeView;
    this.filterView = filterView;
    this.lineView = lineView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMAdvanceSearchBusTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; a non-null parent still supplies layout parameters,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.home_m_advance_search_bus_types, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMAdvanceSearchBusTypesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its id name.
    String missingId;
    missing: {
      missingId = "closeSearch";
      ImageView closeSearch = rootView.findViewById(R.id.closeSearch);
      if (closeSearch == null) {
        break missing;
      }

      // The reported name is the layout id, not the field name: a missing advanceSearchText yields
      // a message ending in tvAdvanceSear.
      missingId = "tvAdvanceSear";
      TextView advanceSearchText = rootView.findViewById(R.id.tvAdvanceSear);
      if (advanceSearchText == null) {
        break missing;
      }

      missingId = "tvBusLocation";
      TextView busLocationText = rootView.findViewById(R.id.tvBusLocation);
      if (busLocationText == null) {
        break missing;
      }

      missingId = "tvDealDone";
      TextView dealDoneText = rootView.findViewById(R.id.tvDealDone);
      if (dealDoneText == null) {
        break missing;
      }

      missingId = "vBusTypeView";
      TBusinessTypeView busTypeView = rootView.findViewById(R.id.vBusTypeView);
      if (busTypeView == null) {
        break missing;
      }

      missingId = "vFilterView";
      RentOldFilterView filterView = rootView.findViewById(R.id.vFilterView);
      if (filterView == null) {
        break missing;
      }

      // lineView is held as a plain View, so any view type with this id satisfies the lookup.
      missingId = "vLine";
      View lineView = rootView.findViewById(R.id.vLine);
      if (lineView == null) {
        break missing;
      }

      missingId = "vTabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.vTabLayout);
      if (tabLayout == null) {
        break missing;
      }

      // Every lookup above has succeeded by this point; the root itself must be a CardView or the
      // cast throws ClassCastException.
      return new HomeMAdvanceSearchBusTypesBinding((CardView) rootView, closeSearch,
          advanceSearchText, busLocationText, dealDoneText, busTypeView, filterView, lineView,
          tabLayout);
    }
    // Reached only through a break, with missingId naming the first id that findViewById could not
    // find, such as vTabLayout when only the tab layout is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
