/*
 * Turns the first-step publish layout, version two, into typed fields. Its RelativeLayout root
 * holds thirteen children: six CommonInputBar fields, a RectSeletedView, a RootLayout, a
 * LinearLayout, a navigation bar and three text views. The inflate overloads create the tree and
 * hand it to bind. bind finds each child by ID and only then calls the private constructor, so
 * every field of a returned instance refers to a view that was found.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.view.RootLayout;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class ActivityPublishFirstV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonInputBar areaLocation;

  @NonNull
  public final CommonInputBar areaname;

  @NonNull
  public final CommonInputBar buildingNum;

  @NonNull
  public final RectSeletedView businessTitle;

  @NonNull
  public final TextView help;

  /**
   * A child found under R.id.layout, separate from rootView, which is what getRoot returns.
   */
  @NonNull
  public final RootLayout layout;

  @NonNull
  public final LinearLayout llProxyCtr;

  @NonNull
  public final CommonInputBar name;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final CommonInputBar phone;

  @NonNull
  public final CommonInputBar roomNum;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvPublishTips;

  private ActivityPublishFirstV2Binding(@NonNull RelativeLayout rootView,
      @NonNull CommonInputBar areaLocation, @NonNull CommonInputBar areaname,
      @NonNull CommonInputBar buildingNum, @NonNull RectSeletedView businessTitle,
      @NonNull TextView help, @NonNull RootLayout layout, @NonNull LinearLayout llProxyCtr,
      @NonNull CommonInputBar name, @NonNull NavigateBar navigateBar, @NonNull CommonInputBar phone,
      @NonNull CommonInputBar roomNum, @NonNull TextView submit, @NonNull TextView tvPublishTips) {
    this.rootView = rootView;
    this.areaLocation = areaLocation;
    this.areaname = areaname;
    this.buildingNum = buildingNum;
    this.businessTitle = businessTitle;
    this.help = help;
    this.layout = layout;
    this.llProxyCtr = llProxyCtr;
    this.name = name;
    this.navigateBar = navigateBar;
    this.phone = phone;
    this.roomNum = roomNum;
    this.submit = submit;
    this.tvPublishTips = tvPublishTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishFirstV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishFirstV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the root, not the parent, is returned. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_publish_first_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishFirstV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first missing one by name.
    int id;
    String missingId;
    // Children are checked in alphabetical order of field name; areaLocation precedes areaname
    // because l sorts before n. Example: if name and phone are both absent, name fails first and
    // the message ends in "name". If only tv_publish_tips is missing, twelve lookups succeed
    // before the break.
    missingId: {
      missingId = "areaLocation";
      id = R.id.area_location;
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

      missingId = "businessTitle";
      id = R.id.business_title;
      RectSeletedView businessTitle = rootView.findViewById(id);
      if (businessTitle == null) {
        break missingId;
      }

      missingId = "help";
      id = R.id.help;
      TextView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      missingId = "layout";
      id = R.id.layout;
      // The lookup is typed as RootLayout; a view of another type under this ID would make the
      // assignment throw ClassCastException.
      RootLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      missingId = "llProxyCtr";
      id = R.id.ll_proxy_ctr;
      LinearLayout llProxyCtr = rootView.findViewById(id);
      if (llProxyCtr == null) {
        break missingId;
      }

      missingId = "name";
      id = R.id.name;
      CommonInputBar name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      missingId = "navigateBar";
      id = R.id.navigate_bar;
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "phone";
      id = R.id.phone;
      CommonInputBar phone = rootView.findViewById(id);
      if (phone == null) {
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

      missingId = "tvPublishTips";
      id = R.id.tv_publish_tips;
      TextView tvPublishTips = rootView.findViewById(id);
      if (tvPublishTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPublishFirstV2Binding((RelativeLayout) rootView, areaLocation, areaname,
          buildingNum, businessTitle, help, layout, llProxyCtr, name, navigateBar, phone, roomNum,
          submit, tvPublishTips);
    }
    // The ID in the message is the field name, e.g. "roomNum" rather than room_num.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
