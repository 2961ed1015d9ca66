package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

/**
 * Typed references to the loan calculation layout: eighteen required child views, each set once by
 * the private constructor.
 */
public final class IncludeFragmentLoanCalculateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final LinearLayout linearAutoWeight;

  @NonNull
  public final LinearLayout llMonthPay;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvBusinessLoan;

  @NonNull
  public final TextView tvBusinessLoanYear;

  @NonNull
  public final TextView tvBusinessRate;

  @NonNull
  public final TextView tvDfyLoanService2;

  @NonNull
  public final TextView tvFirstPayAmount;

  @NonNull
  public final TextView tvFirstPayRate;

  @NonNull
  public final TextView tvFoundLoanRate;

  @NonNull
  public final TextView tvFoundLoanYear;

  @NonNull
  public final TextView tvFundAmount;

  @NonNull
  public final TextView tvHouseAmount;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvMouthPay;

  @NonNull
  public final TextView tvSHBuyHouseLaw;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private IncludeFragmentLoanCalculateInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout left, @NonNull LinearLayout linearAutoWeight,
      @NonNull LinearLayout llMonthPay, @NonNull LinearLayout middle, @NonNull LinearLayout right,
      @NonNull TextView tvBusinessLoan, @NonNull TextView tvBusinessLoanYear,
      @NonNull TextView tvBusinessRate, @NonNull TextView tvDfyLoanService2,
      @NonNull TextView tvFirstPayAmount, @NonNull TextView tvFirstPayRate,
      @NonNull TextView tvFoundLoanRate, @NonNull TextView tvFoundLoanYear,
      @NonNull TextView tvFundAmount, @NonNull TextView tvHouseAmount,
      @NonNull TextView tvLoanAmount, @NonNull TextView tvMouthPay,
      @NonNull TextView tvSHBuyHouseLaw) {
    this.rootView = rootView;
    this.left = left;
    this.linearAutoWeight = linearAutoWeight;
    this.llMonthPay = llMonthPay;
    this.middle = middle;
    this.right = right;
    this.tvBusinessLoan = tvBusinessLoan;
    this.tvBusinessLoanYear = tvBusinessLoanYear;
    this.tvBusinessRate = tvBusinessRate;
    this.tvDfyLoanService2 = tvDfyLoanService2;
    this.tvFirstPayAmount = tvFirstPayAmount;
    this.tvFirstPayRate = tvFirstPayRate;
    this.tvFoundLoanRate = tvFoundLoanRate;
    this.tvFoundLoanYear = tvFoundLoanYear;
    this.tvFundAmount = tvFundAmount;
    this.tvHouseAmount = tvHouseAmount;
    this.tvLoanAmount = tvLoanAmount;
    this.tvMouthPay = tvMouthPay;
    this.tvSHBuyHouseLaw = tvSHBuyHouseLaw;
  }

  /**
   * Returns the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view by ID under rootView, in field order. The first lookup that returns null
   * stops the search, and the exception names that view. Views after it are never checked, so when
   * two are missing only the earlier one is reported.
   */
  @NonNull
  public static IncludeFragmentLoanCalculateInfoBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // A break here jumps past the return straight to the throw. missingId still holds the name set
    // just before the failed lookup.
    missingId: {
      missingId = "left";
      LinearLayout left = rootView.findViewById(R.id.left);
      if (left == null) {
        break missingId;
      }

      missingId = "linearAutoWeight";
      LinearLayout linearAutoWeight = rootView.findViewById(R.id.linearAutoWeight);
      if (linearAutoWeight == null) {
        break missingId;
      }

      missingId = "llMonthPay";
      LinearLayout llMonthPay = rootView.findViewById(R.id.llMonthPay);
      if (llMonthPay == null) {
        break missingId;
      }

      missingId = "middle";
      LinearLayout middle = rootView.findViewById(R.id.middle);
      if (middle == null) {
        break missingId;
      }

      missingId = "right";
      LinearLayout right = rootView.findViewById(R.id.right);
      if (right == null) {
        break missingId;
      }

      missingId = "tvBusinessLoan";
      TextView tvBusinessLoan = rootView.findViewById(R.id.tvBusinessLoan);
      if (tvBusinessLoan == null) {
        break missingId;
      }

      missingId = "tvBusinessLoanYear";
      TextView tvBusinessLoanYear = rootView.findViewById(R.id.tvBusinessLoanYear);
      if (tvBusinessLoanYear == null) {
        break missingId;
      }

      missingId = "tvBusinessRate";
      TextView tvBusinessRate = rootView.findViewById(R.id.tvBusinessRate);
      if (tvBusinessRate == null) {
        break missingId;
      }

      missingId = "tvDfyLoanService2";
      TextView tvDfyLoanService2 = rootView.findViewById(R.id.tvDfyLoanService2);
      if (tvDfyLoanService2 == null) {
        break missingId;
      }

      missingId = "tvFirstPayAmount";
      TextView tvFirstPayAmount = rootView.findViewById(R.id.tvFirstPayAmount);
      if (tvFirstPayAmount == null) {
        break missingId;
      }

      missingId = "tvFirstPayRate";
      TextView tvFirstPayRate = rootView.findViewById(R.id.tvFirstPayRate);
      if (tvFirstPayRate == null) {
        break missingId;
      }

      missingId = "tvFoundLoanRate";
      TextView tvFoundLoanRate = rootView.findViewById(R.id.tvFoundLoanRate);
      if (tvFoundLoanRate == null) {
        break missingId;
      }

      missingId = "tvFoundLoanYear";
      TextView tvFoundLoanYear = rootView.findViewById(R.id.tvFoundLoanYear);
      if (tvFoundLoanYear == null) {
        break missingId;
      }

      missingId = "tvFundAmount";
      TextView tvFundAmount = rootView.findViewById(R.id.tvFundAmount);
      if (tvFundAmount == null) {
        break missingId;
      }

      missingId = "tvHouseAmount";
      TextView tvHouseAmount = rootView.findViewById(R.id.tvHouseAmount);
      if (tvHouseAmount == null) {
        break missingId;
      }

      missingId = "tvLoanAmount";
      TextView tvLoanAmount = rootView.findViewById(R.id.tvLoanAmount);
      if (tvLoanAmount == null) {
        break missingId;
      }

      missingId = "tvMouthPay";
      TextView tvMouthPay = rootView.findViewById(R.id.tvMouthPay);
      if (tvMouthPay == null) {
        break missingId;
      }

      missingId = "tvSHBuyHouseLaw";
      TextView tvSHBuyHouseLaw = rootView.findViewById(R.id.tvSHBuyHouseLaw);
      if (tvSHBuyHouseLaw == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed. A root that is not a LinearLayout
      // fails here with ClassCastException, not the missing-view error.
      return new IncludeFragmentLoanCalculateInfoBinding((LinearLayout) rootView, left,
          linearAutoWeight, llMonthPay, middle, right, tvBusinessLoan, tvBusinessLoanYear,
          tvBusinessRate, tvDfyLoanService2, tvFirstPayAmount, tvFirstPayRate, tvFoundLoanRate,
          tvFoundLoanYear, tvFundAmount, tvHouseAmount, tvLoanAmount, tvMouthPay, tvSHBuyHouseLaw);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
