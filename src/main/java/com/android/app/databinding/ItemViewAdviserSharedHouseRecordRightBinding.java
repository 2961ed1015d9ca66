/*
 * Binds a layout with a LinearLayout root to a CardView and eight TextViews found by id. There is
 * no inflate method, so an instance is built only by bind on a view already in a tree.
 * ItemViewAdviserSharedHouseRecordBinding.bind builds one from its includeRight child and stores
 * it in its includeRight field. bind returns a fully populated instance or throws, naming the
 * first missing id.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class ItemViewAdviserSharedHouseRecordRightBinding implements ViewBinding {
  /**
   * The include's root view. getRoot returns it with its LinearLayout type, and it is the same
   * object as the View the outer binding found under includeRight.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A support-library CardView, so the layout must use that class or a subclass under
   * bonusStateCard, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView bonusStateCard;

  @NonNull
  public final TextView tvBonusAmount;

  @NonNull
  public final TextView tvBonusExplain;

  @NonNull
  public final TextView tvBonusStateTips;

  @NonNull
  public final TextView tvLastShareTime;

  @NonNull
  public final TextView tvRewardBrowse;

  @NonNull
  public final TextView tvRewardCollect;

  @NonNull
  public final TextView tvRewardInspect;

  @NonNull
  public final TextView tvSelfShareInfo;

  private ItemViewAdviserSharedHouseRecordRightBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bonusStateCard, @NonNull TextView tvBonusAmount,
      @NonNull TextView tvBonusExplain, @NonNull TextView tvBonusStateTips,
      @NonNull TextView tvLastShareTime, @NonNull TextView tvRewardBrowse,
      @NonNull TextView tvRewardCollect, @NonNull TextView tvRewardInspect,
      @NonNull TextView tvSelfShareInfo) {
    this.rootView = rootView;
    this.bonusStateCard = bonusStateCard;
    this.tvBonusAmount = tvBonusAmount;
    this.tvBonusExplain = tvBonusExplain;
    this.tvBonusStateTips = tvBonusStateTips;
    this.tvLastShareTime = tvLastShareTime;
    this.tvRewardBrowse = tvRewardBrowse;
    this.tvRewardCollect = tvRewardCollect;
    this.tvRewardInspect = tvRewardInspect;
    this.tvSelfShareInfo = tvSelfShareInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches from the given root downward, so the ids are resolved only inside that subtree, not
   * elsewhere in the outer item layout.
   */
  @NonNull
  public static ItemViewAdviserSharedHouseRecordRightBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    missingId: {
      // Example: if tvBonusExplain is absent, the first two lookups succeed, missingId becomes
      // "tvBonusExplain", and the resulting "Missing required view with ID: tvBonusExplain" aborts
      // the outer bind before it looks up ivCover.
      missingId = "bonusStateCard";
      CardView bonusStateCard = rootView.findViewById(R.id.bonusStateCard);
      if (bonusStateCard == null) {
        break missingId;
      }

      missingId = "tvBonusAmount";
      TextView tvBonusAmount = rootView.findViewById(R.id.tvBonusAmount);
      if (tvBonusAmount == null) {
        break missingId;
      }

      missingId = "tvBonusExplain";
      TextView tvBonusExplain = rootView.findViewById(R.id.tvBonusExplain);
      if (tvBonusExplain == null) {
        break missingId;
      }

      missingId = "tvBonusStateTips";
      TextView tvBonusStateTips = rootView.findViewById(R.id.tvBonusStateTips);
      if (tvBonusStateTips == null) {
        break missingId;
      }

      missingId = "tvLastShareTime";
      TextView tvLastShareTime = rootView.findViewById(R.id.tvLastShareTime);
      if (tvLastShareTime == null) {
        break missingId;
      }

      missingId = "tvRewardBrowse";
      TextView tvRewardBrowse = rootView.findViewById(R.id.tvRewardBrowse);
      if (tvRewardBrowse == null) {
        break missingId;
      }

      missingId = "tvRewardCollect";
      TextView tvRewardCollect = rootView.findViewById(R.id.tvRewardCollect);
      if (tvRewardCollect == null) {
        break missingId;
      }

      missingId = "tvRewardInspect";
      TextView tvRewardInspect = rootView.findViewById(R.id.tvRewardInspect);
      if (tvRewardInspect == null) {
        break missingId;
      }

      missingId = "tvSelfShareInfo";
      TextView tvSelfShareInfo = rootView.findViewById(R.id.tvSelfShareInfo);
      if (tvSelfShareInfo == null) {
        break missingId;
      }

      // Same order as the constructor's parameters: the CardView first, then the eight TextViews.
      return new ItemViewAdviserSharedHouseRecordRightBinding((LinearLayout) rootView,
          bonusStateCard, tvBonusAmount, tvBonusExplain, tvBonusStateTips, tvLastShareTime,
          tvRewardBrowse, tvRewardCollect, tvRewardInspect, tvSelfShareInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
