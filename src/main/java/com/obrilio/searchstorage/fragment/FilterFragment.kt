/*
 * Shows the sale-search filter panel from the shared FilterSaveGlobalCache.filterData: each
 * criterion appears as a subtitle on a LineSelectedBar, and the two DoubleSeekBars write their
 * ranges straight back into that cache. Tapping a bar opens a dialog through
 * SearchCC.showFilterDialog with a type key. The panel is redrawn each time update() runs on the
 * FilterUIInterface object built in initView. That object is stored in the companion's mUpdate and
 * in FilterInterface, so other code can trigger a redraw; onDestroyView clears each slot only
 * while it still holds this instance's object. setBottomVisible and setSingleButton can be called
 * before the view exists, because their values are stored and applied again in initView.
 */
package com.obrilio.searchstorage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.android.lib.fragment.BaseFragment
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib.view.DoubleSeekBar
import com.android.lib.view.LineSelectedBar
import com.zenmetor.ui.helper.ResUtil
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.databinding.FragmentSearchFilterBinding
import com.obrilio.searchstorage.inter.FilterClickListener
import com.obrilio.searchstorage.inter.FilterUIInterface
import com.obrilio.searchstorage.provider.SearchCC
import com.obrilio.searchstorage.tools.FilterInterface
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache

class FilterFragment : BaseFragment() {
    // 房源类型, 环线，户型，面积，楼层，楼龄，挂牌时间，物业
    var chooseHouseType: LineSelectedBar? = null

    // 户型\面积\楼层\楼龄
    var lbSaleHouseFloor: LineSelectedBar? = null
    var lbSaleHouseAge: LineSelectedBar? = null
    var lbSaleHouseElevator: LineSelectedBar? = null //电梯
    var lbSaleHousePublishTime: LineSelectedBar? = null
    var choosePropertyType: LineSelectedBar? = null
    var loopLine: LineSelectedBar? = null

    var tvSearchSaveDelete: TextView? = null
    var tvSearchSaveSave: TextView? = null
    var bottomDividing: View? = null
    var bottomBtContainer: LinearLayout? = null
    var sbSalePrice: DoubleSeekBar? = null
    var sbSaleSize: DoubleSeekBar? = null
    /**
     * Kept so that setBottomVisible can run before onViewCreated; initView applies it to both the
     * divider and the button container.
     */
    private var bottomBtVisible = View.VISIBLE
    /**
     * A non-null value switches the bottom bar to single-button mode in initView, and it is called
     * after mListener when save is tapped.
     */
    private var mSingleBtListener: View.OnClickListener? = null
    private var mOKTitle: String? = null
    private var mListener: FilterClickListener? = null
    private var vBind: FragmentSearchFilterBinding? = null
    /**
     * The renderer this instance created, so onDestroyView can tell whether the shared slots still
     * point at it.
     */
    private var ownUpdate: FilterUIInterface? = null

