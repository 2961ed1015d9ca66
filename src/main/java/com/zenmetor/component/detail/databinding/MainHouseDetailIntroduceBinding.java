/*
 * Holds typed references to every child view of the house detail introduction layout, whose root
 * is a LinearLayout. inflate creates the view tree from main_house_detail_introduce, optionally
 * attaches it to a parent, and then calls bind. bind fetches each child by resource id in
 * declaration order and stops at the first id that is not found. On success it passes all the
 * views, in the same order, to the private constructor. The constructor's parameter order must
 * match the argument list at the end of bind, since many parameters share the type TextView and a
 * swap would still compile.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.main.component.module.maintainer.view.HouseDetailMaintainerContainer;
import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.FlowLayout;

public final class MainHouseDetailIntroduceBinding implements ViewBinding {
  /**
   * Same object given to bind; getRoot returns it and it is never looked up by id.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up without a cast, so any View subclass with id divider is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Bound from favorite_num; a different view from favouriteText, which comes from tvFavourite.
   */
  @NonNull
  public final TextView favoriteNum;

  /**
   * Bound from ftAdviserAsPartner, and that id is the name reported if it is absent.
   */
  @NonNull
  public final FrameLayout adviserPartnerFrame;

  @NonNull
  public final FrameLayout houseFlagFrame;

  /**
   * Bound from id gridView and cast to FlowLayout; a view of another type under that id throws
   * ClassCastException.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout hideFourLayout;

  /**
   * Bound from hidethree, all lower case, while the sibling above uses hideFour.
   */
  @NonNull
  public final LinearLayout hideThreeLayout;

  @NonNull
  public final LinearLayout hideOfflineLayout;

  @NonNull
  public final LinearLayout topHouseInfoLayout;

  @NonNull
  public final LinearLayout userActionLayout;

  @NonNull
  public final LinearLayout wishLookCtrLayout;

  /**
   * Bound from login_title; reported as loginTitle when absent.
   */
  @NonNull
  public final TextView loginTitle;

  /**
   * Bound from msgReserveLl.
   */
  @NonNull
  public final LinearLayout msgReserveLayout;

  @NonNull
  public final TextView onlineTime;

  @NonNull
  public final TextView reserveNum;

  @NonNull
  public final TextView residence;

  /**
   * Bound from success_time; successTimeText below is a separate view from tvSuccessTime.
   */
  @NonNull
  public final TextView successTime;

  @NonNull
  public final TextView browseText;

  @NonNull
  public final TextView buildTimeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView favouriteText;

  @NonNull
  public final TextView floorText;

  /**
   * Bound from tvHReserve, distinct from reserveNum, which comes from reserve_num.
   */
  @NonNull
  public final TextView hReserveText;

  @NonNull
  public final TextView onlineDurationText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView publishTimeText;

  @NonNull
  public final TextView southText;

  @NonNull
  public final TextView successTimeText;

  @NonNull
  public final TextView successTitleText;

  /**
   * Bound from tvTime2.
   */
  @NonNull
  public final TextView time2Text;

  /**
   * Bound from tvType; typeText below is a separate view bound from id type, so the two must not
   * be swapped in bind or the constructor.
   */
  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final TextView wishLookText;

  @NonNull
  public final TextView typeText;

  /**
   * Bound from update_title.
   */
  @NonNull
  public final TextView updateTitle;

  /**
   * Bound from vMaintainerContainer and cast to HouseDetailMaintainerContainer.
   */
  @NonNull
  public final HouseDetailMaintainerContainer maintainerContainer;

  /**
   * Bound from wishLookLl; wishLookCtrLayout comes from llWishLookCtr and wishLookText from
   * tvWishLook.
   */
  @NonNull
  public final LinearLayout wishLookLayout;

  /**
   * Private; only bind calls it, passing arguments positionally in exactly this order.
   */
  private MainHouseDetailIntroduceBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull TextView favoriteNum, @NonNull FrameLayout adviserPartnerFrame,
      @NonNull FrameLayout houseFlagFrame, @NonNull FlowLayout flowLayout,
      @NonNull LinearLayout hideFourLayout, @NonNull LinearLayout hideThreeLayout,
      @NonNull LinearLayout hideOfflineLayout, @NonNull LinearLayout topHouseInfoLayout,
      @NonNull LinearLayout userActionLayout, @NonNull LinearLayout wishLookCtrLayout,
      @NonNull TextView loginTitle, @NonNull LinearLayout msgReserveLayout,
      @NonNull TextView onlineTime, @NonNull TextView reserveNum, @NonNull TextView residence,
      @NonNull TextView successTime, @NonNull TextView browseText, @NonNull TextView buildTimeText,
      @NonNull TextView descriptionText, @NonNull TextView favouriteText,
      @NonNull TextView floorText, @NonNull TextView hReserveText,
      @NonNull TextView onlineDurationText, @NonNull TextView priceText,
      @NonNull TextView publishTimeText, @NonNull TextView southText,
      @NonNull TextView successTimeText, @NonNull TextView successTitleText,
      @NonNull TextView time2Text, @NonNull TextView typeTextView, @NonNull TextView wishLookText,
      @NonNull TextView typeText, @NonNull TextView updateTitle,
      @NonNull HouseDetailMaintainerContainer maintainerContainer,
      @NonNull LinearLayout wishLookLayout) {
    this.root = root;
    this.divider = divider;
    this.favoriteNum = favoriteNum;
    this.adviserPartnerFrame = adviserPartnerFrame;
    this.houseFlagFrame = houseFlagFrame;
    this.flowLayout = flowLayout;
    this.hideFourLayout = hideFourLayout;
    this.hideThreeLayout = hideThreeLayout;
    this.hideOfflineLayout = hideOfflineLayout;
    this.topHouseInfoLayout = topHouseInfoLayout;
    this.userActionLayout = userActionLayout;
    this.wishLookCtrLayout = wishLookCtrLayout;
    this.loginTitle = loginTitle;
    this.msgReserveLayout = msgReserveLayout;
    this.onlineTime = onlineTime;
    this.reserveNum = reserveNum;
    this.residence = residence;
    this.successTime = successTime;
    this.browseText = browseText;
    this.buildTimeText = buildTimeText;
    this.descriptionText = descriptionText;
    this.favouriteText = favouriteText;
    this.floorText = floorText;
    this.hReserveText = hReserveText;
    this.onlineDurationText = onlineDurationText;
    this.priceText = priceText;
    this.publishTimeText = publishTimeText;
    this.southText = southText;
    this.successTimeText = successTimeText;
    this.successTitleText = successTitleText;
    this.time2Text = time2Text;
    this.typeTextView = typeTextView;
    this.wishLookText = wishLookText;
    this.typeText = typeText;
    this.updateTitle = updateTitle;
    this.maintainerContainer = maintainerContainer;
    this.wishLookLayout = wishLookLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainHouseDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only so the inflater can build layout params for the root, and attach is
    // false so the call returns the layout root rather than parent. An attachToParent of true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_house_detail_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attaching, so a missing id throws while the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static MainHouseDetailIntroduceBinding bind(@NonNull View rootView) {
    // Set immediately before every break, so the throw at the end always has a name to report.
    String missingId;
    // Labeled block whose only normal exit is the return; each failed lookup breaks out to the
    // throw.
    missingId: {
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        missingId = "divider";
        break missingId;
      }

      // Reported names do not always equal resource names: a missing favorite_num yields "Missing
      // required view with ID: favoriteNum".
      TextView favoriteNum = (TextView) rootView.findViewById(R.id.favorite_num);
      if (favoriteNum == null) {
        missingId = "favoriteNum";
        break missingId;
      }

      FrameLayout adviserPartnerFrame = (FrameLayout) rootView.findViewById(R.id.ftAdviserAsPartner);
      if (adviserPartnerFrame == null) {
        missingId = "ftAdviserAsPartner";
        break missingId;
      }

      FrameLayout houseFlagFrame = (FrameLayout) rootView.findViewById(R.id.ftHouseFlag);
      if (houseFlagFrame == null) {
        missingId = "ftHouseFlag";
        break missingId;
      }

      // The id gridView is reported under that name even though the field is called flowLayout.
      FlowLayout flowLayout = (FlowLayout) rootView.findViewById(R.id.gridView);
      if (flowLayout == null) {
        missingId = "gridView";
        break missingId;
      }

      LinearLayout hideFourLayout = (LinearLayout) rootView.findViewById(R.id.hideFour);
      if (hideFourLayout == null) {
        missingId = "hideFour";
        break missingId;
      }

      LinearLayout hideThreeLayout = (LinearLayout) rootView.findViewById(R.id.hidethree);
      if (hideThreeLayout == null) {
        missingId = "hidethree";
        break missingId;
      }

      LinearLayout hideOfflineLayout = (LinearLayout) rootView.findViewById(R.id.llHideOffline);
      if (hideOfflineLayout == null) {
        missingId = "llHideOffline";
        break missingId;
      }

      LinearLayout topHouseInfoLayout = (LinearLayout) rootView.findViewById(R.id.llTopHouseInfo);
      if (topHouseInfoLayout == null) {
        missingId = "llTopHouseInfo";
        break missingId;
      }

      LinearLayout userActionLayout = (LinearLayout) rootView.findViewById(R.id.llUserAction);
      if (userActionLayout == null) {
        missingId = "llUserAction";
        break missingId;
      }

      LinearLayout wishLookCtrLayout = (LinearLayout) rootView.findViewById(R.id.llWishLookCtr);
      if (wishLookCtrLayout == null) {
        missingId = "llWishLookCtr";
        break missingId;
      }

      // From here lookups with snake_case ids report camelCase names, for example login_title as
      // loginTitle.
      TextView loginTitle = (TextView) rootView.findViewById(R.id.login_title);
      if (loginTitle == null) {
        missingId = "loginTitle";
        break missingId;
      }

      LinearLayout msgReserveLayout = (LinearLayout) rootView.findViewById(R.id.msgReserveLl);
      if (msgReserveLayout == null) {
        missingId = "msgReserveLl";
        break missingId;
      }

      TextView onlineTime = (TextView) rootView.findViewById(R.id.online_time);
      if (onlineTime == null) {
        missingId = "onlineTime";
        break missingId;
      }

      TextView reserveNum = (TextView) rootView.findViewById(R.id.reserve_num);
      if (reserveNum == null) {
        missingId = "reserveNum";
        break missingId;
      }

      TextView residence = (TextView) rootView.findViewById(R.id.residence);
      if (residence == null) {
        missingId = "residence";
        break missingId;
      }

      TextView successTime = (TextView) rootView.findViewById(R.id.success_time);
      if (successTime == null) {
        missingId = "successTime";
        break missingId;
      }

      TextView browseText = (TextView) rootView.findViewById(R.id.tvBrowse);
      if (browseText == null) {
        missingId = "tvBrowse";
        break missingId;
      }

      TextView buildTimeText = (TextView) rootView.findViewById(R.id.tvBuildTime);
      if (buildTimeText == null) {
        missingId = "tvBuildTime";
        break missingId;
      }

      TextView descriptionText = (TextView) rootView.findViewById(R.id.tvDescription);
      if (descriptionText == null) {
        missingId = "tvDescription";
        break missingId;
      }

      TextView favouriteText = (TextView) rootView.findViewById(R.id.tvFavourite);
      if (favouriteText == null) {
        missingId = "tvFavourite";
        break missingId;
      }

      TextView floorText = (TextView) rootView.findViewById(R.id.tvFloor);
      if (floorText == null) {
        missingId = "tvFloor";
        break missingId;
      }

      TextView hReserveText = (TextView) rootView.findViewById(R.id.tvHReserve);
      if (hReserveText == null) {
        missingId = "tvHReserve";
        break missingId;
      }

      TextView onlineDurationText = (TextView) rootView.findViewById(R.id.tvOnlineDuration);
      if (onlineDurationText == null) {
        missingId = "tvOnlineDuration";
        break missingId;
      }

      TextView priceText = (TextView) rootView.findViewById(R.id.tvPrice);
      if (priceText == null) {
        missingId = "tvPrice";
        break missingId;
      }

      TextView publishTimeText = (TextView) rootView.findViewById(R.id.tvPublishTime);
      if (publishTimeText == null) {
        missingId = "tvPublishTime";
        break missingId;
      }

      TextView southText = (TextView) rootView.findViewById(R.id.tvSouth);
      if (southText == null) {
        missingId = "tvSouth";
        break missingId;
      }

      TextView successTimeText = (TextView) rootView.findViewById(R.id.tvSuccessTime);
      if (successTimeText == null) {
        missingId = "tvSuccessTime";
        break missingId;
      }

      TextView successTitleText = (TextView) rootView.findViewById(R.id.tvSuccessTitle);
      if (successTitleText == null) {
        missingId = "tvSuccessTitle";
        break missingId;
      }

      TextView time2Text = (TextView) rootView.findViewById(R.id.tvTime2);
      if (time2Text == null) {
        missingId = "tvTime2";
        break missingId;
      }

      // tvType and type are checked in sequence; if both are absent only tvType is reported.
      TextView typeTextView = (TextView) rootView.findViewById(R.id.tvType);
      if (typeTextView == null) {
        missingId = "tvType";
        break missingId;
      }

      TextView wishLookText = (TextView) rootView.findViewById(R.id.tvWishLook);
      if (wishLookText == null) {
        missingId = "tvWishLook";
        break missingId;
      }

      TextView typeText = (TextView) rootView.findViewById(R.id.type);
      if (typeText == null) {
        missingId = "type";
        break missingId;
      }

      TextView updateTitle = (TextView) rootView.findViewById(R.id.update_title);
      if (updateTitle == null) {
        missingId = "updateTitle";
        break missingId;
      }

      // The cast happens before the null check, but a null result passes the cast and is then
      // caught by the check.
      HouseDetailMaintainerContainer maintainerContainer =
          (HouseDetailMaintainerContainer) rootView.findViewById(R.id.vMaintainerContainer);
      if (maintainerContainer == null) {
        missingId = "vMaintainerContainer";
        break missingId;
      }

      LinearLayout wishLookLayout = (LinearLayout) rootView.findViewById(R.id.wishLookLl);
      if (wishLookLayout == null) {
        missingId = "wishLookLl";
        break missingId;
      }

      // Root cast comes last, so a rootView that is not a LinearLayout fails with
      // ClassCastException only after all lookups succeed.
      return new MainHouseDetailIntroduceBinding((LinearLayout) rootView, divider, favoriteNum,
          adviserPartnerFrame, houseFlagFrame, flowLayout, hideFourLayout, hideThreeLayout,
          hideOfflineLayout, topHouseInfoLayout, userActionLayout, wishLookCtrLayout, loginTitle,
          msgReserveLayout, onlineTime, reserveNum, residence, successTime, browseText,
          buildTimeText, descriptionText, favouriteText, floorText, hReserveText, onlineDurationText,
          priceText, publishTimeText, southText, successTimeText, successTitleText, time2Text,
          typeTextView, wishLookText, typeText, updateTitle, maintainerContainer, wishLookLayout);
    }
    // Reached only via a break, for example "Missing required view with ID: wishLookLl" when the
    // last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
