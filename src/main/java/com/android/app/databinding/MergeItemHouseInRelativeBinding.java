/*
 * Holds typed references to the views of one house list item, all found under a root view the
 * caller supplies. bind is the only way to build it: it looks up eleven views by id in a fixed
 * order, wraps the included footer in its own binding, and passes everything to the private
 * constructor. If any lookup fails, no instance is made and a NullPointerException names the
 * missing id. The fields never change after construction, so one instance can be kept per item
 * view and reused.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.zenmetor.ui.databinding.IncludeHousePhotoFooterBinding;

public final class MergeItemHouseInRelativeBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a plain View because bind accepts any root type; getRoot
   * hands back this same object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView favorNum;

  @NonNull
  public final FrameLayout favoriteArea;

  @NonNull
  public final FrameLayout imgFooter;

  /**
   * Not a view but the binding of the included footer layout, so the footer's own child views are
   * reached through this object.
   */
  @NonNull
  public final IncludeHousePhotoFooterBinding includeFooter;

  @NonNull
  public final ImageView favorImage;

  @NonNull
  public final ImageView houseImage;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageView netSource;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final TextView newOrDownPrice;

  /**
   * Stores the references without checking them; only bind calls it, after every lookup has
   * succeeded.
   */
  private MergeItemHouseInRelativeBinding(@NonNull View rootView, @NonNull TextView favorNum,
      @NonNull FrameLayout favoriteArea, @NonNull FrameLayout imgFooter,
      @NonNull IncludeHousePhotoFooterBinding includeFooter, @NonNull ImageView favorImage,
      @NonNull ImageView houseImage, @NonNull ImageView stateIcon, @NonNull ImageView netSource,
      @NonNull ImageView shadow, @NonNull FrameLayout stateContainer,
      @NonNull TextView newOrDownPrice) {
    this.rootView = rootView;
    this.favorNum = favorNum;
    this.favoriteArea = favoriteArea;
    this.imgFooter = imgFooter;
    this.includeFooter = includeFooter;
    this.favorImage = favorImage;
    this.houseImage = houseImage;
    this.stateIcon = stateIcon;
    this.netSource = netSource;
    this.shadow = shadow;
    this.stateContainer = stateContainer;
    this.newOrDownPrice = newOrDownPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null rootView fails at the first findViewById call rather than with the id message below.
   * Each cast assumes the widget type the layout declares; a mismatch raises ClassCastException.
   */
  @NonNull
  public static MergeItemHouseInRelativeBinding bind(@NonNull View rootView) {
    // Each lookup records the id name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "favorNum";
      TextView favorNum = (TextView) rootView.findViewById(R.id.favorNum);
      if (favorNum == null) {
        break missingId;
      }

      missingId = "favoriteArea";
      FrameLayout favoriteArea = (FrameLayout) rootView.findViewById(R.id.favoriteArea);
      if (favoriteArea == null) {
        break missingId;
      }

      // The reported name is the id used in the layout, not the field name, so a missing imgFooter
      // shows up as imgFt.
      missingId = "imgFt";
      FrameLayout imgFooter = (FrameLayout) rootView.findViewById(R.id.imgFt);
      if (imgFooter == null) {
        break missingId;
      }

      missingId = "includeFooter";
      // The included layout's root is looked up as a plain View and only then handed to the footer
      // binding's bind.
      View includeFooter = rootView.findViewById(R.id.includeFooter);
      if (includeFooter == null) {
        break missingId;
      }
      IncludeHousePhotoFooterBinding binding_includeFooter = IncludeHousePhotoFooterBinding.bind(includeFooter);

      missingId = "isFavor";
      ImageView favorImage = (ImageView) rootView.findViewById(R.id.isFavor);
      if (favorImage == null) {
        break missingId;
      }

      missingId = "ivHouseImage";
      ImageView houseImage = (ImageView) rootView.findViewById(R.id.ivHouseImage);
      if (houseImage == null) {
        break missingId;
      }

      missingId = "ivState";
      ImageView stateIcon = (ImageView) rootView.findViewById(R.id.ivState);
      if (stateIcon == null) {
        break missingId;
      }

      missingId = "netSource";
      ImageView netSource = (ImageView) rootView.findViewById(R.id.netSource);
      if (netSource == null) {
        break missingId;
      }

      missingId = "shadow";
      ImageView shadow = (ImageView) rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      missingId = "stateContainer";
      FrameLayout stateContainer = (FrameLayout) rootView.findViewById(R.id.state_container);
      if (stateContainer == null) {
        break missingId;
      }

      missingId = "tvNewOrDownPrice";
      TextView newOrDownPrice = (TextView) rootView.findViewById(R.id.tvNewOrDownPrice);
      if (newOrDownPrice == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new MergeItemHouseInRelativeBinding(rootView, favorNum, favoriteArea, imgFooter,
          binding_includeFooter, favorImage, houseImage, stateIcon, netSource, shadow,
          stateContainer, newOrDownPrice);
    }
    // Reached only through a break; missingId then holds the name recorded just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