    private fun initView() {
        // Needs a non-null view, so this runs from onViewCreated; sbSalePrice and sbSaleSize were
        // already taken from the binding in onCreateView and are not looked up here.
        choosePropertyType = view?.findViewById(R.id.choosePropertyType)
        loopLine = view?.findViewById<LineSelectedBar>(R.id.loopLine)
        // Hidden on every call, even though its click listener and subtitle are still set below.
        loopLine?.visibility = View.GONE
        chooseHouseType = view?.findViewById(R.id.chooseHouseType)
        lbSaleHouseFloor = view?.findViewById(R.id.lbSaleHouseFloor)
        lbSaleHouseAge = view?.findViewById(R.id.lbSaleHouseAge)
        lbSaleHousePublishTime = view?.findViewById(R.id.lbSaleHousePubliseTime)
        tvSearchSaveDelete = view?.findViewById(R.id.tvSearchSaveDelete)
        tvSearchSaveSave = view?.findViewById(R.id.tvSearchSaveSave)
        bottomDividing = view?.findViewById(R.id.bottomDividing)
        bottomBtContainer = view?.findViewById(R.id.bottomBtContainer)
        lbSaleHouseElevator = view?.findViewById(R.id.lbSaleHouseElevator)

        bottomDividing?.visibility = bottomBtVisible
        bottomBtContainer?.visibility = bottomBtVisible

        loopLine?.setOnClickListener(this)
        lbSaleHouseAge?.setOnClickListener(this)
        chooseHouseType?.setOnClickListener(this)
        lbSaleHouseFloor?.setOnClickListener(this)
        tvSearchSaveSave?.setOnClickListener(this)
        tvSearchSaveDelete?.setOnClickListener(this)
        choosePropertyType?.setOnClickListener(this)
        lbSaleHouseElevator?.setOnClickListener(this)
        lbSaleHousePublishTime?.setOnClickListener(this)

        // Repeats setSingleButton's layout for the case where it was called before the view
        // existed.
        if (mSingleBtListener != null) {
            tvSearchSaveDelete?.visibility = View.GONE

            // The cast requires the save button's parent to be a LinearLayout.
            val param: LinearLayout.LayoutParams = tvSearchSaveSave?.layoutParams as LinearLayout.LayoutParams
            param.weight = 1.618f
            tvSearchSaveSave?.layoutParams = param
            if (!TextUtils.isEmpty(mOKTitle)) {
                tvSearchSaveSave?.text = mOKTitle
            }
        }

        // Reads the cache on every call, so the same object can be invoked again after any change
        // to redraw all bars.
        mUpdate = object : FilterUIInterface {
            override fun update() {
                val data = FilterSaveGlobalCache.filterData

                val room = data?.roomData
                // A value of -1 means unset. For example, minRoom 2, maxRoom 1 and roomType -1
                // give "2室1厅", and any value of 5 or more is shown as "5+".
                if (room == null || (room.minRoom == -1 && room.roomType == -1 && room.maxRoom == -1)) {
                    chooseHouseType?.setSubTitle("不限")
                } else {
                    chooseHouseType?.setSubTitleAndColor(
                            (if (room?.minRoom == -1) "" else if ((room?.minRoom ?: 0) >= 5) "5+室" else "${room?.minRoom}室")
                                    + (if (room?.maxRoom == -1) "" else if ((room?.maxRoom ?: 0) >= 5) "5+厅" else "${room?.maxRoom}厅")
                                    + (if (room?.roomType == -1) "" else if ((room?.roomType ?: 0) >= 5) "5+卫"
                            else "${room?.roomType}卫"),
                            true
                    )
                }

                // Missing cache data resets the bar to 0, 0, 0.
                sbSalePrice?.setSeekBar(
                        data?.priceSeekBar?.start ?: 0,
                        data?.priceSeekBar?.end ?: 0,
                        data?.priceSeekBar?.total ?: 0
                )

                sbSaleSize?.setSeekBar(
                        data?.areaSeekBar?.start ?: 0,
                        data?.areaSeekBar?.end ?: 0,
                        data?.areaSeekBar?.total ?: 0
                )

                val isForbidTop = FilterSaveGlobalCache.isNotBuildingTop
                // priceRange is shown as the floor range, for example "3|10" becomes "3-10楼". A
                // null value becomes the text "null", which has no separator and so falls through
                // to 不限.
                var floor = getFilterResult(data?.priceRange.toString(), "楼")
                // When non-top is set, its label replaces 不限 or is appended after a comma.
                if (isForbidTop) {
                    floor = if ("不限" == floor) {
                        ResUtil.getString3(R.string.component_ss_floor_non_top)
                    } else {
                        floor + "," + context?.resources?.getString(R.string.component_ss_floor_non_top)
                    }
                }
                // Highlighted when the range has a real bound or non-top is on.
                lbSaleHouseFloor?.setSubTitleAndColor(floor, unEmpty(data?.priceRange) || isForbidTop)
                lbSaleHouseAge?.setSubTitleAndColor(
                        getFilterResult(data?.areaRange, "年"), unEmpty(data?.areaRange)
                )
                lbSaleHouseElevator?.setSubTitleAndColor(
                        getElevatorFilterStr(data?.keyword),
                        "不限" != data?.keyword && !TextTool.isEmptyOrNull(data?.keyword)
                )
                // leaseType, decorationType and houseType each index a FilterSaveConstant array,
                // so each must be in range; 0 is the unhighlighted default.
                lbSaleHousePublishTime?.setSubTitleAndColor(FilterSaveConstant.timeStrs[data?.leaseType ?: 0], data?.leaseType != 0)
                choosePropertyType?.setSubTitleAndColor(FilterSaveConstant.propertyStrs[data?.decorationType ?: 0], data?.decorationType != 0)
                loopLine?.setSubTitleAndColor(FilterSaveConstant.loopLineStrs[data?.houseType ?: 0], data?.houseType != 0)
            }
        }
        // These listeners only write into the cache and do not call update. If priceSeekBar or
        // areaSeekBar is null, nothing is stored.
        sbSalePrice?.setSeekBarChangedListener { start, end, total ->
            FilterSaveGlobalCache.filterData?.priceSeekBar?.apply {
                this.start = start
                this.end = end
                this.total = total
            }
        }
        sbSaleSize?.setSeekBarChangedListener { start, end, total ->
            FilterSaveGlobalCache.filterData?.areaSeekBar?.apply {
                this.start = start
                this.end = end
                this.total = total
            }
        }
        // Registers the renderer after the listeners are set, then draws once so the panel shows
        // the cached state as soon as it opens.
        FilterInterface.setFilterUIInterface(mUpdate)
        ownUpdate = mUpdate
        mUpdate?.update()
    }

