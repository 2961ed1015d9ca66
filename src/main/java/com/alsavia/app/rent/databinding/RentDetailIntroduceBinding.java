/*
 * Holds typed references to the children of the rent_detail_introduce layout, whose root is a
 * LinearLayout. inflate builds the view tree from the layout resource and hands its root to bind.
 * bind looks up thirty required children by ID and passes them, with the root, to the private
 * constructor, so every instance has all its views. The references are final and set once; nothing
 * here refreshes them if the tree later changes. A layout missing any of the IDs makes bind, and
 * so inflate, throw NullPointerException instead of returning.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.view.FlowLayout;
import com.alsavia.app.rent.R;

public final class RentDetailIntroduceBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.favorite_num. The snake-case ID differs from the field name, as it also does
   * for loginTitle, onlineTime, reserveNum, successTime and updateTitle.
   */
  @NonNull
  public final TextView favoriteNum;

  /**
   * Found under R.id.ftHouseFlag, so searching the layout for houseFlag finds nothing; the
   * exception message also names ftHouseFlag.
   */
  @NonNull
  public final FrameLayout houseFlag;

  /**
   * Found under R.id.ftRentAdviserAsPartner, and a missing view is reported under that name rather
   * than the field name.
   */
  @NonNull
  public final FrameLayout rentAdviserPartner;

  /**
   * Typed as the library FlowLayout despite the name gridView; the cast in bind needs the layout
   * element to be that class or a subclass.
   */
  @NonNull
  public final FlowLayout gridView;

  @NonNull
  public final LinearLayout hideFour;

  @NonNull
  public final LinearLayout hidethree;

  @NonNull
  public final LinearLayout llTopHouseInfo;

  @NonNull
  public final LinearLayout llUserAction;

  @NonNull
  public final LinearLayout llWishLookCtr;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView onlineTime;

  @NonNull
  public final FrameLayout rentMaintainerFt;

  @NonNull
  public final TextView reserveNum;

  @NonNull
  public final TextView residence;

  @NonNull
  public final TextView successTime;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvBuildTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFavourite;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvHReserve;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvSouth;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWishLook;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final LinearLayout wishLookLl;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Argument order
   * must match the call in bind exactly: many parameters share a type, so a swap would compile but
   * wire the wrong view.
   */
  private RentDetailIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favoriteNum, @NonNull FrameLayout houseFlag,
      @NonNull FrameLayout rentAdviserPartner, @NonNull FlowLayout gridView,
      @NonNull LinearLayout hideFour, @NonNull LinearLayout hidethree,
      @NonNull LinearLayout llTopHouseInfo, @NonNull LinearLayout llUserAction,
      @NonNull LinearLayout llWishLookCtr, @NonNull TextView loginTitle,
      @NonNull TextView onlineTime, @NonNull FrameLayout rentMaintainerFt,
      @NonNull TextView reserveNum, @NonNull TextView residence, @NonNull TextView successTime,
      @NonNull TextView tvBrowse, @NonNull TextView tvBuildTime, @NonNull TextView tvDescription,
      @NonNull TextView tvFavourite, @NonNull TextView tvFloor, @NonNull TextView tvHReserve,
      @NonNull TextView tvPrice, @NonNull TextView tvPublishTime, @NonNull TextView tvSouth,
      @NonNull TextView tvTime2, @NonNull TextView tvType, @NonNull TextView tvWishLook,
      @NonNull TextView type, @NonNull TextView updateTitle, @NonNull LinearLayout wishLookLl) {
    this.rootView = rootView;
    this.favoriteNum = favoriteNum;
    this.houseFlag = houseFlag;
    this.rentAdviserPartner = rentAdviserPartner;
    this.gridView = gridView;
    this.hideFour = hideFour;
    this.hidethree = hidethree;
    this.llTopHouseInfo = llTopHouseInfo;
    this.llUserAction = llUserAction;
    this.llWishLookCtr = llWishLookCtr;
    this.loginTitle = loginTitle;
    this.onlineTime = onlineTime;
    this.rentMaintainerFt = rentMaintainerFt;
    this.reserveNum = reserveNum;
    this.residence = residence;
    this.successTime = successTime;
    this.tvBrowse = tvBrowse;
    this.tvBuildTime = tvBuildTime;
    this.tvDescription = tvDescription;
    this.tvFavourite = tvFavourite;
    this.tvFloor = tvFloor;
    this.tvHReserve = tvHReserve;
    this.tvPrice = tvPrice;
    this.tvPublishTime = tvPublishTime;
    this.tvSouth = tvSouth;
    this.tvTime2 = tvTime2;
    this.tvType = tvType;
    this.tvWishLook = tvWishLook;
    this.type = type;
    this.updateTitle = updateTitle;
    this.wishLookLl = wishLookLl;
  }

  /**
   * Returns the same root on every call, the one bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent without adding it. The root is added afterwards only on request, and then parent
    // must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.rent_detail_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so an inflated tree that lacks a required child fails here with the same
    // exception.
    return bind(root);
  }

  @NonNull
  public static RentDetailIntroduceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    String missingId;
    // The labelled block lets each failed lookup jump straight to the throw below with break,
    // skipping the constructor call. The label and the String variable share a name, which Java
    // allows because labels live in a separate namespace.
    missingId: {
      // Set before each lookup so that on a break missingId holds the name just searched. For
      // example, if only tvPrice is absent, the first twenty-one lookups pass and the message ends
      // with "tvPrice".
      missingId = "favoriteNum";
      // findViewById searches the whole subtree below rootView, so the view may sit at any depth.
      // A view of the wrong class under this ID fails the cast with ClassCastException rather than
      // the NullPointerException below.
      TextView favoriteNum = (TextView) rootView.findViewById(R.id.favorite_num);
      if (favoriteNum == null) {
        break missingId;
      }

      missingId = "ftHouseFlag";
      FrameLayout houseFlag = (FrameLayout) rootView.findViewById(R.id.ftHouseFlag);
      if (houseFlag == null) {
        break missingId;
      }

      missingId = "ftRentAdviserAsPartner";
      FrameLayout rentAdviserPartner = (FrameLayout) rootView.findViewById(R.id.ftRentAdviserAsPartner);
      if (rentAdviserPartner == null) {
        break missingId;
      }

      missingId = "gridView";
      FlowLayout gridView = (FlowLayout) rootView.findViewById(R.id.gridView);
      if (gridView == null) {
        break missingId;
      }

      missingId = "hideFour";
      LinearLayout hideFour = (LinearLayout) rootView.findViewById(R.id.hideFour);
      if (hideFour == null) {
        break missingId;
      }

      missingId = "hidethree";
      LinearLayout hidethree = (LinearLayout) rootView.findViewById(R.id.hidethree);
      if (hidethree == null) {
        break missingId;
      }

      missingId = "llTopHouseInfo";
      LinearLayout llTopHouseInfo = (LinearLayout) rootView.findViewById(R.id.llTopHouseInfo);
      if (llTopHouseInfo == null) {
        break missingId;
      }

      missingId = "llUserAction";
      LinearLayout llUserAction = (LinearLayout) rootView.findViewById(R.id.llUserAction);
      if (llUserAction == null) {
        break missingId;
      }

      missingId = "llWishLookCtr";
      LinearLayout llWishLookCtr = (LinearLayout) rootView.findViewById(R.id.llWishLookCtr);
      if (llWishLookCtr == null) {
        break missingId;
      }

      missingId = "loginTitle";
      TextView loginTitle = (TextView) rootView.findViewById(R.id.login_title);
      if (loginTitle == null) {
        break missingId;
      }

      missingId = "onlineTime";
      TextView onlineTime = (TextView) rootView.findViewById(R.id.online_time);
      if (onlineTime == null) {
        break missingId;
      }

      missingId = "rentMaintainerFt";
      FrameLayout rentMaintainerFt = (FrameLayout) rootView.findViewById(R.id.rentMaintainerFt);
      if (rentMaintainerFt == null) {
        break missingId;
      }

      missingId = "reserveNum";
      TextView reserveNum = (TextView) rootView.findViewById(R.id.reserve_num);
      if (reserveNum == null) {
        break missingId;
      }

      missingId = "residence";
      TextView residence = (TextView) rootView.findViewById(R.id.residence);
      if (residence == null) {
        break missingId;
      }

      missingId = "successTime";
      TextView successTime = (TextView) rootView.findViewById(R.id.success_time);
      if (successTime == null) {
        break missingId;
      }

      missingId = "tvBrowse";
      TextView tvBrowse = (TextView) rootView.findViewById(R.id.tvBrowse);
      if (tvBrowse == null) {
        break missingId;
      }

      missingId = "tvBuildTime";
      TextView tvBuildTime = (TextView) rootView.findViewById(R.id.tvBuildTime);
      if (tvBuildTime == null) {
        break missingId;
      }

      missingId = "tvDescription";
      TextView tvDescription = (TextView) rootView.findViewById(R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      missingId = "tvFavourite";
      TextView tvFavourite = (TextView) rootView.findViewById(R.id.tvFavourite);
      if (tvFavourite == null) {
        break missingId;
      }

      missingId = "tvFloor";
      TextView tvFloor = (TextView) rootView.findViewById(R.id.tvFloor);
      if (tvFloor == null) {
        break missingId;
      }

      missingId = "tvHReserve";
      TextView tvHReserve = (TextView) rootView.findViewById(R.id.tvHReserve);
      if (tvHReserve == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvPublishTime";
      TextView tvPublishTime = (TextView) rootView.findViewById(R.id.tvPublishTime);
      if (tvPublishTime == null) {
        break missingId;
      }

      missingId = "tvSouth";
      TextView tvSouth = (TextView) rootView.findViewById(R.id.tvSouth);
      if (tvSouth == null) {
        break missingId;
      }

      missingId = "tvTime2";
      TextView tvTime2 = (TextView) rootView.findViewById(R.id.tvTime2);
      if (tvTime2 == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = (TextView) rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        break missingId;
      }

      missingId = "tvWishLook";
      TextView tvWishLook = (TextView) rootView.findViewById(R.id.tvWishLook);
      if (tvWishLook == null) {
        break missingId;
      }

      missingId = "type";
      TextView type = (TextView) rootView.findViewById(R.id.type);
      if (type == null) {
        break missingId;
      }

      missingId = "updateTitle";
      TextView updateTitle = (TextView) rootView.findViewById(R.id.update_title);
      if (updateTitle == null) {
        break missingId;
      }

      missingId = "wishLookLl";
      LinearLayout wishLookLl = (LinearLayout) rootView.findViewById(R.id.wishLookLl);
      if (wishLookLl == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view; the cast requires the root passed in to
      // be a LinearLayout.
      return new RentDetailIntroduceBinding((LinearLayout) rootView, favoriteNum, houseFlag,
          rentAdviserPartner, gridView, hideFour, hidethree, llTopHouseInfo, llUserAction,
          llWishLookCtr, loginTitle, onlineTime, rentMaintainerFt, reserveNum, residence,
          successTime, tvBrowse, tvBuildTime, tvDescription, tvFavourite, tvFloor, tvHReserve,
          tvPrice, tvPublishTime, tvSouth, tvTime2, tvType, tvWishLook, type, updateTitle, wishLookLl);
    }
    // Reached only through a break. The NullPointerException is thrown explicitly to report the
    // missing view, not from dereferencing null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
