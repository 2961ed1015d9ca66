/*
 * Shows a rented house's note and basic details, built from the "json" argument. dataSetting
 * parses the detail, posts a request for the note and binds the house views. onResume fetches the
 * note again while the user is online. Tapping the note opens an editor with request code 4114.
 * When it returns OK with a note for a house that isn't a favorite, the fragment fires
 * "action_edit_note_fav" through the react call captured in onAttach.
 */
package com.alsavia.app.rent.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.app.rent.provider.RentService
import com.alsavia.littlebusiness.helper.TypeStrUtil
import com.alsavia.littlebusiness.model.rent.RentHouseDetail
import com.alsavia.littlebusiness.module.house.detail.DestinationNavi
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.doTry
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil

class RentHouseNoteFragment : CommonFragment(), View.OnClickListener {

    /**
     * Null until a "json" argument is parsed. Every handler reads it through safe calls.
     */
    private var detail: RentHouseDetail? = null

    /**
     * Assigned only from a non-empty server note. It is sent to the note editor as the "note"
     * extra.
     */
    private var note:String?=null

    /**
     * Assigned in dataSetting. The address2 click reads it, and a lateinit read before that
     * assignment throws.
     */
    private lateinit var destinationNavi: DestinationNavi

    /**
     * Set in onAttach only when the host context implements CCReactCall. Otherwise it stays null
     * and is passed to safeInvoke as null.
     */
    private var reactCall: CCReactCall<*>? = null


    override fun getLayoutId(): Int = R.layout.rent_fragment_house_note

    @SuppressLint("SetTextI18n")
    override fun dataSetting() {
        destinationNavi= DestinationNavi()

        // Without a "json" argument nothing is fetched or bound, and detail keeps any earlier
        // value.
        getArgs().getString("json")?.let {
            detail = JSON.parseObject(it, RentHouseDetail::class.java)

            fetchNote()

            bindHouseInfo()
        }

    }

    /**
     * Re-runs the whole setup: a new navigator, a fresh parse, a note fetch and a rebind.
     */
    fun refresh() {
        dataSetting()
    }

    override fun uiSetting() {
        // onClick has branches only for nbName2, llNote, tvReport and address2. The other
        // registered ids match no branch.
        bindClicks(intArrayOf(R.id.nbName2, R.id.tvReport, R.id.ivSubWay2
            , R.id.nbNameParentLl, R.id.llNote,R.id.ivSubWay2,R.id.address2))

        val subwayIcon = view!!.findViewById<View>(R.id.ivSubWay2)
        val addressView = view!!.findViewById<TextView>(R.id.address2)
        observeOverflow(addressView, subwayIcon)
    }

