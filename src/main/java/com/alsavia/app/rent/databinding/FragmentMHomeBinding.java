/*
 * Holds typed references to the views of a map-based home screen whose root is a
 * TrackerCoordinatorLayout: a map, two buttons, two cards, two frame containers, a bottom sheet
 * and a search top view. bind looks up each child by resource ID in a fixed order and builds an
 * instance only when all ten are found. The first missing view stops the lookup and raises a
 * NullPointerException that names its ID. Every field is final and is set once by the private
 * constructor, so a binding never changes after bind returns.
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

import com.baidu.mapapi.map.MapView;
import com.alsavia.app.rent.R;
import com.alsavia.app.rent.module.search.MHomeFindHouseTopView;
import com.alsavia.ui.TrackerCoordinatorLayout;

public final class FragmentMHomeBinding implements ViewBinding {
  @NonNull
  private final TrackerCoordinatorLayout rootView;

  @NonNull
  public final Button btnLocation;

  @NonNull
  public final Button btnSatellite;

  @NonNull
  public final CardView cardMapSwitch;

  @NonNull
  public final CardView cardScrollTop;

  /**
   * Bound from the view with ID corrCtr.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fltContainer;

  @NonNull
  public final FrameLayout fltContainer2;

  @NonNull
  public final LinearLayout llBottomSheet;

  /**
   * Bound from the view with ID mMapView.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Bound from the view with ID vFindHouseTop.
   */
  @NonNull
  public final MHomeFindHouseTopView findHouseTopView;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already been
   * checked for null.
   */
  private FragmentMHomeBinding(@NonNull TrackerCoordinatorLayout rootView,
      @NonNull Button btnLocation, @NonNull Button btnSatellite, @NonNull CardView cardMapSwitch,
      @NonNull CardView cardScrollTop, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout fltContainer, @NonNull FrameLayout fltContainer2,
      @NonNull LinearLayout llBottomSheet, @NonNull MapView mapView,
      @NonNull MHomeFindHouseTopView findHouseTopView) {
    this.rootView = rootView;
    this.btnLocation = btnLocation;
    this.btnSatellite = btnSatellite;
    this.cardMapSwitch = cardMapSwitch;
    this.cardScrollTop = cardScrollTop;
    this.coordinatorLayout = coordinatorLayout;
    this.fltContainer = fltContainer;
    this.fltContainer2 = fltContainer2;
    this.llBottomSheet = llBottomSheet;
    this.mapView = mapView;
    this.findHouseTopView = findHouseTopView;
  }

  @Override
  @NonNull
  public TrackerCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMHomeBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId is set before each lookup, so a break leaves it naming the view that failed. For
      // example, a missing cardMapSwitch leads to "Missing required view with ID: cardMapSwitch".
      missingId = "btnLocation";
      Button btnLocation = rootView.findViewById(R.id.btnLocation);
      if (btnLocation == null) {
        break missingId;
      }

      missingId = "btnSatellite";
      Button btnSatellite = rootView.findViewById(R.id.btnSatellite);
      if (btnSatellite == null) {
        break missingId;
      }

      missingId = "cardMapSwitch";
      CardView cardMapSwitch = rootView.findViewById(R.id.cardMapSwitch);
      if (cardMapSwitch == null) {
        break missingId;
      }

      missingId = "cardScrollTop";
      CardView cardScrollTop = rootView.findViewById(R.id.cardScrollTop);
      if (cardScrollTop == null) {
        break missingId;
      }

      // For this view and the next two, the reported ID differs from the field name.
      missingId = "corrCtr";
      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.corrCtr);
      if (coordinatorLayout == null) {
        break missingId;
      }

      missingId = "fltContainer";
      FrameLayout fltContainer = rootView.findViewById(R.id.fltContainer);
      if (fltContainer == null) {
        break missingId;
      }

      missingId = "fltContainer2";
      FrameLayout fltContainer2 = rootView.findViewById(R.id.fltContainer2);
      if (fltContainer2 == null) {
        break missingId;
      }

      missingId = "llBottomSheet";
      LinearLayout llBottomSheet = rootView.findViewById(R.id.llBottomSheet);
      if (llBottomSheet == null) {
        break missingId;
      }

      missingId = "mMapView";
      MapView mapView = rootView.findViewById(R.id.mMapView);
      if (mapView == null) {
        break missingId;
      }

      missingId = "vFindHouseTop";
      MHomeFindHouseTopView findHouseTopView = rootView.findViewById(R.id.vFindHouseTop);
      if (findHouseTopView == null) {
        break missingId;
      }

      // The root must itself be a TrackerCoordinatorLayout, or this cast throws
      // ClassCastException.
      return new FragmentMHomeBinding((TrackerCoordinatorLayout) rootView, btnLocation,
          btnSatellite, cardMapSwitch, cardScrollTop, coordinatorLayout, fltContainer,
          fltContainer2, llBottomSheet, mapView, findHouseTopView);
    }
    // Reached only through a break, after some lookup has returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
