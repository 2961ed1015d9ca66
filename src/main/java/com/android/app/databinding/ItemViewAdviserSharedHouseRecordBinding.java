/*
 * Binds the item_view_adviser_shared_house_record layout: a LinearLayout root, eight direct views
 * found by id, and one included sub-layout wrapped in its own
 * ItemViewAdviserSharedHouseRecordRightBinding. inflate inflates against the parent without
 * attaching, optionally adds the root, and calls bind. bind resolves the include first, hands its
 * children to the nested binding's bind, then checks the remaining views in order. A successful
 * bind leaves every public field non-null, including the nested binding.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class ItemViewAdviserSharedHouseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included view with id includeRight. Its own fields reach the views
   * inside that include, so callers go through includeRight.tvBonusAmount and the like rather than
   * through this class.
   */
  @NonNull
  public final ItemViewAdviserSharedHouseRecordRightBinding includeRight;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llShareRecordLeftCtr;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHouseFav;

  @NonNull
  public final TextView tvHouseShare;

  @NonNull
  public final TextView tvLatestDeal;

  @NonNull
  public final TextView tvNeighborName;

  @NonNull
  public final TextView tvRoomInfo;

  /**
   * Argument order here must match the call in bind. Six TextView parameters sit side by side and
   * would compile in any order.
   */
  private ItemViewAdviserSharedHouseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ItemViewAdviserSharedHouseRecordRightBinding includeRight,
      @NonNull ImageView ivCover, @NonNull LinearLayout llShareRecordLeftCtr,
      @NonNull TextView tvAmount, @NonNull TextView tvHouseFav, @NonNull TextView tvHouseShare,
      @NonNull TextView tvLatestDeal, @NonNull TextView tvNeighborName,
      @NonNull TextView tvRoomInfo) {
    this.rootView = rootView;
    this.includeRight = includeRight;
    this.ivCover = ivCover;
    this.llShareRecordLeftCtr = llShareRecordLeftCtr;
    this.tvAmount = tvAmount;
    this.tvHouseFav = tvHouseFav;
    this.tvHouseShare = tvHouseShare;
    this.tvLatestDeal = tvLatestDeal;
    this.tvNeighborName = tvNeighborName;
    this.tvRoomInfo = tvRoomInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAdviserSharedHouseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_adviser_shared_house_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAdviserSharedHouseRecordBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "includeRight";
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View includeRight = rootView.findViewById(R.id.includeRight);
      if (includeRight == null) {
        break missingId;
      }
      // The nested bind runs before ivCover is looked up. If a child inside the include is
      // missing, it throws its own NullPointerException naming the inner id, for example
      // tvBonusAmount, and the throw below is never reached.
      ItemViewAdviserSharedHouseRecordRightBinding binding_includeRight = ItemViewAdviserSharedHouseRecordRightBinding.bind(includeRight);

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.ivCover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "llShareRecordLeftCtr";
      LinearLayout llShareRecordLeftCtr = rootView.findViewById(R.id.llShareRecordLeftCtr);
      if (llShareRecordLeftCtr == null) {
        break missingId;
      }

      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tvAmount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvHouseFav";
      TextView tvHouseFav = rootView.findViewById(R.id.tvHouseFav);
      if (tvHouseFav == null) {
        break missingId;
      }

      missingId = "tvHouseShare";
      TextView tvHouseShare = rootView.findViewById(R.id.tvHouseShare);
      if (tvHouseShare == null) {
        break missingId;
      }

      missingId = "tvLatestDeal";
      TextView tvLatestDeal = rootView.findViewById(R.id.tvLatestDeal);
      if (tvLatestDeal == null) {
        break missingId;
      }

      missingId = "tvNeighborName";
      TextView tvNeighborName = rootView.findViewById(R.id.tvNeighborName);
      if (tvNeighborName == null) {
        break missingId;
      }

      missingId = "tvRoomInfo";
      TextView tvRoomInfo = rootView.findViewById(R.id.tvRoomInfo);
      if (tvRoomInfo == null) {
        break missingId;
      }

      // Passes the nested binding object, not the raw includeRight view, as the second constructor
      // argument.
      return new ItemViewAdviserSharedHouseRecordBinding((LinearLayout) rootView,
          binding_includeRight, ivCover, llShareRecordLeftCtr, tvAmount, tvHouseFav, tvHouseShare,
          tvLatestDeal, tvNeighborName, tvRoomInfo);
    }
    // Covers only the lookups made directly in this method, from includeRight to tvRoomInfo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
