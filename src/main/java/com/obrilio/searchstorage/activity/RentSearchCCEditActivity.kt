/*
 * Edits or deletes a saved rent search. On start, the saved item from the intent extra "bean" is
 * copied into three places: the title and email fields, the shared
 * FilterSaveGlobalCache.filterData, and the selection positions of a RentFilterFragment hosted in
 * filterContainer. On save, needSubmitInfo compares the current fields and cache with the saved
 * item. With no difference the screen just closes; otherwise submitInfo validates the input,
 * rebuilds the options into a Bundle and sends them through SearchStorageEditService. The shared
 * filter data is set to null on leaving through the navigation icon, a back press or destroy, and
 * a delete or successful save posts "refresh_list_search_save" on EventBus before finishing.
 */
package com.obrilio.searchstorage.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.littlebusiness.module.filter.FilterDataUtil
import com.braledex.network.modle.SearchSaveData
import com.braledex.network.net.URL
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.databinding.ActivityRentSearchEditBinding
import com.obrilio.searchstorage.dialog.SearchWrapConditionDialog
import com.obrilio.searchstorage.fragment.BaseFragmentObserver
import com.obrilio.searchstorage.fragment.RentFilterFragment
import com.obrilio.searchstorage.net.SearchStorageEditService
import com.obrilio.searchstorage.tools.Common
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache
import com.obrilio.searchstorage.view.SearchConditionTipsView
import org.greenrobot.eventbus.EventBus

class RentSearchCCEditActivity : CommonActivity(), View.OnClickListener {

    /**
     * Saved search read from the intent. When it is null, needSubmitInfo always reports a change
     * and submitInfo sends a null id.
     */
    private var itemBean: SearchSaveData.SearchListItem? = null
    /**
     * Selected position in Common.RENT_FREQUECY. It starts at the saved frequency, is updated by
     * the receiveRatio selector, and is both compared with the saved frequency and sent as
     * saveFrequency.
     */
    private var index: Int = 0
    /**
     * Non-cancelable wait dialog, shown only while a delete request runs.
     */
    private var vWaitDial: NetWaitDialog? = null
    private lateinit var vBind: ActivityRentSearchEditBinding

    /**
     * Created in uiSetting before parseHistoryStory so that the saved positions can be written
     * into it. Its position fields are read back when comparing and saving.
     */
    var mFilterFragment: RentFilterFragment? = null

    /**
     * Returns 0. uiSetting sets the content view itself from the view binding.
     */
    override fun getContentViewId(): Int {
        return 0
    }

    /**
     * Drops the filter data shared through FilterSaveGlobalCache for this search.
     */
    private fun clearCache() {
        FilterSaveGlobalCache.filterData = null
    }

    /**
     * Returns true at the first value that differs from the saved item, and always returns true
     * when there is no saved item. The title is compared only when the saved name is non-empty,
     * and the email only when a stored email exists.
     */
    private fun needSubmitInfo(): Boolean {
        if (itemBean == null) {
            return true
        }

        if (!TextUtils.isEmpty(itemBean!!.name) && itemBean!!.name != vBind.tvTitle.getText().toString()) {
            return true
        }

        if (!TextUtils.isEmpty(UserStore.getEmail()) && UserStore.getEmail() != vBind.tvEmail.getText().toString()) {
            return true
        }

        // The frequency sent on save is the RENT_FREQUECY entry at the selected index, so a
        // different selection counts as a change.
        val frequency = Common.RENT_FREQUECY[index]

        if (itemBean!!.frequency != frequency) {
            return true
        }
        val filterData = FilterSaveGlobalCache.filterData
        val data = filterData?.priceSeekBar

        val f = BusLocationHelper.instance.getPriceBarRate()
        // Price ends are stored scaled by the price-bar rate. A start of 0 is written as -1, and
        // so is an end equal to the bar total, so a bar covering its whole range gives "-1|-1".
        val price = StringBuilder()
                .append(if (data?.start == 0) -1 else Numb.multiply2(data?.start.toString() + "", f.toString()))
                .append("|")
                .append(if (data?.end == data!!.total) -1 else Numb.multiply2(data.end.toString() + "", f.toString()))
        if (itemBean!!.options?.total_price != price.toString()) {
            return true
        }
        if (itemBean!!.options?.total_area != FilterDataUtil.buildSeekBarRange(FilterSaveGlobalCache.filterData?.areaSeekBar)) {
            return true
        }

        if (itemBean!!.options?.parlor_num != FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.maxRoom ?: 0)) {
            return true
        }

