/*
 * Supplies the two favorites pages: position 0 is the house-favorites fragment and every other
 * position is the area-favorites fragment. Each fragment is found or created through
 * AndUtil.findOrCreateFragment using the pager's container id. instantiateItem records that id
 * before calling super, so getItem already has it.
 */
package com.android.app.adapter;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.android.app.fragement.house.AreaFavoriteFragment;
import com.android.app.fragement.house.favorite.HouseFavoriteFragment;
import com.android.lib.utils.AndUtil;

public class FavoritePagerAdapter extends FragmentPagerAdapter{
    private FragmentManager fragmentManager;
    private int containerId;
    public FavoritePagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return AndUtil.findOrCreateFragment(fragmentManager,HouseFavoriteFragment.class,containerId,position);
        return AndUtil.findOrCreateFragment(fragmentManager,AreaFavoriteFragment.class,containerId,position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        containerId = container.getId();
        return super.instantiateItem(container, position);
    }

    /**
     * Returns null, so the pager keeps no adapter state of its own.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
