/*
 * Binds the views of an inflated layout to HouseTaxFragment's fields, in the style ButterKnife
 * generates, and wires two clickable views to the fragment's jump methods. The constructor must
 * run on the UI thread after the layout exists. Each required lookup throws if its id is missing
 * or has the wrong type. unbind reverses the whole binding: it nulls the fragment's fields,
 * detaches both click listeners and drops its own references. It may run only once per binding.
 */
package com.android.app.fragement.house.tax;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.jsbridge.BridgeWebView;

public class HouseTaxFragment_ViewBinding implements Unbinder {
    private HouseTaxFragment target;

    /**
     * Kept so unbind can detach the click listener even after the fragment's own field has been
     * nulled.
     */
    private View jumpSHTaxRuleView;

    /**
     * The fragment has no field for this view, so this reference is the only way to reach it again
     * in unbind.
     */
    private View jumpDfyServiceView;

    @UiThread
    public HouseTaxFragment_ViewBinding(final HouseTaxFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception thrown when the id is absent or the
        // view has another type.
        target.userHouseRl = Utils.findRequiredViewAsType(source, R.id.userHouseRl, "field 'userHouseRl'", RelativeLayout.class);
        // The view is looked up once here and then used both as a field value and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.tvJumpSHTaxRule, "field 'tvJumpSHTaxRule' and method 'jumpSHTaxRule'");
        target.tvJumpSHTaxRule = Utils.castView(view, R.id.tvJumpSHTaxRule, "field 'tvJumpSHTaxRule'", TextView.class);
        jumpSHTaxRuleView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a fast double tap calls jumpSHTaxRule only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpSHTaxRule();
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.taxWebview, "field 'mWebView'", BridgeWebView.class);
        target.refreshPBar = Utils.findRequiredViewAsType(source, R.id.refreshPBar, "field 'refreshPBar'", ProgressBar.class);
        target.tvWebError = Utils.findRequiredViewAsType(source, R.id.tvWebError, "field 'tvWebError'", TextView.class);
        target.tvH1title = Utils.findRequiredViewAsType(source, R.id.tvH1title, "field 'tvH1title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.tvLeftSubtitle = Utils.findRequiredViewAsType(source, R.id.tvLeftSubtitle, "field 'tvLeftSubtitle'", TextView.class);
        target.llModuleTitleRightCtr = Utils.findRequiredViewAsType(source, R.id.llModuleTitleRightCtr, "field 'llModuleTitleRightCtr'", LinearLayout.class);
        target.topTips = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'topTips'", TextView.class);
        // This view is bound for its click alone; nothing on the fragment holds it.
        view = Utils.findRequiredView(source, R.id.tvJumpDfyService, "method 'jumpDfyService'");
        jumpDfyServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpDfyService();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseTaxFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled. If a later step throws, the binding
        // still counts as unbound.
        this.target = null;

        target.userHouseRl = null;
        target.tvJumpSHTaxRule = null;
        target.mWebView = null;
        target.refreshPBar = null;
        target.tvWebError = null;
        target.tvH1title = null;
        target.subtitle = null;
        target.tvLeftSubtitle = null;
        target.llModuleTitleRightCtr = null;
        target.topTips = null;

        // Removing the listeners breaks the link from the views back to the fragment, which the
        // anonymous listeners captured.
        jumpSHTaxRuleView.setOnClickListener(null);
        jumpSHTaxRuleView = null;
        jumpDfyServiceView.setOnClickListener(null);
        jumpDfyServiceView = null;
    }
}
