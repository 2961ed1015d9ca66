/*
 * Shows a two-level metro picker: metro lines in the left list and the stations of the selected
 * line in the right list. On activity creation it wires both lists' click and scroll listeners,
 * then builds the lists at once if the location manager already holds valid data, or after a
 * delayed load otherwise. Picking a line rebuilds the station list. Picking a station turns it
 * into a location JSON string, stores it on `LocationFilterBusiness`, updates the map info
 * manager, closes the panel, sets the tab title and sends a change-location call to the parent.
 * Both lists' scroll positions are saved in `onDestroyView` and restored in `initLists` under one
 * shared key.
 */
package com.alsavia.app.rent.filter

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.lib.base.FilterBaseFragment
import com.android.lib.utils.SoftInputUtil
import com.alsavia.app.rent.R
import com.alsavia.app.rent.adapter.SubWayLinesAdapter
import com.alsavia.app.rent.adapter.SubWayStandsAdapter
import com.alsavia.littlebusiness.model.common.MetroLineListBean
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.filter.LocationFilterBusiness
import com.alsavia.littlebusiness.module.filter.LocationFilterManager
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.ListViewUtil
import com.alsavia.nonui.util.MapLocationInfoUtils
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.base.Callback

class FilterLocationSubWayFragment : FilterBaseFragment(), AbsListView.OnScrollListener, ISynchronizedMapInfoSetter {

    private val locationFilterManager = LocationFilterManager.instance

    var linesAdapter: SubWayLinesAdapter? = null

    var standsAdapter: SubWayStandsAdapter? = null

    private var mapInfoManager: ISynchronizedMapInfoManager? = null

