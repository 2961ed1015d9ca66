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

import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

/**
 * Typed handles to the nineteen child views of this layout plus its root. bind sets each field
 * once, after a null check, so none is ever null.
 */
public final class ActivityPublishMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonInputBar areaBar;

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

  @NonNull
  public final EditText moreFloorEdit;

  @NonNull
  public final LinearLayout floorInputLayout;

  @NonNull
  public final LinearLayout neighborPriceLayout;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final CommonInputBar priceBar;

  @NonNull
  public final TextView priceClickView;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final TextView tvAverageView;

  @NonNull
  public final TextView tvReferenceView;

  @NonNull
  public final CommonInputBar typeBar;

  @NonNull
  public final CommonInputBar useBar;

  /**
   * Private, so instances come only from bind. Arguments are positional, and ten are
   * CommonInputBar and five are TextView. Swapping two of the same type still compiles but wires
   * fields to the wrong views.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root itself. With attach set to true,
    // inflate would return parent, and the lookups would run against parent.
    View root = inflater.inflate(2131492938, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID name.
    String missingId;
    // Checks run top to bottom, so when several views are missing only the first is named. The
    // name is the layout ID, not the field: a missing moreFloorsCheck reports "btMoreFloors".
    missingId: {
      missingId = "area";
      CommonInputBar areaBar = rootView.findViewById(2131296393);
      if (areaBar == null) {
        break missingId;
      }

      missingId = "btMoreFloors";
      CheckBox moreFloorsCheck = rootView.findViewById(2131296551);
      if (moreFloorsCheck == null) {
        break missingId;
      }

      missingId = "buildTime";
      CommonInputBar buildTimeBar = rootView.findViewById(2131296604);
      if (buildTimeBar == null) {
        break missingId;
      }

      missingId = "building";
      CommonInputBar buildingBar = rootView.findViewById(2131296605);
      if (buildingBar == null) {
        break missingId;
      }

      missingId = "buildingNum";
      CommonInputBar buildingNumBar = rootView.findViewById(2131296606);
      if (buildingNumBar == null) {
        break missingId;
      }

      missingId = "decorate";
      CommonInputBar decorateBar = rootView.findViewById(2131296707);
      if (decorateBar == null) {
        break missingId;
      }

      missingId = "direction";
      CommonInputBar directionBar = rootView.findViewById(2131296740);
      if (directionBar == null) {
        break missingId;
      }

      missingId = "elevator";
      CommonInputBar elevatorBar = rootView.findViewById(2131296782);
      if (elevatorBar == null) {
        break missingId;
      }

      missingId = "etMoreFloor";
      EditText moreFloorEdit = rootView.findViewById(2131296808);
      if (moreFloorEdit == null) {
        break missingId;
      }

      missingId = "llFloorInput";
      LinearLayout floorInputLayout = rootView.findViewById(2131297206);
      if (floorInputLayout == null) {
        break missingId;
      }

      missingId = "llNeighborPriceInfo";
      LinearLayout neighborPriceLayout = rootView.findViewById(2131297221);
      if (neighborPriceLayout == null) {
        break missingId;
      }

      // Same navigateBar ID as in the other bindings of this package, so all of these layouts must
      // keep that ID.
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(2131297366);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "price";
      CommonInputBar priceBar = rootView.findViewById(2131297493);
      if (priceBar == null) {
        break missingId;
      }

      missingId = "priceClick";
      TextView priceClickView = rootView.findViewById(2131297495);
      if (priceClickView == null) {
        break missingId;
      }

      missingId = "submit";
      TextView submitView = rootView.findViewById(2131297775);
      if (submitView == null) {
        break missingId;
      }

      missingId = "tvAverage";
      TextView tvAverageView = rootView.findViewById(2131297918);
      if (tvAverageView == null) {
        break missingId;
      }

      missingId = "tvReference";
      TextView tvReferenceView = rootView.findViewById(2131298127);
      if (tvReferenceView == null) {
        break missingId;
      }

      missingId = "type";
      CommonInputBar typeBar = rootView.findViewById(2131298274);
      if (typeBar == null) {
        break missingId;
      }

      missingId = "use";
      CommonInputBar useBar = rootView.findViewById(2131298285);
      if (useBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityPublishMessageBinding((LinearLayout) rootView, areaBar, moreFloorsCheck,
          buildTimeBar, buildingBar, buildingNumBar, decorateBar, directionBar, elevatorBar,
          moreFloorEdit, floorInputLayout, neighborPriceLayout, navigateBar, priceBar, priceClickView,
          submitView, tvAverageView, tvReferenceView, typeBar, useBar);
    }
    // Reached only through a break, so missingId always holds the name of the view that was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
