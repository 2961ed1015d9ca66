/*
 * Turns the first-step publish layout, version three, into typed fields. Its RelativeLayout root
 * holds four CommonInputBar fields, an explain text view, a submit text view and a navigation bar.
 * The inflate overloads pass the new tree to bind. bind resolves all seven children by ID before
 * calling the private constructor, so no field of a returned instance is null.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class ActivityPublishFirstV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonInputBar areaLocation;

  @NonNull
  public final CommonInputBar areaname;

  @NonNull
  public final CommonInputBar buildingNum;

  @NonNull
  public final TextView explain;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final CommonInputBar roomNum;

  @NonNull
  public final TextView submit;

  /**
   * Private, so instances come only from bind; parameters follow the alphabetical order bind uses.
   */
  private ActivityPublishFirstV3Binding(@NonNull RelativeLayout rootView,
      @NonNull CommonInputBar areaLocation, @NonNull CommonInputBar areaname,
      @NonNull CommonInputBar buildingNum, @NonNull TextView explain,
      @NonNull NavigateBar navigateBar, @NonNull CommonInputBar roomNum, @NonNull TextView submit) {
    this.rootView = rootView;
    this.areaLocation = areaLocation;
    this.areaname = areaname;
    this.buildingNum = buildingNum;
    this.explain = explain;
    this.navigateBar = navigateBar;
    this.roomNum = roomNum;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishFirstV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishFirstV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the layout root is returned; when attachToParent is true, it
    // is added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_publish_first_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishFirstV3Binding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first missing one by name.
    int id;
    String missingId;
    // Lookups run alphabetically by field name, and the first miss breaks out to the throw.
    // Example: with explain and submit both absent, explain is checked fourth and fails, so the
    // message ends in "explain" and submit is never looked up.
    missingId: {
      missingId = "areaLocation";
      id = R.id.area_location;
      // findViewById searches the root and its descendants, so these children need not be direct
      // children of the RelativeLayout.
      CommonInputBar areaLocation = rootView.findViewById(id);
      if (areaLocation == null) {
        break missingId;
      }

      missingId = "areaname";
      id = R.id.areaname;
      CommonInputBar areaname = rootView.findViewById(id);
      if (areaname == null) {
        break missingId;
      }

      missingId = "buildingNum";
      id = R.id.building_num;
      CommonInputBar buildingNum = rootView.findViewById(id);
      if (buildingNum == null) {
        break missingId;
      }

      missingId = "explain";
      id = R.id.explain;
      TextView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      missingId = "navigateBar";
      id = R.id.navigate_bar;
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "roomNum";
      id = R.id.room_num;
      CommonInputBar roomNum = rootView.findViewById(id);
      if (roomNum == null) {
        break missingId;
      }

      missingId = "submit";
      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown.
      return new ActivityPublishFirstV3Binding((RelativeLayout) rootView, areaLocation, areaname,
          buildingNum, explain, navigateBar, roomNum, submit);
    }
    // missingId holds the field name, e.g. "buildingNum", not the resource name building_num.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
