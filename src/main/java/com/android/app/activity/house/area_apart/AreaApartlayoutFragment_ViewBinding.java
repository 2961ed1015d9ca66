/*
 * Binds the layout screen's eleven views and its three click targets. The constructor looks up
 * each view by id and fails if one is absent. It routes the back, next and report clicks to the
 * fragment's single onViewClick, which tells them apart by view id, and keeps those three views so
 * unbind can detach them. unbind clears every bound field and listener and may run only once.
 */
package com.android.app.activity.house.area_apart;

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
import com.zenmetor.ui.widgets.DispatchViewPager;

public class AreaApartlayoutFragment_ViewBinding implements Unbinder {
    private AreaApartlayoutFragment target;

    /**
     * Click target views, kept only so unbind can remove their listeners.
     */
    private View view2131297388;
    private View view2131296723;
    private View view2131296715;

    @UiThread
    public AreaApartlayoutFragment_ViewBinding(final AreaApartlayoutFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tvChoice, "field 'tvChoice'", TextView.class);
        target.ftRightClick = Utils.findRequiredViewAsType(source, R.id.ftRightClick, "field 'ftRightClick'", FrameLayout.class);
        target.proBar = Utils.findRequiredViewAsType(source, R.id.proBar, "field 'proBar'", ProgressBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", DispatchViewPager.class);
        View view;
        // Each click view is looked up once, then cast for its field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.ivLast, "field 'ivLast' and method 'onViewClick'");
        target.ivLast = Utils.castView(view, R.id.ivLast, "field 'ivLast'", ImageView.class);
        view2131296723 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before the current one is
        // reset, so a fast double tap on an arrow does not run onViewClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClick'");
        target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
        view2131296715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ftIndicatorCtl = Utils.findRequiredViewAsType(source, R.id.ftIndicatorCtl, "field 'ftIndicatorCtl'", FrameLayout.class);
        target.llAreaApartCtl = Utils.findRequiredViewAsType(source, R.id.llAreaApartCtl, "field 'llAreaApartCtl'", LinearLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvReport, "field 'tvReport' and method 'onViewClick'");
        target.tvReport = Utils.castView(view, R.id.tvReport, "field 'tvReport'", TextView.class);
        view2131297388 = view;
        // The report label shares onViewClick with the arrows, and its branch there opens the
        // report dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaApartlayoutFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvChoice = null;
        target.ftRightClick = null;
        target.proBar = null;
        target.viewPager = null;
        target.ivLast = null;
        target.ivNext = null;
        target.ftIndicatorCtl = null;
        target.llAreaApartCtl = null;
        target.tvInfo = null;
        target.tvReport = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296715.setOnClickListener(null);
        view2131296715 = null;
        view2131297388.setOnClickListener(null);
        view2131297388 = null;
    }
}
