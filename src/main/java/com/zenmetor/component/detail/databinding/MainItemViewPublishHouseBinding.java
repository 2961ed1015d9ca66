/*
 * Holds direct references to thirteen named child views of the main_item_view_publish_house
 * layout, plus its LinearLayout root, so callers can reach them without repeated lookups. inflate
 * builds the view tree from the layout resource, optionally adds it to a parent, and hands the
 * root to bind. bind looks up every child by ID in a fixed order. It then either passes them all
 * to the private constructor or throws, naming the first one it could not find. All fields are
 * final, so a binding stays tied to one view tree for its whole life.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsavia.main.component.module.maintainer.view.HouseOwnerMaintainersViewV2;
import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.FakeBoldTextView;

public final class MainItemViewPublishHouseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower LinearLayout type instead
   * of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, as is bottomlineBtPay, so only View methods are available on these two
   * without a cast.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final View bottomlineBtPay;

  @NonNull
  public final FakeBoldTextView btPay;

  @NonNull
  public final FrameLayout ftPublishDetail;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout llRentPayCtr;

  @NonNull
  public final ImageView reviewing;

  @NonNull
  public final ImageView reviewingPhoto;

  @NonNull
  public final TextView shareSelfHouse;

  @NonNull
  public final TextView tvApartPhotosTips;

  @NonNull
  public final TextView tvProxy;

  @NonNull
  public final TextView tvPublishDesc;

  @NonNull
  public final HouseOwnerMaintainersViewV2 vMaintainerInfo;

  /**
   * Only bind calls this, and only after every argument has passed its null check; each field is
   * assigned exactly once here.
   */
  private MainItemViewPublishHouseBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSpace, @NonNull View bottomlineBtPay, @NonNull FakeBoldTextView btPay,
      @NonNull FrameLayout ftPublishDetail, @NonNull RelativeLayout layout,
      @NonNull LinearLayout llRentPayCtr, @NonNull ImageView reviewing,
      @NonNull ImageView reviewingPhoto, @NonNull TextView shareSelfHouse,
      @NonNull TextView tvApartPhotosTips, @NonNull TextView tvProxy,
      @NonNull TextView tvPublishDesc,
      @NonNull HouseOwnerMaintainersViewV2 vMaintainerInfo) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.bottomlineBtPay = bottomlineBtPay;
    this.btPay = btPay;
    this.ftPublishDetail = ftPublishDetail;
    this.layout = layout;
    this.llRentPayCtr = llRentPayCtr;
    this.reviewing = reviewing;
    this.reviewingPhoto = reviewingPhoto;
    this.shareSelfHouse = shareSelfHouse;
    this.tvApartPhotosTips = tvApartPhotosTips;
    this.tvProxy = tvProxy;
    this.tvPublishDesc = tvPublishDesc;
    this.vMaintainerInfo = vMaintainerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout parameters. The view
   * is then added by hand when attachToParent is true, which needs a non-null parent or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static MainItemViewPublishHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_view_publish_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays attached to it.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout or the cast at the return throws ClassCastException, and that
   * cast only runs after all thirteen lookups succeed.
   */
  @NonNull
  public static MainItemViewPublishHouseBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so that a missing view can be reported.
    String missingId;
    // A break out of this labelled block skips the return and lands on the throw, with missingId
    // holding the name of the lookup that failed. For example, a null result for R.id.btPay leaves
    // missingId as "btPay", so the message reads "Missing required view with ID: btPay".
    missingId: {
      missingId = "bottomSpace";
      View bottomSpace = rootView.findViewById(R.id.bottomSpace);
      if (bottomSpace == null) {
        break missingId;
      }

      missingId = "bottomlineBtPay";
      View bottomlineBtPay = rootView.findViewById(R.id.bottomlineBtPay);
      if (bottomlineBtPay == null) {
        break missingId;
      }

      missingId = "btPay";
      // The generic findViewById result is cast to FakeBoldTextView on assignment, so a view with
      // this ID of another class fails with ClassCastException rather than the missing-view error.
      FakeBoldTextView btPay = rootView.findViewById(R.id.btPay);
      if (btPay == null) {
        break missingId;
      }

      missingId = "ftPublishDetail";
      FrameLayout ftPublishDetail = rootView.findViewById(R.id.ftPublishDetail);
      if (ftPublishDetail == null) {
        break missingId;
      }

      missingId = "layout";
      RelativeLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "llRentPayCtr";
      LinearLayout llRentPayCtr = rootView.findViewById(R.id.llRentPayCtr);
      if (llRentPayCtr == null) {
        break missingId;
      }

      missingId = "reviewing";
      ImageView reviewing = rootView.findViewById(R.id.reviewing);
      if (reviewing == null) {
        break missingId;
      }

      missingId = "reviewingPhoto";
      ImageView reviewingPhoto = rootView.findViewById(R.id.reviewingPhoto);
      if (reviewingPhoto == null) {
        break missingId;
      }

      missingId = "shareSelfHouse";
      TextView shareSelfHouse = rootView.findViewById(R.id.shareSelfHouse);
      if (shareSelfHouse == null) {
        break missingId;
      }

      missingId = "tvApartPhotosTips";
      TextView tvApartPhotosTips = rootView.findViewById(R.id.tvApartPhotosTips);
      if (tvApartPhotosTips == null) {
        break missingId;
      }

      missingId = "tvProxy";
      TextView tvProxy = rootView.findViewById(R.id.tvProxy);
      if (tvProxy == null) {
        break missingId;
      }

      missingId = "tvPublishDesc";
      TextView tvPublishDesc = rootView.findViewById(R.id.tvPublishDesc);
      if (tvPublishDesc == null) {
        break missingId;
      }

      missingId = "vMaintainerInfo";
      // Last lookup; reaching the return below means all thirteen references are non-null, which
      // is what the @NonNull fields declare.
      HouseOwnerMaintainersViewV2 vMaintainerInfo = rootView.findViewById(R.id.vMaintainerInfo);
      if (vMaintainerInfo == null) {
        break missingId;
      }

      return new MainItemViewPublishHouseBinding((LinearLayout) rootView, bottomSpace,
          bottomlineBtPay, btPay, ftPublishDetail, layout, llRentPayCtr, reviewing, reviewingPhoto,
          shareSelfHouse, tvApartPhotosTips, tvProxy, tvPublishDesc, vMaintainerInfo);
    }
    // Reached only through a break, because the block ends in a return and cannot fall through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
