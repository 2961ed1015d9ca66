/*
 * Presenter for the sell map screen that loads map markers and the satellite setting through
 * SellService. It hands results to the view only when the view is a SellMapView, tells that view
 * about marker failures and only logs satellite failures. It also reads the current circle from
 * GlobalCache. A saved search's option strings become values in the shared sell filter data,
 * edited in place, mostly as indexes into SellFilterModel category lists.
 */
package com.alsavia.sell

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.sell.module.filter.SellFilterModel
import com.alsavia.sell.provider.SellService
import com.braledex.net.comment.modle.SearchEngineData
import com.braledex.network.modle.SearchSaveData
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import io.reactivex.functions.Consumer
import net.grandcentrix.thirtyinch.ViewAction
import timber.log.Timber

class SellMapPst<V : BaseMvp.FAView> : BasePresenter<V>(), SellMvp.SellMapPst {

	override fun getSellMapData(url: String) {
		// The URL is requested as given, and both the success and the failure consumer reach the
		// view through sendNullableToView.
		request(SellService.getService().getUrl(url), Consumer<String> {

			// The response body is parsed as a JSON array of MarkerData.
			val markerData = JSON.parseArray(it, SearchEngineData.MarkerData::class.java)

			sendNullableToView(ViewAction { view ->
				(view as? SellMvp.SellMapView)?.run {
					showMarkers(markerData)
				}
			})
		}, Consumer<Throwable> {

			// Failures are not logged here; the view only gets onMapDataError.
			sendNullableToView(ViewAction { view ->
				(view as? SellMvp.SellMapView)?.run {
					onMapDataError()
				}
			})
		})
	}

	fun getSatelliteSate() {

		// Errors from this request are only logged with Timber, and the view is not told.
		request(SellService.getService().getString(SellService.URL.MAP_SATELLITE_STATE.toUrl()), Consumer<String> {

			val jsonObjectDicts = JSON.parseObject(it.toString(), object :
				TypeReference<JSONObject>() {

			}).getJSONObject("dicts")

			// Each step is null-safe, so a missing dicts, map_satellite or value key sends
			// nothing; only the first array entry is read.
			jsonObjectDicts?.getJSONArray("map_satellite")?.getJSONObject(0)?.getBoolean("value")?.let { th ->
				val state = th

				sendNullableToView(ViewAction { view ->
					(view as? SellMvp.SellMapView)?.run {
						// The view gets the inverse of the server value, so a value of true calls
						// onSatelliteState(false).
						onSatelliteState(!state)
					}
				})
			}

		}, Consumer<Throwable> { Timber.d(it) })
	}

	///////////////////////////////////////////////////////////////////////////
	// 圆圈 or 筛选事件
	///////////////////////////////////////////////////////////////////////////

	fun getCircleType(): Int {

		val circle = GlobalCache.currentCircle()

		// Only types 2 and 3 pass through; any other type, or no circle, gives -1, so type 1 gives
		// -1 even though getCircleCode accepts it.
		val t = if (circle != null && circle.type in arrayOf(2, 3)) {
			circle.type
		} else {
			-1
		}

		return t
	}

	fun getCircleCode(): String? {
		val circle = GlobalCache.currentCircle()

		// Accepts types 1, 2 and 3, one more than getCircleType.
		return if (circle != null && circle.type in arrayOf(2, 3, 1)) {
			circle.code
		} else {
			null
		}
	}

