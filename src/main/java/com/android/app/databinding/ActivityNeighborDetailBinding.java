/*
 * Binds a layout whose content is inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root and no new root view exists. inflate requires that parent,
 * adds the layout's children to it, then calls bind on it; bind fetches every child by id in
 * declaration order, wraps the two included sub-layouts in their own binding objects, and throws
 * on the first id it cannot find. Resource ids here come from the imported com.mobile.auth R
 * class. The view stub is stored as found, before any inflation.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.view.ListenerScrollView;
import com.alsavia.littlebusiness.databinding.BusinessFrameHouseDetailBottomRaidersBinding;
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding;
import com.mobile.auth.R;

public final class ActivityNeighborDetailBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed in; bind stores it
   * without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnCollect;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnMsg;

  @NonNull
  public final FrameLayout frameAreaHistoryRecord;

  @NonNull
  public final FrameLayout frameComment;

  @NonNull
  public final FrameLayout frameDetailApartLayout;

  @NonNull
  public final FrameLayout frameDetailAreaInfo;

  @NonNull
  public final FrameLayout frameDetailIntroduce;

  @NonNull
  public final FrameLayout frameDetailNearFacility;

  @NonNull
  public final FrameLayout frameDetailPhotosPagers;

  @NonNull
  public final FrameLayout frameDetailPrice;

  @NonNull
  public final FrameLayout frameRelateHouses;

  @NonNull
  public final FrameLayout ftEmbedAdvisers;

  /**
   * Holds a nested binding, not a View, so the header's own children are reached through its
   * fields.
   */
  @NonNull
  public final IncludeHouseAreaDetailHeaderBinding includeHeader;

  @NonNull
  public final BusinessFrameHouseDetailBottomRaidersBinding includeSellRaiders;

  /**
   * Kept as the stub itself; once ViewStub.inflate runs, the stub removes itself from the tree, so
   * this field then no longer refers to a visible child.
   */
  @NonNull
  public final ViewStub noNetViewStub;

  @NonNull
  public final Button publishHouse;

  @NonNull
  public final LinearLayout recommendParentLl;

  @NonNull
  public final ListenerScrollView scrollView;

  @NonNull
  public final TextView tvHouseText;

  /**
   * Named ivWait, but looked up and reported under the id name "wait".
   */
  @NonNull
  public final ImageView ivWait;

  private ActivityNeighborDetailBinding(@NonNull View rootView, @NonNull Button btnCollect,
      @NonNull Button btnConnect, @NonNull Button btnMsg,
      @NonNull FrameLayout frameAreaHistoryRecord, @NonNull FrameLayout frameComment,
      @NonNull FrameLayout frameDetailApartLayout, @NonNull FrameLayout frameDetailAreaInfo,
      @NonNull FrameLayout frameDetailIntroduce, @NonNull FrameLayout frameDetailNearFacility,
      @NonNull FrameLayout frameDetailPhotosPagers, @NonNull FrameLayout frameDetailPrice,
      @NonNull FrameLayout frameRelateHouses, @NonNull FrameLayout ftEmbedAdvisers,
      @NonNull IncludeHouseAreaDetailHeaderBinding includeHeader,
      @NonNull BusinessFrameHouseDetailBottomRaidersBinding includeSellRaiders,
      @NonNull ViewStub noNetViewStub, @NonNull Button publishHouse,
      @NonNull LinearLayout recommendParentLl, @NonNull ListenerScrollView scrollView,
      @NonNull TextView tvHouseText, @NonNull ImageView ivWait) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnConnect = btnConnect;
    this.btnMsg = btnMsg;
    this.frameAreaHistoryRecord = frameAreaHistoryRecord;
    this.frameComment = frameComment;
    this.frameDetailApartLayout = frameDetailApartLayout;
    this.frameDetailAreaInfo = frameDetailAreaInfo;
    this.frameDetailIntroduce = frameDetailIntroduce;
    this.frameDetailNearFacility = frameDetailNearFacility;
    this.frameDetailPhotosPagers = frameDetailPhotosPagers;
    this.frameDetailPrice = frameDetailPrice;
    this.frameRelateHouses = frameRelateHouses;
    this.ftEmbedAdvisers = ftEmbedAdvisers;
    this.includeHeader = includeHeader;
    this.includeSellRaiders = includeSellRaiders;
    this.noNetViewStub = noNetViewStub;
    this.publishHouse = publishHouse;
    this.recommendParentLl = recommendParentLl;
    this.scrollView = scrollView;
    this.tvHouseText = tvHouseText;
    this.ivWait = ivWait;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload: the layout is added directly into a container, so a parent
   * is always needed.
   */
  @NonNull
  public static ActivityNeighborDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent" instead of
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent; its
    // return value is not needed because bind searches from parent.
    inflater.inflate(R.layout.activity_neighbor_detail, parent);
    // bind gets the parent itself, so lookups cover the parent's whole subtree, including any
    // views it held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static ActivityNeighborDetailBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom in the order of the fields; the first null leaves the block, so
    // with both btnMsg and publishHouse absent only "btnMsg" is reported.
    String missingId;
    // Each missing view leaves the block with its name.
    missingId: {
      Button btnCollect = (Button) rootView.findViewById(R.id.btnCollect);
      if (btnCollect == null) {
        missingId = "btnCollect";
        break missingId;
      }
      Button btnConnect = (Button) rootView.findViewById(R.id.btnConnect);
      if (btnConnect == null) {
        missingId = "btnConnect";
        break missingId;
      }
      Button btnMsg = (Button) rootView.findViewById(R.id.btnMsg);
      if (btnMsg == null) {
        missingId = "btnMsg";
        break missingId;
      }
      // Ids with underscores are reported in their camel form, so a missing
      // frame_area_history_record yields "frameAreaHistoryRecord" in the message.
      FrameLayout frameAreaHistoryRecord = (FrameLayout) rootView.findViewById(R.id.frame_area_history_record);
      if (frameAreaHistoryRecord == null) {
        missingId = "frameAreaHistoryRecord";
        break missingId;
      }
      FrameLayout frameComment = (FrameLayout) rootView.findViewById(R.id.frame_comment);
      if (frameComment == null) {
        missingId = "frameComment";
        break missingId;
      }
      FrameLayout frameDetailApartLayout = (FrameLayout) rootView.findViewById(R.id.frame_detail_apartLayout);
      if (frameDetailApartLayout == null) {
        missingId = "frameDetailApartLayout";
        break missingId;
      }
      FrameLayout frameDetailAreaInfo = (FrameLayout) rootView.findViewById(R.id.frame_detail_AreaInfo);
      if (frameDetailAreaInfo == null) {
        missingId = "frameDetailAreaInfo";
        break missingId;
      }
      FrameLayout frameDetailIntroduce = (FrameLayout) rootView.findViewById(R.id.frame_detail_introduce);
      if (frameDetailIntroduce == null) {
        missingId = "frameDetailIntroduce";
        break missingId;
      }
      FrameLayout frameDetailNearFacility = (FrameLayout) rootView.findViewById(R.id.frame_detail_near_facility);
      if (frameDetailNearFacility == null) {
        missingId = "frameDetailNearFacility";
        break missingId;
      }
      FrameLayout frameDetailPhotosPagers = (FrameLayout) rootView.findViewById(R.id.frame_detail_photos_pagers);
      if (frameDetailPhotosPagers == null) {
        missingId = "frameDetailPhotosPagers";
        break missingId;
      }
      FrameLayout frameDetailPrice = (FrameLayout) rootView.findViewById(R.id.frame_detail_price);
      if (frameDetailPrice == null) {
        missingId = "frameDetailPrice";
        break missingId;
      }
      FrameLayout frameRelateHouses = (FrameLayout) rootView.findViewById(R.id.frame_relate_houses);
      if (frameRelateHouses == null) {
        missingId = "frameRelateHouses";
        break missingId;
      }
      FrameLayout ftEmbedAdvisers = (FrameLayout) rootView.findViewById(R.id.ft_embed_advisers);
      if (ftEmbedAdvisers == null) {
        missingId = "ftEmbedAdvisers";
        break missingId;
      }
      // Included layouts are fetched as plain View, since only their own binding's bind needs to
      // know their type.
      View includeHeader = rootView.findViewById(R.id.includeHeader);
      if (includeHeader == null) {
        missingId = "includeHeader";
        break missingId;
      }
      // Wrapped immediately, so the field stores the nested binding and the raw include view is
      // not kept.
      IncludeHouseAreaDetailHeaderBinding bindingIncludeHeader = IncludeHouseAreaDetailHeaderBinding.bind(includeHeader);
      View includeSellRaiders = rootView.findViewById(R.id.includeSellRaiders);
      if (includeSellRaiders == null) {
        missingId = "includeSellRaiders";
        break missingId;
      }
      // Same pattern as the header: the sell-raiders include is found by id, checked for null,
      // then wrapped in its own binding.
      BusinessFrameHouseDetailBottomRaidersBinding bindingIncludeSellRaiders = BusinessFrameHouseDetailBottomRaidersBinding.bind(includeSellRaiders);
      ViewStub noNetViewStub = (ViewStub) rootView.findViewById(R.id.no_net_viewstub);
      if (noNetViewStub == null) {
        missingId = "noNetViewstub";
        break missingId;
      }
      Button publishHouse = (Button) rootView.findViewById(R.id.publishHouse);
      if (publishHouse == null) {
        missingId = "publishHouse";
        break missingId;
      }
      LinearLayout recommendParentLl = (LinearLayout) rootView.findViewById(R.id.recommendParentLl);
      if (recommendParentLl == null) {
        missingId = "recommendParentLl";
        break missingId;
      }
      ListenerScrollView scrollView = (ListenerScrollView) rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }
      TextView tvHouseText = (TextView) rootView.findViewById(R.id.tvHouseText);
      if (tvHouseText == null) {
        missingId = "tvHouseText";
        break missingId;
      }
      // Note the mismatch in names: a failure here reports "wait", the id name, not the field name
      // ivWait.
      ImageView ivWait = (ImageView) rootView.findViewById(R.id.wait);
      if (ivWait == null) {
        missingId = "wait";
        break missingId;
      }
      // rootView is passed uncast, so unlike the other bindings in this package any View type can
      // serve as the root.
      return new ActivityNeighborDetailBinding(rootView, btnCollect, btnConnect, btnMsg,
          frameAreaHistoryRecord, frameComment, frameDetailApartLayout, frameDetailAreaInfo,
          frameDetailIntroduce, frameDetailNearFacility, frameDetailPhotosPagers, frameDetailPrice,
          frameRelateHouses, ftEmbedAdvisers, bindingIncludeHeader, bindingIncludeSellRaiders,
          noNetViewStub, publishHouse, recommendParentLl, scrollView, tvHouseText, ivWait);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
