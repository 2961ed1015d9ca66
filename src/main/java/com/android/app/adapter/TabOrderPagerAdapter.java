/*
 * Supplies three order tabs to a ViewPager: reserve, wait and finish, in that order.
 * instantiateItem records the container id before calling the superclass, which calls getItem only
 * when no fragment for that page is attached yet. getItem therefore already has the id, and it
 * passes it to AndUtil.getOrCreateFragment together with the tab index.
 */
package com.android.app.adapter;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.android.app.fragement.main.order.FinishOrderFragment;
import com.android.app.fragement.main.order.ReserveOrderFragment;
import com.android.app.fragement.main.order.WaitOrderFragment;
import com.android.lib.utils.AndUtil;

public class TabOrderPagerAdapter extends FragmentPagerAdapter {


    private int containerId;

    private FragmentManager fragmentManager;


    public TabOrderPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        containerId = container.getId();
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return AndUtil.getOrCreateFragment(fragmentManager, ReserveOrderFragment.class, containerId, 0);
            case 1:
                return AndUtil.getOrCreateFragment(fragmentManager, WaitOrderFragment.class, containerId, 1);
            case 2:
            // Any index past 1 falls through to the finish tab, though getCount limits indexes to
            // 0 through 2.
            default:
                return AndUtil.getOrCreateFragment(fragmentManager, FinishOrderFragment.class, containerId, 2);

        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Returning null means the adapter saves no state of its own.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
