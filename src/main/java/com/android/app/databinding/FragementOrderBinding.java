/*
 * Gives typed references to four views inside an inflated tree rooted at a RelativeLayout; bind
 * looks each one up, throws at the first absent ID and otherwise builds the binding, and getRoot
 * returns the root it was given.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

/**
 * Only bind creates instances; every field is final.
 */
public final class FragementOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * A TextView found under btnLogin; only the TextView type is required for it.
   */
  @NonNull
  public final TextView loginButton;

  /**
   * Found under fragmentMyOrderList.
   */
  @NonNull
  public final FrameLayout orderListContainer;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final ImageView topGiftBanner;

  private FragementOrderBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView loginButton,
      @NonNull FrameLayout orderListContainer, @NonNull NavigateBar navigateBar,
      @NonNull ImageView topGiftBanner) {
    this.rootLayout = rootLayout;
    this.loginButton = loginButton;
    this.orderListContainer = orderListContainer;
    this.navigateBar = navigateBar;
    this.topGiftBanner = topGiftBanner;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Lookups run btnLogin, fragmentMyOrderList, navigateBar, topGiftBanner; with several missing,
   * the earliest in that list is the one reported.
   */
  @NonNull
  public static FragementOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "btnLogin";
      TextView loginButton = rootView.findViewById(R.id.btnLogin);
      if (loginButton == null) {
        break missingId;
      }

      missingId = "fragmentMyOrderList";
      FrameLayout orderListContainer = rootView.findViewById(R.id.fragmentMyOrderList);
      if (orderListContainer == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "topGiftBanner";
      ImageView topGiftBanner = rootView.findViewById(R.id.topGiftBanner);
      if (topGiftBanner == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only after all four lookups succeed; a root of another
      // type throws ClassCastException.
      return new FragementOrderBinding((RelativeLayout) rootView, loginButton, orderListContainer,
          navigateBar, topGiftBanner);
    }
    // Example: with topGiftBanner absent, the first three lookups succeed and the message ends in
    // topGiftBanner.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
