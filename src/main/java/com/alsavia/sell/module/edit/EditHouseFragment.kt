/*
 * A house-listing edit screen that shows a listing's fields, lets the user change each one in a
 * separate picker or input activity, and writes the results back into the form. onFragmentCreated
 * binds the view and reads the arguments into dataId, currentIndex, selectedIndex and the
 * category. It then asks categoryService for use types, look times and features, and each callback
 * fills its field from the service. Tapping a field starts an activity whose class name comes from
 * the SellCC data map, and onActivityResult routes the returned extras by request code. dataId is
 * shared state: it picks the feature options, and isUseTypeTwo reads it to hide the feature row.
 */
package com.alsavia.sell.module.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.lib.utils.AndUtil
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.module.house.impl.IEditHouseId
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.startActivityByName
import com.alsavia.sell.R
import com.alsavia.sell.databinding.SellFragmentEditBinding
import com.alsavia.sell.provider.SellCC
import com.alsavia.ui.base.CommonDialog
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import kotlin.jvm.JvmStatic

class EditHouseFragment : BaseSellEditHouseFragment() {

    private lateinit var vBind: SellFragmentEditBinding
    /**
     * Set once the price tip dialog has opened, so later taps on the overlay do nothing for the
     * life of this fragment.
     */
    private var priceTipShown = false
    /**
     * Kept so the dialog's own OK handler can dismiss it.
     */
    private var priceTipDialog: CommonDialog? = null

    /**
     * loadArguments must run before the fetches, because their callbacks read dataId, currentIndex
     * and categoryName. Each callback ignores its Boolean and reads whatever categoryService now
     * holds.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        vBind = SellFragmentEditBinding.bind(view)
        loadArguments(getArgs())
        categoryService.init(childFragmentManager, this, this)
        categoryService.fetchUseTypes(object : Callback<Boolean> {
            override fun onResult(b: Boolean) {
                vBind.useType.editContent = categoryService.getUseTypeDescription(dataId)
            }
        })
        categoryService.fetchLookTimes(object : Callback<Boolean> {
            override fun onResult(b: Boolean) {
                vBind.time.editContent = categoryService.getLookTimeName(currentIndex ?: 0)
            }
        })
        // The second value of the rectified pair is text that setMoveHouseVisibility checks to
        // decide whether the buy price row shows.
        categoryService.fetchFeatures(Numb.toInt(dataId), object : Callback<Boolean> {
            override fun onResult(b: Boolean) {
                val pair = categoryService.rectifyFeatures(dataIdAsInt, categoryName)
                vBind.feature.editContent = pair.first
                setMoveHouseVisibility(pair.second)
            }
        })
        uiSetting()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one that returns no Intent, leaves every field and all state
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            EDIT_DESCRIPTION_REQUEST_CODE -> {
                vBind.descp.editContent = data.getStringExtra("des")
            }
            TIP_REQUEST_CODE -> {
                vBind.tip.editContent = data.getStringExtra("des")
            }
            HOUSE_OWNERSHIP_REQUEST_CODE -> {
                vBind.useType.editContent = data.getStringExtra("type")
                // dataId holds the picked entry's dictionary value, not its list position. Compare
                // before it is overwritten: picking the type already held refetches nothing. A
                // returned -1 (no index extra) has no entry and sets dataId to "-1".
                val index = data.getIntExtra("index", -1)
                // getUseTypeOptions().first holds the values by list position, so the returned
                // index picks the value. For example, index 1 yields first[1], and an index beyond
                // the list falls back to the index itself as a string.
                val value = categoryService.getUseTypeOptions().first.getOrNull(index) ?: index.toString()
                // Comparing through Numb.toInt treats strings such as "02" and "2" as the same use
                // type.
                val needRefresh = Numb.toInt(dataId) != Numb.toInt(value)
                dataId = value
                if (needRefresh) {
                    // Use type "2" neither fetches nor shows features. Any other new type
                    // refetches features for the new dataId and shows the feature row again.
                    if (!isUseTypeTwo) {
                        categoryService.fetchFeatures(dataIdAsInt, object : Callback<Boolean> {
                            override fun onResult(b: Boolean) {
                                if (vBind.feature == null || categoryName == null) return
                                val pair = categoryService.rectifyFeatures(dataIdAsInt, categoryName)
                                vBind.feature.editContent = pair.first
                                setMoveHouseVisibility(pair.second)
                            }
                        })
                        setPriceRowVisible(true)
                    } else {
                        setPriceRowVisible(false)
                    }
                }
            }
            LOOK_TIME_REQUEST_CODE -> {
                vBind.time.editContent = data.getStringExtra("type")
                // With no "index" extra this becomes -1, which is then used on the next look time
                // lookup.
                currentIndex = data.getIntExtra("index", -1)
            }
            ELEVATOR_REQUEST_CODE -> {
                vBind.elevator.editContent = data.getStringExtra("type")
                // 第一个选项存为1，其余存为0
                selectedIndex = if (data.getIntExtra("index", -1) == 0) 1 else 0
            }
            FEATURE_REQUEST_CODE -> {
                // Defaults to an empty string so updateFeature and setMoveHouseVisibility never
                // receive null from this path.
                val keysContent = data.getStringExtra("keysContent") ?: ""
                // The raw "keys" extra is normalized by categoryService before updateCategory
                // stores it with the readable text.
                updateCategory(categoryService.normalizeFeatureValues(data.getStringExtra("keys")), keysContent)
                updateFeature(keysContent)
            }
        }
    }

    /**
     * Updates the buy price row for the new feature text, then posts it on the default EventBus
     * under the key "change_edit_house_feature" for any subscriber.
     */
    private fun updateFeature(value: String) {
        setMoveHouseVisibility(value)
        val eventObject: EventBusJsonObject = EventBusJsonObject()
        eventObject.addData("eventbus_key", "change_edit_house_feature")
        eventObject.addData("feature", value)
        EventBus.getDefault().post(eventObject)
    }

