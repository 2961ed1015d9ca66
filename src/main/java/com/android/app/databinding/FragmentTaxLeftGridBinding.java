/*
 * Holds typed references to a LinearLayout root and twenty-three views in it: one plain View,
 * seven LinearLayout containers, fourteen TextViews and one KKCheckBox. There is no inflate here,
 * so the caller inflates the layout and passes its root to bind. bind resolves each ID in a fixed
 * order and either builds the binding or throws NullPointerException naming the first ID it cannot
 * find. Several field names differ from their IDs, so the field comments give the ID to search for
 * in the layout.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.alsavia.ui.widget.KKCheckBox;

public final class FragmentTaxLeftGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under R.id.lineBelowTaxAmount is accepted.
   */
  @NonNull
  public final View lineBelowTaxAmount;

  /**
   * Bound to R.id.llDeedTaxCtr.
   */
  @NonNull
  public final LinearLayout deedTaxContainer;

  /**
   * Bound to R.id.llPersonalIncomeCtr.
   */
  @NonNull
  public final LinearLayout personalIncomeContainer;

  /**
   * Bound to R.id.llPropertySafety.
   */
  @NonNull
  public final LinearLayout propertySafetyContainer;

  /**
   * Bound to R.id.llTaxAmountCtr.
   */
  @NonNull
  public final LinearLayout taxAmountContainer;

  /**
   * Bound to R.id.llTuDiZengZhiCrt.
   */
  @NonNull
  public final LinearLayout landAppreciationContainer;

  /**
   * Bound to R.id.llValueAddedTaxCtr.
   */
  @NonNull
  public final LinearLayout valueAddedTaxContainer;

  /**
   * Bound to R.id.llYinHuaSuoDeCrt.
   */
  @NonNull
  public final LinearLayout stampDutyContainer;

  /**
   * Bound to R.id.tvDfyAmount.
   */
  @NonNull
  public final TextView dfyAmountText;

  /**
   * Bound to R.id.tvGeRenSuoDe.
   */
  @NonNull
  public final TextView personalIncomeText;

  /**
   * Bound to R.id.tvLandAppreciationTax. This is a different view from landAppreciationTitleText,
   * which comes from R.id.tvTuDiZengZhi.
   */
  @NonNull
  public final TextView landAppreciationTaxText;

  @NonNull
  public final TextView propertySafetyText;

  /**
   * Bound to R.id.tvQiShui.
   */
  @NonNull
  public final TextView qiShuiText;

  /**
   * Bound to R.id.tvStampDuty. This is a different view from stampDutyTitleText, which comes from
   * R.id.tvYinHua.
   */
  @NonNull
  public final TextView stampDutyText;

  @NonNull
  public final TextView taxAmountText;

  /**
   * Bound to R.id.tvTitleDeedTax.
   */
  @NonNull
  public final TextView deedTaxTitleText;

  /**
   * Bound to R.id.tvTitlePersonalTaxIncome.
   */
  @NonNull
  public final TextView personalIncomeTaxTitleText;

  /**
   * Bound to R.id.tvTitlePropertySafety, which bind casts to KKCheckBox rather than TextView. If
   * the layout gives that view another class, bind fails with ClassCastException.
   */
  @NonNull
  public final KKCheckBox propertySafetyCheckBox;

  /**
   * Bound to R.id.tvTitleValueAddedAndSurcharges.
   */
  @NonNull
  public final TextView valueAddedTitleText;

  @NonNull
  public final TextView tradeAmountText;

  /**
   * Bound to R.id.tvTuDiZengZhi.
   */
  @NonNull
  public final TextView landAppreciationTitleText;

  /**
   * Bound to R.id.tvYinHua.
   */
  @NonNull
  public final TextView stampDutyTitleText;

  /**
   * Bound to R.id.tvZengZhiFuJia.
   */
  @NonNull
  public final TextView valueAddedSurchargeTitleText;

  /**
   * Stores all twenty-three views without checks, in the order bind passes them. Many adjacent
   * parameters share the TextView or LinearLayout type, so swapping two of them would still
   * compile but would bind the wrong views.
   */
  private FragmentTaxLeftGridBinding(@NonNull LinearLayout rootView,
      @NonNull View lineBelowTaxAmount, @NonNull LinearLayout deedTaxContainer,
      @NonNull LinearLayout personalIncomeContainer, @NonNull LinearLayout propertySafetyContainer,
      @NonNull LinearLayout taxAmountContainer, @NonNull LinearLayout landAppreciationContainer,
      @NonNull LinearLayout valueAddedTaxContainer, @NonNull LinearLayout stampDutyContainer,
      @NonNull TextView dfyAmountText, @NonNull TextView personalIncomeText,
      @NonNull TextView landAppreciationTaxText, @NonNull TextView propertySafetyText,
      @NonNull TextView qiShuiText, @NonNull TextView stampDutyText,
      @NonNull TextView taxAmountText, @NonNull TextView deedTaxTitleText,
      @NonNull TextView personalIncomeTaxTitleText, @NonNull KKCheckBox propertySafetyCheckBox,
      @NonNull TextView valueAddedTitleText, @NonNull TextView tradeAmountText,
      @NonNull TextView landAppreciationTitleText, @NonNull TextView stampDutyTitleText,
      @NonNull TextView valueAddedSurchargeTitleText) {
    this.rootView = rootView;
    this.lineBelowTaxAmount = lineBelowTaxAmount;
    this.deedTaxContainer = deedTaxContainer;
    this.personalIncomeContainer = personalIncomeContainer;
    this.propertySafetyContainer = propertySafetyContainer;
    this.taxAmountContainer = taxAmountContainer;
    this.landAppreciationContainer = landAppreciationContainer;
    this.valueAddedTaxContainer = valueAddedTaxContainer;
    this.stampDutyContainer = stampDutyContainer;
    this.dfyAmountText = dfyAmountText;
    this.personalIncomeText = personalIncomeText;
    this.landAppreciationTaxText = landAppreciationTaxText;
    this.propertySafetyText = propertySafetyText;
    this.qiShuiText = qiShuiText;
    this.stampDutyText = stampDutyText;
    this.taxAmountText = taxAmountText;
    this.deedTaxTitleText = deedTaxTitleText;
    this.personalIncomeTaxTitleText = personalIncomeTaxTitleText;
    this.propertySafetyCheckBox = propertySafetyCheckBox;
    this.valueAddedTitleText = valueAddedTitleText;
    this.tradeAmountText = tradeAmountText;
    this.landAppreciationTitleText = landAppreciationTitleText;
    this.stampDutyTitleText = stampDutyTitleText;
    this.valueAddedSurchargeTitleText = valueAddedSurchargeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxLeftGridBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception reports the first missing view.
    String missingId;
    // Each failed lookup breaks out of this block to the throw after it, and lookups stop at the
    // first miss. For example, if only tvStampDuty is absent, thirteen lookups succeed and the
    // message ends in "tvStampDuty". Because lookups stop at the first miss, a later missing ID
    // shows up only after the earlier one is fixed.
    missingId: {
      missingId = "lineBelowTaxAmount";
      // findViewById searches rootView and its descendants. A matching view of the wrong type
      // fails this assignment with ClassCastException rather than returning null.
      View lineBelowTaxAmount = rootView.findViewById(R.id.lineBelowTaxAmount);
      if (lineBelowTaxAmount == null) {
        break missingId;
      }

      missingId = "llDeedTaxCtr";
      LinearLayout deedTaxContainer = rootView.findViewById(R.id.llDeedTaxCtr);
      if (deedTaxContainer == null) {
        break missingId;
      }

      missingId = "llPersonalIncomeCtr";
      LinearLayout personalIncomeContainer = rootView.findViewById(R.id.llPersonalIncomeCtr);
      if (personalIncomeContainer == null) {
        break missingId;
      }

      missingId = "llPropertySafety";
      LinearLayout propertySafetyContainer = rootView.findViewById(R.id.llPropertySafety);
      if (propertySafetyContainer == null) {
        break missingId;
      }

      missingId = "llTaxAmountCtr";
      LinearLayout taxAmountContainer = rootView.findViewById(R.id.llTaxAmountCtr);
      if (taxAmountContainer == null) {
        break missingId;
      }

      missingId = "llTuDiZengZhiCrt";
      LinearLayout landAppreciationContainer = rootView.findViewById(R.id.llTuDiZengZhiCrt);
      if (landAppreciationContainer == null) {
        break missingId;
      }

      missingId = "llValueAddedTaxCtr";
      LinearLayout valueAddedTaxContainer = rootView.findViewById(R.id.llValueAddedTaxCtr);
      if (valueAddedTaxContainer == null) {
        break missingId;
      }

      missingId = "llYinHuaSuoDeCrt";
      LinearLayout stampDutyContainer = rootView.findViewById(R.id.llYinHuaSuoDeCrt);
      if (stampDutyContainer == null) {
        break missingId;
      }

      missingId = "tvDfyAmount";
      TextView dfyAmountText = rootView.findViewById(R.id.tvDfyAmount);
      if (dfyAmountText == null) {
        break missingId;
      }

      missingId = "tvGeRenSuoDe";
      TextView personalIncomeText = rootView.findViewById(R.id.tvGeRenSuoDe);
      if (personalIncomeText == null) {
        break missingId;
      }

      missingId = "tvLandAppreciationTax";
      TextView landAppreciationTaxText = rootView.findViewById(R.id.tvLandAppreciationTax);
      if (landAppreciationTaxText == null) {
        break missingId;
      }

      missingId = "tvPropertySafety";
      TextView propertySafetyText = rootView.findViewById(R.id.tvPropertySafety);
      if (propertySafetyText == null) {
        break missingId;
      }

      missingId = "tvQiShui";
      TextView qiShuiText = rootView.findViewById(R.id.tvQiShui);
      if (qiShuiText == null) {
        break missingId;
      }

      missingId = "tvStampDuty";
      TextView stampDutyText = rootView.findViewById(R.id.tvStampDuty);
      if (stampDutyText == null) {
        break missingId;
      }

      missingId = "tvTaxAmount";
      TextView taxAmountText = rootView.findViewById(R.id.tvTaxAmount);
      if (taxAmountText == null) {
        break missingId;
      }

      missingId = "tvTitleDeedTax";
      TextView deedTaxTitleText = rootView.findViewById(R.id.tvTitleDeedTax);
      if (deedTaxTitleText == null) {
        break missingId;
      }

      missingId = "tvTitlePersonalTaxIncome";
      TextView personalIncomeTaxTitleText = rootView.findViewById(R.id.tvTitlePersonalTaxIncome);
      if (personalIncomeTaxTitleText == null) {
        break missingId;
      }

      missingId = "tvTitlePropertySafety";
      // The cast target here is KKCheckBox even though the ID and the recorded name start with tv.
      KKCheckBox propertySafetyCheckBox = rootView.findViewById(R.id.tvTitlePropertySafety);
      if (propertySafetyCheckBox == null) {
        break missingId;
      }

      missingId = "tvTitleValueAddedAndSurcharges";
      TextView valueAddedTitleText = rootView.findViewById(R.id.tvTitleValueAddedAndSurcharges);
      if (valueAddedTitleText == null) {
        break missingId;
      }

      missingId = "tvTradeAmount";
      TextView tradeAmountText = rootView.findViewById(R.id.tvTradeAmount);
      if (tradeAmountText == null) {
        break missingId;
      }

      missingId = "tvTuDiZengZhi";
      TextView landAppreciationTitleText = rootView.findViewById(R.id.tvTuDiZengZhi);
      if (landAppreciationTitleText == null) {
        break missingId;
      }

      missingId = "tvYinHua";
      TextView stampDutyTitleText = rootView.findViewById(R.id.tvYinHua);
      if (stampDutyTitleText == null) {
        break missingId;
      }

      missingId = "tvZengZhiFuJia";
      TextView valueAddedSurchargeTitleText = rootView.findViewById(R.id.tvZengZhiFuJia);
      if (valueAddedSurchargeTitleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException even
      // after all lookups succeed.
      return new FragmentTaxLeftGridBinding((LinearLayout) rootView, lineBelowTaxAmount,
          deedTaxContainer, personalIncomeContainer, propertySafetyContainer, taxAmountContainer,
          landAppreciationContainer, valueAddedTaxContainer, stampDutyContainer, dfyAmountText,
          personalIncomeText, landAppreciationTaxText, propertySafetyText, qiShuiText, stampDutyText,
          taxAmountText, deedTaxTitleText, personalIncomeTaxTitleText, propertySafetyCheckBox,
          valueAddedTitleText, tradeAmountText, landAppreciationTitleText, stampDutyTitleText,
          valueAddedSurchargeTitleText);
    }
    // This line is reached only through a break, so missingId always holds the name of the lookup
    // that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
