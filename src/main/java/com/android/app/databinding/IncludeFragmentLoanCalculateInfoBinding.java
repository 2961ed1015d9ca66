/*
 * Binds an already inflated layout with a LinearLayout root to eighteen child views found by id:
 * five LinearLayouts and thirteen TextViews, each kept in a public final field for callers to fill
 * or show. There is no inflate method here, so the caller must inflate the layout, or include it
 * in another, and pass its root to bind. bind either returns a fully populated instance or throws,
 * so no field is null once an instance exists.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class IncludeFragmentLoanCalculateInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, kept with its concrete LinearLayout type so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final LinearLayout linearAutoWeight;

  @NonNull
  public final LinearLayout monthPayLayout;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final LinearLayout right;

  /**
   * The text fields from businessLoan to buyHouseLaw are looked up in declaration order in bind,
   * so when several are absent the error names the earliest one in this list.
   */
  @NonNull
  public final TextView businessLoan;

  @NonNull
  public final TextView businessLoanYear;

  @NonNull
  public final TextView businessRate;

  @NonNull
  public final TextView tvDfyLoanService2;

  @NonNull
  public final TextView firstPayAmount;

  @NonNull
  public final TextView firstPayRate;

  @NonNull
  public final TextView foundLoanRate;

  @NonNull
  public final TextView foundLoanYear;

  @NonNull
  public final TextView fundAmount;

  @NonNull
  public final TextView houseAmount;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView mouthPay;

  @NonNull
  public final TextView buyHouseLaw;

  /**
   * Parameters must stay in the same order as the arguments in bind. Runs of adjacent parameters
   * share a type (five LinearLayouts, then thirteen TextViews), so a swapped pair would still
   * compile and quietly bind a field to the wrong view.
   */
  private IncludeFragmentLoanCalculateInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout left, @NonNull LinearLayout linearAutoWeight,
      @NonNull LinearLayout monthPayLayout, @NonNull LinearLayout middle, @NonNull LinearLayout right,
      @NonNull TextView businessLoan, @NonNull TextView businessLoanYear,
      @NonNull TextView businessRate, @NonNull TextView tvDfyLoanService2,
      @NonNull TextView firstPayAmount, @NonNull TextView firstPayRate,
      @NonNull TextView foundLoanRate, @NonNull TextView foundLoanYear,
      @NonNull TextView fundAmount, @NonNull TextView houseAmount,
      @NonNull TextView loanAmount, @NonNull TextView mouthPay,
      @NonNull TextView buyHouseLaw) {
    this.rootView = rootView;
    this.left = left;
    this.linearAutoWeight = linearAutoWeight;
    this.monthPayLayout = monthPayLayout;
    this.middle = middle;
    this.right = right;
    this.businessLoan = businessLoan;
    this.businessLoanYear = businessLoanYear;
    this.businessRate = businessRate;
    this.tvDfyLoanService2 = tvDfyLoanService2;
    this.firstPayAmount = firstPayAmount;
    this.firstPayRate = firstPayRate;
    this.foundLoanRate = foundLoanRate;
    this.foundLoanYear = foundLoanYear;
    this.fundAmount = fundAmount;
    this.houseAmount = houseAmount;
    this.loanAmount = loanAmount;
    this.mouthPay = mouthPay;
    this.buyHouseLaw = buyHouseLaw;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup calls findViewById on rootView, which searches the root and all of its
   * descendants, so the ids may sit at any depth. The root is cast to LinearLayout only after all
   * eighteen lookups succeed, so a root of another type raises ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static IncludeFragmentLoanCalculateInfoBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    missingId: {
      // Example: if the layout lacks only monthPayLayout, left and linearAutoWeight resolve,
      // missingId is set to "monthPayLayout", the null check breaks out, and the exception reads
      // "Missing required view with ID: monthPayLayout".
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

      missingId = "monthPayLayout";
      LinearLayout monthPayLayout = rootView.findViewById(R.id.monthPayLayout);
      if (monthPayLayout == null) {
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

      missingId = "businessLoan";
      TextView businessLoan = rootView.findViewById(R.id.businessLoan);
      if (businessLoan == null) {
        break missingId;
      }

      missingId = "businessLoanYear";
      TextView businessLoanYear = rootView.findViewById(R.id.businessLoanYear);
      if (businessLoanYear == null) {
        break missingId;
      }

      missingId = "businessRate";
      TextView businessRate = rootView.findViewById(R.id.businessRate);
      if (businessRate == null) {
        break missingId;
      }

      missingId = "tvDfyLoanService2";
      TextView tvDfyLoanService2 = rootView.findViewById(R.id.tvDfyLoanService2);
      if (tvDfyLoanService2 == null) {
        break missingId;
      }

      missingId = "firstPayAmount";
      TextView firstPayAmount = rootView.findViewById(R.id.firstPayAmount);
      if (firstPayAmount == null) {
        break missingId;
      }

      missingId = "firstPayRate";
      TextView firstPayRate = rootView.findViewById(R.id.firstPayRate);
      if (firstPayRate == null) {
        break missingId;
      }

      missingId = "foundLoanRate";
      TextView foundLoanRate = rootView.findViewById(R.id.foundLoanRate);
      if (foundLoanRate == null) {
        break missingId;
      }

      missingId = "foundLoanYear";
      TextView foundLoanYear = rootView.findViewById(R.id.foundLoanYear);
      if (foundLoanYear == null) {
        break missingId;
      }

      missingId = "fundAmount";
      TextView fundAmount = rootView.findViewById(R.id.fundAmount);
      if (fundAmount == null) {
        break missingId;
      }

      missingId = "houseAmount";
      TextView houseAmount = rootView.findViewById(R.id.houseAmount);
      if (houseAmount == null) {
        break missingId;
      }

      missingId = "loanAmount";
      TextView loanAmount = rootView.findViewById(R.id.loanAmount);
      if (loanAmount == null) {
        break missingId;
      }

      missingId = "mouthPay";
      TextView mouthPay = rootView.findViewById(R.id.mouthPay);
      if (mouthPay == null) {
        break missingId;
      }

      missingId = "buyHouseLaw";
      TextView buyHouseLaw = rootView.findViewById(R.id.buyHouseLaw);
      if (buyHouseLaw == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new IncludeFragmentLoanCalculateInfoBinding((LinearLayout) rootView, left,
          linearAutoWeight, monthPayLayout, middle, right, businessLoan, businessLoanYear,
          businessRate, tvDfyLoanService2, firstPayAmount, firstPayRate, foundLoanRate,
          foundLoanYear, fundAmount, houseAmount, loanAmount, mouthPay, buyHouseLaw);
    }
    // Reachable only through a break, so missingId holds the name of the view whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
