/*
 * Hosts the filter screen in one fragment and decides whether its edits to the shared filter state
 * are kept. onCreate takes a snapshot of the global filter data and the not-building-top flag.
 * Cancelling or pressing back writes that snapshot back, while confirming keeps the live edits.
 */
package com.android.app.activity.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.fragement.filter.FilterFragment;
import com.android.app.fragement.filter.FilterInterface;
import com.android.app.fragement.main.BusinessUtils;
import com.alsavia.sell.GlobalCache;
import com.braledex.net.comment.modle.FilterData;

public class FilterActivity extends AppBaseActivity implements FilterInterface {
    /**
     * Created in onCreate, so dismissDialogAndRefresh must not be called before onCreate has run.
     */
    FilterFragment fragment;
    private FilterData filterData;
    private boolean notBuildingTop;

    @Override
    public void dismissDialogAndRefresh() {
        fragment.dismissDialogAndRefresh();
    }

    @Override
    public void onFilterFinished(boolean restore) {
        // True puts the snapshot back and undoes the edits; false keeps them and calls
        // updateFilterFlag(false).
        if (restore) {
            GlobalCache.setFilterData(filterData);
            FilterData.setNot_buiding_top(notBuildingTop);
        } else {
            BusinessUtils.updateFilterFlag(false);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every exit, including onFilterFinished, gets the same
        // transition.
        this.overridePendingTransition(R.anim.activity_fade_out, R.anim.activity_slide_in_from_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_main);
        // Taken before the fragment exists, so the snapshot holds the state from when the screen
        // opened.
        filterData = GlobalCache.getFilterData().copySelf();
        notBuildingTop = FilterData.isNot_buiding_top();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        fragment = new FilterFragment();
        ft.replace(R.id.container_layout, fragment);
        ft.commit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key restores the snapshot, and the event still goes to the superclass so
        // its default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GlobalCache.setFilterData(filterData);
            FilterData.setNot_buiding_top(notBuildingTop);
        }
        return super.onKeyDown(keyCode, event);
    }

}