    override fun onDestroyView() {
        // mUpdate is shared by all instances and may already hold another fragment's renderer, so
        // it is nulled only if it is still ours.
        if (mUpdate === ownUpdate) {
            mUpdate = null
        }
        // The registry is shared with RentFilterFragment, so it is cleared only while it holds ours.
        if (FilterInterface.mUIInterface === ownUpdate) {
            FilterInterface.setFilterUIInterface(null)
        }
        ownUpdate = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared across all FilterFragment instances; it holds the renderer of whichever instance
         * ran initView most recently.
         */
        var mUpdate: FilterUIInterface? = null
    }

    fun getElevatorFilterStr(elevator: String?): String {
        // Only the exact strings "0" and "1" map to a value; null and any other string show 不限.
        return if ("0" == elevator) "无" else if ("1" == elevator) "有" else "不限"
    }

    /**
     * Expects exactly two parts split on "|". For example, "5|20" gives "5-20年", "0|20" gives
     * "20年以下" and "5|0" gives "5年以上". Because trailing empty parts are dropped, "5|" has one part
     * and returns 不限, as do "0|0" and null.
     */
    fun getFilterResult(filter: String?, unit: String): String {
        if (!TextUtils.isEmpty(filter)) {
            val strings = filter!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (strings.size == 2) {
                val min = Numb.toInt(strings[0])
                val max = Numb.toInt(strings[1])
                if (min > 0 && max > 0) {
                    return min.toString() + "-" + max + unit
                } else if (max > 0) {
                    return max.toString() + unit + "以下"
                } else if (min > 0) {
                    return min.toString() + unit + "以上"
                }
            }
        }
        return "不限"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request code 0xc9 triggers a redraw; every other result is ignored.
        when (requestCode == 0xc9) {
            true -> {
                if (resultCode == Activity.RESULT_OK) {
                    mUpdate?.update()
                }
            }
            else -> {}
        }
    }

    /**
     * Each bar maps to one dialog type key. Save calls mListener before the single-button
     * listener, and both receive a null view.
     */
    override fun onClick(v: View?) {
        v?.apply {
            when (id) {
                R.id.choosePropertyType -> {
                    showFilterDial("property")
                }
                R.id.loopLine -> {
                    showFilterDial("loopLine")
                }
                R.id.chooseHouseType -> {
                    showFilterDial("chooseHouseType")
                }
                R.id.lbSaleHouseFloor -> {
                    showFilterDial("floor")
                }
                R.id.lbSaleHouseAge -> {
                    showFilterDial("age")
                }
                R.id.lbSaleHousePubliseTime -> {
                    showFilterDial("time")
                }
                R.id.tvSearchSaveDelete -> {
                    mListener?.onCancelClick(null)
                }
                R.id.tvSearchSaveSave -> {
                    mListener?.onOKClick(null)
                    mSingleBtListener?.onClick(null)
                }
                R.id.lbSaleHouseElevator -> {
                    showFilterDial("elevator")
                }
            }
        } ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, and bound so the seek bars can be read from the binding
        // before initView runs.
        val view = inflater.inflate(R.layout.fragment_search_filter, null)
        vBind = FragmentSearchFilterBinding.bind(view)
        sbSalePrice = vBind?.sbSalePrice
        sbSaleSize = vBind?.sbSaleSize
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The value is stored, then applied at once only if both views already exist.
     */
    fun setBottomVisible(visible: Int) {
        bottomBtVisible = visible
        if (bottomDividing == null || bottomBtContainer == null) return
        bottomDividing?.visibility = bottomBtVisible
        bottomBtContainer?.visibility = bottomBtVisible
    }

    /**
     * Before the view exists, only the title and listener are stored and initView applies the
     * layout. Afterwards the delete button is hidden, the save button widened and a given title
     * set at once.
     */
    fun setSingleButton(okTitle: String?, listener: View.OnClickListener?) {
        mOKTitle = okTitle
        mSingleBtListener = listener
        if (tvSearchSaveSave == null || tvSearchSaveDelete == null) return
        tvSearchSaveDelete?.visibility = View.GONE

        val param: LinearLayout.LayoutParams = tvSearchSaveSave?.layoutParams as LinearLayout.LayoutParams
        param.weight = 1.618f
        tvSearchSaveSave?.layoutParams = param
        if (!TextUtils.isEmpty(mOKTitle)) {
            tvSearchSaveSave?.text = mOKTitle
        }
    }

    fun showFilterDial(type: String) {
        SearchCC.showFilterDialog(type)
    }

    /**
     * Strips every "|", then every "-1", and returns true if anything is left. For example,
     * "-1|-1" gives false, while "-1|10" becomes "-110", then "10", which gives true.
     */
    fun unEmpty(data: String?): Boolean {
        if (!TextUtils.isEmpty(data)) {
            val tagetData = data!!.replace(Regex("\\|"), "")
            if (!TextUtils.isEmpty(tagetData.replace(Regex("-1"), ""))) {
                return true
            }
        }
        return false
    }
}
