/*
 * Edits or deletes one saved search condition that arrives as the "bean" intent extra. On create,
 * parseHistoryStory copies the saved options into the shared FilterSaveGlobalCache.filterData, and
 * a FilterFragment is then placed in filterContainer. On save, needSubmitInfo compares the saved
 * item with the cache and the title and email fields, and submitInfo sends a
 * SearchStorageEditService request only when something differs. Delete asks for confirmation first
 * and then posts to POST_SEARCH_DEL. A successful save or delete posts "refresh_list_search_save"
 * on EventBus and closes the screen, and the back key, the navigation icon and onDestroy each
 * clear the shared cache.
 */
package com.obrilio.searchstorage.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.app.activity.AppBaseActivity
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.module.filter.FilterDataUtil
import com.braledex.network.modle.SearchSaveData
import com.braledex.network.net.URL
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.databinding.ActivitySearchEditBinding
import com.obrilio.searchstorage.dialog.SearchWrapConditionDialog
import com.obrilio.searchstorage.fragment.BaseFragmentObserver
import com.obrilio.searchstorage.fragment.FilterFragment
import com.obrilio.searchstorage.fragment.FilterSaveConstant
import com.obrilio.searchstorage.net.SearchStorageEditService
import com.obrilio.searchstorage.tools.Common
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache
import com.obrilio.searchstorage.view.SearchConditionTipsView
import org.greenrobot.eventbus.EventBus

/**
 * Screen state lives in itemBean, index and FilterSaveGlobalCache.filterData, which is shared with
 * the filter fragment's host through a global object rather than through arguments.
 */
class SearchConditionEditActivity : AppBaseActivity(), View.OnClickListener {

    /**
     * Kept so that results arriving at the activity can be forwarded to the fragment.
     */
    var mFilterFragment: FilterFragment? = null

