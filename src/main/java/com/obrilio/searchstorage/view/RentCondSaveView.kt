/*
 * Shows a form for saving a rental search: it fills a summary of the filter conditions, a house
 * image, a default title and an email, and lets the user pick how often to be notified. The host
 * sets the inputs through the with* methods, then calls init(), which reads those fields and fills
 * the views. The chosen frequency is kept in frequencyIndex by the radio-group listener. The host
 * reads the result through saveTitle, saveEmail and saveFrequency, and gets the save tap through
 * parentCall as ACTION_SAVE.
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
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib.view.EditTextExtend
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.KKStringUtil
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.databinding.SearchccRentSaveViewBinding
import com.obrilio.searchstorage.tools.Common
import com.obrilio.searchstorage.tools.ImageLoader

class RentCondSaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SearchConditionView(context, attrs), ICondSave {
    /**
     * These fields are set by the with* methods and read only in initView, so each must be set
     * before init() runs.
     */
    private var mEmail: String? = null
    private var mTitle: String? = null
    private var mImgUrl: String? = null
    private var args: Bundle? = null

    private var vBind: SearchccRentSaveViewBinding

    private val ivSearchSave: ImageView
    private val tvSaveTitle: EditTextExtend
    private val tvSaveEmail: EditTextExtend

    /**
     * Position of the checked child in vBind.group. It starts at 0 to match the first child that
     * uiSetting checks.
     */
    var frequencyIndex = 0


    /**
     * Action tags passed to parentCall.action.
     */
    companion object {
        const val ACTION_CLOSE = "ACTION_CLOSE"
        const val ACTION_SAVE = "ACTION_SAVE"
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.searchcc_rent_save_view, this)
        vBind = SearchccRentSaveViewBinding.bind(view)
        // uiSetting checks the first radio child here, before the listener below is registered, so
        // that check does not fire the listener and frequencyIndex keeps its initial 0.
        uiSetting(view)
        ivSearchSave = view.findViewById(R.id.ivSearchSave)
        tvSaveTitle = view.findViewById(R.id.tvSaveTitle)
        tvSaveEmail = view.findViewById(R.id.tvSaveEmail)


        // Converts the checked radio id into its child position by scanning the children. For
        // example, if the third child is checked, frequencyIndex becomes 2. An id that matches no
        // child leaves the index unchanged.
        vBind.group.setOnCheckedChangeListener { group, i ->
            (0 until group.childCount).forEach {
                if (i == group.getChildAt(it).id) {
                    frequencyIndex = it
                }
            }
        }
    }

    private fun callParent(tag: String) {
        parentCall?.action(tag, null)
    }

    /**
     * Builds a Spanned holding the tag followed by the input in grey (#484848). For example, tag
     * "" and input "20-50" give " <font color=#484848>20-50</font>" before parsing.
     */
    private fun getColorText(tag: String, input: String): Spanned  {
        val htmlString = String.format("%s <font color=#484848>%s</font>", tag, NetUtil.choose(input.isNotEmpty(), input, ""))

        return Html.fromHtml(htmlString)
    }

    private fun getFilterContent(
        ss: Array<String>?, checkIndex: Int): String {
        var content = ""
        if (checkIndex != -1) {
            if (ss != null && checkIndex < ss.size) {
                content = ss[checkIndex]
            }

        }
        return content
    }

    /**
     * Runs once the with* setters have been called. House info is bound only when a bundle was
     * given, and the image is loaded only for a non-empty URL.
     */
    private fun initView() {
        args?.apply {
            bindHouseInfo(this)
        }
        if (!TextUtils.isEmpty(mImgUrl)) ImageLoader.load(
            mImgUrl, ivSearchSave, R.drawable.house_default, R.drawable.house_default
        )
        // The title defaults to today's date in yyyy-MM-dd form.
        tvSaveTitle.editText.setText("" + Common.dateToString(System.currentTimeMillis(), "yyyy-MM-dd"))
        // The email field is filled only when mEmail passes CheckUtil.isValidEmail; otherwise it
        // keeps whatever text it already has.
        if (CheckUtil.isValidEmail(mEmail)) {
            tvSaveEmail.setText(mEmail)
        }
    }

    override fun withTitle(s: String?): RentCondSaveView {
        mTitle = s
        return this
    }

    /**
     * Treats a filter value as unset when nothing remains after removing every "-1", every "|" and
     * every "null". For example, "-1|-1" reduces to "" and returns true, while "500|-1" leaves
     * "500" and returns false.
     */
    private fun siEmptyFilterValues(content: String): Boolean {
        val targets = intArrayOf(-1)
        var content = content
        for (target in targets) {
            content = Regex("$target").replace(content, "")
        }
        content = Regex("\\|").replace(content, "")
        for (target in targets) {
            content = Regex("null").replace(content, "")
        }
        return CheckUtil.isEmpty(content)
    }

    private fun uiSetting(rootView: View) {
        vBind.group.check(vBind.group.getChildAt(0).id)
        vBind.tvTitle.paint.isFakeBoldText = true
        // The rate labels reuse onClick below, so tapping a label checks the radio button next to
        // it.
        vBind.tvRateDay.setOnClickListener(this)
        vBind.tvRateWeek.setOnClickListener(this)
        vBind.tvRateNever.setOnClickListener(this)

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn -> {
                callParent(ACTION_SAVE)
            }
            R.id.tvRateDay -> {
                vBind.group.check(R.id.rRateDay)
            }
            R.id.tvRateWeek -> {
                vBind.group.check(R.id.rRateWeek)
            }
            R.id.tvRateNever -> {
                vBind.group.check(R.id.rRateNever)
            }
        }
    }

    override fun withHouseInfo(args: Bundle?): RentCondSaveView {
        this.args = args
        return this
    }

    /**
     * Parses the "conditions" JSON string from the bundle. A missing key yields "" before parsing.
     * Each block below fills one summary TextView, and nothing is touched when the bundle is null.
     */
    fun bindHouseInfo(bundle: Bundle?) {
        var tmp: String
        val conditions = bundle?.getString("conditions") ?: ""
        val json = JsonUtils.getJsonObject(conditions)

        if (bundle != null) {
            // 物件用途

            tmp = JsonUtils.getString(json, "useType")

            tmp = if (!siEmptyFilterValues(tmp)) {
                val rentPropertyArray = ResUtil.getStringArray2(R.array.rent_type_description)
                val checkIndex = Numb.toInt(tmp) + 1 // -1 maps to the first entry
                rentPropertyArray.getOrElse(checkIndex) { "" }
            } else {
                ""
            }
            vBind.tvProperty.text = getColorText("", tmp)

            // 總面積
            tmp = JsonUtils.getString(json, "totalArea")
            // Appending two "-1" entries guarantees that areas[0] and areas[1] exist even if the
            // split yields fewer parts. For example, "20|" splits to ["20"] because the trailing
            // empty part is dropped, which becomes ["20","-1","-1"] and displays "20".
            val areas = tmp.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() + arrayOf("-1", "-1")
            tmp = if (siEmptyFilterValues(tmp)) {
                ""
            } else {
                var content = ""
                if (!TextUtils.isEmpty(content)) content += " | "
                // If only one bound is set, only that bound is shown. For example, "|50" splits to
                // ["","50"], and the empty lower bound counts as unset, so this shows "50".
                if (siEmptyFilterValues(areas[0])) {
                    content += areas[1]
                } else if (siEmptyFilterValues(areas[1])) {
                    content += areas[0]
                } else {
                    content += areas[0] + "-" + areas[1] + ""
                }
                content
            }
            vBind.tvArea.text = getColorText("", tmp)
            // 租金
            tmp = JsonUtils.getString(json, "totalPrice")
            // Same padding and bound logic as the area. For example, "1000|3000" shows "1000-3000"
            // and "-1|3000" shows "3000".
            val prices = tmp.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() + arrayOf("-1", "-1")
            tmp = if (siEmptyFilterValues(tmp)) {
                ""
            } else if (siEmptyFilterValues(prices[0])) {
                prices[1]
            } else if (siEmptyFilterValues(prices[1])) {
                prices[0]
            } else {
                prices[0] + "-" + prices[1] + ""
            }
            vBind.tvPrice.text = getColorText("", tmp)

            // 格局
            tmp = JsonUtils.getString(json, "")
            var houseTypeContent = ""
            // Checks whether any value remains once every "|" and "-1" is removed; only then is
            // the house-type text built.
            if (CheckUtil.isNotEmpty(tmp.replace("\\|".toRegex(), "").replace("-1".toRegex(), ""))) {
                houseTypeContent = KKStringUtil.splitAndJoin(tmp.replace("-1".toRegex(), ""), "","")
                houseTypeContent = TextTool.trimSequence(houseTypeContent, ",")
            }
            vBind.tvHouseType.text = getColorText("", houseTypeContent)
            tmp = JsonUtils.getString(json, "")
            val floorTop = JsonUtils.getString(json, "floorTop")
            val floorBottom = JsonUtils.getString(json, "bottom")
            houseTypeContent = KKStringUtil.splitAndJoin(tmp, "","") + (if ("false" == floorTop) "" else "") + (if ("false" == floorBottom) "" else "")
            houseTypeContent = TextTool.trimSequence(houseTypeContent, ",")
            vBind.tvFloor.text = getColorText("", houseTypeContent)

            // 屋齡
            var houseAgeContent = ""
            tmp = JsonUtils.getString(json, "")
            // Each "|"-separated entry is an index into rent_filter_fixture. The loop leaves a
            // comma after every name, and that string is then passed to TextTool.trimSequence with
            // ",".
            if (!siEmptyFilterValues(tmp)) {
                val rentFixtureArray = resources.getStringArray(R.array.rent_filter_fixture)
                val houseAgeArray =
                    tmp.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (indexStr in houseAgeArray) {
                    houseAgeContent += rentFixtureArray[Numb.toInt(indexStr)] + ","
                }
            }
            houseAgeContent = TextTool.trimSequence(houseAgeContent, ",")
            vBind.tvHouseAge.text = getColorText("", houseAgeContent)

            var elevatorContent = ""
            tmp = JsonUtils.getString(json, "elevator")
            val elevatorArray = resources.getStringArray(R.array.rent_filter_elevator)
            // The elevator value is looked up only when it is non-empty and its integer falls
            // inside the array's indices; any other value leaves the text empty.
            if (CheckUtil.isNotEmpty(tmp) && Numb.toInt(tmp) in elevatorArray.indices) {
                elevatorContent = elevatorArray[Numb.toInt(tmp)]
            }
            // 電梯
            vBind.tvElevator.text = getColorText("", elevatorContent)
            // 好地段
            val loopContent = JsonUtils.getString(json, "labels")
            // Labels are shown as stored, with no lookup.
            vBind.tvLoop.text = getColorText("", loopContent)
        }
    }

    override fun withImgUrl(imgUrl: String?): RentCondSaveView {
        mImgUrl = imgUrl
        return this
    }

    override fun init() {
        initView()
    }

    override fun withEmail(email: String?): RentCondSaveView {
        this.mEmail = email
        return this
    }

    /**
     * The getter reads the live text of the title field, so it reflects any user edits made after
     * init().
     */
    override var saveTitle: String = ""
        get() = tvSaveTitle.text.toString()
        set(value) {field = value}

    override var saveEmail: String = ""
        get() = tvSaveEmail.text.toString()
        set(value) {field = value}


    /**
     * Maps the checked radio position into Common.RENT_FREQUECY, so that array's order must follow
     * the order of the group's children.
     */
    override var saveFrequency: Int = 0
        get() = Common.RENT_FREQUECY[frequencyIndex]
        set(value) {field = value}


}
