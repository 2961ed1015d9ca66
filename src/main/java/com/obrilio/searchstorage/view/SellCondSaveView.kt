/*
 * Shows a saved sell-search summary and collects a title, an email and a notification frequency
 * for saving it. The init block inflates the binding. uiSetting looks up the summary rows and
 * selects the first frequency button, and a radio-group listener keeps that choice in
 * frequencyIndex. Callers chain the with* methods, which only store values, and must do so before
 * init(), because initView reads those values to fill the image, title, email and condition rows.
 * The save* properties read the current input back, and a click on the view with id btn sends
 * "save" to parentCall.
 */
package com.obrilio.searchstorage.view

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braledex.network.tools.DateUtil
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib.view.EditTextExtend
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.KKStringUtil
import com.zenmetor.ui.helper.CheckUtil
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.databinding.CommonSaveViewBinding
import com.obrilio.searchstorage.fragment.FilterSaveConstant
import com.obrilio.searchstorage.tools.Common
import com.obrilio.searchstorage.tools.ImageLoader
import java.util.Date

class SellCondSaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SearchConditionView(context, attrs), ICondSave {

    private var vBind: CommonSaveViewBinding
    private val ivSearchSave: ImageView
    private var mImgUrl: String? = null
    private var mTitle: String? = null
    private var mEmail: String? = null
    private var args: Bundle? = null

    private val tvSaveTitle: EditTextExtend
    private val tvSaveEmail: EditTextExtend

    var tvProperty: TextView? = null   //物業類 型
    var tvPrice: TextView? = null   //總 價
    var tvArea: TextView? = null   //房屋坪 數
    var tvHouseType: TextView? = null       //房屋格 局
    var tvHouseAge: TextView? = null         //屋龄
    var tvLoop: TextView? = null        //捷 運
    var tvFloor: TextView? = null      //樓 層
    var tvElevator: TextView? = null   //電梯

    /**
     * Position of the checked child inside group, used as the index into Common.FREQUECY. It
     * starts at 0 to match the first child that uiSetting checks.
     */
    var frequencyIndex = 0

    init {
        // Passing true attaches the inflated layout to this view. uiSetting runs after this
        // because it reads vBind.group.
        vBind = CommonSaveViewBinding.inflate(LayoutInflater.from(context), this, true)
        val view = vBind.root
        uiSetting(view)
        ivSearchSave = view.findViewById(R.id.ivSearchSave)

        tvSaveTitle = view.findViewById(R.id.tvSaveTitle)
        tvSaveEmail = view.findViewById(R.id.tvSaveEmail)

        // 記錄被選中按鈕的位置
        vBind.group.setOnCheckedChangeListener { radioGroup, i ->
            for (j in 0 until radioGroup.childCount) {
                // Compares the checked id with each child, so frequencyIndex becomes the child's
                // position; checking the third button gives 2. If no child matches, the previous
                // index stays.
                val btn = radioGroup.getChildAt(j)
                if (i == btn.id) {
                    frequencyIndex = j
                }
            }
        }
    }

    /**
     * The custom getter ignores the backing field, so a read always returns the text in the edit
     * field at that moment, and assigning to the property does not change what is read.
     */
    override var saveEmail: String = ""
        get() = tvSaveEmail.getText().toString()

    override var saveTitle: String = ""
        get() = tvSaveTitle.getText().toString()

    /**
     * Maps the recorded radio position to its Common.FREQUECY entry, so that array needs an entry
     * for every child of group.
     */
    override var saveFrequency: Int = 0
        get() = Common.FREQUECY[frequencyIndex]

    /**
     * 完成
     * */
    private fun callParent(action: String) {
        // Copies the property into a local so the null check and the call use the same reference.
        val parentCall = parentCall
        parentCall?.action(action, null)
    }


