/*
 * Turns the house-entry publish layout into typed fields. Its ScrollView root contains ten views:
 * four CommonInputBar fields, a RectSeletedView, a CheckBox, a user-type input bar, two text views
 * and an included proxy section. The included section is exposed as a nested
 * IncludePublishHouseProxyBinding. The inflate overloads hand the tree to bind, which resolves
 * every child, builds the nested binding and then calls the private constructor.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.RectSeletedView;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class ActivityPublishHouseEnterBinding implements ViewBinding {
  /**
   * A ScrollView hosts a single direct child, so every field below is a deeper descendant reached
   * through findViewById.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonInputBar areaLocation;

  @NonNull
  public final CommonInputBar buildingNum;

  @NonNull
  public final RectSeletedView businessTitle;

  /**
   * Nested binding made from the view found under R.id.include_house_proxy.
   */
  @NonNull
  public final IncludePublishHouseProxyBinding includeHouseProxy;

  @NonNull
  public final CommonInputBar neighborName;

  @NonNull
  public final CheckBox noMaintainer;

  @NonNull
  public final CommonInputBar roomNum;

  @NonNull
  public final TextView tvBonusStateTips;

  @NonNull
  public final TextView tvSellOrRentSuggest;

  @NonNull
  public final CommonInputBar userType;

  /**
   * Arguments come in the alphabetical order bind passes them.
   */
  private ActivityPublishHouseEnterBinding(@NonNull ScrollView rootView,
      @NonNull CommonInputBar areaLocation, @NonNull CommonInputBar buildingNum,
      @NonNull RectSeletedView businessTitle,
      @NonNull IncludePublishHouseProxyBinding includeHouseProxy,
      @NonNull CommonInputBar neighborName, @NonNull CheckBox noMaintainer,
      @NonNull CommonInputBar roomNum, @NonNull TextView tvBonusStateTips,
      @NonNull TextView tvSellOrRentSuggest, @NonNull CommonInputBar userType) {
    this.rootView = rootView;
    this.areaLocation = areaLocation;
    this.buildingNum = buildingNum;
    this.businessTitle = businessTitle;
    this.includeHouseProxy = includeHouseProxy;
    this.neighborName = neighborName;
    this.noMaintainer = noMaintainer;
    this.roomNum = roomNum;
    this.tvBonusStateTips = tvBonusStateTips;
    this.tvSellOrRentSuggest = tvSellOrRentSuggest;
    this.userType = userType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishHouseEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishHouseEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView root is returned. attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_publish_house_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishHouseEnterBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first missing one by name.
    int id;
    String missingId;
    // Each check breaks to the throw on its first miss, in alphabetical field order. Example: if
    // no_maintainer and user_type are both absent, noMaintainer fails first and the message ends
    // in "noMaintainer".
    missingId: {
      missingId = "areaLocation";
      id = R.id.area_location;
      CommonInputBar areaLocation = rootView.findViewById(id);
      if (areaLocation == null) {
        break missingId;
      }

      missingId = "buildingNum";
      id = R.id.building_num;
      CommonInputBar buildingNum = rootView.findViewById(id);
      if (buildingNum == null) {
        break missingId;
      }

      missingId = "businessTitle";
      id = R.id.business_title;
      RectSeletedView businessTitle = rootView.findViewById(id);
      if (businessTitle == null) {
        break missingId;
      }

      missingId = "includeHouseProxy";
      id = R.id.include_house_proxy;
      // The include is fetched as a plain View and null-checked here. A missing include is then
      // reported under its own field name before the nested bind is tried.
      View includeHouseProxy = rootView.findViewById(id);
      if (includeHouseProxy == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind appears ahead of a
      // missing view further down this list.
      IncludePublishHouseProxyBinding binding_includeHouseProxy = IncludePublishHouseProxyBinding.bind(includeHouseProxy);

      missingId = "neighborName";
      id = R.id.neighbor_name;
      CommonInputBar neighborName = rootView.findViewById(id);
      if (neighborName == null) {
        break missingId;
      }

      missingId = "noMaintainer";
      id = R.id.no_maintainer;
      CheckBox noMaintainer = rootView.findViewById(id);
      if (noMaintainer == null) {
        break missingId;
      }

      missingId = "roomNum";
      id = R.id.room_num;
      CommonInputBar roomNum = rootView.findViewById(id);
      if (roomNum == null) {
        break missingId;
      }

      missingId = "tvBonusStateTips";
      id = R.id.tv_bonus_state_tips;
      TextView tvBonusStateTips = rootView.findViewById(id);
      if (tvBonusStateTips == null) {
        break missingId;
      }

      missingId = "tvSellOrRentSuggest";
      id = R.id.tv_sell_or_rent_suggest;
      TextView tvSellOrRentSuggest = rootView.findViewById(id);
      if (tvSellOrRentSuggest == null) {
        break missingId;
      }

      missingId = "userType";
      id = R.id.user_type;
      CommonInputBar userType = rootView.findViewById(id);
      if (userType == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException; the nested binding
      // is passed, not the raw included view.
      return new ActivityPublishHouseEnterBinding((ScrollView) rootView, areaLocation, buildingNum,
          businessTitle, binding_includeHouseProxy, neighborName, noMaintainer, roomNum,
          tvBonusStateTips, tvSellOrRentSuggest, userType);
    }
    // The name in the message is the field name, e.g. "tvSellOrRentSuggest", not
    // tv_sell_or_rent_suggest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