        if (itemBean!!.options?.bedroom_num != FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.minRoom ?: 0)) {
            return true
        }

        if (itemBean!!.options?.toilet_num != FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.roomType ?: 0)) {
            return true
        }

        // The saved floor_num is compared with the floor value array entry at the fragment's
        // floorPosition, or at 0 when there is no fragment.
        if (itemBean!!.options?.floor_num != resources.getStringArray(R.array.rent_filter_floor_values)[mFilterFragment?.floorPosition ?: 0]) {
            return true
        }

        if (itemBean!!.options?.building_age != FilterSaveGlobalCache.filterData?.areaRange) {
            return true
        }

        if (itemBean!!.options?.release_time != FilterDataUtil.DAY_OPTIONS[FilterSaveGlobalCache.filterData?.leaseType ?: 0]) {
            return true
        }

        // Only the part of the saved loop_line before the first "|" is compared: for a saved
        // "a|b", only "a" is checked against the loop-line value at looplinePosition.
        if (itemBean!!.options?.loop_line?.split("\\|".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.getOrNull(0) != resources.getStringArray(R.array.rent_filter_loopline_values)[mFilterFragment?.looplinePosition ?: 0]) {
            return true
        }

        // A null saved elevator counts as unchanged only while the cached keyword is empty or
        // null. Otherwise the two must match exactly.
        if (itemBean!!.options?.elevator == null) {
            if (!TextTool.isEmptyOrNull(FilterSaveGlobalCache.filterData?.keyword))
                return true
        } else {
            if (itemBean!!.options?.elevator != FilterSaveGlobalCache.filterData?.keyword) {
                return true
            }
        }
        // decorationType 0 maps to "". Any other value is shifted down by one, so 3 becomes "2".
        // With no cached filter data, the else branches run: decorationText becomes "-1" and
        // houseTypeText becomes "null".
        val decorationText = if (FilterSaveGlobalCache.filterData != null && FilterSaveGlobalCache.filterData!!.decorationType == 0) "" else ((FilterSaveGlobalCache.filterData?.decorationType ?: 0) - 1).toString() + ""
        val houseTypeText = if (FilterSaveGlobalCache.filterData != null && FilterSaveGlobalCache.filterData!!.houseType == 0) "" else FilterSaveGlobalCache.filterData?.houseType.toString() + ""
        val useTypeSave = if (TextUtils.isEmpty(itemBean!!.options?.use_type)) "" else itemBean!!.options?.use_type
        val loopLineSave = if (TextUtils.isEmpty(itemBean!!.options?.loop_line)) "" else itemBean!!.options?.loop_line

        // The saved use_type and loop_line count as "" when null or empty before they are compared
        // with the texts built above.
        return decorationText != useTypeSave || houseTypeText != loopLineSave
    }

    /**
     * Copies the saved item into the UI, the shared filter cache and the fragment positions. It
     * runs after mFilterFragment is created, since the position writes go through ?. and would
     * otherwise be skipped.
     */
    private fun parseHistoryStory() {
        itemBean = intent.getParcelableExtra<SearchSaveData.SearchListItem>("bean")
        if (itemBean != null) {
            val name = itemBean?.name
            vBind.tvTitle.setText(name)
            var titler = name
            // Names longer than 8 characters are cut for the bar title: a 10-character name shows
            // its first 8 characters followed by "…".
            if (name?.length?:0 > 8) titler = name?.substring(0, 8) + "…"
            vBind.navigateBar.setCenterTitle(titler)
            val email = UserStore.getEmail()
            // A stored email is shown and made non-focusable and non-clickable, so it cannot be
            // edited here.
            if (!TextUtils.isEmpty(email)) {
                vBind.tvEmail.setText(email)
                vBind.tvEmail.getEditText()?.setFocusable(false)
                vBind.tvEmail.setClickable(false)
                vBind.tvEmail.getEditText()?.setFocusableInTouchMode(false)
            }

            // A saved floor_top of "0" sets the flag that submitInfo sends back as floorTop "0".
            if ("0" == itemBean?.options?.floor_top){
                FilterSaveGlobalCache.isNotBuildingTop = true
            }

            val filterData = FilterSaveGlobalCache.filterData

            // 租房过滤的自适应
            val data = filterData?.priceSeekBar
            // total_price is split at "|" and applied only when it has exactly two parts. A "-1"
            // end keeps the bar's current value. Any other end is divided by the price-bar rate
            // and truncated to Int, which reverses the scaling used when comparing and saving.
            // Nothing is set when there is no price bar.
            val priceBarArr = itemBean?.options?.total_price!!
                    .split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (priceBarArr.size == 2) {
                if (priceBarArr[0] != "-1"&& data!=null)
                data.start = (Numb.toInt(priceBarArr[0]) / BusLocationHelper.instance.getPriceBarRate()).toInt()
                if (priceBarArr[1] != "-1"&& data!=null)
                data.end = (Numb.toInt(priceBarArr[1]) / BusLocationHelper.instance.getPriceBarRate()).toInt()
            }
            FilterSaveGlobalCache.filterData?.priceSeekBar = data

            val areaData = FilterSaveGlobalCache.filterData?.areaSeekBar
            // Area ends are applied the same way, but without the rate.
            val areaBarArr = itemBean?.options?.total_area!!
                    .split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (areaBarArr.size == 2) {
                if (areaBarArr[0] != "-1"&& areaData!=null)
                areaData.start = Numb.toInt(areaBarArr[0])
                if (areaBarArr[1] != "-1"&& areaData!=null)
                areaData.end = Numb.toInt(areaBarArr[1])
            }
            FilterSaveGlobalCache.filterData?.areaSeekBar = areaData


            val itemOptions = itemBean?.options
            val useTypes = resources.getStringArray(R.array.rent_filter_use_type_values)
            // indexOf gives -1 for a value missing from the array, and Math.max turns that into
            // position 0. Each option below follows the same rule.
            mFilterFragment?.useTypePosition = Math.max(useTypes.toList().indexOf(itemOptions?.use_type),0)

            val floorNum = resources.getStringArray(R.array.rent_filter_floor_values)
            mFilterFragment?.floorPosition = Math.max(floorNum.toList().indexOf(itemOptions?.floor_num),0)

            val elevatorNum = resources.getStringArray(R.array.rent_filter_elevator_values)
            mFilterFragment?.elevatorPosition = Math.max(elevatorNum.toList().indexOf(itemOptions?.elevator),0)

            val decorateNum = resources.getStringArray(R.array.rent_filter_fixture_values)
            mFilterFragment?.decoratePosition = Math.max(decorateNum.toList().indexOf(itemOptions?.decoration_type),0)

            val roonNum = resources.getStringArray(R.array.rent_filter_room_values)
            mFilterFragment?.roomPosition = Math.max(roonNum.toList().indexOf(itemOptions?.bedroom_num),0)

            val looplines = resources.getStringArray(R.array.rent_filter_loopline_values)
            mFilterFragment?.looplinePosition = Math.max(looplines.toList().indexOf(itemOptions?.loop_line),0)

            // houseType is 0 for an empty loop_line. Otherwise it is the first "|" segment of
            // loop_line parsed by Numb.toInt.
            if (TextUtils.isEmpty(itemBean?.options?.loop_line)) {
                FilterSaveGlobalCache.filterData?.houseType = 0
            } else {
                FilterSaveGlobalCache.filterData?.apply {
                    houseType = Numb.toInt(itemBean?.options?.loop_line?.split("\\|".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0).let { it ?: "" })
                }
            }

        }
    }

    /**
     * The delete button dismisses the dialog before starting the delete request. The cancel button
     * only dismisses it.
     */
    private fun showConfirmDial(bean: SearchSaveData.SearchListItem?) {
        val dialog = CommonDialog()
        val msg = String.format("是否删除本条定制搜索\n（%s）？)", bean?.name)
        dialog.setTitleAndContentLegacy(null, msg)
        dialog.applyDefaultStyle()
        dialog.setButtons("删除", { _ -> CommonDialog.dismissSafely(dialog); deleteSearchSaveBean(bean)}, "取消", { _ -> CommonDialog.dismissSafely(dialog) });

        dialog.show(supportFragmentManager, "confirm")
    }

    /**
     * Sends the item id as an id query parameter on POST_SEARCH_DEL. A failure shows the server's
     * error message, or a fallback toast, and keeps the screen open. Success posts the refresh
     * event and finishes.
     */
    fun deleteSearchSaveBean(bean: SearchSaveData.SearchListItem?) {
        vWaitDial = NetWaitDialog()
        vWaitDial?.setCancelable(false)
        vWaitDial?.show(supportFragmentManager, "wait")
        ServiceUtils.requestAuto(URL.POST_SEARCH_DEL.toString() + "?id=" + bean?.id, JsonObject::class.java,
                object : ResponseListener<JsonObject> {
                    override fun onErrorResponse(error: VolleyError) {
                        vWaitDial?.dismissAllowingStateLoss()
                        val errorMessage = ErrorAnalysis.getErrorMessage(error.networkResponse)
                        UI.showToast(if (TextUtils.isEmpty(errorMessage)) "删除失败" else errorMessage)
                    }

                    override fun onSuccessResponse(result: JsonObject) {
                        vWaitDial?.dismissAllowingStateLoss()
                        UI.showToast("删除成功")
                        EventBus.getDefault().post("refresh_list_search_save")
                        finish()
                    }
                })
    }

    /**
     * Stops with a toast when the title is empty, or when a non-empty email fails
     * CheckUtil.isEmail. An empty email is allowed.
     */
    private fun submitInfo() {
        if (TextUtils.isEmpty(vBind.tvTitle.getTextString())) {
            UI.showToast("请输入标题")
            return
        }
        val mail = vBind.tvEmail.text.toString()
        if (!TextTool.isEmptyOrNull(mail) && !CheckUtil.isEmail(mail)) {
            UI.showToast("请输入正确的邮箱")
            return
        }

        // Map position values are taken unchanged from the saved options. coordinates is joined as
        // landmark_lat,landmark_lon.
        val bundle = Bundle()
        bundle.putString("lon", itemBean?.options?.we)
        bundle.putString("lat", itemBean?.options?.ve)
        bundle.putString("lonR", itemBean?.options?.re)
        bundle.putString("latR", itemBean?.options?.qe)
        bundle.putString("coordinates", itemBean?.options?.landmark_lat.toString() + "," + itemBean?.options?.landmark_lon)
        bundle.putString("mapLevel", itemBean?.options?.map_level)
        val filterData = FilterSaveGlobalCache.filterData
        val data = filterData?.priceSeekBar
        val f = BusLocationHelper.instance.getPriceBarRate()
        // Same price string as in needSubmitInfo, except that the start becomes -1 only when data
        // is present. With no data, the end compares null with null and also becomes -1.
        bundle.putString("totalPrice", StringBuffer()
                .append(if (data!=null && data.start == 0) -1 else Numb.multiply2(data?.start.toString() + "", f.toString()))
                .append("|")
                .append(if (data?.end == data?.total) -1 else Numb.multiply2(data?.end.toString() + "", f.toString()))
                .toString())
        bundle.putString("totalArea", FilterDataUtil.buildSeekBarRange(FilterSaveGlobalCache.filterData?.areaSeekBar))
        bundle.putString("parlorNum", FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.maxRoom ?: 0))
        bundle.putString("toiletNum", FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.roomType ?: 0))
        bundle.putString("buildingAge", FilterSaveGlobalCache.filterData?.areaRange)
        bundle.putString("releaseTime", FilterDataUtil.DAY_OPTIONS[FilterSaveGlobalCache.filterData?.leaseType ?: 0])
        val houseTypes = resources.getStringArray(R.array.rent_filter_loopline_values)
        // Bundle keeps the last value put for a key, so the looplinePosition-based loopLine put
        // further down replaces this value.
        bundle.putString("loopLine", houseTypes[FilterSaveGlobalCache.filterData?.houseType ?: 0])

        // floorTop is "0" when the saved search had floor_top "0", otherwise "-1".
        bundle.putString("floorTop", if (FilterSaveGlobalCache.isNotBuildingTop) "0" else "-1")
        bundle.putString("saveEmail", vBind.tvEmail.text.toString())
        bundle.putInt("saveFrequency", Common.RENT_FREQUECY.get(index))
        bundle.putString("saveTitle", vBind.tvTitle.text.toString())

        val elevator = resources.getStringArray(R.array.rent_filter_elevator_values)
        // The remaining option values are taken from their string arrays at the fragment's
        // positions, or at position 0 when there is no fragment.
        bundle.putString("elevator", elevator[mFilterFragment?.elevatorPosition?:0])

        val floorNum = resources.getStringArray(R.array.rent_filter_floor_values)
        bundle.putString("floorNum", floorNum[mFilterFragment?.floorPosition?:0])

        val useTypes = resources.getStringArray(R.array.rent_filter_use_type_values)
        bundle.putString("useType", useTypes[mFilterFragment?.useTypePosition?:0])

        val decorateNum = resources.getStringArray(R.array.rent_filter_fixture_values)
        bundle.putString("decorationType", decorateNum[mFilterFragment?.decoratePosition?:0])

        val roonNum = resources.getStringArray(R.array.rent_filter_room_values)
        bundle.putString("bedroomNum", roonNum[mFilterFragment?.roomPosition?:0])

        val looplines = resources.getStringArray(R.array.rent_filter_loopline_values)
        bundle.putString("loopLine", looplines[mFilterFragment?.looplinePosition?:0])

        val service = SearchStorageEditService()
        service.initWithBundle(bundle)
        // A search without a saved item is sent with a null id.
        service.id = if (itemBean!=null )itemBean?.id else null

        val dialog = NetWaitDialog()
        dialog.show(supportFragmentManager, "wait save")
        ServiceUtils.requestWithParams<JsonObject>(service, JsonObject::class.java, object : ResponseListener<JsonObject> {
            override fun onErrorResponse(error: VolleyError) {
                dialog.dismissAllowingStateLoss()
                val tips = ErrorAnalysis.getErrorMessage(error.networkResponse)
                UI.showToast(if (TextUtils.isEmpty(tips)) "保存搜索失败" else tips)
            }

            override fun onSuccessResponse(data: JsonObject) {
                dialog.dismissAllowingStateLoss()
                // A missing or non-integer "result" counts as 0. Codes other than -3 and 1 are
                // shown as a failed save and the screen stays open.
                var result = 0
                try {
                    result = data.get("result").asInt
                } catch (ignore: Exception) {
                }

                when (result) {
                    -3 -> {
                        val dial = SearchWrapConditionDialog()
                        val contentView = SearchConditionTipsView(this@RentSearchCCEditActivity)
                        contentView.withMsg("该邮箱被占用，请更换其他邮箱")
                        contentView.init()
                        dial.setContentView(contentView)
                        dial.show(supportFragmentManager, "unavailable email")
                    }
                    // On result 1 the screen does not close right away. It closes once the success
                    // dialog reaches onStop, when the observer posts the refresh event and
                    // finishes.
                    1 -> {
                        val dial = SearchWrapConditionDialog()
                        val contentView = SearchConditionTipsView(this@RentSearchCCEditActivity)
                        contentView.parentCall = dial
                        contentView.withMsg(resources.getString(R.string.ui_save_success))
                        dial.lifecycle.addObserver(object : BaseFragmentObserver() {
                            override fun onStop() {
                                super.onStop()
                                EventBus.getDefault().post("refresh_list_search_save")
                                finish()
                            }
                        })
                        contentView.init()
                        dial.setContentView(contentView)
                        dial.show(supportFragmentManager, "alter success ")
                    }
                    else -> UI.showToast("保存搜索失败")
                }
            }
        })
    }

    /**
     * The binding and the fragment are set up before parseHistoryStory. The frequency selection
     * comes after it because it reads itemBean.
     */
    override fun uiSetting() {
        vBind = ActivityRentSearchEditBinding.inflate(getLayoutInflater());
        setContentView(vBind.root)
        vBind.navigateBar.setOnIconClickListener { v ->
            clearCache()
            finish()
        }
        mFilterFragment = RentFilterFragment()
        mFilterFragment?.setBottomVisible(View.GONE)
        parseHistoryStory()

        vBind.tvSearchSaveDelete.setOnClickListener(this)
        vBind.tvSearchSaveSave.setOnClickListener(this)

        // Each selection on receiveRatio replaces index, which needSubmitInfo and submitInfo read.
        vBind.receiveRatio.setSelectedListener{ group, view, checkedIndex -> index = checkedIndex }

        // select the position whose frequency matches the saved search
        val buildList = (0 until Common.RENT_FREQUECY.size).filter { Common.RENT_FREQUECY[it]==itemBean?.frequency }
        // When no frequency matches, for example with no saved item, position 0 is selected.
        index = buildList.getOrNull(0)?:0
        vBind.receiveRatio.setSelected(index)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.filterContainer, mFilterFragment!!, "filter")
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 201 with RESULT_OK is forwarded to the fragment, with a null data replaced
        // by an empty Intent.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            mFilterFragment?.onActivityResult(requestCode, resultCode, data ?: Intent())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The shared filter data is cleared after the default back handling runs.
        clearCache()
    }

    override fun onClick(v: View) {
        if (R.id.tvSearchSaveDelete == v.id) {
            showConfirmDial(itemBean)
        } else if (R.id.tvSearchSaveSave == v.id) {
            // When nothing differs from the saved item, the screen closes without sending a
            // request.
            if (needSubmitInfo()) {
                submitInfo()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared filter data in the same way as clearCache, so it is not kept after
        // this screen is destroyed.
        FilterSaveGlobalCache.filterData = null
    }
}
