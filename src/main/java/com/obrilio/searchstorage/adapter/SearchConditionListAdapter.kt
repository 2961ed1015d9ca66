/*
 * Fills a list with saved search conditions: each row shows the condition's name, a summary of its
 * filters, a map image of its landmark, its last-modified time and a count of new results. Rows
 * are inflated once, and their view references are cached in a holder stored in the view tag, so
 * recycled rows skip the lookups. Tapping a row marks it read on the server and passes the item to
 * the host through the CCReactCall. Edit opens an editor activity, while delete or a long press
 * asks for confirmation before a server delete. The host should call setFragmentManager before any
 * dialog can appear, and setReactCall if it wants the action callbacks.
 */
package com.obrilio.searchstorage.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.volley.VolleyError
import com.android.lib.adapter.DataBaseAdapter
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.KKStringUtil
import com.braledex.network.modle.SearchSaveData.OptionBean
import com.braledex.network.modle.SearchSaveData.SearchListItem
import com.braledex.network.net.URL
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.activity.RentSearchCCEditActivity
import com.obrilio.searchstorage.activity.SearchConditionEditActivity
import com.obrilio.searchstorage.databinding.AdapterSearchStorageBinding
import com.obrilio.searchstorage.tools.Common
import com.obrilio.searchstorage.tools.ImageLoader

/**
 * List adapter over SearchListItem rows.
 */
