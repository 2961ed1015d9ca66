/*
 * Hosts a two-page favourites screen: a ViewPager whose page 0 is a MyFavouriteHouseFragment and
 * whose other page is a MyFavouriteAreaFragment, kept in step with a TabNavigate strip. A tab tap
 * moves the pager through onSelected, and a page change updates the tab through onPageSelected, so
 * either control drives the other. The starting page comes from the saved bundle.
 */
package com.android.app.fragement.house;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.view.TabNavigate;

/**
 * 我的收藏
 */
public class MyFavouriteFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabNavigate.onSelectedListener {
    @Initialize
    TabNavigate tabNavigate;
    @Initialize
    ViewPager viewPager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);
        tabNavigate.setSelectedListener(this);
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(this);
        // When a bundle exists, the tab and the pager both start at its "position" entry,
        // otherwise at 0. The two lines read the same value, so the tab and the pager begin in
        // step.
        tabNavigate.setSelected(savedInstanceState == null ? 0 : savedInstanceState.getInt("position", 0));
        viewPager.setCurrentItem(savedInstanceState == null ? 0 : savedInstanceState.getInt("position", 0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_my_favourite, null);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position);
        tabNavigate.setSelected(position);
    }

    @Override
    public void onSelected(ViewGroup refreshGroup, View seletedView, int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * FragmentStatePagerAdapter creates pages through getItem as needed. A getCount of 2 limits
     * positions to 0 and 1, and any position other than 0 yields the area list.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new MyFavouriteHouseFragment();
            }
            return new MyFavouriteAreaFragment();
        }

    }
}
