/*
 * Binds the loan section of the house fragment: the constructor fills twenty-four view fields and
 * gives four of those views debounced click listeners, and unbind() nulls all fields and detaches
 * all four listeners. The two loan-service labels call the same dfyLoanService() method, the
 * right-hand title control calls jumpH5Calculator(), and tvSHBuyHouseLaw calls a fragment method
 * that shares the field's name. Every lookup is required, so the layout must supply all
 * twenty-four ids with matching view types, and the constructor must run on the UI thread.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

/**
 * 房贷服务.
 */
public class HouseLoanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind() and used as the guard against a second call.
   */
  private HouseLoanFragment target;

  /**
   * The four saved views below exist only so unbind() can reach the listeners after the fragment's
   * fields are cleared.
   */
  private View viewTvDfyLoanService;

  private View viewTvDfyLoanService2;

  private View viewTvSHBuyHouseLaw;

  private View viewLlModuleTitleRightCtr;

  @UiThread
  public HouseLoanFragment_ViewBinding(final HouseLoanFragment target, View source) {
    this.target = target;

    View view;
    target.usingRightHouseParentLl = Utils.findRequiredViewAsType(source, R.id.rl_using_right_house_parent, "field 'usingRightHouseParentLl'", LinearLayout.class);
    // Found once untyped and then cast, since this label is both a field and a click target wired
    // to dfyLoanService().
    view = Utils.findRequiredView(source, R.id.tvDfyLoanService, "field 'tvDfyLoanService' and method 'dfyLoanService'");
    target.tvDfyLoanService = Utils.castView(view, R.id.tvDfyLoanService, "field 'tvDfyLoanService'", TextView.class);
    viewTvDfyLoanService = view;
    // DebouncingOnClickListener drops repeated taps that come in before it re-enables itself, so a
    // quick double tap normally calls dfyLoanService() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dfyLoanService();
      }
    });
    target.ownerHouseParentLl = Utils.findRequiredViewAsType(source, R.id.rl_owner_house_parent, "field 'ownerHouseParentLl'", LinearLayout.class);
    target.tvFirstPayAmount = Utils.findRequiredViewAsType(source, R.id.tvFirstPayAmount, "field 'tvFirstPayAmount'", TextView.class);
    // The rate and amount labels from here on are display-only: the binding gives them no
    // listeners.
    target.tvFirstPayRate = Utils.findRequiredViewAsType(source, R.id.tvFirstPayRate, "field 'tvFirstPayRate'", TextView.class);
    target.tvBusinessLoan = Utils.findRequiredViewAsType(source, R.id.tvBusinessLoan, "field 'tvBusinessLoan'", TextView.class);
    target.tvBusinessRate = Utils.findRequiredViewAsType(source, R.id.tvBusinessRate, "field 'tvBusinessRate'", TextView.class);
    target.tvBusinessLoanYear = Utils.findRequiredViewAsType(source, R.id.tvBusinessLoanYear, "field 'tvBusinessLoanYear'", TextView.class);
    target.tvFundAmount = Utils.findRequiredViewAsType(source, R.id.tvFundAmount, "field 'tvFundAmount'", TextView.class);
    target.tvFoundLoanRate = Utils.findRequiredViewAsType(source, R.id.tvFoundLoanRate, "field 'tvFoundLoanRate'", TextView.class);
    target.tvFoundLoanYear = Utils.findRequiredViewAsType(source, R.id.tvFoundLoanYear, "field 'tvFoundLoanYear'", TextView.class);
    target.llMonthPay = Utils.findRequiredViewAsType(source, R.id.ll_month_pay, "field 'llMonthPay'", LinearLayout.class);
    target.tvMouthPay = Utils.findRequiredViewAsType(source, R.id.tvMouthPay, "field 'tvMouthPay'", TextView.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tvLoanAmount, "field 'tvLoanAmount'", TextView.class);
    // Second route into dfyLoanService(): a tap on either loan-service label runs the same
    // no-argument method, so that method cannot tell which label was tapped.
    view = Utils.findRequiredView(source, R.id.tvDfyLoanService2, "field 'tvDfyLoanService2' and method 'dfyLoanService'");
    target.tvDfyLoanService2 = Utils.castView(view, R.id.tvDfyLoanService2, "field 'tvDfyLoanService2'", TextView.class);
    viewTvDfyLoanService2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dfyLoanService();
      }
    });
    // The field and the click method are both named tvSHBuyHouseLaw; Java keeps fields and methods
    // apart, so the listener below calls the method, not the view.
    view = Utils.findRequiredView(source, R.id.tvSHBuyHouseLaw, "field 'tvSHBuyHouseLaw' and method 'tvSHBuyHouseLaw'");
    target.tvSHBuyHouseLaw = Utils.castView(view, R.id.tvSHBuyHouseLaw, "field 'tvSHBuyHouseLaw'", TextView.class);
    viewTvSHBuyHouseLaw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSHBuyHouseLaw();
      }
    });
    target.tvUsingRightsHouse = Utils.findRequiredViewAsType(source, R.id.tvUsingRightsHouse, "field 'tvUsingRightsHouse'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvHouseAmount = Utils.findRequiredViewAsType(source, R.id.tvHouseAmount, "field 'tvHouseAmount'", TextView.class);
    target.tvH1title = Utils.findRequiredViewAsType(source, R.id.tv_h1title, "field 'tvH1title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.tvLeftSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_left_subtitle, "field 'tvLeftSubtitle'", TextView.class);
    // The whole right-hand title container, typed as a LinearLayout, is the tap target for
    // jumpH5Calculator().
    view = Utils.findRequiredView(source, R.id.ll_module_title_right_ctr, "field 'llModuleTitleRightCtr' and method 'jumpH5Calculator'");
    target.llModuleTitleRightCtr = Utils.castView(view, R.id.ll_module_title_right_ctr, "field 'llModuleTitleRightCtr'", LinearLayout.class);
    viewLlModuleTitleRightCtr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpH5Calculator();
      }
    });
    target.linearAutoWeight = Utils.findRequiredViewAsType(source, R.id.linearAutoWeight, "field 'linearAutoWeight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseLoanFragment target = this.target;
    // Guard against a second unbind(): target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound in the constructor.
    target.usingRightHouseParentLl = null;
    target.tvDfyLoanService = null;
    target.ownerHouseParentLl = null;
    target.tvFirstPayAmount = null;
    target.tvFirstPayRate = null;
    target.tvBusinessLoan = null;
    target.tvBusinessRate = null;
    target.tvBusinessLoanYear = null;
    target.tvFundAmount = null;
    target.tvFoundLoanRate = null;
    target.tvFoundLoanYear = null;
    target.llMonthPay = null;
    target.tvMouthPay = null;
    target.tvLoanAmount = null;
    target.tvDfyLoanService2 = null;
    target.tvSHBuyHouseLaw = null;
    target.tvUsingRightsHouse = null;
    target.tvDesc = null;
    target.tvHouseAmount = null;
    target.tvH1title = null;
    target.subtitle = null;
    target.tvLeftSubtitle = null;
    target.llModuleTitleRightCtr = null;
    target.linearAutoWeight = null;

    // Each listener holds the fragment, so removing it keeps the views from pinning the fragment
    // after unbind.
    viewTvDfyLoanService.setOnClickListener(null);
    viewTvDfyLoanService = null;
    viewTvDfyLoanService2.setOnClickListener(null);
    viewTvDfyLoanService2 = null;
    viewTvSHBuyHouseLaw.setOnClickListener(null);
    viewTvSHBuyHouseLaw = null;
    viewLlModuleTitleRightCtr.setOnClickListener(null);
    viewLlModuleTitleRightCtr = null;
  }
}
