/*
 * Shows a two-level location filter: the left list holds districts and the right list holds the
 * plates of the district selected on the left. District data comes from RentCache. When the cache
 * is empty, a request is sent after a short delay and its result is accepted only if it carries
 * both districts and metro lines; it is then cached and shown. Picking a plate records it in the
 * map info manager and LocationFilterBusiness, sets the tab title, closes the filter and sends the
 * choice on as a location change. Both lists restore their scroll state when bound and save it
 * when the view is destroyed.
 */
package com.alsavia.app.rent.filter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import com.alibaba.fastjson.JSON
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.lib.base.FilterBaseFragment
import com.android.lib.toast.UI
import com.alsavia.nonui.util.ListViewUtil
import com.android.lib.utils.SoftInputUtil
import com.alsavia.app.rent.R
import com.alsavia.app.rent.adapter.AreaPlateAdapter
import com.alsavia.app.rent.adapter.AreaReginAdapter
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.helper.districtCache
import com.alsavia.app.rent.helper.metrolineCache
import com.alsavia.littlebusiness.model.common.DistrictListBean
import com.alsavia.app.rent.model.PlateMetroResponse
import com.alsavia.app.rent.provider.RentService
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.filter.LocationFilterBusiness
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.MapLocationInfoUtils
import com.braledex.network.net.URL
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactManager
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

@Suppress("UNCHECKED_CAST")
class FilterLocationAreaFragment : FilterBaseFragment(), AbsListView.OnScrollListener, IFilterNotify, ISynchronizedMapInfoSetter {

    /**
     * Other code can read this, but only setupAdapters replaces it. Its selectedIndex chooses
     * which district's plates the right list shows.
     */
    var regionAdapter: AreaReginAdapter? = null
        private set
    var plateAdapter: AreaPlateAdapter? = null
    var districtList: List<DistrictListBean>? = null
        private set
    /**
     * Set through setSynchronizedMapInfoManager; while it is null, plate picks are not recorded as
     * display choices.
     */
    private var mapInfoManager: ISynchronizedMapInfoManager? = null

