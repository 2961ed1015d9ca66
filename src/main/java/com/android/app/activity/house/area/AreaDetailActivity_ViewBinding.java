/*
 * Looks up views under a source View, stores them in fields of an AreaDetailActivity, and routes
 * clicks on seven of them to the activity's onClick; unbind undoes both. The constructor does
 * every lookup up front, so a layout lacking one of the ids fails during binding rather than on
 * first use. Views that only carry a click handler are kept in private fields here, not in the
 * activity, because unbind needs them to detach the listeners. unbind must follow the constructor
 * and may run only once; a second call throws.
 */
package com.android.app.activity.house.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.ListenerScrollView;

public class AreaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private AreaDetailActivity target;

    /**
     * Click-bound views, kept only so unbind can remove their listeners.
     */
    private View vCollectView;
    private View btnCollectView;
    private View reportView;
    private View callView;
    private View chatView;
    private View houseFeatureView;
    private View shareView;

    @UiThread
    public AreaDetailActivity_ViewBinding(final AreaDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting the description string when the id
        // is not found. The AsType variant also checks the view's class.
        target.white = Utils.findRequiredViewAsType(source, R.id.white, "field 'white'", ImageView.class);
        target.statusTop = Utils.findRequiredView(source, R.id.status_top, "field 'statusTop'");
        target.header_line = Utils.findRequiredView(source, R.id.header_line, "field 'header_line'");
        target.black = Utils.findRequiredViewAsType(source, R.id.black, "field 'black'", ImageView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.ivCollect2 = Utils.findRequiredViewAsType(source, R.id.iv_collect2, "field 'ivCollect2'", ImageView.class);
        target.favorNum = Utils.findRequiredViewAsType(source, R.id.favor_num, "field 'favorNum'", TextView.class);
        target.favorNumBlack = Utils.findRequiredViewAsType(source, R.id.favor_num_black, "field 'favorNumBlack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHouseText = Utils.findRequiredViewAsType(source, R.id.tvHouseText, "field 'tvHouseText'", TextView.class);
        // vCollect is stored twice: in the activity for its own use, and in vCollectView so the
        // listener can be cleared later.
        view = Utils.findRequiredView(source, R.id.vCollect, "field 'vCollect' and method 'onClick'");
        target.vCollect = view;
        vCollectView = view;
        // Every listener forwards to the same target.onClick, so that method must tell views apart
        // by v's id. DebouncingOnClickListener ignores further clicks until the main thread
        // re-enables clicking after the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCollect, "field 'btnCollect' and method 'onClick'");
        // castView checks that the found view is a Button before assigning it, and fails with the
        // field description otherwise.
        target.btnCollect = Utils.castView(view, R.id.btnCollect, "field 'btnCollect'", Button.class);
        btnCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The scrollView id comes from com.mobile.auth.R rather than the app's R, so the layout's
        // scroll view must carry that id.
        target.scrollView = Utils.findRequiredViewAsType(source, com.mobile.auth.R.id.scrollView, "field 'scrollView'", ListenerScrollView.class);
        target.llRaidersContainer = Utils.findRequiredViewAsType(source, R.id.llRaidersContainer, "field 'llRaidersContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
        target.share = view;
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ishare = Utils.findRequiredView(source, R.id.ishare, "field 'ishare'");
        target.ishare2 = Utils.findRequiredView(source, R.id.ishare2, "field 'ishare2'");
        target.exclusive = Utils.findRequiredView(source, R.id.exclusive, "field 'exclusive'");
        target.exclusive1 = Utils.findRequiredView(source, R.id.exclusive1, "field 'exclusive1'");
        // From here on the views have no activity field; only this binding's private fields keep
        // them reachable.
        view = Utils.findRequiredView(source, R.id.vReport, "method 'onClick'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCall, "method 'onClick'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChat, "method 'onClick'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.housefeature, "method 'onClick'");
        houseFeatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaDetailActivity target = this.target;
        // The target is read into a local and the field is nulled before clearing, so any second
        // unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views even while the activity
        // object lives on.
        target.white = null;
        target.statusTop = null;
        target.header_line = null;
        target.black = null;
        target.ivCollect = null;
        target.ivCollect2 = null;
        target.favorNum = null;
        target.favorNumBlack = null;
        target.tvTitle = null;
        target.tvHouseText = null;
        target.vCollect = null;
        target.btnCollect = null;
        target.scrollView = null;
        target.llRaidersContainer = null;
        target.share = null;
        target.ishare = null;
        target.ishare2 = null;
        target.exclusive = null;
        target.exclusive1 = null;

        // The listeners are removed so the views stop holding callbacks into the activity.
        vCollectView.setOnClickListener(null);
        vCollectView = null;
        btnCollectView.setOnClickListener(null);
        btnCollectView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        callView.setOnClickListener(null);
        callView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        houseFeatureView.setOnClickListener(null);
        houseFeatureView = null;
    }
}
