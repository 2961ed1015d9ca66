/*
 * Gives default, mostly empty versions of the filter processor and item click callbacks, so
 * subclasses override only what they need, and adds shared helpers for filter rows. Setters store
 * the model type, multi-select flag, host call, cell count, location and sub-type, and later
 * helpers read them. locationType picks the description resource row that getSelectItemArray and
 * getSecHandDescArray read. ccHostCall receives sendControlAction messages. Subtitle helpers turn
 * stored selection indexes into labels and colour them. Group visibility helpers ask
 * SellFilterHelper for VISIBLE or GONE and copy the result into the right container's selected
 * state, which uiGroupVisible reads back.
 */
package com.alsavia.sell.module.filter.processor

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.extension.ifEmpty
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.util.printTagged
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.R
import com.alsavia.sell.module.filter.SellFilterHelper
import com.alsavia.sell.module.filter.adapter.FilterModelType
import com.alsavia.ui.FilterFlowLayout
import com.alsavia.ui.FilterMoreItemView
import com.alsavia.ui.OnFilterItemClickListener
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.sendAction

import org.jetbrains.anko.singleLine

import kotlin.math.max

abstract class BaseFilterProcessor : IFilterProcessor, OnFilterItemClickListener {

    private val TAG = "BaseFilterProcessor"

    override fun getFilteringCount(): Int {
        return 0
    }

    open fun getProcView(): View? {
        return null
    }

    override fun getBottomSpaceFlag(): Boolean {
        return true
    }

    /**
     * Defaults to 3 until setArrangeCellCount replaces it; this class only stores the value.
     */
    protected var arrangeCount = 3
    protected var isMultiSelect = false

    protected var mModeType: FilterModelType? = null

    protected var ccHostCall: CCReactCall<*>? = null

    var useTypePos: Int = 0

    /**
     * Used as the first index into descArrayIds, so it must stay within that array's range; only
     * setBusPositionType changes it.
     */
    private var locationType = BusLocationType.SHANG_HAI.category
    internal var busSubType =  BusinessSellSubType.ALL.category

    override fun setArrangeCellCount(count: Int) {
        arrangeCount = count
    }

    //*****顶视图控制相关 开始
    protected fun sendControlAction(action:String){
        // With no host call set, the action is silently dropped.
        ccHostCall?.let {
            it.sendAction(null,action)
        }
    }
    //*****顶视图控制相关 结束

    override fun notifyDataChange(modelType: FilterModelType,data: IFilterData?) {
    }

    override fun update(data: IFilterData) {

    }

    override fun onCreate(data: IFilterData?) {
        // Called only for its side effect; the returned value is ignored.
        GlobalCache.sellFilterData() //实例一次
    }
    override fun setHostCall(ccCall: CCReactCall<*>?) {
        ccHostCall = ccCall
    }
    open fun getSelectItemArray(modelType: FilterModelType):Array<String>{
        // Compares enum names. FUTURE_SEC_HAND takes its labels from a string-array resource
        // picked by locationType and then useTypePos; every other type uses its fixed
        // selectedDescriptions.
        return if(modelType.name == FilterModelType.FUTURE_SEC_HAND.name){
            val descArrs = FilterModelType.FUTURE_SEC_HAND.descArrayIds!![locationType]
            val descArr = if(useTypePos in 0..descArrs.lastIndex){ //越界时取第一组
                descArrs[useTypePos]
            }else{
                descArrs[0]
            }
            descArr.run {
                ResUtil.getStringArray(this)
            }
        } else{
            modelType.selectedDescriptions
        }
    }

    override fun onFilterItemClick(v: View?, position: Int, groupTag: String?, parent: FilterFlowLayout) {
    }

    open fun <T> getCategoryValue(name: String,data: IFilterData):T?{
        return null
    }
   /**
     * 缓存楼层所有item的状态
     * @param data IFilterData
     */
    override fun cacheItemsExpandState(data: IFilterData?){

    }


    open fun <T> cacheCategoryValue(t: T,data: IFilterData){

    }

    override fun setModelType(type: FilterModelType, isMulti: Boolean) {
        mModeType = type
        isMultiSelect = isMulti //默认为false 单选
    }

    /**
     * 设置多选的文本
     */
    protected fun setMultiSubtitleByGroupTag(
            v: View,
            model: FilterModelType,
            indexs:String,
            despArray:Array<String>? = null
    ) {
        // The text is set only if the view has a tvSubTitle child; the colour call below passes
        // null harmlessly when it does not.
        val tvSubTitle: TextView? = v.findViewById(R.id.tvSubTitle)
        // When despArray is empty, or null as the ifEmpty extension allows, the model's own
        // descriptions are used. Example: indexs "0|2" with labels [A, B, C] shows "A,C".
        val subDesc = despArray.ifEmpty { model.selectedDescriptions }
        tvSubTitle?.let {
            it.text = indexs.split("|").map {i->
                "setMultiSelectTextByGroupTag::=>pos:${i}  array:${subDesc.joinToString()}".printTagged(TAG)
                // Each token is used as an index into subDesc, so a number past its end throws.
                // distinct drops repeated labels and keeps them in option order.
                subDesc[i.parseIntOrZero()]
            }.distinct().joinToString(",")
        }
        setSubtitleTextColorByContent(tvSubTitle)
    }
    protected fun setSubTitleByGroupTag(
            v: View,
            model: FilterModelType,
            index: Int,
            despArray:Array<String>? = null
    ) {
        // Any negative index returns before the view lookup, so the old text and colour stay as
        // they were.
        if(index< 0) return //-1 时 不映射数据
        val tvSubTitle: TextView? = v.findViewById(R.id.tvSubTitle)
        tvSubTitle?.let {
            it.text = despArray.ifEmpty { model.selectedDescriptions }[index]
            setSubtitleTextColorByContent(it)
        }
    }

