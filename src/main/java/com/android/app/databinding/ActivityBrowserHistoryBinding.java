/*
 * Holds typed references to the LinearLayout root of activity_browser_history and five views
 * inside it: a ListView, a RelativeLayout, a BGARefreshLayout, a NavigateBar and a TextView.
 * inflate creates the view tree and hands it to bind, which finds each child by ID in turn and
 * creates the binding only once all five are found. The public fields are therefore final and
 * non-null.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityBrowserHistoryBinding implements ViewBinding {
    @NonNull
    public final ListView listView;
    @NonNull
    public final RelativeLayout lyEmpty;
    @NonNull
    public final BGARefreshLayout refreshLayout;
    @NonNull
    public final NavigateBar navigateBar;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtDesc;

    /**
     * Private; bind passes the already-checked views here, with the root first.
     */
    private ActivityBrowserHistoryBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
            @NonNull RelativeLayout lyEmpty, @NonNull BGARefreshLayout refreshLayout,
            @NonNull NavigateBar navigateBar, @NonNull TextView txtDesc) {
        this.rootView = rootView;
        this.listView = listView;
        this.lyEmpty = lyEmpty;
        this.refreshLayout = refreshLayout;
        this.navigateBar = navigateBar;
        this.txtDesc = txtDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to give the root its layout params; the root is attached by the
        // addView below and only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_browser_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrowserHistoryBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the exception below.
        String missingId;
        // The first lookup that returns null breaks out of this block, so later views are not
        // searched. For example, if lyEmpty is missing, the exception reports lyEmpty and the
        // refresh layout is never looked up.
        missingId: {
            missingId = "listView";
            ListView listView = (ListView) rootView.findViewById(R.id.listView);
            if (listView == null) {
                break missingId;
            }

            missingId = "lyEmpty";
            RelativeLayout lyEmpty = (RelativeLayout) rootView.findViewById(R.id.lyEmpty);
            if (lyEmpty == null) {
                break missingId;
            }

            // The string recorded here follows the resource ID, mBGARefreshLayout, not the field
            // name refreshLayout, so an error for this view names mBGARefreshLayout.
            missingId = "mBGARefreshLayout";
            BGARefreshLayout refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.mBGARefreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "navigateBar";
            NavigateBar navigateBar = (NavigateBar) rootView.findViewById(R.id.navigateBar);
            if (navigateBar == null) {
                break missingId;
            }

            missingId = "txtDesc";
            TextView txtDesc = (TextView) rootView.findViewById(R.id.txtDesc);
            if (txtDesc == null) {
                break missingId;
            }

            return new ActivityBrowserHistoryBinding((LinearLayout) rootView, listView, lyEmpty,
                    refreshLayout, navigateBar, txtDesc);
        }
        // Only a break reaches this line, so the message carries the name from the failed step.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
