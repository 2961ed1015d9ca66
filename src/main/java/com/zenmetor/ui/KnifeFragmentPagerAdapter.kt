/*
 * Feeds a ViewPager from a list of fragment classes, one page per class, and builds each fragment
 * by reflection through its no-argument constructor. The state adapter calls getItem when a page
 * needs a fragment. instantiateItem then gives that fragment a fresh argument bundle holding its
 * position and, when supplied, the matching item view class list as a string. It also records the
 * fragment in a position-keyed cache, which destroyItem clears.
 */
package com.zenmetor.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import java.lang.reflect.InvocationTargetException

open class KnifeFragmentPagerAdapter (
        fragmentManager: FragmentManager,
        private val fragmentClasses: List<Class<*>>, vararg itemViewClasses: List<Class<*>>) : FragmentStatePagerAdapter(fragmentManager) {

    private val fragmentManager: FragmentManager = fragmentManager
    private var containerId: Int = 0//用于创建fragment时所需的containerId
    /**
     * Holds only the pages between instantiateItem and destroyItem, so createFragment can reuse a
     * live fragment for a position.
     */
    private val fragmentCache: MutableMap<Int, Fragment> = LinkedHashMap()
    private val itemViewClasses: Array<out List<Class<*>>> =itemViewClasses

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        containerId = container.id

        // The bundle built below replaces any arguments already on the fragment, including the
        // "position" key that createFragment set.
        val fragment = super.instantiateItem(container, position) as Fragment

        var bundle = Bundle()
        bundle.putInt("key_position",position)
        // The item view classes are stored only when an entry exists for this position: with 3
        // lists, positions 0, 1 and 2 get them.
        if (itemViewClasses.size > position) {
            bundle.putString("key_list_item_View" ,itemViewClasses[position].toString())
        }

        fragment.arguments = bundle
        fragmentCache[position] = fragment
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        // containerId is whatever the last instantiateItem call recorded, and 0 before the first
        // call. If reflection fails, createFragment returns null and the !! throws.
        return createFragment(fragmentManager, fragmentClasses[position], containerId, position)!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentCache.remove(position)
    }

    override fun getCount(): Int {
        return fragmentClasses.size
    }

    private fun createFragment(fm: FragmentManager, cPrez: Class<*>, containerId: Int, position: Int): Fragment? {
        var fragment: Fragment? = fragmentCache[position]
        // Reflection errors are only printed, so the fragment stays null, or stays the detached or
        // removing cached one, and is returned as is.
        if (fragment == null || fragment!!.isDetached || fragment!!.isRemoving) {
            try {
                fragment = cPrez.getConstructor().newInstance() as Fragment

                val args = Bundle()
                args.putInt("position", position)
                fragment!!.arguments = args
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }

        }
        return fragment
    }

    companion object {
    }
}
