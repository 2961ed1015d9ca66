/*
 * Holds typed references to fourteen required children of a map screen layout whose root is a
 * TrackerCoordinatorLayout. Only bind creates instances: it takes a view inflated elsewhere, looks
 * each child up by ID and passes them all to the private constructor, so no field is null. The
 * first absent ID stops binding with a NullPointerException that names it. The references are
 * final and tied to the tree as it was when bound.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.alsavia.app.rent.R;
import com.alsavia.app.rent.module.search.MHomeFindHouseTopView;
import com.alsavia.ui.TrackerCoordinatorLayout;

public final class RentFragmentMHomeBinding implements ViewBinding {
  /**
   * Root kept private; getRoot returns it as a TrackerCoordinatorLayout, narrowing the ViewBinding
   * return type.
   */
  @NonNull
  private final TrackerCoordinatorLayout rootView;

  @NonNull
  public final Button btnLocation;

  @NonNull
  public final Button btnSatellite;

  @NonNull
  public final CardView cardConditions;

  @NonNull
  public final CardView cardMapSwitch;

  @NonNull
  public final CardView cardScrollTop;

  /**
   * A CoordinatorLayout somewhere below the root, found under R.id.corrCtr.
   */
  @NonNull
  public final CoordinatorLayout corrCtr;

  @NonNull
  public final FrameLayout fltContainer;

  @NonNull
  public final FrameLayout fltContainer2;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llConditions;

  /**
   * The map SDK's MapView, held by reference only and looked up under R.id.mMapView like the other
   * children.
   */
  @NonNull
  public final MapView mMapView;

  @NonNull
  public final TextView tvNaviSList;

  @NonNull
  public final TextView tvNaviSave;

  /**
   * A view class from the app's search module. The cast in bind needs the element under
   * R.id.vFindHouseTop to be that class or a subclass.
   */
  @NonNull
  public final MHomeFindHouseTopView vFindHouseTop;

  /**
   * Parameter order must match the call in bind. Several parameters share a type (three CardView,
   * and two each of Button, FrameLayout, LinearLayout and TextView), so a swap compiles but wires
   * the wrong view.
   */
  private RentFragmentMHomeBinding(@NonNull TrackerCoordinatorLayout rootView,
      @NonNull Button btnLocation, @NonNull Button btnSatellite, @NonNull CardView cardConditions,
      @NonNull CardView cardMapSwitch, @NonNull CardView cardScrollTop,
      @NonNull CoordinatorLayout corrCtr, @NonNull FrameLayout fltContainer,
      @NonNull FrameLayout fltContainer2, @NonNull LinearLayout llBottomSheet,
      @NonNull LinearLayout llConditions, @NonNull MapView mMapView,
      @NonNull TextView tvNaviSList, @NonNull TextView tvNaviSave,
      @NonNull MHomeFindHouseTopView vFindHouseTop) {
    this.rootView = rootView;
    this.btnLocation = btnLocation;
    this.btnSatellite = btnSatellite;
    this.cardConditions = cardConditions;
    this.cardMapSwitch = cardMapSwitch;
    this.cardScrollTop = cardScrollTop;
    this.corrCtr = corrCtr;
    this.fltContainer = fltContainer;
    this.fltContainer2 = fltContainer2;
    this.llBottomSheet = llBottomSheet;
    this.llConditions = llConditions;
    this.mMapView = mMapView;
    this.tvNaviSList = tvNaviSList;
    this.tvNaviSave = tvNaviSave;
    this.vFindHouseTop = vFindHouseTop;
  }

  @Override
  @NonNull
  public TrackerCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must supply a tree already inflated from the matching layout, since bind is the only
   * factory here.
   */
  @NonNull
  public static RentFragmentMHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    String missingId;
    // Each break jumps past the constructor call to the throw, with missingId holding the name set
    // just before the failing lookup. For example, if only mMapView is absent, ten lookups pass
    // and the message ends with "mMapView".
    missingId: {
      missingId = "btnLocation";
      // findViewById searches the whole subtree, so children may sit at any depth. A wrong view
      // class under an ID fails its cast with ClassCastException rather than the
      // NullPointerException below.
      Button btnLocation = (Button) rootView.findViewById(R.id.btnLocation);
      if (btnLocation == null) {
        break missingId;
      }

      missingId = "btnSatellite";
      Button btnSatellite = (Button) rootView.findViewById(R.id.btnSatellite);
      if (btnSatellite == null) {
        break missingId;
      }

      missingId = "cardConditions";
      CardView cardConditions = (CardView) rootView.findViewById(R.id.cardConditions);
      if (cardConditions == null) {
        break missingId;
      }

      missingId = "cardMapSwitch";
      CardView cardMapSwitch = (CardView) rootView.findViewById(R.id.cardMapSwitch);
      if (cardMapSwitch == null) {
        break missingId;
      }

      missingId = "cardScrollTop";
      CardView cardScrollTop = (CardView) rootView.findViewById(R.id.cardScrollTop);
      if (cardScrollTop == null) {
        break missingId;
      }

      missingId = "corrCtr";
      CoordinatorLayout corrCtr = (CoordinatorLayout) rootView.findViewById(R.id.corrCtr);
      if (corrCtr == null) {
        break missingId;
      }

      missingId = "fltContainer";
      FrameLayout fltContainer = (FrameLayout) rootView.findViewById(R.id.fltContainer);
      if (fltContainer == null) {
        break missingId;
      }

      missingId = "fltContainer2";
      FrameLayout fltContainer2 = (FrameLayout) rootView.findViewById(R.id.fltContainer2);
      if (fltContainer2 == null) {
        break missingId;
      }

      missingId = "llBottomSheet";
      LinearLayout llBottomSheet = (LinearLayout) rootView.findViewById(R.id.llBottomSheet);
      if (llBottomSheet == null) {
        break missingId;
      }

      missingId = "llConditions";
      LinearLayout llConditions = (LinearLayout) rootView.findViewById(R.id.llConditions);
      if (llConditions == null) {
        break missingId;
      }

      missingId = "mMapView";
      MapView mMapView = (MapView) rootView.findViewById(R.id.mMapView);
      if (mMapView == null) {
        break missingId;
      }

      missingId = "tvNaviSList";
      TextView tvNaviSList = (TextView) rootView.findViewById(R.id.tvNaviSList);
      if (tvNaviSList == null) {
        break missingId;
      }

      missingId = "tvNaviSave";
      TextView tvNaviSave = (TextView) rootView.findViewById(R.id.tvNaviSave);
      if (tvNaviSave == null) {
        break missingId;
      }

      missingId = "vFindHouseTop";
      MHomeFindHouseTopView vFindHouseTop = (MHomeFindHouseTopView) rootView.findViewById(R.id.vFindHouseTop);
      if (vFindHouseTop == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root itself must be a
      // TrackerCoordinatorLayout or the cast throws.
      return new RentFragmentMHomeBinding((TrackerCoordinatorLayout) rootView, btnLocation,
          btnSatellite, cardConditions, cardMapSwitch, cardScrollTop, corrCtr, fltContainer,
          fltContainer2, llBottomSheet, llConditions, mMapView, tvNaviSList, tvNaviSave,
          vFindHouseTop);
    }
    // Reached only by a break. The exception is raised explicitly to report the missing view, not
    // from a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
