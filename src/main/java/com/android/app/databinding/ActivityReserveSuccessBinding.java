/*
 * Binds the activity_reserve_success layout, a LinearLayout root with eighteen required children:
 * two Buttons, nine TextViews, three ImageViews, two inner LinearLayouts, a FrameLayout and a
 * NavigateBar. inflate builds the tree and passes its root to bind. bind looks the children up one
 * at a time and constructs the binding only once every lookup has returned a view. Every child
 * field is public and final, so the view references stay fixed for the binding's lifetime.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityReserveSuccessBinding implements ViewBinding {
  /**
   * Private, typed as LinearLayout, and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView firstTimeText;

  /**
   * Bound from the ID ftRecommendList, and an exception would report that ID rather than this
   * field name.
   */
  @NonNull
  public final FrameLayout recommendList;

  /**
   * Bound from the ID img, and a failure is reported as "img".
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView subwayIcon;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final LinearLayout photoFooter;

  @NonNull
  public final TextView secondTimeText;

  @NonNull
  public final TextView serviceText;

  /**
   * Bound from the ID shadow, not from an ID matching the field name.
   */
  @NonNull
  public final ImageView shadowView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout tipArea;

  @NonNull
  public final TextView topTipsText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView subwayText;

  /**
   * Private, so an instance exists only after bind has found every child; the arguments follow the
   * field order.
   */
  private ActivityReserveSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button checkButton,
      @NonNull Button continueButton, @NonNull TextView firstTimeText,
      @NonNull FrameLayout recommendList, @NonNull ImageView image, @NonNull ImageView subwayIcon,
      @NonNull NavigateBar navigateBar, @NonNull LinearLayout photoFooter,
      @NonNull TextView secondTimeText, @NonNull TextView serviceText, @NonNull ImageView shadowView,
      @NonNull TextView tipText, @NonNull LinearLayout tipArea, @NonNull TextView topTipsText,
      @NonNull TextView addressText, @NonNull TextView priceText, @NonNull TextView sizeText,
      @NonNull TextView subwayText) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.continueButton = continueButton;
    this.firstTimeText = firstTimeText;
    this.recommendList = recommendList;
    this.image = image;
    this.subwayIcon = subwayIcon;
    this.navigateBar = navigateBar;
    this.photoFooter = photoFooter;
    this.secondTimeText = secondTimeText;
    this.serviceText = serviceText;
    this.shadowView = shadowView;
    this.tipText = tipText;
    this.tipArea = tipArea;
    this.topTipsText = topTipsText;
    this.addressText = addressText;
    this.priceText = priceText;
    this.sizeText = sizeText;
    this.subwayText = subwayText;
  }

  /**
   * Returns the root with its layout type, so callers need no cast.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReserveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root,
    // for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReserveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind must search
    // and cast.
    View root = inflater.inflate(R.layout.activity_reserve_success, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReserveSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is named in the exception.
    String missingId;
    // Each failed check breaks out of this labeled block, so the return below is skipped and the
    // throw runs with the current missingId.
    missingId: {
      missingId = "btnCheck";
      Button checkButton = rootView.findViewById(R.id.btnCheck);
      if (checkButton == null) {
        break missingId;
      }

      missingId = "btnContinue";
      Button continueButton = rootView.findViewById(R.id.btnContinue);
      if (continueButton == null) {
        break missingId;
      }

      missingId = "firstTime";
      TextView firstTimeText = rootView.findViewById(R.id.firstTime);
      if (firstTimeText == null) {
        break missingId;
      }

      missingId = "ftRecommendList";
      FrameLayout recommendList = rootView.findViewById(R.id.ftRecommendList);
      if (recommendList == null) {
        break missingId;
      }

      missingId = "img";
      ImageView image = rootView.findViewById(R.id.img);
      if (image == null) {
        break missingId;
      }

      missingId = "ivSubWay";
      ImageView subwayIcon = rootView.findViewById(R.id.ivSubWay);
      if (subwayIcon == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "photoFooter";
      LinearLayout photoFooter = rootView.findViewById(R.id.photoFooter);
      if (photoFooter == null) {
        break missingId;
      }

      missingId = "secondTime";
      TextView secondTimeText = rootView.findViewById(R.id.secondTime);
      if (secondTimeText == null) {
        break missingId;
      }

      missingId = "service";
      TextView serviceText = rootView.findViewById(R.id.service);
      if (serviceText == null) {
        break missingId;
      }

      missingId = "shadow";
      ImageView shadowView = rootView.findViewById(R.id.shadow);
      if (shadowView == null) {
        break missingId;
      }

      // Lookups run strictly in sequence, so a missing tip stops the search before tipArea,
      // topTips and the tv IDs are tried.
      missingId = "tip";
      TextView tipText = rootView.findViewById(R.id.tip);
      if (tipText == null) {
        break missingId;
      }

      missingId = "tipArea";
      LinearLayout tipArea = rootView.findViewById(R.id.tipArea);
      if (tipArea == null) {
        break missingId;
      }

      missingId = "topTips";
      TextView topTipsText = rootView.findViewById(R.id.topTips);
      if (topTipsText == null) {
        break missingId;
      }

      missingId = "tvAddress";
      TextView addressText = rootView.findViewById(R.id.tvAddress);
      if (addressText == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView priceText = rootView.findViewById(R.id.tvPrice);
      if (priceText == null) {
        break missingId;
      }

      missingId = "tvSize";
      TextView sizeText = rootView.findViewById(R.id.tvSize);
      if (sizeText == null) {
        break missingId;
      }

      missingId = "tvSubWay";
      TextView subwayText = rootView.findViewById(R.id.tvSubWay);
      if (subwayText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityReserveSuccessBinding((LinearLayout) rootView, checkButton,
          continueButton, firstTimeText, recommendList, image, subwayIcon, navigateBar, photoFooter,
          secondTimeText, serviceText, shadowView, tipText, tipArea, topTipsText, addressText,
          priceText, sizeText, subwayText);
    }
    // Example: if btnCheck and btnContinue exist but firstTime does not, the message is "Missing
    // required view with ID: firstTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