    /**
     * Builds a `USER_FILTER_CHANGE_LOCATION` bundle, copies every entry of `param` into it and
     * invokes it with the call that `RentFilterHelper` derives from the parent fragment; the
     * station click passes the selected location JSON here.
     */
    fun notifyLocationChanged(param: Bundle?) {
        val filterParam = CCBundle.create(FindHouseActions.USER_FILTER_CHANGE_LOCATION.name)
        filterParam.putAll(param)
        CCReactManager.safeInvoke(context, filterParam.build(), RentFilterHelper.toReactCall(parentFragment))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<ListView>(R.id.leftList)?.onItemClickListener = LeftListOnItemClick()

        view?.findViewById<ListView>(R.id.rightList)?.onItemClickListener = RightListOnItemClick()

        view?.findViewById<ListView>(R.id.leftList)?.setOnScrollListener(this)

        view?.findViewById<ListView>(R.id.rightList)?.setOnScrollListener(this)

        // metro data not ready yet: load it after a short delay
        if (!locationFilterManager.hasValidData()) {
            // The no-argument `Handler` posts to the looper of the calling thread, so
            // `loadLocationData` runs there once the 300 ms delay has passed, and the lists are
            // built only from its success callback.
            Handler().postDelayed(::loadLocationData, 300)
        } else {
            initLists()
        }

    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.rent_fragement_advance_search_subway, null)
    }

    override fun onDestroyView() {
        // Both lists save under the same key that `initLists` later restores from.
        ListViewUtil.saveScrollState("AdvanceSubWayFragment",  view?.findViewById(R.id.leftList))
        ListViewUtil.saveScrollState("AdvanceSubWayFragment",  view?.findViewById(R.id.rightList))
        super.onDestroyView()
    }

    /**
     * Any scroll-state change on either list hides the soft keyboard if it is showing; `onScroll`
     * is left empty.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (SoftInputUtil.isSoftInputActive(activity)) {
            SoftInputUtil.setSoftInputVisible(getView(), false)
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

    }

    /**
     * Until this is called, the manager stays null and station clicks skip `addDisplayChoice`
     * through the safe call.
     */
    override fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?) {
        mapInfoManager = manager
    }

    /**
     * Needs the fragment to be attached and the view to contain `leftList`, because of the `!!`.
     * The station list starts from whichever line `linesAdapter.selectedIndex` points at.
     */
    private fun initLists() {
        view?.findViewById<FrameLayout>(R.id.wait)?.visibility = View.GONE

        linesAdapter = SubWayLinesAdapter(activity!!)
        linesAdapter?.refreshData(locationFilterManager.getMetroLines())
        view?.findViewById<ListView>(R.id.leftList)!!.adapter = linesAdapter
        ListViewUtil.restoreScrollState("AdvanceSubWayFragment",  view?.findViewById(R.id.leftList))

        standsAdapter = SubWayStandsAdapter(activity!!)
        standsAdapter?.refreshData(linesAdapter?.let { it.getItem(it.selectedIndex) }?.metroStationList)
        view?.findViewById<ListView>(R.id.rightList)?.adapter = standsAdapter
        ListViewUtil.restoreScrollState("AdvanceSubWayFragment",  view?.findViewById(R.id.rightList))
    }

    private inner class LeftListOnItemClick : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

            // A fresh stations adapter is built instead of refreshing the old one, so the right
            // list shows the new line's stations from the top.
            linesAdapter?.setSelected(position)

            standsAdapter = SubWayStandsAdapter(activity!!)
            standsAdapter?.refreshData(linesAdapter?.let { it.getItem(it.selectedIndex) }?.metroStationList)
            this@FilterLocationSubWayFragment.view?.findViewById<ListView>(R.id.rightList)?.adapter = standsAdapter

        }
    }

    private inner class RightListOnItemClick : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

            // The station is looked up in the currently selected line's list, which relies on the
            // right list showing that same list; the `!!` throws if there is no station list.
            val metroStationList = linesAdapter?.let { it.getItem(it.selectedIndex) }?.metroStationList
            val leaf = metroStationList!![position]

            EventBusJsonObject().addData("eventbus_key", "clearArea")

            mapInfoManager?.addDisplayChoice(leaf.name, leaf.id, null, AreaRangeType.METRO.mt)

            // One JSON string carries the coordinates, name, metro zoom, station id and metro
            // type. The same string is stored on the business object, put in the tab-title options
            // and sent to the parent.
            val jsonString = MapLocationInfoUtils.buildLocationJson(leaf.lat, leaf.lon, leaf.name, AreaRangeType.METRO.mapZoom, null, leaf.id, AreaRangeType.METRO.mt)

            LocationFilterBusiness.INSTANCE.rentJsonString = jsonString

            // Records the metro type as the location position for the rent category.
            LocationFilterBusiness.INSTANCE.setFilterLocationPos(BusinessType.RENT.category, AreaRangeType.METRO.mt )


            // The panel is closed before the tab title is set and the parent is notified.
            listener.closeFragment()

            val locationText = leaf.name
            val locationOption = Bundle()
            locationOption.putBoolean("notifyRslt", true)
            locationOption.putString("action", FindHouseActions.USER_FILTER_CHANGE_LOCATION.name)
            locationOption.putString("FILTER_SELECTED_RESULT", jsonString)
            // Tab "1" takes the station name as its title, with options marking `notifyRslt` and
            // the change-location action.
            listener.setTabTitle("1", locationText, locationOption)

            val param = Bundle()
            param.putString("FILTER_SELECTED_RESULT", jsonString)
            notifyLocationChanged(param)

        }
    }

    /**
     * The result of `loadFilterData` is handed to the base class's `add`. On success the lists are
     * built and the wait overlay hidden; on failure the panel is closed, so an empty picker is
     * never shown.
     */
    private fun loadLocationData() {
        add( LocationFilterManager.instance.loadFilterData(object : Callback<Boolean> {
            override fun onResult(data: Boolean) {
                if( data!!) {
                    initLists()
                    val wait = view?.findViewById<FrameLayout>(R.id.wait)
                    wait?.visibility = View.GONE
                } else {
                    listener?.closeFragment()
                }
            }
        }, true ) )
    }

}