    /**
     * Position in Common.FREQUECY of the chosen notification frequency, updated by the
     * receiveRatio selector.
     */
    private var index = 0
    /**
     * Only request code 201 with RESULT_OK is forwarded, and a null data intent is replaced by an
     * empty Intent so the fragment never receives null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (201 == requestCode && Activity.RESULT_OK == resultCode) {
            mFilterFragment?.onActivityResult(requestCode, resultCode, data ?: Intent())
        }
    }

    /**
     * Used only by the delete request, so it can be dismissed from its callbacks.
     */
    private var vWaitDial: NetWaitDialog? = null
    private lateinit var vBind: ActivitySearchEditBinding
    /**
     * The saved item being edited; it stays null when no "bean" extra was passed.
     */
    private var itemBean: SearchSaveData.SearchListItem? = null
    /**
     * The cache is cleared after the back press so that the next screen starts without this item's
     * filter values.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        clearCache()
    }

    private fun clearCache() {
        FilterSaveGlobalCache.filterData = null
    }

    /**
     * Returns true at the first difference between the saved item and the current fields or cache.
     * A null item always counts as changed, so the request is sent.
     */
    private fun needSubmitInfo(): Boolean {
        if (itemBean == null) {
            return true
        }
        // The title is compared only when the saved name is non-empty, so editing the title of an
        // unnamed item alone does not trigger a save.
        if (!TextUtils.isEmpty(itemBean?.name) && itemBean?.name != vBind.tvTitle.getTextString()) {
            return true
        }
        // The email is compared against the stored user email, not against a value saved on the
        // item, and only when that stored email is non-empty.
        if (!TextUtils.isEmpty(UserStore.getEmail()) && UserStore.getEmail() != vBind.tvEmail.getTextString()) {
            return true
        }
        if (Common.FREQUECY[index] != itemBean?.frequency) {
            return true
        }
        // The current seek bar is rebuilt into the same range string format as total_price so that
        // the two strings can be compared directly.
        if (itemBean?.options?.total_price != FilterDataUtil.buildSeekBarRange(FilterSaveGlobalCache.filterData?.priceSeekBar)) {
            return true
        }
        if (itemBean?.options?.total_area != FilterDataUtil.buildSeekBarRange(FilterSaveGlobalCache.filterData?.areaSeekBar)) {
            return true
        }
        // parlor_num pairs with maxRoom and bedroom_num with minRoom, matching the mapping written
        // by parseHistoryStory.
        if (itemBean?.options?.parlor_num != FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.maxRoom ?: 0)) {
            return true
        }
        if (itemBean?.options?.bedroom_num != FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.minRoom ?: 0)) {
            return true
        }
        if (itemBean?.options?.toilet_num != FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.roomType ?: 0)) {
            return true
        }
        // floor_num and building_age are held verbatim in priceRange and areaRange, so they are
        // compared as whole strings.
        if (itemBean?.options?.floor_num != FilterSaveGlobalCache.filterData?.priceRange) {
            return true
        }
        if (itemBean?.options?.building_age != FilterSaveGlobalCache.filterData?.areaRange) {
            return true
        }
        // A missing cache or leaseType falls back to index 0 of DAY_OPTIONS.
        if (itemBean?.options?.release_time != FilterDataUtil.DAY_OPTIONS[FilterSaveGlobalCache.filterData?.leaseType ?: 0]) {
            return true
        }
        // With no saved elevator value, only a non-empty current keyword counts as a change.
        // Otherwise the two values must be exactly equal.
        if (itemBean?.options?.elevator == null) {
            if (!TextTool.isEmptyOrNull(FilterSaveGlobalCache.filterData?.keyword)) {
                return true
            }
        } else if (itemBean?.options?.elevator != FilterSaveGlobalCache.filterData?.keyword) {
            return true
        }
        // This reverses the +1 applied in parseHistoryStory: decorationType 0 means no selection
        // and becomes "", and 3 becomes 2. When the cache is null the result is -1.
        val useType =
            if (FilterSaveGlobalCache.filterData?.decorationType == 0) "" else (FilterSaveGlobalCache.filterData?.decorationType
                ?: 0) - 1
        val loopLine =
            if (FilterSaveGlobalCache.filterData?.houseType == 0) "" else FilterSaveGlobalCache.filterData?.houseType
        val history_useType =
            if (TextUtils.isEmpty(itemBean?.options?.use_type)) "" else itemBean?.options?.use_type
        val history_loopLine =
            if (TextUtils.isEmpty(itemBean?.options?.loop_line)) "" else itemBean?.options?.loop_line
        // Both sides are compared as strings because useType is an Int while the saved value is a
        // String. Two empty values compare as equal.
        return "$useType" != "$history_useType" || "$loopLine" != "$history_loopLine"
    }

    /**
     * This fills the shared cache from the saved item. Each write goes through safe calls, so
     * nothing is stored when filterData is null. The "!!" on total_price, total_area, bedroom_num,
     * parlor_num, toilet_num and use_type throws if any of them is null.
     */
    private fun parseHistoryStory() {
        val bean = intent.getParcelableExtra<SearchSaveData.SearchListItem>("bean")
        itemBean = bean
        bean?.let {
            var title = it.name
            // The title field gets the full name, while the navigation bar shows at most 8
            // characters plus "…". For example, a 10-character name shows its first 8 characters
            // and then the ellipsis.
            vBind.tvTitle.setText(title)
            if ((title?.length ?: 0) > 8) {
                title = title?.substring(0, 8) + "…"
            }
            vBind.navigateBar.setCenterTitle(title)
            val email = UserStore.getEmail()
            // A stored email is shown and locked against editing. Without one, the field stays
            // editable.
            if (!TextUtils.isEmpty(email)) {
                vBind.tvEmail.setText(email)
                vBind.tvEmail.editText?.isFocusable = false
                vBind.tvEmail.isClickable = false
                vBind.tvEmail.editText?.isFocusableInTouchMode = false
            }
            // Only sets the global flag to true; a value left from earlier in the session is not
            // reset here.
            if ("0" == itemBean?.options?.floor_top) {
                FilterSaveGlobalCache.isNotBuildingTop = true
            }
            //价格
            val currentFilterData = FilterSaveGlobalCache.filterData
            val filterDataSeekBarRange = currentFilterData?.priceSeekBar
            // Values are "|"-separated and trailing empty parts are dropped. For example,
            // "100|500" sets start 100 and end 500, and "100|-1" sets only start. Any count of
            // parts other than two leaves the range as it was.
            val priceList = itemBean?.options?.total_price?.split("\\|".toRegex())!!.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (priceList.size == 2) {
                if ("-1" != priceList[0]) {
                    filterDataSeekBarRange?.start = Numb.toInt(priceList[0])
                }
                if ("-1" != priceList[1]) {
                    filterDataSeekBarRange?.end = Numb.toInt(priceList[1])
                }
            }
            // Writes back the same range object that was read from the cache a few lines earlier.
            FilterSaveGlobalCache.filterData?.priceSeekBar = filterDataSeekBarRange
            //面积
            val filterDataSeekBarRangeArea = FilterSaveGlobalCache.filterData?.areaSeekBar
            val areaList = itemBean?.options?.total_area?.split("\\|".toRegex())!!.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (areaList.size == 2) {
                if ("-1" != areaList[0]) {
                    filterDataSeekBarRangeArea?.start = Numb.toInt(areaList[0])
                }
                if ("-1" != areaList[1]) {
                    filterDataSeekBarRangeArea?.end = Numb.toInt(areaList[1])
                }
            }
            FilterSaveGlobalCache.filterData?.areaSeekBar = filterDataSeekBarRangeArea

            //几居
            val min = Numb.toInt(itemBean?.options?.bedroom_num!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
            //几厅
            val max = Numb.toInt(itemBean?.options?.parlor_num!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
            //几卫
            val roomType = Numb.toInt(itemBean?.options?.toilet_num!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
            // The parsed counts are written into the shared roomData object in place.
            val filterTabItemData = FilterSaveGlobalCache.filterData?.roomData
            filterTabItemData?.maxRoom = max
            filterTabItemData?.minRoom = min
            filterTabItemData?.roomType = roomType

            FilterSaveGlobalCache.filterData?.keyword = itemBean?.options?.elevator  //是否有电梯

            //楼层--是否首层、非顶层 层号
            val floor = "${itemBean?.options?.floor_num}".split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            val houseType = Numb.toInt(floor)
            // The full floor_num string is stored, not just its first segment.
            FilterSaveGlobalCache.filterData?.priceRange = itemBean?.options?.floor_num

            FilterSaveGlobalCache.filterData?.areaRange = itemBean?.options?.building_age //楼龄
            // The release time string is converted to the index later used with
            // FilterDataUtil.DAY_OPTIONS.
            FilterSaveGlobalCache.filterData?.leaseType = FilterSaveConstant.parseValue("time", "${itemBean?.options?.release_time}") //发布时间


            //户型
            if (TextUtils.isEmpty(itemBean?.options?.use_type)) {
                FilterSaveGlobalCache.filterData?.decorationType = 0
            } else {
                // The saved first segment is shifted up by one so that 0 can mean "none". For
                // example, "0|" becomes 1.
                FilterSaveGlobalCache.filterData?.decorationType = Numb.toInt(itemBean?.options?.use_type!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]) + 1
            }
            //地铁信息
            if (TextUtils.isEmpty(itemBean?.options?.loop_line)) {
                FilterSaveGlobalCache.filterData?.houseType = 0
            } else {
                // The first loop_line segment is stored as is, and 0 means none.
                FilterSaveGlobalCache.filterData?.houseType = Numb.toInt(itemBean?.options?.loop_line!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
            }
        }
    }

    /**
     * The binding must exist before parseHistoryStory writes into its views, and the cache is
     * filled before the FilterFragment is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vBind = ActivitySearchEditBinding.inflate(layoutInflater)
        setContentView(vBind.root)
        vBind.navigateBar.setOnIconClickListener {
            clearCache()
            finish()
        }
        parseHistoryStory()
        vBind.tvSearchSaveDelete.setOnClickListener(this)
        vBind.tvSearchSaveSave.setOnClickListener(this)
        // The selector only updates index; the frequency is read from it at save time.
        vBind.receiveRatio.setSelectedListener { _, _, selected ->
            index = selected
        }
        // position of the saved frequency, or the first option when none matches
        val fre = (0 until Common.FREQUECY.size).filter { Common.FREQUECY[it] == itemBean?.frequency }
        index = fre.getOrNull(0) ?: 0
        vBind.receiveRatio.setSelected(index)
        mFilterFragment = FilterFragment()
        // The fragment's bottom area is hidden, and saving is done through this screen's buttons.
        mFilterFragment?.setBottomVisible(View.GONE)
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Replaces whatever is in filterContainer, using the tag "filter".
        beginTransaction.replace(R.id.filterContainer, mFilterFragment!!, "filter")
        beginTransaction.commit()
    }

    /**
     * Save goes to the server only when needSubmitInfo finds a change; otherwise the screen simply
     * closes.
     */
    override fun onClick(v: View) {
        if (R.id.tvSearchSaveDelete == v.id) {
            showConfirmDial(itemBean)
        } else if (R.id.tvSearchSaveSave == v.id) {
            if (needSubmitInfo()) {
                submitInfo()
            } else {
                finish()
            }
        }
    }

    /**
     * The delete button dismisses the dialog before deleting, and the cancel button only dismisses
     * it.
     */
    private fun showConfirmDial(itemBean: SearchSaveData.SearchListItem?) {
        val settingDialog = CommonDialog()
        settingDialog.setTitleAndContentLegacy(null, String.format("是否删除本条定制搜索\n（%s）？)", itemBean?.name))
        settingDialog.applyDefaultStyle()
        settingDialog.setButtons("删除",
            View.OnClickListener {
                CommonDialog.dismissSafely(settingDialog)
                deleteSearchSaveBean(itemBean)
            }, "取消", View.OnClickListener {
                CommonDialog.dismissSafely(settingDialog)
            })
        settingDialog.show(supportFragmentManager, "confirm")
    }

    /**
     * Sends the edited condition. The title is required, and the email may be empty but must pass
     * CheckUtil.isEmail when it is given.
     */
    private fun submitInfo() {
        if (TextUtils.isEmpty(vBind.tvTitle.getTextString())) {
            UI.showToast("请输入标题")
            return
        }
        val mail = vBind.tvEmail.getTextString()
        if (!TextTool.isEmptyOrNull(mail) && !CheckUtil.isEmail(mail)) {
            UI.showToast("请输入正确的邮箱")
            return
        }
        val bundle = Bundle()
        val searchOption = itemBean?.options
        // The map position fields are copied unchanged from the saved options, since this screen
        // does not edit them.
        bundle.putString("lon", searchOption?.we)
        bundle.putString("lat", searchOption?.ve)
        bundle.putString("lonR", searchOption?.re)
        bundle.putString("latR", searchOption?.qe)
        // Built as "lat,lon", and a null part is written as "null".
        bundle.putString("coordinates", searchOption?.landmark_lat.toString() + "," + searchOption?.landmark_lon)
        bundle.putString("mapLevel", searchOption?.map_level)

        val currentFilterData = FilterSaveGlobalCache.filterData
        bundle.putString("totalPrice", FilterDataUtil.buildSeekBarRange(currentFilterData?.priceSeekBar))
        bundle.putString("totalArea", FilterDataUtil.buildSeekBarRange(currentFilterData?.areaSeekBar))
        bundle.putString("parlorNum", FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.maxRoom ?: 0))
        bundle.putString("bedroomNum", FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.minRoom ?: 0))
        bundle.putString("toiletNum", FilterDataUtil.toRangeString(FilterSaveGlobalCache.filterData?.roomData?.roomType ?: 0))
        bundle.putString("elevator", currentFilterData?.keyword)
        bundle.putString("floorNum", currentFilterData?.priceRange)//当前房屋是否首层/非顶层
        bundle.putString("buildingAge", currentFilterData?.areaRange)
        bundle.putString("releaseTime", FilterDataUtil.DAY_OPTIONS[currentFilterData?.leaseType ?: 0])//发布时间

        // No selection is sent as "-1" here, whereas needSubmitInfo uses "" for the same case.
        val useType = if (currentFilterData?.decorationType == 0) "-1" else (currentFilterData?.decorationType ?: 0) - 1
        val loopLine = if (currentFilterData?.houseType == 0) "-1" else currentFilterData?.houseType

        bundle.putString("useType", useType.toString())
        bundle.putString("loopLine", "$loopLine")
        // "0" is sent when the not-top-floor flag is set, and "-1" otherwise.
        bundle.putString("floorTop", if (FilterSaveGlobalCache.isNotBuildingTop) "0" else "-1")
        bundle.putString("saveEmail", vBind.tvEmail.getTextString())
        bundle.putInt("saveFrequency", Common.FREQUECY[index])
        bundle.putString("saveTitle", vBind.tvTitle.getTextString())
        val service = SearchStorageEditService()
        service.initWithBundle(bundle)
        // The item id tells the service which saved search to update; when itemBean is null the id
        // is null.
        service.id = itemBean?.id
        val dialog = NetWaitDialog()
        dialog.show(supportFragmentManager, "wait save")
        ServiceUtils.requestWithParams(
            service, JsonObject::class.java, object : ResponseListener<JsonObject> {
                override fun onErrorResponse(response: VolleyError) {
                    dialog.dismissAllowingStateLoss()
                    // The server's error message is shown when it has one, and a generic failure
                    // text is shown otherwise.
                    val errorMessage = ErrorAnalysis.getErrorMessage(response.networkResponse)
                    UI.showToast(if (TextUtils.isEmpty(errorMessage)) "保存搜索失败" else errorMessage)
                }

                override fun onSuccessResponse(jsonObject: JsonObject) {
                    dialog.dismissAllowingStateLoss()
                    // A missing or non-integer "result" becomes 0. Any result other than -3 or 1
                    // is shown as a failed save and the screen stays open.
                    var result: Int
                    try {
                        result = jsonObject.get("result").asInt
                    } catch (e: Exception) {
                        result = 0
                    }

                    // -3 means the email is taken: a tips dialog is shown and the screen stays
                    // open for correction.
                    if (-3 == result) {
                        val warpDialog = SearchWrapConditionDialog()
                        val view = SearchConditionTipsView(this@SearchConditionEditActivity)
                        view.withMsg("该邮箱被占用，请更换其他邮箱")
                        view.init()
                        warpDialog.setContentView(view)
                        warpDialog.show(supportFragmentManager, "unavailable email")
                    } else if (1 == result) {
                        val warpDialog = SearchWrapConditionDialog()
                        val view = SearchConditionTipsView(this@SearchConditionEditActivity)
                        view.parentCall = warpDialog
                        view.withMsg("保存成功")
                        warpDialog.lifecycle.addObserver(object : BaseFragmentObserver() {
                            override fun onStop() {
                                super.onStop()
                                EventBus.getDefault().post("refresh_list_search_save")
                                this@SearchConditionEditActivity.finish()
                            }
                        })
                        view.init()
                        warpDialog.setContentView(view)
                        warpDialog.show(supportFragmentManager, "alter success ")
                    } else {
                        UI.showToast("保存搜索失败")
                    }
                }
            })
    }

    /**
     * Shows a wait dialog that cannot be cancelled and sends the item id as the "id" query
     * parameter; a null bean sends "id=null".
     */
    fun deleteSearchSaveBean(bean: SearchSaveData.SearchListItem?) {
        vWaitDial = NetWaitDialog()
        vWaitDial?.setCancelable(false)
        vWaitDial?.show(supportFragmentManager, "wait")
        ServiceUtils.requestAuto(URL.POST_SEARCH_DEL.toString() + "?id=" + bean?.id, JsonObject::class.java, object : ResponseListener<JsonObject> {
            // A successful delete tells the list to refresh through EventBus and closes this
            // screen.
            override fun onSuccessResponse(jo: JsonObject) {
                vWaitDial?.dismissAllowingStateLoss()
                UI.showToast("删除成功")
                EventBus.getDefault().post("refresh_list_search_save")
                finish()
            }

            override fun onErrorResponse(error: VolleyError) {
                vWaitDial?.dismissAllowingStateLoss()
                val errorMessage = ErrorAnalysis.getErrorMessage(error.networkResponse)
                UI.showToast(if (TextUtils.isEmpty(errorMessage)) "删除失败" else errorMessage)
            }
        })
    }

    /**
     * Clears the cache again so that no exit path leaves this item's filter in the global object.
     */
    override fun onDestroy() {
        super.onDestroy()
        FilterSaveGlobalCache.filterData = null
    }
}