    protected fun setSubtitleTextColorByContent(text:TextView?){
        // Text equal to the first ROOM description counts as the default and is shown grey; any
        // other text is black.
        val defSelCon = text?.text.toString()
        val defDefCon = FilterModelType.ROOM.selectedDescriptions[0]
        text?.setTextColor(NetUtil.choose(defDefCon == defSelCon, R.color.font_grey, R.color.font_black).getAppColor())
    }
    //楼层子项设置
    /****************嵌入楼层*******************/
    protected fun uiGroupVisible(view: FilterMoreItemView): Int {
        // The container's selected flag works as the stored expanded state, written by both
        // uiGroupVisibleSetting overloads.
        return  NetUtil.choose(view.getRightSubLlContainer().isSelected, View.VISIBLE, View.GONE)

    }
    /**
     * The cast is unchecked, so a wrong T fails only where the result is used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T:IFilterData> IFilterData.filterType():T{
        return  this as T
    }
    /**
     * Visibility depends only on the view's ui_auto_tag string, or "" when the tag is missing or
     * not a String.
     */
    protected fun uiGroupVisibleSetting(view:FilterMoreItemView,gTag:String){
        val valueIndexTag =  view.getTag(R.id.ui_auto_tag) as? String ?: ""

        val visableFlag = SellFilterHelper.getGroupVisibility(valueIndexTag)
        view.setGroupVisible(visableFlag)
        view.getRightSubLlContainer().isSelected = visableFlag == View.VISIBLE
    }

    protected fun  uiMeasureFloorDisplayMaxWidth(moreItems:FilterMoreItemView){
        // Acts only if a TextView tagged "tvSubtitle" exists. It is capped at 200dp, converted
        // with the application context, and kept to one line with an end ellipsis.
        moreItems.getRightSubLlContainer().findViewWithTag<TextView>("tvSubtitle")?.run {

            maxWidth = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 200f)

            singleLine = true

            ellipsize = TextUtils.TruncateAt.END

        }

    }

    /**
     * Unlike the String overload, the result depends on the data object as well as the view's tag.
     */
    protected fun uiGroupVisibleSetting(view: FilterMoreItemView, data: IFilterData?) {
        val gTag =  view.getTag(R.id.ui_auto_tag) as? String ?: ""

        val vis =   SellFilterHelper.getDataGroupVisibility(data, gTag)

        view.setGroupVisible(vis)
        view.getRightSubLlContainer().isSelected = vis == View.VISIBLE

    }
    /**
     * Only elements exactly equal to 1 count; an array with no 1s gives an empty string.
     */
    protected fun getPositionsSelectedFlag(array: Array<Int>): String {
        // [1, 0, 1, 0, 0, 1] ---> "0|2|5"
        return array.mapIndexed { index, i ->
            NetUtil.choose(i == 1, index, -1)
        }.filterNot {
            it == -1
        }.joinToString("|")
    }

    /**
     * Non-empty categories are returned unchanged, and property and locationType are not read.
     */
    protected fun getSecHandDescArray(property: Int,model: FilterModelType):Array<String> {
        "getSecHandDescArray::==> property:${property} busLocationType:${locationType}".printTagged(TAG)
        return model.categories.ifEmpty {  //categories 为空时按 locationType 取描述
            // When categories is empty, locationType picks the row, as in getSelectItemArray, and
            // property picks the column. A negative property is clamped to 0, so -1 reads column 0.
            val descArrs = model.descArrayIds!![locationType][max(property,0)]
            descArrs.run {
                ResUtil.getStringArray(this)
            }
        }.apply {
            "getSecHandDescArray::=>${this.joinToString()}".printTagged(TAG)

        }
    }

    protected fun isManualMultiSelectedNone(selectIndex:String):Boolean{
        // A string made only of separators, such as "||", counts as no selection; "0|2" does not.
        return NetUtil.isBlankText(selectIndex.replace("|",""))
    }

    /**
     * Call this before the description helpers so that they read the row for the new location.
     */
    open fun setBusPositionType(locType:Int,busSubType:Int) {
        this.busSubType = busSubType
        locationType = locType
    }

    companion object {
        const val ACTION_CLICK_SMOOTH_SCROLL = "ACTION_CLICK_SMOOTH_SCROLL"
        const val ACTION_ROOT_MEASURE_HEIGHT = "ACTION_ROOT_MEASURE_HEIGHT"
    }
}
