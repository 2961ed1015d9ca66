/*
 * Binds the views of a house-tax fragment layout to its fields and wires seven click handlers,
 * then undoes all of it on unbind. The constructor looks up every view by id in the given root and
 * writes it straight into the target's fields. Two of the clicked views are also stored as fields,
 * and five more views are only kept here so their listeners can be detached later. unbind must be
 * called at most once after construction: it clears the target's fields, removes each listener and
 * drops the stored views.
 */
package com.android.app.fragement.house.tax;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.alsavia.ui.widget.KKCheckBox;

public class HouseTaxFragmentV3_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private HouseTaxFragmentV3 target;

  /**
   * The seven views below are held only so unbind can detach the click listeners set on them.
   */
  private View titleRightView;

  private View tvBlueView;

  private View taxTitleView1;

  private View taxTitleView2;

  private View taxTitleView3;

  private View taxTitleView4;

  private View taxTitleView5;

  /**
   * Must run on the UI thread with a root view that already contains every id below. Each required
   * lookup fails with its description string (for example "field 'tvTaxAmount'") if the id is
   * missing or the view has another type.
   */
  @UiThread
  public HouseTaxFragmentV3_ViewBinding(HouseTaxFragmentV3 target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener, so the same view can be cast into a
    // field and stored for unbind.
    View view;
    target.tvTaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_tax_amount, "field 'tvTaxAmount'", TextView.class);
    target.tvDfyAmount = Utils.findRequiredViewAsType(source, R.id.tv_dfy_amount, "field 'tvDfyAmount'", TextView.class);
    target.tvTradeAmount = Utils.findRequiredViewAsType(source, R.id.tv_trade_amount, "field 'tvTradeAmount'", TextView.class);
    target.tvZengZhiFuJia = Utils.findRequiredViewAsType(source, R.id.tv_zengzhi_fujia, "field 'tvZengZhiFuJia'", TextView.class);
    target.tvGeRenSuoDe = Utils.findRequiredViewAsType(source, R.id.tv_geren_suode, "field 'tvGeRenSuoDe'", TextView.class);
    target.tvTuDiZengZhi = Utils.findRequiredViewAsType(source, R.id.tv_tudi_zengzhi, "field 'tvTuDiZengZhi'", TextView.class);
    target.llTuDiZengZhiCrt = Utils.findRequiredViewAsType(source, R.id.ll_tudi_zengzhi_crt, "field 'llTuDiZengZhiCrt'", LinearLayout.class);
    target.tvQiShui = Utils.findRequiredViewAsType(source, R.id.tv_qishui, "field 'tvQiShui'", TextView.class);
    target.tvYinHua = Utils.findRequiredViewAsType(source, R.id.tv_yinhua, "field 'tvYinHua'", TextView.class);
    target.llYinHuaSuoDeCrt = Utils.findRequiredViewAsType(source, R.id.ll_yinhuaduosui_crt, "field 'llYinHuaSuoDeCrt'", LinearLayout.class);
    target.tvRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_right_desc, "field 'tvRightDesc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvH1title = Utils.findRequiredViewAsType(source, R.id.tv_h1title, "field 'tvH1title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subtitle'", TextView.class);
    // The description names both the field and the method, because this one view fills
    // titleRightCtr and also fires onRightSubTitleClick.
    view = Utils.findRequiredView(source, R.id.title_right_sub_ctr, "field 'titleRightCtr' and method 'onRightSubTitleClick'");
    target.titleRightCtr = Utils.castView(view, R.id.title_right_sub_ctr, "field 'titleRightCtr'", LinearLayout.class);
    titleRightView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick forwards the click to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightSubTitleClick();
      }
    });
    // Same pattern as above: tvBlue is assigned and its clicks go to onServiceClick.
    view = Utils.findRequiredView(source, R.id.tv_blue, "field 'tvBlue' and method 'onServiceClick'");
    target.tvBlue = Utils.castView(view, R.id.tv_blue, "field 'tvBlue'", TextView.class);
    tvBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    target.llTaxAmountCtr = Utils.findRequiredViewAsType(source, R.id.ll_tax_amount_crt, "field 'llTaxAmountCtr'", LinearLayout.class);
    target.lineBelowTaxAmount = Utils.findRequiredView(source, R.id.line_below_tax_amount, "field 'lineBelowTaxAmount'");
    target.tvSafetyPrice = Utils.findRequiredViewAsType(source, R.id.tv_safety_price, "field 'tvSafetyPrice'", TextView.class);
    target.llPropertySafetyCrt = Utils.findRequiredViewAsType(source, R.id.ll_property_safety_crt, "field 'llPropertySafetyCrt'", LinearLayout.class);
    target.tvTitlePropertySafety = Utils.findRequiredViewAsType(source, R.id.tv_title_property_safety, "field 'tvTitlePropertySafety'", KKCheckBox.class);
    target.llValueAddedTaxCtr = Utils.findRequiredViewAsType(source, R.id.ll_value_added_tax_crt, "field 'llValueAddedTaxCtr'", LinearLayout.class);
    target.llPersonalIncomeCtr = Utils.findRequiredViewAsType(source, R.id.ll_personal_income_crt, "field 'llPersonalIncomeCtr'", LinearLayout.class);
    target.llDeedTaxCtr = Utils.findRequiredViewAsType(source, R.id.ll_deed_tax_crt, "field 'llDeedTaxCtr'", LinearLayout.class);
    // The five tax-title views are not stored on the target. They all call onTaxTitleClick with
    // the clicked view, so the fragment must use the view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_title_vat, "method 'onTaxTitleClick'");
    taxTitleView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaxTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_zeng_zhi_fu_jia, "method 'onTaxTitleClick'");
    taxTitleView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaxTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_zengzhi, "method 'onTaxTitleClick'");
    taxTitleView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaxTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_geren_suode, "method 'onTaxTitleClick'");
    taxTitleView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaxTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_qishui, "method 'onTaxTitleClick'");
    taxTitleView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaxTitleClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor bound. Field references are cleared first, then each
   * listener is removed before its view is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    HouseTaxFragmentV3 target = this.target;
    // A second call, or a call after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the method counts as used even if a later line
    // throws.
    this.target = null;

    // Only the fields the constructor assigned are reset here; the five tax-title views never
    // became target fields.
    target.tvTaxAmount = null;
    target.tvDfyAmount = null;
    target.tvTradeAmount = null;
    target.tvZengZhiFuJia = null;
    target.tvGeRenSuoDe = null;
    target.tvTuDiZengZhi = null;
    target.llTuDiZengZhiCrt = null;
    target.tvQiShui = null;
    target.tvYinHua = null;
    target.llYinHuaSuoDeCrt = null;
    target.tvRightDesc = null;
    target.tvDesc = null;
    target.tvH1title = null;
    target.subtitle = null;
    target.titleRightCtr = null;
    target.tvBlue = null;
    target.llTaxAmountCtr = null;
    target.lineBelowTaxAmount = null;
    target.tvSafetyPrice = null;
    target.llPropertySafetyCrt = null;
    target.tvTitlePropertySafety = null;
    target.llValueAddedTaxCtr = null;
    target.llPersonalIncomeCtr = null;
    target.llDeedTaxCtr = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which holds
    // the target fragment.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvBlueView.setOnClickListener(null);
    tvBlueView = null;
    taxTitleView1.setOnClickListener(null);
    taxTitleView1 = null;
    taxTitleView2.setOnClickListener(null);
    taxTitleView2 = null;
    taxTitleView3.setOnClickListener(null);
    taxTitleView3 = null;
    taxTitleView4.setOnClickListener(null);
    taxTitleView4 = null;
    taxTitleView5.setOnClickListener(null);
    taxTitleView5 = null;
  }
}
