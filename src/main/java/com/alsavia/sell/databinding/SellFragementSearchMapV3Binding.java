/*
 * Binds an already inflated map screen: a CoordinatorLayout root holding two buttons, a
 * LinearLayout sheet and a Baidu MapView. There is no inflate method, so the caller builds the
 * view hierarchy and then calls bind with its root. bind looks up the four views in order and
 * throws a NullPointerException naming the first one missing, before the root is ever cast.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.MapView;
import com.alsavia.sell.R;

public final class SellFragementSearchMapV3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final Button satelliteButton;

  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * Typed as the Baidu map SDK's MapView. The view with id sell_map_view must be of that class, or
   * the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  private SellFragementSearchMapV3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button locationButton, @NonNull Button satelliteButton,
      @NonNull LinearLayout bottomSheet, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.satelliteButton = satelliteButton;
    this.bottomSheet = bottomSheet;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellFragementSearchMapV3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "btnLocation";
      Button locationButton = rootView.findViewById(R.id.btnLocation);
      if (locationButton == null) {
        break missingId;
      }

      missingId = "btnSatellite";
      Button satelliteButton = rootView.findViewById(R.id.btnSatellite);
      if (satelliteButton == null) {
        break missingId;
      }

      missingId = "llBottomSheet";
      LinearLayout bottomSheet = rootView.findViewById(R.id.llBottomSheet);
      if (bottomSheet == null) {
        break missingId;
      }

      // Reported as sellMapView, the camel-case form of the id sell_map_view.
      missingId = "sellMapView";
      MapView mapView = rootView.findViewById(R.id.sell_map_view);
      if (mapView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all four lookups pass, so a wrong root type
      // shows up only when every id exists.
      return new SellFragementSearchMapV3Binding((CoordinatorLayout) rootView, locationButton,
          satelliteButton, bottomSheet, mapView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