	/**
	 * 搜索页的过滤返回
	 */
	fun applySearchFilter(data: SearchSaveData.SearchListItem) {
		val options = data.options
		//搜索框选择的model
		GlobalCache.updateBusinessType(Numb.toInt(options.business_type) == 1)
		val sellFilterData = GlobalCache.sellFilterData()

		// The shared filter data is edited in place and must exist, or !! throws
		// NullPointerException.
		val price = sellFilterData!!.price
		val priceRange = parseIntPair(options.total_price)
		if ((priceRange?.size ?: 0) == 2) {
			// -1 on either side keeps that bound as it was, so "-1|500" keeps start and sets end
			// to 500.
			if (priceRange!![0] != -1) {
				price.start = priceRange[0]
			}
			if (priceRange[1] != -1) {
				price.end = priceRange[1]
			}
		}
		sellFilterData.price = price

		val areaSize = sellFilterData.areaSize

		val areaRange = parseIntPair(options.total_area)
		// Same rule as price: a -1 side leaves that area bound unchanged.
		if ((areaRange?.size ?: 0) == 2) {
			if (areaRange!![0] != -1) {
				areaSize.start = areaRange[0]
			}
			if (areaRange[1] != -1) {
				areaSize.end = areaRange[1]
			}
		}
		sellFilterData.areaSize = areaSize

		//物业类型
		sellFilterData.property = indexOfCategory(options.use_type, SellFilterModel.USE_TYPE)
		//地铁沿线
		sellFilterData.loopLine = indexOfCategory(options.loop_line, SellFilterModel.LOOP_LINE)
		//户型
		sellFilterData.rooms = joinCategoryIndexes("|", options.bnr1, SellFilterModel.ROOM)
		//楼层
		options.fd?.run {
			// Floor codes are 1 for low, 2 for middle and 3 for high; "低高" builds "1|3|".
			var floors = ""
			if (contains("低")) {
				floors += "1|"
			}
			if (contains("中")) {
				floors += "2|"
			}
			if (contains("高")) {
				floors += "3|"
			}
			// Codes 4 and 5 depend on floor_top and bottom but are only added when fd is non-null.
			if (options.floor_top == "0") {
				floors += "4|"
			}
			if (options.bottom == "false") {
				floors += "5|"
			}

			sellFilterData.floor = TextTool.trimSign(floors, "\\|")
		}
		//电梯
		sellFilterData.elevator = indexOfCategory(options.elevator, SellFilterModel.ELEVATOR)
		//房龄
		sellFilterData.age = indexOfCategory(options.building_age, SellFilterModel.BUILD_AGE)
		//房源发布时间
		sellFilterData.ptime = indexOfCategory(options.release_time, SellFilterModel.PUBLISH_TIME)
	}

	private fun indexOfCategory(key: String?, category: SellFilterModel): Int {
		// An empty key and an unknown key both give 0, so index 0 also stands for no match.
		return if (!CheckUtil.isNotEmpty(key)) {
			0
		} else category.categories!!.indexOf(key).takeIf { it >= 0 } ?: 0
	}

	private fun joinCategoryIndexes(delimiter: String, dataSource: String?, category: SellFilterModel): String {
		var indexes = ""
		// Splits on the literal delimiter and drops entries that NetUtil marks invalid or that are
		// not in the category list.
		dataSource?.split(delimiter)?.forEach { itemText ->
			category.categories!!.indexOf(itemText).takeIf { !NetUtil.instance.isInvalid(itemText) && it >= 0 }?.let {
				indexes += "$it|"
			}
		}

		// If the matches are at indexes 2 and 4, this passes "2|4|" to TextTool.trimSign with the
		// pipe pattern.
		return TextTool.trimSign(indexes, "\\|")
	}

	/**
	 * 解析以|分隔的范围 [min|max]
	 */
	private fun parseIntPair(key: String): IntArray? {
		if (!CheckUtil.isNotEmpty(key) && !key.contains("\\|")) {
			return null
		}

		// The array is always two long, and it stays {0, 0} when the key does not split into
		// exactly two parts.
		val outArr = IntArray(2)

		val arr = key.split("\\|".toRegex()).toTypedArray()
		if (arr.size == 2) {
			// Each part goes through Numb.toInt, so "100|300" gives {100, 300}.
			outArr[0] = Numb.toInt(arr[0])
			outArr[1] = Numb.toInt(arr[1])
		}

		return outArr
	}
}