    override fun onResume() {
        super.onResume()
        // Fetching the note again on every resume picks up a note changed while the fragment was
        // paused, but only when online and with a non-empty house id.
        if(RentHelper.isOnline()){
            val houseId=detail?.houseId
            if(CheckUtil.isNotEmpty(houseId)){
                fetchNote()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CCReactCall<*>) {
            reactCall = context
        }
    }

    private fun fetchNote() {
        val houseId = detail?.houseId
        val url = RentService.URL.RENT_HOUSE_NOTE.toUrl()
        val params = mapOf(Pair("id","$houseId"),Pair("orderType","1"))
        // Posts the house id with orderType "1", then handles the response string in the callback.
        add(RentService.createService().postUrl(url, params)) { net ->

            doTry {
                val jsonObject = JSON.parseObject(net)
                val note=jsonObject.getJSONObject("data").getString("note")
                // A non-empty note makes llNote visible and shows the labelled note. Otherwise
                // llNote is hidden.
                if(CheckUtil.isNotEmpty(note)){
                    note?.let { value->
                        if(value.isNotEmpty()){
                            this.note=value
                        }
                    }

                    val view = this.view?.findViewById<LinearLayout>(R.id.llNote)
                    view?.visibility = View.VISIBLE

                    val noteLabel = "备注：$note"

                    val noteText = SpannableStringBuilder(noteLabel)
                    // The span from 0 to 2 bolds only the two label characters before the colon.
                    // For example, with the note "abc" the text is "备注：abc" and only indices 0 and
                    // 1 are bold.
                    noteText.setSpan(Bold(0), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val noteView = this.view?.findViewById<TextView>(R.id.tvNote)
                    noteView?.text = noteText

                }else{
                    val lln= this.view?.findViewById<LinearLayout>(R.id.llNote)
                    lln?.visibility=View.GONE
                }

            }


        }
    }

    @SuppressLint("ParcelCreator")
    inner class Bold(style: Int) : StyleSpan(style) {
        override fun updateDrawState(ds: TextPaint) {
            ds.isFakeBoldText = true
            super.updateDrawState(ds)
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.isFakeBoldText = true
            super.updateMeasureState(paint)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindHouseInfo() {
        this.detail?.let { detail: RentHouseDetail ->
            view!!.findViewById<TextView>(R.id.nbName2).text = detail.neighborhood?.name
            val briefView = view!!.findViewById<TextView>(R.id.ttt2)
            val holdString = resources.getString(R.string.house_brief_info)
            // Fills the brief template in this order: bedrooms, parlors and toilets, each capped
            // by formatRoomCount, then the total area formatted to two decimals with trailing
            // zeros trimmed.
            briefView.text = String.format(
                holdString,
                formatRoomCount(detail.bedroomNum.toString()),
                formatRoomCount(detail.parlorNum.toString()),
                formatRoomCount(detail.toiletNum.toString()),
                Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toDouble(detail.totalArea.toString())))
            )
            view!!.findViewById<TextView>(R.id.address2).also {
                val holdAddress=R.string.business_neighbor_navi.getAppString()
                it.text = String.format(holdAddress,detail.neighborhood?.address)
            }
            // Adds the " (name)" suffix only when the neighborhood has a loop line, mapped to its
            // text by TypeStrUtil.
            val loopLine = if (CheckUtil.isNotEmpty(detail.neighborhood?.loopLine)) {
                " (" + TypeStrUtil.getTypeStr(TypeStrUtil.LoopLine::class.java, detail.neighborhood?.loopLine.toString()) + ')'
            } else {
                ""
            }

            val areaTagView = view!!.findViewById<TextView>(R.id.tvAreaTag)
            areaTagView?.run {
                // District and plate names are separated by two spaces and followed by the
                // loop-line suffix.
                this.text = "${detail.district?.name}  ${detail.plate?.name}$loopLine"
            }

            // The subway text and icon change only for non-blank metro numbers. Otherwise the
            // layout defaults stay.
            detail.neighborhood?.metroNumbers?.let {
                if (!(NetUtil.instance.isBlankText(it))) {
                    view!!.findViewById<TextView>(R.id.tvSubWay2).text = it
                    view!!.findViewById<ImageView>(R.id.iconSubWay)?.visibility =
                        View.VISIBLE
                }
            }
        }

    }

    private fun formatRoomCount(count: String): String {
        val toInt = Numb.toInt(count)
        // Caps the display at "5+". For example, 3 gives "3", while 5 or 7 gives "5+".
        return if (toInt < 5) toInt.toString() else "5+"
    }

    private fun observeOverflow(textView: TextView, view: View) {
        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener on the first layout pass makes this body run once.
                textView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                // Measures the text once laid out; the results are not used
                textView.height
                textView.width
                textView.paint.measureText(textView.text.toString())
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        // 4114 is the request code used when the note editor is opened from llNote.
        if (requestCode == 4114) {
            val value= detail?.isFavorite

            // A null favorite flag counts as not favorite.
            val hasFavortie:Boolean =if(value==null){
                false
            }else{
                value
            }

            // Null data or a missing extra gives "", which skips the invoke.
            val note=data?.getStringExtra("KEY_RESULT_NOTE")?:""

            // Fires the note-and-favorite action only when a note came back and the house isn't
            // already a favorite.
            if(CheckUtil.isNotEmpty(note)&&!hasFavortie){
                CCReactManager.instance.safeInvoke(
                    context,
                    CCBundle.create("action_edit_note_fav").build(),
                    reactCall
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.nbName2 -> {
                // Navigates only when the neighborhood has an id, which is passed as the Int extra
                // "areaId".
                detail?.neighborhood?.id?.let {
                    val clazz = RentCC.getClassNameByAction("ACTION_GET_CLASS_NEIGHBOR_DETAIL")
                    Intent().let { intent->
                        intent.setClassName(v.context,clazz)
                        intent.putExtra("areaId", it.toInt())
                        startActivity(intent)
                    }
                }
            }

            R.id.llNote->{
                // The editor's result comes back to onActivityResult under 4114.
                val clazz=RentCC.getClassName(KKComponent.Main.instance.toString(), "ACTION_CLAZZ_EDIT_NOTE")
                Intent().let {
                    it.setClassName(v.context,clazz)
                    it.putExtra("businessType","BUSINESS_TYPE_RENT")
                    it.putExtra("houseId","${detail?.houseId}")
                    it.putExtra("houseOrderId","${detail?.id}")
                    it.putExtra("note", this.note)
                    startActivityForResult(it, 4114)
                }
            }

            R.id.tvReport -> {
                // Building the action first lets it run only when online. Offline, a login is
                // requested with request code 0 instead.
                val onclick: () -> Unit = {
                    val reportH5 = RentService.URL.RENT_H5_REPORT.toH5()
                    val holdReportH5 = String.format(reportH5, detail?.id, RentHelper.phone)
                    RentCC.startJsWebActivity(holdReportH5, "出租房源报告")
                }
                if (RentHelper.isOnline()) {
                    onclick.invoke()
                } else {
                    ICC.loginForResult(this,0)
                }

            }

            R.id.address2 -> {
                this.detail?.let {
                    // The destination is passed as "lat|lon|name", for example "31.2|121.4|Garden
                    // Court".
                    destinationNavi.navigateDestination(
                        context!!,
                        String.format(
                            "%s|%s|%s",
                            it.neighborhood?.lat,
                            it.neighborhood?.lon,
                            it.neighborhood?.name
                        )
                    )
                }
            }
        }
    }


}
