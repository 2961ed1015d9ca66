/*
 * Collects typed references to the commerce introduction layout: two LinearLayout sections and
 * twenty-one TextViews under a LinearLayout root. inflate builds the view detached, adds it to
 * parent if asked, and calls bind. bind finds every id under the root, and only then casts the
 * root and calls the private constructor. A single missing id stops the whole bind, so callers
 * never hold a binding with null fields. The fields are final, so the binding stays tied to the
 * views found at bind time, and re-inflating the layout needs a new binding.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.sell.R;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class SellFragmentCommerceIntroduceBinding implements ViewBinding {
  /**
   * Declared as LinearLayout. The cast in bind makes sure the layout root has that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so the view with id hideFour must be a LinearLayout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout hideFour;

  /**
   * Backed by the id hidethree, whose lower-case t differs from the field name.
   */
  @NonNull
  public final LinearLayout hideThree;

  /**
   * Backed by the id login_title.
   */
  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView tvAirCondition;

  @NonNull
  public final TextView tvAirConditionTime;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvDecorate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvElevator;

  @NonNull
  public final TextView tvFavourite;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvFloorHeight;

  @NonNull
  public final TextView tvLoginConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvParkingCoast;

  @NonNull
  public final TextView tvParkingSpace;

  @NonNull
  public final TextView tvPropertyFees;

  @NonNull
  public final TextView tvReplayRate;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvSuccessTime;

  @NonNull
  public final TextView tvSuccessTitle;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvUpdateTitle;

  /**
   * Plain assignment of each argument to its field. With twenty-one TextView parameters of the
   * same type, a swapped argument in bind would still compile and would silently put views in the
   * wrong fields.
   */
  private SellFragmentCommerceIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hideFour, @NonNull LinearLayout hideThree, @NonNull TextView loginTitle,
      @NonNull TextView tvAirCondition, @NonNull TextView tvAirConditionTime,
      @NonNull TextView tvBrowse, @NonNull TextView tvDecorate, @NonNull TextView tvDescription,
      @NonNull TextView tvElevator, @NonNull TextView tvFavourite, @NonNull TextView tvFloor,
      @NonNull TextView tvFloorHeight, @NonNull TextView tvLoginConfirm,
      @NonNull TextView tvMessage, @NonNull TextView tvParkingCoast,
      @NonNull TextView tvParkingSpace, @NonNull TextView tvPropertyFees,
      @NonNull TextView tvReplayRate, @NonNull TextView tvShareNum,
      @NonNull TextView tvSuccessTime, @NonNull TextView tvSuccessTitle,
      @NonNull TextView tvTime2, @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.hideFour = hideFour;
    this.hideThree = hideThree;
    this.loginTitle = loginTitle;
    this.tvAirCondition = tvAirCondition;
    this.tvAirConditionTime = tvAirConditionTime;
    this.tvBrowse = tvBrowse;
    this.tvDecorate = tvDecorate;
    this.tvDescription = tvDescription;
    this.tvElevator = tvElevator;
    this.tvFavourite = tvFavourite;
    this.tvFloor = tvFloor;
    this.tvFloorHeight = tvFloorHeight;
    this.tvLoginConfirm = tvLoginConfirm;
    this.tvMessage = tvMessage;
    this.tvParkingCoast = tvParkingCoast;
    this.tvParkingSpace = tvParkingSpace;
    this.tvPropertyFees = tvPropertyFees;
    this.tvReplayRate = tvReplayRate;
    this.tvShareNum = tvShareNum;
    this.tvSuccessTime = tvSuccessTime;
    this.tvSuccessTitle = tvSuccessTitle;
    this.tvTime2 = tvTime2;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so callers always state the parent and whether to
   * attach. Inflating with attachToRoot false still lets a non-null parent supply layout params.
   */
  @NonNull
  public static SellFragmentCommerceIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sell_fragment_commerce_introduce, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but only a LinearLayout root passes the final cast. A null rootView fails at
   * the first findViewById call.
   */
  @NonNull
  public static SellFragmentCommerceIntroduceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    // Each failed lookup breaks out to the throw, with missingId holding the name set just before
    // it. If both tvFloor and tvMessage are absent, only tvFloor is reported, because the lookups
    // stop at the first miss.
    missingId: {
      missingId = "hideFour";
      LinearLayout hideFour = rootView.findViewById(R.id.hideFour);
      if (hideFour == null) {
        break missingId;
      }

      // The reported name hidethree matches the id, not the field name hideThree.
      missingId = "hidethree";
      LinearLayout hideThree = rootView.findViewById(R.id.hidethree);
      if (hideThree == null) {
        break missingId;
      }

      // Reported as loginTitle even though the id is login_title.
      missingId = "loginTitle";
      TextView loginTitle = rootView.findViewById(R.id.login_title);
      if (loginTitle == null) {
        break missingId;
      }

      missingId = "tvAirCondition";
      TextView tvAirCondition = rootView.findViewById(R.id.tvAirCondition);
      if (tvAirCondition == null) {
        break missingId;
      }

      missingId = "tvAirConditionTime";
      TextView tvAirConditionTime = rootView.findViewById(R.id.tvAirConditionTime);
      if (tvAirConditionTime == null) {
        break missingId;
      }

      missingId = "tvBrowse";
      TextView tvBrowse = rootView.findViewById(R.id.tvBrowse);
      if (tvBrowse == null) {
        break missingId;
      }

      missingId = "tvDecorate";
      TextView tvDecorate = rootView.findViewById(R.id.tvDecorate);
      if (tvDecorate == null) {
        break missingId;
      }

      missingId = "tvDescription";
      TextView tvDescription = rootView.findViewById(R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      missingId = "tvElevator";
      TextView tvElevator = rootView.findViewById(R.id.tvElevator);
      if (tvElevator == null) {
        break missingId;
      }

      missingId = "tvFavourite";
      TextView tvFavourite = rootView.findViewById(R.id.tvFavourite);
      if (tvFavourite == null) {
        break missingId;
      }

      missingId = "tvFloor";
      TextView tvFloor = rootView.findViewById(R.id.tvFloor);
      if (tvFloor == null) {
        break missingId;
      }

      missingId = "tvFloorHeight";
      TextView tvFloorHeight = rootView.findViewById(R.id.tvFloorHeight);
      if (tvFloorHeight == null) {
        break missingId;
      }

      missingId = "tvLoginConfirm";
      TextView tvLoginConfirm = rootView.findViewById(R.id.tvLoginConfirm);
      if (tvLoginConfirm == null) {
        break missingId;
      }

      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      missingId = "tvParkingCoast";
      TextView tvParkingCoast = rootView.findViewById(R.id.tvParkingCoast);
      if (tvParkingCoast == null) {
        break missingId;
      }

      missingId = "tvParkingSpace";
      TextView tvParkingSpace = rootView.findViewById(R.id.tvParkingSpace);
      if (tvParkingSpace == null) {
        break missingId;
      }

      missingId = "tvPropertyFees";
      TextView tvPropertyFees = rootView.findViewById(R.id.tvPropertyFees);
      if (tvPropertyFees == null) {
        break missingId;
      }

      missingId = "tvReplayRate";
      TextView tvReplayRate = rootView.findViewById(R.id.tvReplayRate);
      if (tvReplayRate == null) {
        break missingId;
      }

      missingId = "tvShareNum";
      TextView tvShareNum = rootView.findViewById(R.id.tvShareNum);
      if (tvShareNum == null) {
        break missingId;
      }

      missingId = "tvSuccessTime";
      TextView tvSuccessTime = rootView.findViewById(R.id.tvSuccessTime);
      if (tvSuccessTime == null) {
        break missingId;
      }

      missingId = "tvSuccessTitle";
      TextView tvSuccessTitle = rootView.findViewById(R.id.tvSuccessTitle);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      missingId = "tvTime2";
      TextView tvTime2 = rootView.findViewById(R.id.tvTime2);
      if (tvTime2 == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, no null checks remain and the constructor
      // receives only non-null views.
      missingId = "tvUpdateTitle";
      TextView tvUpdateTitle = rootView.findViewById(R.id.tvUpdateTitle);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens here, after all the id checks. A wrong root type therefore
      // surfaces as ClassCastException only when every id exists.
      return new SellFragmentCommerceIntroduceBinding((LinearLayout) rootView, hideFour, hideThree,
          loginTitle, tvAirCondition, tvAirConditionTime, tvBrowse, tvDecorate, tvDescription,
          tvElevator, tvFavourite, tvFloor, tvFloorHeight, tvLoginConfirm, tvMessage, tvParkingCoast,
          tvParkingSpace, tvPropertyFees, tvReplayRate, tvShareNum, tvSuccessTime, tvSuccessTitle,
          tvTime2, tvUpdateTitle);
    }
    // The message is the fixed prefix plus missingId, for example "Missing required view with ID:
    // tvTime2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
