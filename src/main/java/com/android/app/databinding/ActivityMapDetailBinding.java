/*
 * Turns the activity_map_detail layout into a binding exposing a Button, a Baidu MapView, a
 * NavigateBar and a TabNavigate under a LinearLayout root. Inflation ends in bind, which searches
 * the four ids in order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing view; a root or child of the wrong class raises
 * ClassCastException.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.TabNavigate;
import com.baidu.mapapi.map.MapView;

public final class ActivityMapDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final TabNavigate tabNavigate;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields are non-null.
   */
  private ActivityMapDetailBinding(@NonNull LinearLayout root, @NonNull Button locationButton,
                                   @NonNull MapView mapView, @NonNull NavigateBar navigateBar,
                                   @NonNull TabNavigate tabNavigate) {
    this.root = root;
    this.locationButton = locationButton;
    this.mapView = mapView;
    this.navigateBar = navigateBar;
    this.tabNavigate = tabNavigate;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the separate addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId holds the camel-case form of the id being searched, so a break hands that name to
    // the throw.
    missingId:
    {
      id = R.id.btn_location;
      missingId = "btnLocation";
      Button locationButton = rootView.findViewById(id);
      if (locationButton == null) {
        break missingId;
      }

      // The id m_MapView is reported as mMapView; for example, if btn_location is found but this
      // search fails, the message ends with mMapView.
      id = R.id.m_MapView;
      missingId = "mMapView";
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navigate_bar;
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      id = R.id.tab_navigate;
      missingId = "tabNavigate";
      TabNavigate tabNavigate = rootView.findViewById(id);
      if (tabNavigate == null) {
        break missingId;
      }

      // The root is cast only after the four lookups, so a missing child is reported before a
      // wrong root type.
      return new ActivityMapDetailBinding((LinearLayout) rootView, locationButton, mapView,
          navigateBar, tabNavigate);
    }
    // Reached only through a break; a full set of views returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
