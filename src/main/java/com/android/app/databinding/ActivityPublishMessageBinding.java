/*
 * Binds the activity_publish_message layout, exposing nineteen required child views plus the root
 * LinearLayout as final fields. Both inflate overloads lead into bind, which probes the tree in a
 * fixed order and stops at the first absent ID. Construction therefore either yields a fully
 * populated object or throws. Most fields are CommonInputBar rows. The rest are a checkbox and an
 * edit field, two container layouts, the navigation bar and several text views.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class ActivityPublishMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonInputBar areaBar;

  /**
   * Bound from R.id.btMoreFloors and typed as CheckBox. The assignment in bind throws
   * ClassCastException if the view with that ID is of another class.
   */
  @NonNull
  public final CheckBox moreFloorsCheck;

  @NonNull
  public final CommonInputBar buildTimeBar;

  @NonNull
  public final CommonInputBar buildingBar;

  @NonNull
  public final CommonInputBar buildingNumBar;

  @NonNull
  public final CommonInputBar decorateBar;

  @NonNull
  public final CommonInputBar directionBar;

  @NonNull
  public final CommonInputBar elevatorBar;

  /**
   * Bound from R.id.etMoreFloor.
   */
  @NonNull
  public final EditText moreFloorEdit;

  /**
   * Bound from R.id.llFloorInput; only the container itself is typed here.
   */
  @NonNull
  public final LinearLayout floorInputLayout;

  /**
   * Bound from R.id.llNeighborPriceInfo.
   */
  @NonNull
  public final LinearLayout neighborPriceLayout;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final CommonInputBar priceBar;

  /**
   * Bound from R.id.priceClick as a plain TextView.
   */
  @NonNull
  public final TextView priceClickView;

  @NonNull
  public final TextView submitView;

  /**
   * Bound from R.id.tvAverage.
   */
  @NonNull
  public final TextView tvAverageView;

  /**
   * Bound from R.id.tvReference.
   */
  @NonNull
  public final TextView tvReferenceView;

  @NonNull
  public final CommonInputBar typeBar;

  @NonNull
  public final CommonInputBar useBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the call at the end of bind, because many parameters share a
   * type and a swap would still compile.
   */
  private ActivityPublishMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CommonInputBar areaBar, @NonNull CheckBox moreFloorsCheck,
      @NonNull CommonInputBar buildTimeBar, @NonNull CommonInputBar buildingBar,
      @NonNull CommonInputBar buildingNumBar, @NonNull CommonInputBar decorateBar,
      @NonNull CommonInputBar directionBar, @NonNull CommonInputBar elevatorBar,
      @NonNull EditText moreFloorEdit, @NonNull LinearLayout floorInputLayout,
      @NonNull LinearLayout neighborPriceLayout, @NonNull NavigateBar navigateBar,
      @NonNull CommonInputBar priceBar, @NonNull TextView priceClickView,
      @NonNull TextView submitView, @NonNull TextView tvAverageView,
      @NonNull TextView tvReferenceView, @NonNull CommonInputBar typeBar,
      @NonNull CommonInputBar useBar) {
    this.rootView = rootView;
    this.areaBar = areaBar;
    this.moreFloorsCheck = moreFloorsCheck;
    this.buildTimeBar = buildTimeBar;
    this.buildingBar = buildingBar;
    this.buildingNumBar = buildingNumBar;
    this.decorateBar = decorateBar;
    this.directionBar = directionBar;
    this.elevatorBar = elevatorBar;
    this.moreFloorEdit = moreFloorEdit;
    this.floorInputLayout = floorInputLayout;
    this.neighborPriceLayout = neighborPriceLayout;
    this.navigateBar = navigateBar;
    this.priceBar = priceBar;
    this.priceClickView = priceClickView;
    this.submitView = submitView;
    this.tvAverageView = tvAverageView;
    this.tvReferenceView = tvReferenceView;
    this.typeBar = typeBar;
    this.useBar = useBar;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The manual addView below runs only when asked,
    // and it needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_publish_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID name.
    String missingId;
    // Each step stores the ID name before its lookup, so a break leaves missingId naming exactly
    // the absent view. Moving an assignment below its findViewById would blame the previous view
    // instead.
    missingId: {
      missingId = "area";
      CommonInputBar areaBar = rootView.findViewById(R.id.area);
      if (areaBar == null) {
        break missingId;
      }

      // Example: if area is found but btMoreFloors is not, the break fires with missingId set to
      // "btMoreFloors". The exception then reads "Missing required view with ID: btMoreFloors",
      // and the later views are never looked up.
      missingId = "btMoreFloors";
      CheckBox moreFloorsCheck = rootView.findViewById(R.id.btMoreFloors);
      if (moreFloorsCheck == null) {
        break missingId;
      }

      missingId = "buildTime";
      CommonInputBar buildTimeBar = rootView.findViewById(R.id.buildTime);
      if (buildTimeBar == null) {
        break missingId;
      }

      missingId = "building";
      CommonInputBar buildingBar = rootView.findViewById(R.id.building);
      if (buildingBar == null) {
        break missingId;
      }

      missingId = "buildingNum";
      CommonInputBar buildingNumBar = rootView.findViewById(R.id.buildingNum);
      if (buildingNumBar == null) {
        break missingId;
      }

      missingId = "decorate";
      CommonInputBar decorateBar = rootView.findViewById(R.id.decorate);
      if (decorateBar == null) {
        break missingId;
      }

      missingId = "direction";
      CommonInputBar directionBar = rootView.findViewById(R.id.direction);
      if (directionBar == null) {
        break missingId;
      }

      missingId = "elevator";
      CommonInputBar elevatorBar = rootView.findViewById(R.id.elevator);
      if (elevatorBar == null) {
        break missingId;
      }

      missingId = "etMoreFloor";
      EditText moreFloorEdit = rootView.findViewById(R.id.etMoreFloor);
      if (moreFloorEdit == null) {
        break missingId;
      }

      missingId = "llFloorInput";
      LinearLayout floorInputLayout = rootView.findViewById(R.id.llFloorInput);
      if (floorInputLayout == null) {
        break missingId;
      }

      missingId = "llNeighborPriceInfo";
      LinearLayout neighborPriceLayout = rootView.findViewById(R.id.llNeighborPriceInfo);
      if (neighborPriceLayout == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "price";
      CommonInputBar priceBar = rootView.findViewById(R.id.price);
      if (priceBar == null) {
        break missingId;
      }

      missingId = "priceClick";
      TextView priceClickView = rootView.findViewById(R.id.priceClick);
      if (priceClickView == null) {
        break missingId;
      }

      missingId = "submit";
      TextView submitView = rootView.findViewById(R.id.submit);
      if (submitView == null) {
        break missingId;
      }

      missingId = "tvAverage";
      TextView tvAverageView = rootView.findViewById(R.id.tvAverage);
      if (tvAverageView == null) {
        break missingId;
      }

      missingId = "tvReference";
      TextView tvReferenceView = rootView.findViewById(R.id.tvReference);
      if (tvReferenceView == null) {
        break missingId;
      }

      missingId = "type";
      CommonInputBar typeBar = rootView.findViewById(R.id.type);
      if (typeBar == null) {
        break missingId;
      }

      missingId = "use";
      CommonInputBar useBar = rootView.findViewById(R.id.use);
      if (useBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast to LinearLayout comes last, so a
      // wrong root type surfaces only after every child was found.
      return new ActivityPublishMessageBinding((LinearLayout) rootView, areaBar, moreFloorsCheck,
          buildTimeBar, buildingBar, buildingNumBar, decorateBar, directionBar, elevatorBar,
          moreFloorEdit, floorInputLayout, neighborPriceLayout, navigateBar, priceBar, priceClickView,
          submitView, tvAverageView, tvReferenceView, typeBar, useBar);
    }
    // Reached only through a break, with missingId holding the first absent ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
