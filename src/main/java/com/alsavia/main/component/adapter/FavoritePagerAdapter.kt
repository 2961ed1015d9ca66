/*
 * Pager adapter with exactly two pages: position 0 shows the house favourites fragment and every
 * other position the neighbour favourites fragment, both fetched through AndUtil.getFragment with
 * the pager's container id.
 */
package com.alsavia.main.component.adapter

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.android.lib.utils.AndUtil
import com.alsavia.main.component.module.favorite.house.HouseFavoriteFragment
import com.alsavia.main.component.module.favorite.neighbor.NeighborFavoriteFragment

internal class FavoritePagerAdapter(
    private val fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    private var containerId: Int = 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The container id is recorded before the base class calls getItem, so getItem can pass it
        // on to AndUtil.getFragment.
        this.containerId = container.id
        return super.instantiateItem(container, position)
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AndUtil.getFragment(fragmentManager, HouseFavoriteFragment::class.java, containerId, position)
            else -> AndUtil.getFragment(fragmentManager, NeighborFavoriteFragment::class.java, containerId, position)
        }
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * Gives the pager no saved state for this adapter.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
