/*
 * Wraps an already inflated view with a LinearLayout root and pulls out ten required children: a
 * support-library ViewPager, two FrameLayouts, two ImageViews, one LinearLayout and four
 * TextViews. There is no inflate method here, so the caller inflates the layout and passes its
 * root to bind. bind looks the ids up in sequence and throws with the first missing name; on
 * success it yields an instance with every field set.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.app.R;

/**
 * 小区详情界面
 */
public final class FragementAreaDetailPhotoPagersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All child fields are final, public and non-null once the instance is constructed; bind ensures
   * this by throwing before construction on any missing id.
   */
  @NonNull
  public final FrameLayout ftArrowTabs;

  @NonNull
  public final FrameLayout heightsLayout;

  @NonNull
  public final ImageView lastHouseImage;

  @NonNull
  public final ImageView nextHouseImage;

  @NonNull
  public final LinearLayout subWayParentLayout;

  @NonNull
  public final TextView areaLocationText;

  @NonNull
  public final TextView areaPriceText;

  @NonNull
  public final TextView navigateText;

  @NonNull
  public final TextView subWayText;

  @NonNull
  public final ViewPager viewPager;

  private FragementAreaDetailPhotoPagersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ftArrowTabs, @NonNull FrameLayout heightsLayout,
      @NonNull ImageView lastHouseImage, @NonNull ImageView nextHouseImage,
      @NonNull LinearLayout subWayParentLayout, @NonNull TextView areaLocationText,
      @NonNull TextView areaPriceText, @NonNull TextView navigateText,
      @NonNull TextView subWayText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ftArrowTabs = ftArrowTabs;
    this.heightsLayout = heightsLayout;
    this.lastHouseImage = lastHouseImage;
    this.nextHouseImage = nextHouseImage;
    this.subWayParentLayout = subWayParentLayout;
    this.areaLocationText = areaLocationText;
    this.areaPriceText = areaPriceText;
    this.navigateText = navigateText;
    this.subWayText = subWayText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null rootView; a null one throws NullPointerException from the first
   * findViewById, with no name in the message.
   */
  @NonNull
  public static FragementAreaDetailPhotoPagersBinding bind(@NonNull View rootView) {
    // Each step records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "ftArrowTabs";
      // Worked case: if ftArrowTabs is absent, the block exits at once, none of the other nine ids
      // are searched, and the message ends in ftArrowTabs.
      FrameLayout ftArrowTabs = (FrameLayout) rootView.findViewById(R.id.ftArrowTabs);
      if (ftArrowTabs == null) {
        break missingId;
      }

      // The reported string can differ from the field name: a missing heights view is reported as
      // heights, although the field is heightsLayout.
      missingId = "heights";
      FrameLayout heightsLayout = (FrameLayout) rootView.findViewById(R.id.heights);
      if (heightsLayout == null) {
        break missingId;
      }

      // Here the string also differs from the resource spelling: an absent R.id.last_house is
      // reported as lastHouse, and next_house below as nextHouse.
      missingId = "lastHouse";
      ImageView lastHouseImage = (ImageView) rootView.findViewById(R.id.last_house);
      if (lastHouseImage == null) {
        break missingId;
      }

      missingId = "nextHouse";
      ImageView nextHouseImage = (ImageView) rootView.findViewById(R.id.next_house);
      if (nextHouseImage == null) {
        break missingId;
      }

      missingId = "subWayParentLl";
      LinearLayout subWayParentLayout = (LinearLayout) rootView.findViewById(R.id.subWayParentLl);
      if (subWayParentLayout == null) {
        break missingId;
      }

      missingId = "tvAreaLocation";
      TextView areaLocationText = (TextView) rootView.findViewById(R.id.tvAreaLocation);
      if (areaLocationText == null) {
        break missingId;
      }

      missingId = "tvAreaPrice";
      TextView areaPriceText = (TextView) rootView.findViewById(R.id.tvAreaPrice);
      if (areaPriceText == null) {
        break missingId;
      }

      missingId = "tvNavigate";
      TextView navigateText = (TextView) rootView.findViewById(R.id.tvNavigate);
      if (navigateText == null) {
        break missingId;
      }

      missingId = "tvSubWay";
      TextView subWayText = (TextView) rootView.findViewById(R.id.tvSubWay);
      if (subWayText == null) {
        break missingId;
      }

      missingId = "viewPager";
      // This is the support-library ViewPager, so a layout that uses a different pager class with
      // this id throws ClassCastException here.
      ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must also be a LinearLayout, or the
      // cast throws.
      return new FragementAreaDetailPhotoPagersBinding((LinearLayout) rootView, ftArrowTabs,
          heightsLayout, lastHouseImage, nextHouseImage, subWayParentLayout, areaLocationText,
          areaPriceText, navigateText, subWayText, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