class SearchConditionListAdapter (context: Context)
    : DataBaseAdapter<SearchListItem> (context){
    private var parentCall: CCReactCall<View>? = null
    private var ftMgr:FragmentManager? = null
    /**
     * Overwritten for each newly inflated row and only read while that row's holder is being
     * filled.
     */
    private var vItemBind: AdapterSearchStorageBinding? = null

    /**
     * Holds one row's views in the row's tag, so a recycled convertView needs no new binding.
     */
    private class ViewHolder{
        var ivSearchImg : ImageView? = null
        var tvTitle : TextView? = null
        var tvEdit : TextView? = null
        var tvDelete : TextView? = null
        var tvInfo : TextView? = null
        var tvTime : TextView? = null
        var tvNotification : TextView? = null
    }

    fun setFragmentManager(fm : FragmentManager?) {
        this.ftMgr = fm
    }

    fun setReactCall(rc: CCReactCall<View>?) {
        this.parentCall = rc
    }

    /**
     * Kept in a field so the network callbacks in deleteSearchSaveBean can dismiss the dialog that
     * the same call showed.
     */
    private var vWaitDial: NetWaitDialog? = null


    /**
     * Builds a range label in which full means "no upper bound". For example, with full=30000:
     * (0,30000) gives an empty string, (0,5000) gives "5000", (2000,5000) gives "2000-5000", and
     * (2000,30000) falls to the last branch and gives "2000". The unit is appended wherever a
     * number is shown.
     */
    private fun getDoubleValueDescription( full: Int, minVal: Int, maxVal: Int, unit: String): String{
        if (maxVal == full && minVal == 0)
            return ""
        else if(maxVal != full && minVal <= 0)
            return "$maxVal$unit"
        else if (maxVal != full && maxVal > 0)
            return "$minVal-$maxVal$unit"
        else
            return "$minVal$unit"
    }

    /**
     * The first button dismisses the dialog and then starts the server delete. The second button
     * only dismisses it. Showing the dialog requires ftMgr to be set.
     */
    private fun showConfirmDial(bean: SearchListItem){
        val dial = CommonDialog()

        val title:String? = null
        val formatted = String.format("是否删除本条定制搜索\n（%s）？", bean.name)
        dial.setTitleAndContent(title, formatted)
        dial.setButtons("", {
            dial.dismissAllowingStateLoss()
            deleteSearchSaveBean(bean)
        }, "", {
            dial.dismissAllowingStateLoss()
        })

        dial.show(ftMgr, "confirm")
    }

    /**
     * Fire-and-forget request with no listener, so the local reset of newResultCount in the row
     * click does not wait for the server.
     */
    private fun clickToRead(bean: SearchListItem) {
        ServiceUtils.requestAuto( URL.POST_SEARCH_LIST_CLICK_READ.toString() + "" + bean.id, JsonObject ::class.java, null )
    }

    /**
     * Shows a wait dialog that cannot be cancelled, so the user cannot act again until the request
     * returns. The item id is appended to the delete endpoint.
     */
    fun deleteSearchSaveBean(bean: SearchListItem){
        vWaitDial = NetWaitDialog()
        vWaitDial?.setCancelable(false)
        vWaitDial?.show(ftMgr, "wait")
        ServiceUtils.requestAuto( URL.POST_SEARCH_DEL.toString() + "" + bean.id, JsonObject ::class.java, object : ResponseListener<JsonObject> {
            // The wait dialog is dismissed on both error and success, so the screen is never left
            // blocked.
            override fun onErrorResponse(error: VolleyError) {
                vWaitDial?.dismissAllowingStateLoss()

                val msg = ErrorAnalysis.getErrorMessage(error.networkResponse)
                UI.showToast(if(TextUtils.isEmpty(msg)) "" else msg)

            }

            // The item is removed locally only after the server confirms the delete. The host is
            // then told the number of saved conditions has changed.
            override fun onSuccessResponse(response: JsonObject) {
                vWaitDial?.dismissAllowingStateLoss()

                UI.showToast("")
                this@SearchConditionListAdapter.data.remove(bean)
                notifyDataSetChanged()

                // 通知删除了一条定制搜索
                parentCall?.action("ACTION_COND_COUNT_CHANGE", null)
            }
        })

    }

    /**
     * Rent items get their label from the raw total_price, which this code reads as two numbers
     * split by "|". For example, "2000|5000" gives floor 2000 and ceil 5000, and with full=30000
     * that becomes "2000-5000". Other business types use the ready-made description.
     */
    fun getPriceDescription(options: OptionBean) : String{
        if(BusinessType.RENT.category.toString() != options.business_type){// 非租房
            return options.getTotalPriceDesc()
        }else{
            // 租房type, 修正其金额的显示文案
            val full = 30000
            val price = options.getTotal_price()
            val mnmx: Array<String> = price.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val floor = Numb.toInt(mnmx[0])
            val ceil = Numb.toInt(mnmx[1])
            return getDoubleValueDescription(full, floor, ceil, "")
        }
    }

    /**
     * Builds the row summary by adding each non-empty filter description to infoList, each
     * followed by "|". For example, price "2000-5000" and area "50-80" produce "2000-5000|50-80|"
     * before the final trim.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val aRet: View?
        val aHolder: ViewHolder?

        if (convertView == null) {
            aRet = View.inflate(context, R.layout.adapter_search_storage, null)
            vItemBind = AdapterSearchStorageBinding.bind(aRet)
            aHolder = ViewHolder()
            aHolder.ivSearchImg = vItemBind?.ivSearchImg
            aHolder.tvEdit = vItemBind?.tvEdit
            aHolder.tvDelete = vItemBind?.tvDelete
            aHolder.tvTitle = vItemBind?.tvTitle
            aHolder.tvInfo = vItemBind?.tvInfo
            aHolder.tvTime = vItemBind?.tvTime
            aHolder.tvNotification = vItemBind?.tvNotification

            aRet.tag = aHolder
        } else {
            aRet = convertView
            aHolder = convertView.tag as ViewHolder
        }

        // Every listener below captures this row's bean, so rebinding a recycled row replaces the
        // earlier item's handlers.
        val bean = data[position]
        if (bean != null){
            aHolder?.tvTitle?.text =  bean.name
            var priceTxt: String?
            val infoList = StringBuilder()
            if(CheckUtil.isEmpty(bean.getOptions().getTotalPriceDesc())){
                priceTxt = bean.getOptions().getTotalPriceDesc()
            }else{
                priceTxt = getPriceDescription(bean.getOptions())
            }
            if(CheckUtil.isNotEmpty(priceTxt)){
                infoList.append(priceTxt).append("|")
            }

            priceTxt = bean.getOptions().getTotalAreaDesc()
            if(CheckUtil.isNotEmpty(priceTxt))
                infoList.append(priceTxt).append("|")

            priceTxt = bean.getOptions().getUseTypeDesc()
            if(CheckUtil.isNotEmpty(priceTxt))
                infoList.append(priceTxt).append("|")
            // 针对租房的快速定制服务所需要过滤的属性
            val rentFastWidgetLoopLine = Numb.toInt(bean.getOptions().getLoop_line())
            // A value of 0 or less adds nothing. A positive value is used directly as an index
            // into the rent loop-line string array.
            if(rentFastWidgetLoopLine > 0){
                priceTxt = context.getResources().getStringArray(R.array.rent_filter_loopline_no_limit)[rentFastWidgetLoopLine]
                infoList.append(priceTxt).append("|")
            }
            priceTxt = bean.getOptions().getBnr1Desc()
            priceTxt = KKStringUtil.splitAndJoin(priceTxt, "", "")
            if (priceTxt.contains(""))
                priceTxt = priceTxt.replace("", "")
            priceTxt = TextTool.trimSequence(priceTxt, ",")
            if(CheckUtil.isNotEmpty(priceTxt))
                infoList.append(priceTxt).append("|")

            val fdDesc = bean.getOptions().getFdDesc()
            val topDesc = bean.getOptions().getFloorTopDesc()
            val botDesc = bean.getOptions().getBottomDesc()
            // The top description is added only after a non-empty fd description, and the bottom
            // one only after a non-empty result so far. For example, fd "A", top "" and bottom "B"
            // give "A,B", but fd "" skips both, whatever top and bottom hold.
            priceTxt = fdDesc + if (!CheckUtil.isEmpty(fdDesc) && !CheckUtil.isEmpty(topDesc)) ",$topDesc" else ""
            priceTxt = priceTxt + if (!CheckUtil.isEmpty(priceTxt) && !CheckUtil.isEmpty(botDesc)) ",$botDesc" else ""
            if(CheckUtil.isNotEmpty(priceTxt))
                infoList.append(priceTxt).append("|")

            priceTxt = bean.getOptions().getElevatorDesc()
            if(CheckUtil.isNotEmpty(priceTxt))
                infoList.append(priceTxt).append("|")
            priceTxt = bean.getOptions().getReleaseTimeDesc()
            if(CheckUtil.isNotEmpty(priceTxt))
                infoList.append(priceTxt).append("|")

            priceTxt = bean.getOptions().getDt1()
            if(CheckUtil.isNotEmpty(priceTxt)){
                // Each "|" segment of dt1 is looked up among "-1","0","1","2". Only matches at
                // index 1 or higher add their prefix and a comma, so "-1" and unknown values are
                // dropped. For example, "0|2" uses the prefixes at indexes 1 and 3.
                var split = "-1|0|1|2".split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val prexTxt = arrayOf("", "", "", "")// 定制搜索标签不需要前缀语
                var strData = ""
                val txts = priceTxt?.split("\\|".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                for(index in txts!!.indices){
                    val itm: String = txts[index]
                    val valSegIdx = split.indexOf(itm)
                    if(CheckUtil.isNotEmpty(itm) && valSegIdx > 0){
                        strData = (strData + prexTxt[valSegIdx] + ",")
                    }
                }
                strData = TextTool.trimSequence(strData, ",")
                if (CheckUtil.isNotEmpty(strData))
                    infoList.append(strData).append("|")
            }
            priceTxt = bean.getOptions().getLabels()
            if(CheckUtil.isNotEmpty(priceTxt))
                infoList.append(priceTxt)
            // The labels part is appended with no trailing separator. The joined text then goes
            // through trimSequence with the escaped separator.
            aHolder?.tvInfo?.text = if (TextUtils.isEmpty(infoList.toString())) "" else TextTool.trimSequence(infoList.toString(), "\\|")
            // The map image is centred on the landmark's longitude and latitude through the Baidu
            // static map API. Any exception is printed, so a bad coordinate or load failure only
            // leaves the default image in place.
            try {
                val lng = bean.getOptions().getLandmark_lon()
                val ltt = bean.getOptions().getLandmark_lat()
                val format = String.format(
                    "https://api.map.baidu.com/staticimage?center=%s" +
                            "&width=400&height=300&scale=1&zoom=16&dpiType=ph", "$lng,$ltt")
                ImageLoader.load(format, aHolder?.ivSearchImg, R.drawable.house_default, R.drawable.house_default)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // mdfDate is converted to a long before formatting as year-month-day hour:minute.
            aHolder?.tvTime?.text = Common.dateToString(Numb.toLong(bean.mdfDate), "yyyy-MM-dd HH:mm")
            aHolder?.tvNotification?.text = String.format("最新发布/降价 %s 套", bean.newResultCount)

            aHolder?.tvEdit?.setOnClickListener{
                    val intent = Intent()
                    // A businessType of 0 opens the sale editor, and any other value opens the
                    // rent editor. In both cases the item is passed as a Parcelable under "bean".
                    val isSale = bean!!.businessType == 0
                    intent.setClass(context, if (isSale) SearchConditionEditActivity::class.java else RentSearchCCEditActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("bean", bean)
                    intent.putExtras(bundle)
                    IntentUtil.jump(intent, context)
            }
            aHolder?.tvDelete?.setOnClickListener{
               showConfirmDial(bean)
            }
            // The new-result count is cleared locally and the list redrawn at once, without
            // waiting for clickToRead. The item goes to the host only when a CCReactCall was set.
            aRet?.setOnClickListener{
                clickToRead(bean)
                bean.newResultCount = 0
                this@SearchConditionListAdapter.notifyDataSetChanged()

                if(null == parentCall)
                    return@setOnClickListener
                val bdl = Bundle()
                bdl.putParcelable("bean", bean)
                // 将有变化的选择项通知给地图选择那边的接口参数
                parentCall?.action("ACTION_RESUME_MAP_CONDITIONS", bdl)
            }
            // Returning true consumes the long press, so the row's normal click does not also
            // fire.
            aRet?.setOnLongClickListener{
                // del
                showConfirmDial(bean)
                 true
            }
        }

        return aRet!!
    }
}
