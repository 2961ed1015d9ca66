/*
 * Holds typed references to a LinearLayout root and ten views inside it, including a ViewStub, a
 * plain View and a FrameLayout. There is no inflate here, so callers inflate the layout themselves
 * and pass its root to bind. bind looks up each ID in a fixed order and throws
 * NullPointerException naming the first one it cannot find. All fields are final and are set once
 * in the constructor.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class FragmentReserveNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chargeWhyText;

  /**
   * Holds the stub as found at bind time. Once ViewStub.inflate() runs, the stub removes itself
   * from its parent, so after that this field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub noNetStub;

  @NonNull
  public final TextView reserveDescriptionText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View reserveShadow;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView surplusNumberText;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView usedNumberText;

  @NonNull
  public final FrameLayout waitLayout;

  /**
   * Takes the views in the same order bind finds them. Nothing is checked here, so bind alone is
   * responsible for passing non-null views.
   */
  private FragmentReserveNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chargeWhyText, @NonNull ViewStub noNetStub,
      @NonNull TextView reserveDescriptionText, @NonNull View reserveShadow,
      @NonNull TextView serviceText, @NonNull TextView surplusNumberText,
      @NonNull TextView chargeText, @NonNull TextView discountText,
      @NonNull TextView usedNumberText, @NonNull FrameLayout waitLayout) {
    this.rootView = rootView;
    this.chargeWhyText = chargeWhyText;
    this.noNetStub = noNetStub;
    this.reserveDescriptionText = reserveDescriptionText;
    this.reserveShadow = reserveShadow;
    this.serviceText = serviceText;
    this.surplusNumberText = surplusNumberText;
    this.chargeText = chargeText;
    this.discountText = discountText;
    this.usedNumberText = usedNumberText;
    this.waitLayout = waitLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReserveNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception reports the first missing view.
    String missingId;
    // A failed lookup breaks out of this block to the throw below, which skips the constructor
    // call. For example, if R.id.tv_charge is absent, the first six lookups pass and the message
    // is "Missing required view with ID: tvCharge". The recorded name is not always the resource
    // ID; R.id.charge_why is reported as "chargeWhy".
    missingId: {
      missingId = "chargeWhy";
      // findViewById matches rootView itself or any descendant. If a view has this ID but a
      // different type, the assignment throws ClassCastException instead of reaching the null
      // check.
      TextView chargeWhyText = rootView.findViewById(R.id.charge_why);
      if (chargeWhyText == null) {
        break missingId;
      }

      missingId = "noNetViewstub";
      ViewStub noNetStub = rootView.findViewById(R.id.noNetViewstub);
      if (noNetStub == null) {
        break missingId;
      }

      missingId = "reserveDescription";
      TextView reserveDescriptionText = rootView.findViewById(R.id.reserve_description);
      if (reserveDescriptionText == null) {
        break missingId;
      }

      missingId = "reserveShadow";
      View reserveShadow = rootView.findViewById(R.id.reserve_shadow);
      if (reserveShadow == null) {
        break missingId;
      }

      missingId = "service";
      TextView serviceText = rootView.findViewById(R.id.service);
      if (serviceText == null) {
        break missingId;
      }

      missingId = "surplusNumber";
      TextView surplusNumberText = rootView.findViewById(R.id.surplus_number);
      if (surplusNumberText == null) {
        break missingId;
      }

      missingId = "tvCharge";
      TextView chargeText = rootView.findViewById(R.id.tv_charge);
      if (chargeText == null) {
        break missingId;
      }

      missingId = "tvDiscount";
      TextView discountText = rootView.findViewById(R.id.tvDiscount);
      if (discountText == null) {
        break missingId;
      }

      missingId = "usedNumber";
      TextView usedNumberText = rootView.findViewById(R.id.usedNumber);
      if (usedNumberText == null) {
        break missingId;
      }

      missingId = "wait";
      FrameLayout waitLayout = rootView.findViewById(R.id.wait);
      if (waitLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new FragmentReserveNumberBinding((LinearLayout) rootView, chargeWhyText, noNetStub,
          reserveDescriptionText, reserveShadow, serviceText, surplusNumberText, chargeText,
          discountText, usedNumberText, waitLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