    override fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?) {
        mapInfoManager = manager
    }

    /**
     * Needs a live view and a non-null district cache with an entry at the region adapter's
     * selectedIndex. It hides the wait overlay, binds both lists and restores their scroll state,
     * using the same key for both.
     */
    private fun setupAdapters(){
        view!!.findViewById<FrameLayout>(R.id.wait)!!.visibility = View.GONE
        districtList = RentCache.districtCache
        regionAdapter = AreaReginAdapter(activity!!).apply { setData(districtList) }

        (view!!.findViewById<ListView>(R.id.leftList))!!.adapter = regionAdapter
        ListViewUtil.restoreScrollState("AdvanceAreaFragment", view!!.findViewById<ListView>(R.id.leftList))
        // For example, if selectedIndex is 2, the right list starts with the plates of the third
        // district.
        plateAdapter = AreaPlateAdapter(activity!!).apply { setData(districtList!![regionAdapter!!.selectedIndex].plateListMap) }
        (view!!.findViewById<ListView>(R.id.rightList))!!.adapter = plateAdapter
        ListViewUtil.restoreScrollState("AdvanceAreaFragment", view!!.findViewById<ListView>(R.id.rightList))
    }

    private fun loadDistrictData() {
        if(null == RentCache.districtCache){
            // The request starts 300 ms later on a Handler bound to the thread that runs
            // onActivityCreated.
            Handler().postDelayed({
                add(RentService.createService().postUrl(URL.FILTER_DATA.toString()),Consumer {
                    val response = JSON.parseObject(it, PlateMetroResponse::class.java)
                    var isGoodData = false
                    // Both lists must be non-empty. With 5 districts but no metro lines, the
                    // response is dropped, nothing is cached and the wait overlay stays visible.
                    if ((null != response.districtList) && (response.districtList!!.size > 0) ) {
                        if ( (null != response.metrolineList) && (response.metrolineList!!.size > 0)){
                            isGoodData = true
                        }
                    }
                    if (isGoodData){
                        RentCache.districtCache = response.districtList
                        RentCache.metrolineCache = response.metrolineList
                        // The view can be gone by the time the response arrives, so adapters are
                        // built only while it exists. The cache is filled either way.
                        if (null != view){
                            setupAdapters()
                            view!!.findViewById<FrameLayout>(R.id.wait)?.visibility = View.GONE
                        }
                    }
                },Consumer {
                    // On failure the filter closes itself and shows a toast, but only if the view
                    // still exists.
                    if (null != view){
                        listener?.closeFragment()
                        UI.showToast("区域数据加载失败，请重试!")
                    }
                })
            },300)
        }else{
            setupAdapters()
        }
    }

    /**
     * Copies every entry of the given bundle into a CC bundle named after the location-change
     * action. It then invokes that bundle with a callback derived from the parent fragment.
     */
    fun sendLocationChange(bundle: Bundle?) {
        val contex: Context? = context
        val builder = CCBundle.create(FindHouseActions.USER_FILTER_CHANGE_LOCATION.name)
        builder.putAll(bundle)
        CCReactManager.safeInvoke(contex, builder.build(), RentFilterHelper.toReactCall(
                parentFragment)) }

    /**
     * Click and scroll listeners are attached before loading starts, so they are in place by the
     * time the lists receive adapters.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.view!!.findViewById<ListView>(R.id.leftList)?.setOnItemClickListener(LeftListOnItemClick())
        this.view!!.findViewById<ListView>(R.id.rightList)?.setOnItemClickListener(RightListOnItemClick())
        this.view!!.findViewById<ListView>(R.id.leftList)?.setOnScrollListener(this)
        this.view!!.findViewById<ListView>(R.id.rightList)?.setOnScrollListener(this)
        this.loadDistrictData()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.rent_fragement_advance_search_area, null)
    }

    /**
     * Marks the tapped district as selected and gives the right list a new plate adapter for it.
     */
    internal inner class LeftListOnItemClick : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            if (null != regionAdapter){
                regionAdapter?.setSelected(position)
            }
            plateAdapter = AreaPlateAdapter(activity!!).apply { setData(districtList!![regionAdapter!!.selectedIndex].plateListMap) }
            this@FilterLocationAreaFragment.view!!.findViewById<ListView>(R.id.rightList)?.adapter = plateAdapter
        }
    }

    /**
     * Posts a clearSubway event and records the plate as the plate-level choice. It then stores
     * the plate's location JSON, retitles and closes the filter, and sends the same JSON on as a
     * location change.
     */
    internal inner class RightListOnItemClick : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

            val jsonObject = EventBusJsonObject()
            jsonObject.addData("eventbus_key","clearSubway")

            EventBus.getDefault().post(jsonObject)

            RentHelper.clickPath = AreaRangeType.PLATE.mt
            // Looks up the plate by its position within the district currently selected on the
            // left.
            val districtBean = districtList!![regionAdapter!!.selectedIndex].plateListMap!![position]

            mapInfoManager?.addDisplayChoice(districtBean.name, districtBean.code, null, AreaRangeType.PLATE.mt)

            val areaInfo = MapLocationInfoUtils.buildLocationJson(districtBean.lat, districtBean.lon, districtBean.name, districtBean.mapLevel, null, districtBean.code)
            // The same JSON string is also sent in the bundle below, under FILTER_SELECTED_RESULT.
            LocationFilterBusiness.INSTANCE.rentJsonString = areaInfo

            listener?.run {
                setTabTitle("1",districtBean.name,null)
                listener?.closeFragment()
            }
            sendLocationChange(Bundle().apply { putString("FILTER_SELECTED_RESULT", areaInfo) })
        }
    }

    /**
     * Only a scroll state change hides an active keyboard; onScroll does nothing.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (SoftInputUtil.isSoftInputActive(activity)) {
            // Hide the keyboard of the fragment's own view while a list is scrolled
            SoftInputUtil.setSoftInputVisible(this.view, false)
        }
    }

    companion object {}

    override fun onDestroyView() {
        // Scroll state is saved before super.onDestroyView, while the view is still available.
        ListViewUtil.saveScrollState("AdvanceAreaFragment", view!!.findViewById<ListView>(R.id.leftList))
        ListViewUtil.saveScrollState("AdvanceAreaFragment", view!!.findViewById<ListView>(R.id.rightList))
        super.onDestroyView()
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
    }
}
