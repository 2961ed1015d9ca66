/*
 * Connects HouseTaxFragment's @BindView fields and @OnClick methods to views in an inflated
 * layout. The constructor looks up each id, casts it to the field's type, and attaches debounced
 * click listeners that call usingRightsService and jumpSHTaxRule. unbind reverses all of this and
 * can run only once.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.jsbridge.BridgeWebView;

public class HouseTaxFragment_ViewBinding<T extends HouseTaxFragment> implements Unbinder {
  protected T target;

  private View usingRightsServiceView;

  private View jumpSHTaxRuleView;

  @UiThread
  public HouseTaxFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is absent or has a different view type; the quoted description names the
    // field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.userHouseRl = Utils.findRequiredViewAsType(source, R.id.user_house_rl, "field 'userHouseRl'", RelativeLayout.class);
    target.usingHouseParentLl = Utils.findRequiredViewAsType(source, R.id.using_house_ll, "field 'usingHouseParentLl'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click method, and the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_using_rights_house_service, "field 'tvUsingRightsHouseService' and method 'usingRightsService'");
    target.tvUsingRightsHouseService = Utils.castView(view, R.id.tv_using_rights_house_service, "field 'tvUsingRightsHouseService'", TextView.class);
    usingRightsServiceView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usingRightsService();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jumpSHTaxRule, "field 'tvJumpSHTaxRule' and method 'jumpSHTaxRule'");
    target.tvJumpSHTaxRule = Utils.castView(view, R.id.tv_jumpSHTaxRule, "field 'tvJumpSHTaxRule'", TextView.class);
    jumpSHTaxRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpSHTaxRule();
      }
    });
    target.tvTaxTitle = Utils.findRequiredViewAsType(source, R.id.tv_tax_title, "field 'tvTaxTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.userHouseRl = null;
    target.usingHouseParentLl = null;
    target.tvUsingRightsHouseService = null;
    target.tvJumpSHTaxRule = null;
    target.tvTaxTitle = null;

    // Listeners are removed so the views no longer keep the fragment reachable after unbinding.
    usingRightsServiceView.setOnClickListener(null);
    usingRightsServiceView = null;
    jumpSHTaxRuleView.setOnClickListener(null);
    jumpSHTaxRuleView = null;

    this.target = null;
  }
}