    private fun initView() {
        // Condition rows are filled only when withHouseInfo supplied a Bundle; when no URL was
        // given, the image view keeps the drawable from the layout.
        args?.let { bindHouseInfo(it) }
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.load(mImgUrl, ivSearchSave, R.drawable.house_default, R.drawable.house_default)
        }
        // The title field is pre-filled with the current date in yyyy-MM-dd form, which replaces
        // any text typed before init runs.
        val dateStr = DateUtil.formatDate(Date(System.currentTimeMillis()), "yyyy-MM-dd")
        tvSaveTitle.editText.setText("" + dateStr)
        if (CheckUtil.isNotEmpty(mEmail)) {
            tvSaveEmail.setText(mEmail)
        }
    }

    private fun uiSetting(view: View) {
        // Selecting child 0 here, before the change listener is attached, keeps the checked button
        // in line with frequencyIndex's starting value of 0.
        vBind.group.check(vBind.group.getChildAt(0).id)

        tvElevator = view.findViewById(R.id.tvElevator)   //電梯

        tvProperty = view.findViewById(R.id.tvProperty)   //物業類 型
        tvPrice = view.findViewById(R.id.tvPrice)      //總 價
        tvLoop = view.findViewById(R.id.tvLoop)       //捷 運
        tvArea = view.findViewById(R.id.tvArea)       //房屋坪 數
        tvFloor = view.findViewById(R.id.tvFloor)     //樓 層
        tvHouseType = view.findViewById(R.id.tvHouseType)  //房屋格 局
        tvHouseAge = view.findViewById(R.id.tvHouseAge)    //屋龄

        vBind.tvTitle.getPaint().setFakeBoldText(true)
        // These labels send taps to onClick, which checks the matching radio button, so a tap on a
        // label acts like a tap on its button.
        vBind.tvRateDay.setOnClickListener(this)
        vBind.tvRateWeek.setOnClickListener(this)
        vBind.tvRateNever.setOnClickListener(this)
    }


    /**
     * Parses the "conditions" string of the Bundle as JSON and writes one formatted row per
     * condition; with a null Bundle, no row is touched.
     */
    fun bindHouseInfo(response: Bundle?) {

        val useTypeList: Array<String> = arrayOf("", "", "")

        val json = JsonUtils.getJsonObject(if (response == null) "" else response.getString("conditions"))


        if (response != null) {
            //物業類型
            val useTypeStr = JsonUtils.getString(json, "useType")
            val useType = if ("-1" == useTypeStr || !CheckUtil.isValidValue(useTypeStr)) ""
            else useTypeList[Numb.toInt(useTypeStr)]
            tvProperty?.setText(getColorText("", useType))

            //房屋地面積
            val areaStr = JsonUtils.getString(json, "totalArea")
            // Ranges come as "min|max" with -1 for an open end, and two "-1" entries are appended
            // so indexes 0 and 1 always exist. "10|30" gives "10-30", "20|-1" gives "20", and
            // "-1|-1" or an empty string gives "", which shows as "--".
            val pings = areaStr.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() + arrayOf("-1", "-1")
            var ping = if ("-1" == pings[0] && "-1" == pings[1]) "" else {
                var text = ""
                if (!TextUtils.isEmpty("")) {
                    text += " | "
                }

                val pingStart = if ("-1" == pings[0]) pings[1] + "" else if ("-1" == pings[1]) pings[0] + ""
                else "${pings[0]}-${pings[1]}"

                "$text$pingStart"

            }
            tvArea?.setText(getColorText("", ping))


            //總價
            val priceStr = JsonUtils.getString(json, "totalPrice")
            val prices = priceStr.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() + arrayOf("-1", "-1")


            // Applies the same min/max rule as the area row, so "-1|500" shows "500".
            var price = if ("-1" == prices[0] && "-1" == prices[1]) "" else if ("-1" == prices[0]) prices[1] + "" else if ("-1" == prices[1]) prices[0] + "" else prices[0] + "-" + prices[1] + ""
            tvPrice?.setText(getColorText("", price))

            //房屋格局
            val layoutStr = JsonUtils.getString(json, "")
            var layoutText = layoutStr.replace("|", "")

            // After the separators and the -1 markers are stripped, the layout is shown only if
            // something remains; otherwise the row falls back to "--".
            var layoutCheck = layoutText.replace("-1", "")

            var bedroom = ""
            if (CheckUtil.isValidValue(layoutCheck)) {
                layoutText = layoutStr.replace("-1", "")
                layoutText = KKStringUtil.splitAndJoin(layoutText, "", "")

                layoutText = TextTool.trimSequence(layoutText, ",")
                bedroom = layoutText
            }
            tvHouseType?.setText(getColorText("", bedroom))

            //樓層
            var floor = JsonUtils.getString(json, "")
            var top = JsonUtils.getString(json, "floorTop")
            var bottom = JsonUtils.getString(json, "bottom")
            floor = KKStringUtil.splitAndJoin(floor, "", "")
            floor += (if ("false" == top) "" else "")
            floor += (if ("false" == bottom) "" else "")
            floor = TextTool.trimSequence(floor, ",")
            tvFloor?.setText(getColorText("", floor))
            //屋龄

            val ageStr = JsonUtils.getString(json, "buildingAge")
            var age: String
            // Empty and "-1|-1" both count as no limit; any other value follows the same min/max
            // rule, so "5|-1" shows "5".
            age = if (!TextUtils.isEmpty(ageStr) && "-1|-1" != ageStr) {
                val oldList = ageStr.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if ("-1" == oldList[0]) oldList[1] + "" else if ("-1" == oldList[1]) oldList[0] + "" else oldList[0] + "-" + oldList[1] + ""
            } else ""
            tvHouseAge?.setText(getColorText("", age))

            //捷運
            var loopLine = JsonUtils.getString(json, "loopLine")
            var loop = ""
            // A loopLine of -1, or one that CheckUtil rejects, leaves the row empty.
            if ("-1" != loopLine && CheckUtil.isValidValue(loopLine)) {
                loop = if ("1" == loopLine) "" else (if ("2" == loopLine) "" else if ("3" == loopLine) "" else "")
            }
            tvLoop?.setText(getColorText("", loop))
            //電梯
            val elevator = JsonUtils.getString(json, "elevator")
            var str=""
            // "0" takes entry 2 and "1" takes entry 1 of FilterSaveConstant.elevatorStr; any other
            // value leaves the text empty, which renders as "--".
            if ("0" == elevator) {
                str = FilterSaveConstant.elevatorStr[2]
            } else if ("1" == elevator) {
                str = FilterSaveConstant.elevatorStr[1]
            }
            tvElevator?.setText(getColorText("", str) )


        }
    }

    /**
     * Builds "tag <font color=#484848>value</font>" and parses it as HTML, so the value is drawn
     * in that color after the tag. A null or empty value becomes "--".
     */
    fun getColorText(tag: String?, input: String?): Spanned {
        var input = input
        if (TextTool.isEmptyOrNull(input)) {
            input = "--"
        }
        val tv = String.format("%s <font color=%s>%s</font>", tag, "#484848", input)
        return Html.fromHtml(tv)
    }

    /**
     * Runs the deferred setup, so every with* call must happen before this one.
     */
    override fun init() {
        initView()
    }

    /**
     * The btn check stands apart from the when block, so a click on btn sends "save" to the parent
     * with null data, and the label ids check their radio buttons.
     */
    override fun onClick(view: View) {
        if (R.id.btn == view.id) {
            callParent("save")
        }
        when (view.id) {
            R.id.tvRateDay -> vBind.group.check(R.id.rRateDay)
            R.id.tvRateWeek -> vBind.group.check(R.id.rRateWeek)
            R.id.tvRateNever -> vBind.group.check(R.id.rRateNever)
        }
    }

    /**
     * Each with* method only stores its value and returns this for chaining; nothing on screen
     * changes until init().
     */
    override fun withTitle(title: String?): SellCondSaveView {
        mTitle = title
        return this
    }

    override fun withEmail(email: String?): SellCondSaveView {
        mEmail = email
        return this
    }

    override fun withHouseInfo(args: Bundle?): SellCondSaveView {
        this.args = args
        return this
    }

    override fun withImgUrl(imgUrl: String?): SellCondSaveView {
        mImgUrl = imgUrl
        return this
    }

}
