/*
 * Binds the activity's tab layout, search box, suggestion list and search button from the inflated
 * layout, and wires button clicks to commute(). unbind clears the four fields and the click
 * listener, and throws if it is called a second time.
 */
package com.android.app.hotfix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommuteDestinationActivity_ViewBinding implements Unbinder {
    private CommuteDestinationActivity target;

    /**
     * Held so that unbind can remove the click listener after target.btnSearch has been set to
     * null.
     */
    private View btnSearchView;

    @UiThread
    public CommuteDestinationActivity_ViewBinding(final CommuteDestinationActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.commuteList = Utils.findRequiredViewAsType(source, R.id.commute_list, "field 'commuteList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'commute'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
        btnSearchView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before it
        // re-enables after the previous one, so a rapid double tap calls commute once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.commute();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommuteDestinationActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails this check instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.etSearch = null;
        target.commuteList = null;
        target.btnSearch = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
