/*
 * Binds an already inflated view holding a ListView with id listView and a BGARefreshLayout with
 * id refreshLayout. The class is entered only through bind, so callers inflate the layout
 * themselves and pass its root, and bind returns the holder only when both children are found.
 */
package com.zenmetor.ui.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zenmetor.ui.R;

public final class FragmentCommonListviewBinding implements ViewBinding {

    @NonNull 
    private final RelativeLayout root;
    @NonNull 
    public final ListView listView;
    @NonNull 
    public final BGARefreshLayout refreshLayout;

    private FragmentCommonListviewBinding(
        @NonNull RelativeLayout root,
        @NonNull ListView listView,
        @NonNull BGARefreshLayout refreshLayout) {
        this.root = root;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull 
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull 
    public static FragmentCommonListviewBinding bind(@NonNull View rootView) {
        // name of the first required view that is missing
        String id;
        // id names the lookup in progress, so the thrown message reports the first child not
        // found; a missing listView ends the search before refreshLayout is tried. A null rootView
        // throws at the first findViewById.
        missingId: {
            id = "listView";
            ListView listView = rootView.findViewById(R.id.listView);
            if (listView == null) {
                break missingId;
            }

            id = "refreshLayout";
            BGARefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; any other class throws ClassCastException.
            return new FragmentCommonListviewBinding((RelativeLayout) rootView, listView,
                    refreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

}