    /**
     * Hides ftBuyPrice when the text contains "动迁房", so "动迁房满三年" hides it. Null or any other text
     * shows it.
     */
    private fun setMoveHouseVisibility(value: String?) {
        val moveInHouse = null != value && value.contains("动迁房")
        vBind.ftBuyPrice.visibility = if (moveInHouse) View.GONE else View.VISIBLE
    }

    /**
     * Fills the form from the arguments and then wires each row's click to its opener. The tip,
     * buy price and buy year are read only when modelType is 1.
     */
    private fun uiSetting() {
        val arg = getArgs()
        if (arg != null) {
            vBind.descp.editContent = arg.getString("descp")
            vBind.tvAlternate.editContent = arg.getString("secondPhone")
            vBind.elevator.editContent = if (selectedIndex == 1) "有" else "无"
            if (arg.getInt("isEdit") == 1) {
                showEditFields()
            }

            if (isUseTypeTwo) {
                setPriceRowVisible(false)
            }

            if (arg.getInt("modelType") == 1) {
                vBind.tip.editContent = arg.getString("tip")
                // A buy price of 0.0 shows as empty. Otherwise the double's text, such as "350.0",
                // goes through Numb.trimDecimalZeros.
                val number = NetUtil.instance.choose(arg.getDouble("buyPrice") == 0.0, "", arg.getDouble("buyPrice").toString())
                vBind.priceBuy.editContent = Numb.trimDecimalZeros(number)
                // buyTime is epoch milliseconds stored as a string, and 0 leaves the field
                // untouched. Otherwise only the calendar year is shown, so 1420070400000 gives
                // "2015".
                val buyTime: Number = Numb.toLong(arg.getString("buyTime"))
                val buyTimeLong = buyTime.toLong()
                if (buyTimeLong != 0L) {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.timeInMillis = buyTimeLong
                    vBind.timeBuy.editContent = calendar.get(Calendar.YEAR).toString()
                }
            }
        }

        // Maps a key such as "MessageTypeActivity" to an activity class name. Every opener casts
        // its entry to String.
        val navigateClasses = SellCC.callForDataMap("CLASS_NAMES_EDIT_HOUSE_FRAGMENT_NAVIGATE")

        // Delayed so priceBuy has been measured before showDialPriceTips copies its height onto
        // the overlay.
        vBind.priceBuy.postDelayed({ showDialPriceTips() }, 200)

        vBind.time.setOnAreaClickListener { openLookTimeActivity(navigateClasses) }

        setupDescriptionView()

        vBind.descp.setOnAreaClickListener { openDescriptionActivity(navigateClasses) }

        vBind.tip.setOnAreaClickListener { openRemarkActivity(navigateClasses) }

        vBind.useType.setOnAreaClickListener { openOwnershipActivity(navigateClasses) }

        vBind.feature.setOnAreaClickListener { openFeatureActivity(navigateClasses) }

        vBind.elevator.setOnAreaClickListener { openElevatorActivity(navigateClasses) }
    }

