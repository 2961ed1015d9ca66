/*
 * Connects AreaApartLayoutFragment's annotated view fields to the views of an inflated layout and
 * routes clicks on the back, forward and report views to its onViewClick. The constructor looks up
 * each view by id, and ButterKnife's Utils fail with the quoted field description when a required
 * view is absent or of the wrong type. The three clickable views are kept so unbind can detach
 * their listeners. unbind clears the target first, nulls every bound field and removes the
 * listeners, so a second call throws.
 */
package com.android.app.activity.house.areatype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.app.view.DispatchViewPager;

public class AreaApartLayoutFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private AreaApartLayoutFragment target;

    /**
     * These references are held only so unbind can remove the click listeners it attached.
     */
    private View ivLastView;
    private View ivNextView;
    private View tvReportView;

    @UiThread
    public AreaApartLayoutFragment_ViewBinding(final AreaApartLayoutFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.proBar = Utils.findRequiredViewAsType(source, R.id.pro_bar, "field 'proBar'", ProgressBar.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", DispatchViewPager.class);
        View iv_last = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClick'");
        target.ivLast = Utils.castView(iv_last, R.id.iv_last, "field 'ivLast'", ImageView.class);
        ivLastView = iv_last;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to
        // onViewClick with the clicked view, whose id the fragment switches on.
        iv_last.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View iv_next = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClick'");
        target.ivNext = Utils.castView(iv_next, R.id.iv_next, "field 'ivNext'", ImageView.class);
        ivNextView = iv_next;
        iv_next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ftIndicatorCtl = Utils.findRequiredViewAsType(source, R.id.ft_indicator_ctl, "field 'ftIndicatorCtl'", FrameLayout.class);
        target.llAreaApartCtl = Utils.findRequiredViewAsType(source, R.id.ll_area_apart_ctl, "field 'llAreaApartCtl'", LinearLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        View tv_report = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClick'");
        target.tvReport = Utils.castView(tv_report, R.id.tv_report, "field 'tvReport'", TextView.class);
        tvReportView = tv_report;
        tv_report.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AreaApartLayoutFragment target = this.target;
        // Guards against a second unbind, which would otherwise run on an already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.proBar = null;
        target.tvFilter = null;
        target.viewPager = null;
        target.ivLast = null;
        target.ivNext = null;
        target.ftIndicatorCtl = null;
        target.llAreaApartCtl = null;
        target.tvInfo = null;
        target.tvReport = null;
        target.tvIndicator = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // call back into it.
        ivLastView.setOnClickListener(null);
        ivLastView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        tvReportView.setOnClickListener(null);
        tvReportView = null;
    }
}
