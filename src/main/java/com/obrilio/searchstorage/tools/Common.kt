package com.obrilio.searchstorage.tools

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.android.app.util.Utils
import com.android.lib.utils.Numb
import com.obrilio.searchstorage.bean.FilterSaveBean
import com.obrilio.searchstorage.fragment.FilterSaveConstant
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date

object Common {

    var FREQUECY = intArrayOf(3, 0, 1)
    var RENT_FREQUECY = intArrayOf(0, 4)

    fun dateToString(time: Long, format: String): String {
        val date = Date(time)
        // A new SimpleDateFormat per call, because instances are not thread-safe.
        val sdf = SimpleDateFormat(format)
        return sdf.format(date)
    }

    /** Opens the activity class from any context (a non-activity context starts it as a new task). */
    @JvmStatic
    fun jumpAy(context: Context?, cls: Class<*>?) {
        if (context == null || cls == null) return
        val intent = Intent(context, cls)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The number with at most two decimals and no trailing zeros, e.g. 12.50 gives "12.5". */
    @JvmStatic
    fun saveTwoFormat(value: Float): String = Utils.saveTwoFormat(value.toDouble())

    /** The view's clicks, a repeat within half a second dropped. */
    @JvmStatic
    fun getClickObservable(view: View): Observable<Any> = Utils.clicks(view)

    /**
     * Puts a saved search's conditions into FilterSaveGlobalCache's filter data, in the same fields
     * the saved-search edit screens read back ("start|end" ranges, "-1" keeping that side).
     */
    @JvmStatic
    fun searchCacheParse(item: FilterSaveBean.SearchListItem?) {
        val options = item?.options ?: return
        val filterData = FilterSaveGlobalCache.filterData ?: return
        if ("0" == options.floor_top) {
            FilterSaveGlobalCache.isNotBuildingTop = true
        }
        fun range(value: String?, data: com.alsavia.littlebusiness.module.filter.SeekBarData?) {
            val splits = (value ?: "").split("|")
            if (data != null && splits.size == 2) {
                if (splits[0] != "-1") data.start = Numb.toInt(splits[0])
                if (splits[1] != "-1") data.end = Numb.toInt(splits[1])
            }
        }
        range(options.total_price, filterData.priceSeekBar)
        range(options.total_area, filterData.areaSeekBar)
        fun first(value: String?): Int = Numb.toInt((value ?: "").split("|")[0])
        filterData.roomData?.minRoom = first(options.bedroom_num)
        filterData.roomData?.maxRoom = first(options.parlor_num)
        filterData.roomData?.roomType = first(options.toilet_num)
        filterData.keyword = options.elevator
        filterData.priceRange = options.floor_num
        filterData.areaRange = options.building_age
        filterData.leaseType = FilterSaveConstant.parseValue("time", options.release_time ?: "")
        filterData.decorationType = if (TextUtils.isEmpty(options.use_type)) 0 else first(options.use_type) + 1
        filterData.houseType = if (TextUtils.isEmpty(options.loop_line)) 0 else first(options.loop_line)
    }
}