    /**
     * Turns the description row into a 68dp block that shows up to three lines ending in an
     * ellipsis. It keeps the text's horizontal padding and sets 2dp above and below.
     */
    private fun setupDescriptionView() {
        val textView = vBind.descp.findViewById<View>(R.id.content_text) as TextView
        val root = vBind.descp.findViewById<View>(R.id.root)
        val param = root.layoutParams
        val density = DensityUtils.dp2px(vBind.descp.context, 68f)
        param.height = density
        root.layoutParams = param
        textView.setSingleLine(false)
        textView.maxLines = 3
        val paddingLeft = textView.paddingLeft
        val paddingRight = textView.paddingRight
        val paddingVertical: Int = DensityUtils.dp2px(vBind.descp.context, 2f)
        textView.setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical)
        textView.ellipsize = TextUtils.TruncateAt.END

        root.postInvalidate()
    }

    /**
     * Shown only when the arguments carry isEdit 1. The feature row follows the same use type "2"
     * rule as the ownership picker.
     */
    private fun showEditFields() {
        vBind.useType.visibility = View.VISIBLE
        if (isUseTypeTwo) {
            setPriceRowVisible(false)
        } else {
            setPriceRowVisible(true)
        }
        vBind.priceBuy.visibility = View.VISIBLE
        vBind.timeBuy.visibility = View.VISIBLE
        vBind.tvAlternate.visibility = View.VISIBLE
    }

    /**
     * Lets a caller open the remark editor by clicking the tip row's click_area view. It stops
     * early if the tip binding is null.
     */
    fun clickTipArea() {
        val tip = vBind.tip ?: return
        val clickArea: View = tip.findViewById(R.id.click_area)
        clickArea.performClick()
    }

    /**
     * Reads "use" first and falls back to "useType" when "use" is missing or not positive. Both
     * default to "-1".
     */
    private fun loadArguments(bundle: Bundle?) {
        if (bundle == null) return

        dataId = getArgs()!!.getString("use", "-1")
        if (Numb.toInt(dataId) <= 0) {
            dataId = getArgs()!!.getString("useType", "-1")
        }

        // Missing "time" or "elevator" values read as 0.
        currentIndex = getArgs()!!.getInt("time")
        updateCategory(categoryService.normalizeFeatureValues(getArgs()!!.getString("feature")), null)
        selectedIndex = getArgs()!!.getInt("elevator", 0)
    }

    /**
     * Despite the name, this toggles the feature row. The use type underline becomes INVISIBLE
     * rather than GONE, so it keeps its space.
     */
    private fun setPriceRowVisible(visible: Boolean) {
        vBind.feature.visibility = if (visible) View.VISIBLE else View.GONE
        val downline = if (vBind.useType != null) vBind.useType.findViewById<View>(R.id.downline) else null
        downline?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Uses dataId when it parses to zero or more, and otherwise the "useType" argument. So dataId
     * "2" is true, while "-1" defers to the argument.
     */
    private val isUseTypeTwo: Boolean
        get() = "2" == if (Numb.toInt(dataId) >= 0) {
            dataId
        } else {
            val arg = getArgs()
            arg?.getString("useType")
        }

    companion object {
        private const val EDIT_DESCRIPTION_REQUEST_CODE = 204
        private const val HOUSE_OWNERSHIP_REQUEST_CODE = 206
        private const val TIP_REQUEST_CODE = 205
        private const val FEATURE_REQUEST_CODE = 207
        private const val LOOK_TIME_REQUEST_CODE = 203
        private const val ELEVATOR_REQUEST_CODE = 208

        /**
         * True only when useType is 1 and the description is exactly one of the three listed
         * strings.
         */
        @JvmStatic
        fun isCheckableHouseType(useType: Int, description: String): Boolean {
            return useType == 1 && CheckUtil.isNotEmpty(description) && arrayOf("售后公房", "动迁房不满三年", "动迁房满三年").contains(description)
        }
    }

    /**
     * Lays a tip overlay over the buy price field at the field's measured height, so the first tap
     * opens the tip dialog instead of the field. It does nothing if the view has been destroyed.
     */
    private fun showDialPriceTips() {
        val view = view ?: return
        val tipArea = view.findViewById<View>(R.id.dialPriceTips)
        tipArea?.let {
            it.visibility = View.VISIBLE
            val layoutParams = it.layoutParams
            layoutParams.height = vBind.priceBuy.measuredHeight

            it.layoutParams = layoutParams
            it.setOnClickListener { onClickListener ->
                showPriceTipDialog(it, onClickListener)
            }
        }
    }

    /**
     * The OK button removes the overlay from its parent, which lets later taps reach the price
     * field, then dismisses the dialog and opens the keyboard on that field.
     */
    private fun showPriceTipDialog(tipArea: View, onClickListener: View) {
        if (priceTipShown) return
        val dialog: CommonDialog = CommonDialog().apply {
            priceTipDialog = this
            setTitleAndContentLegacy(null,
                    "你买入这套房子的价格、时间，用于 计算增值税、附加税、个人所得税。")
            setOkButton("知道了") {
                val parent = tipArea.parent
                if (parent is ViewGroup) {
                    parent.removeView(tipArea)
                }
                CommonDialog.dismissSafely(priceTipDialog)
                AndUtil.showSoftInput(vBind.priceBuy.editText)
            }
        }
        dialog.show(childFragmentManager, "priceTip")
        vBind.priceBuy.editText.requestFocus()
        // Puts the caret at the end of the text, which is 0 when the field is empty. For "350",
        // the selection is 3.
        vBind.priceBuy.editText.setSelection(vBind.priceBuy.editText.length())
        priceTipShown = true
    }

    /**
     * Sends the option labels (the second of the pair) and the current text. The index returned is
     * mapped back to a value through the first list in onActivityResult.
     */
    private fun openOwnershipActivity(navigateClasses: Map<String, Any?>) {
        startActivityForResult(Intent().setClassName(context!!, navigateClasses["MessageTypeActivity"] as String).apply {
            putExtra("type", vBind.useType.editContent)
            putExtra("title", "产权")
            putExtra("source", "1")
            putExtra("array", (categoryService.getUseTypeOptions().second as Array<*>) as Array<String>)
        }, HOUSE_OWNERSHIP_REQUEST_CODE)
    }

    private fun openFeatureActivity(navigateClasses: Map<String, Any?>) {
        startActivityForResult(Intent().setClassName(context!!, navigateClasses["MessageMultiTypeActivity"] as String).apply {
            putExtra("title", "特色")
            // The feature values, labels and group labels all depend on the current dataId, so
            // they follow any ownership change.
            val bundle = categoryService.getFeatureBundle(Numb.toInt(dataId))
            putExtra("arrayValue", bundle.getStringArray("values"))
            putExtra("arrayText", bundle.getStringArray("descriptions"))
            putExtra("arrayTeam", bundle.getStringArray("teamDescriptions"))

            putExtra("type", vBind.feature.editContent)
        }, FEATURE_REQUEST_CODE)
    }

    private fun openElevatorActivity(navigateClasses: Map<String, Any?>) {
        startActivityForResult(Intent().setClassName(context!!, navigateClasses["MessageTypeActivity"] as String).apply {
            putExtra("title", "电梯选择")
            putExtra("type", vBind.elevator.editContent)
            // Passes a resource id rather than a string array, unlike the ownership picker.
            putExtra("array", R.array.publish_level_elevator)
        }, ELEVATOR_REQUEST_CODE)
    }

    private fun openDescriptionActivity(navigateClasses: Map<String, Any?>) {
        startActivityForResult(Intent().setClassName(context!!, navigateClasses["MessageInputActivity"] as String).apply {
            // The listing id is added only when the host activity implements IEditHouseId.
            if (activity is IEditHouseId) {
                putExtra("id", (activity as IEditHouseId).getHouseId())
            }
            putExtra("title", "房屋介绍")
            // The description editor is given a minimum length of 120 and a maximum of 1000. The
            // remark editor gets only a maximum of 20.
            putExtra("miniLength", 120)
            putExtra("length", 1000)
            putExtra("content", vBind.descp.editContent)
            putExtra("height", 300)
            putExtra("tips", "在描述中说说房子的优点会为你的房子加分，并吸引更多的下家关注。房源描述可随时登录示例应用进行修改。")
        }, EDIT_DESCRIPTION_REQUEST_CODE)
    }

    private fun openRemarkActivity(navigateClasses: Map<String, Any?>) {
        startActivityForResult(Intent().setClassName(context!!, navigateClasses["MessageInputActivity"] as String).apply {
            if (activity is IEditHouseId) {
                putExtra("id", (activity as IEditHouseId).getHouseId())
            }
            putExtra("title", "看房备注")
            putExtra("length", 20)
            putExtra("content", vBind.tip.editContent)
            putExtra("height", 45)
            putExtra("tips", "请勿透露电话、QQ、微信、邮箱等联系方式。")
        }, TIP_REQUEST_CODE)
    }

    private fun openLookTimeActivity(navigateClasses: Map<String, Any?>) {
        // The chosen position comes back as "index" and becomes currentIndex, which fetchLookTimes
        // also uses to name the time.
        this@EditHouseFragment.startActivityByName(navigateClasses["MessageTypeActivity"] as String, LOOK_TIME_REQUEST_CODE,
                "type" to vBind.time.editContent,
                "title" to "看房时间",
                "source" to "1",
                "array" to categoryService.getLookTimeNames(),
                "isLookTime" to true,
        )
    }

}
