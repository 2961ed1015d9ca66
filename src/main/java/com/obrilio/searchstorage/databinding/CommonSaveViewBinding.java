/*
 * Wraps the common_save_view layout. The inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up each child view by its ID and keeps the references in
 * public final fields, so callers can reach the widgets without calling findViewById themselves.
 * If any lookup finds nothing, bind throws a NullPointerException naming that view, so an instance
 * exists only when every listed view is present.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.lib.view.EditTextExtend;
import com.obrilio.searchstorage.R;

public final class CommonSaveViewBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the passed view to FrameLayout, so the layout's outer
   * element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final ImageView ivSearchSave;

  @NonNull
  public final LinearLayout llCondInfo;

  @NonNull
  public final RadioButton rRateDay;

  @NonNull
  public final RadioButton rRateNever;

  @NonNull
  public final RadioButton rRateWeek;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvElevator;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvHouseAge;

  @NonNull
  public final TextView tvHouseType;

  @NonNull
  public final TextView tvLoop;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProperty;

  @NonNull
  public final TextView tvRateDay;

  @NonNull
  public final TextView tvRateNever;

  @NonNull
  public final TextView tvRateWeek;

  /**
   * Declared as EditTextExtend, so the view under this ID must be that class or a subclass, or
   * bind fails with a ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final EditTextExtend tvSaveEmail;

  @NonNull
  public final EditTextExtend tvSaveTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind. It stores each reference as given and checks
   * nothing, relying on bind to have rejected every null before calling it.
   */
  private CommonSaveViewBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup group,
      @NonNull ImageView ivSearchSave, @NonNull LinearLayout llCondInfo,
      @NonNull RadioButton rRateDay, @NonNull RadioButton rRateNever,
      @NonNull RadioButton rRateWeek, @NonNull TextView textView, @NonNull TextView tvArea,
      @NonNull TextView tvElevator, @NonNull TextView tvEmailTitle, @NonNull TextView tvFloor,
      @NonNull TextView tvHouseAge, @NonNull TextView tvHouseType, @NonNull TextView tvLoop,
      @NonNull TextView tvPrice, @NonNull TextView tvProperty, @NonNull TextView tvRateDay,
      @NonNull TextView tvRateNever, @NonNull TextView tvRateWeek,
      @NonNull EditTextExtend tvSaveEmail, @NonNull EditTextExtend tvSaveTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.group = group;
    this.ivSearchSave = ivSearchSave;
    this.llCondInfo = llCondInfo;
    this.rRateDay = rRateDay;
    this.rRateNever = rRateNever;
    this.rRateWeek = rRateWeek;
    this.textView = textView;
    this.tvArea = tvArea;
    this.tvElevator = tvElevator;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFloor = tvFloor;
    this.tvHouseAge = tvHouseAge;
    this.tvHouseType = tvHouseType;
    this.tvLoop = tvLoop;
    this.tvPrice = tvPrice;
    this.tvProperty = tvProperty;
    this.tvRateDay = tvRateDay;
    this.tvRateNever = tvRateNever;
    this.tvRateWeek = tvRateWeek;
    this.tvSaveEmail = tvSaveEmail;
    this.tvSaveTitle = tvSaveTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same FrameLayout that bind received, typed narrower than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout parameters from a parent and the
   * caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static CommonSaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater use parent only to build layout parameters for the root.
    // Attaching is done separately below because inflating with true would return the parent
    // rather than the root, and bind needs the root.
    View root = inflater.inflate(R.layout.common_save_view, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSaveViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      // The name is set before each lookup so that, when a lookup returns null, the value read
      // after the block is the ID that was just tried.
      missingId = "group";
      RadioGroup group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      missingId = "ivSearchSave";
      ImageView ivSearchSave = rootView.findViewById(R.id.ivSearchSave);
      if (ivSearchSave == null) {
        break missingId;
      }

      missingId = "llCondInfo";
      LinearLayout llCondInfo = rootView.findViewById(R.id.llCondInfo);
      if (llCondInfo == null) {
        break missingId;
      }

      missingId = "rRateDay";
      RadioButton rRateDay = rootView.findViewById(R.id.rRateDay);
      if (rRateDay == null) {
        break missingId;
      }

      missingId = "rRateNever";
      RadioButton rRateNever = rootView.findViewById(R.id.rRateNever);
      if (rRateNever == null) {
        break missingId;
      }

      missingId = "rRateWeek";
      RadioButton rRateWeek = rootView.findViewById(R.id.rRateWeek);
      if (rRateWeek == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "tvArea";
      TextView tvArea = rootView.findViewById(R.id.tvArea);
      if (tvArea == null) {
        break missingId;
      }

      missingId = "tvElevator";
      TextView tvElevator = rootView.findViewById(R.id.tvElevator);
      if (tvElevator == null) {
        break missingId;
      }

      missingId = "tvEmailTitle";
      TextView tvEmailTitle = rootView.findViewById(R.id.tvEmailTitle);
      if (tvEmailTitle == null) {
        break missingId;
      }

      missingId = "tvFloor";
      TextView tvFloor = rootView.findViewById(R.id.tvFloor);
      if (tvFloor == null) {
        break missingId;
      }

      missingId = "tvHouseAge";
      TextView tvHouseAge = rootView.findViewById(R.id.tvHouseAge);
      if (tvHouseAge == null) {
        break missingId;
      }

      missingId = "tvHouseType";
      TextView tvHouseType = rootView.findViewById(R.id.tvHouseType);
      if (tvHouseType == null) {
        break missingId;
      }

      missingId = "tvLoop";
      TextView tvLoop = rootView.findViewById(R.id.tvLoop);
      if (tvLoop == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvProperty";
      TextView tvProperty = rootView.findViewById(R.id.tvProperty);
      if (tvProperty == null) {
        break missingId;
      }

      missingId = "tvRateDay";
      TextView tvRateDay = rootView.findViewById(R.id.tvRateDay);
      if (tvRateDay == null) {
        break missingId;
      }

      missingId = "tvRateNever";
      TextView tvRateNever = rootView.findViewById(R.id.tvRateNever);
      if (tvRateNever == null) {
        break missingId;
      }

      missingId = "tvRateWeek";
      TextView tvRateWeek = rootView.findViewById(R.id.tvRateWeek);
      if (tvRateWeek == null) {
        break missingId;
      }

      missingId = "tvSaveEmail";
      // The local type drives an unchecked cast of the lookup result, so a view of another class
      // under this ID throws ClassCastException here rather than a NullPointerException.
      EditTextExtend tvSaveEmail = rootView.findViewById(R.id.tvSaveEmail);
      if (tvSaveEmail == null) {
        break missingId;
      }

      missingId = "tvSaveTitle";
      EditTextExtend tvSaveTitle = rootView.findViewById(R.id.tvSaveTitle);
      if (tvSaveTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned a view. The cast throws ClassCastException if
      // rootView is not a FrameLayout, even though every child was found.
      return new CommonSaveViewBinding((FrameLayout) rootView, group, ivSearchSave, llCondInfo,
          rRateDay, rRateNever, rRateWeek, textView, tvArea, tvElevator, tvEmailTitle, tvFloor,
          tvHouseAge, tvHouseType, tvLoop, tvPrice, tvProperty, tvRateDay, tvRateNever, tvRateWeek,
          tvSaveEmail, tvSaveTitle, tvTitle);
    }
    // Example: if group and ivSearchSave are found but llCondInfo is not, missingId holds
    // "llCondInfo" and the message reads "Missing required view with ID: llCondInfo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
