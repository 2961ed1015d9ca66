/*
 * Collects the first page of a rental listing and hands it to the second publish step. The
 * neighborhood passed in the "data" extra and every picker or room-screen result are written into
 * one shared RentPublishBaseInfo. The "next" button validates the input bars in a fixed order and
 * copies the typed numbers into that object. It then posts a subset of fields to request a
 * generated description and starts RentPublishStep2Activity with the whole object as JSON. The
 * date picker is built once in uiSetting, which also seeds the default open time that the submit
 * path relies on.
 */
package com.alsavia.app.rent.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.lib.toast.UI
import com.android.lib.utils.Numb
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentFilterModel
import com.alsavia.app.rent.model.RentPublishBaseInfo
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.app.rent.provider.RentService
import com.zenmetor.ui.base.KnifeTextWatcher
import com.alsavia.nonui.filter.PickerResultListener
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.PublishNeighborModel
import com.alsavia.nonui.model.RoomSelectedModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.model.toastError
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.widgets.CommonInputBar
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.subscribeWithErrorInActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.max

class RentPublishStep1Activity : CommonActivity() {

    /**
     * Assigned only by initTimePicker; it stays null until then, so callers go through
     * getTimePicker()?.
     */
    private var timePicker: TimePickerView? = null

    private lateinit var rentRightNow: String

    /**
     * Holds every value gathered on this screen and is later serialized whole into the next step's
     * "data" extra.
     */
    private lateinit var publishInfo: RentPublishBaseInfo


    /**
     * Must run before uiSetting, since uiSetting reads the lateinit rentRightNow and publishInfo
     * and would fail on an uninitialized property. If "data" is absent, an empty string is parsed,
     * and temPublishNeighbor is set only when parsing yields a model.
     */
    override fun dataSetting() {
        rentRightNow = resources.getString(R.string.rent_open_time_right_now)
        publishInfo = RentPublishBaseInfo()
        val json = intent.getStringExtra("data")?.let { it } ?: ""
        JSON.parseObject(json, PublishNeighborModel::class.java)?.also {
            publishInfo.temPublishNeighbor = it
        }
    }

    override fun getContentViewId() = R.layout.rent_activity_publish_step1

    /**
     * Only an OK result for REQUEST_ROOM_SELECT is handled; any other code or a cancelled result
     * leaves the room counts untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            data?.also { intent ->
                if (REQUEST_ROOM_SELECT == requestCode) {
                    intent.getStringExtra("data")?.also {
                        JSON.parseObject(it, RoomSelectedModel::class.java)?.also { model ->
                            publishInfo.roomNum = model.room
                            publishInfo.toiletNum = model.toilet
                            publishInfo.parlorNum = model.parlor
                            // The bar's text is rebuilt from the three stored counts, so it always
                            // matches what will be submitted.
                            findViewById<CommonInputBar>(R.id.rooms).editContent = formatRoomSummary()
                        }
                    }
                }
            }
        }
    }

    override fun uiSetting() {
        initBar(R.string.rent_publish_fill_house_info, true)
        findViewById<CheckBox>(R.id.btMoreFloors).setOnCheckedChangeListener(::onMoreFloorsChanged)
        // Once the total floor reaches 7 or more, the elevator is forced to index 1 and its label
        // updated. For example, typing "12" has no effect after "1" but sets it after "12".
        // Lowering the total later does not clear the elevator choice.
        findViewById<CommonInputBar>(R.id.totalFloor).editText.addTextChangedListener(object : KnifeTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    val totalFloorInput = findViewById<CommonInputBar>(R.id.totalFloor).editContent
                    val totalFloor = totalFloorInput.toInt()
                    if (totalFloor >= 7) {
                        publishInfo.elevator = 1
                        findViewById<CommonInputBar>(R.id.elevator).editContent =
                            RentFilterModel.ELEVATOR.categories[1]
                    }
                }
            }
        })

        // The Pair carries the button and its bottom-pinned layout params; addContentView layers
        // the button over the inflated layout, and the click listener is attached to the same
        // view.
        generateSubmitButton().also {
            addContentView(it.first, it.second)
        }.first.setOnClickListener {
                // Checks run top to bottom and only the first failure shows a toast. For example,
                // floor 8 with total 6 passes both non-zero checks and stops at the
                // floor-versus-total check.
                when {
                    findViewById<CommonInputBar>(R.id.area).editContent == "" ->
                        UI.showToast("请填入面积")
                    findViewById<CommonInputBar>(R.id.price).editContent == "" ->
                        UI.showToast("请填入价格")
                    findViewById<CommonInputBar>(R.id.rooms).editContent == "" ->
                        UI.showToast("请填入户型")
                    // Floor values are compared after conversion through Numb.toInt, so any text
                    // that converts to 0 counts as missing.
                    findViewById<CommonInputBar>(R.id.building).editContent.toInt() == 0 ->
                        UI.showToast("请填入所在楼层")
                    findViewById<CommonInputBar>(R.id.totalFloor).editContent.toInt() == 0 ->
                        UI.showToast("请填入总楼层")
                    findViewById<CommonInputBar>(R.id.building).editContent.toInt() >
                            findViewById<CommonInputBar>(R.id.totalFloor).editContent.toInt() ->
                        UI.showToast("当前楼层不能超过总楼层")
                    findViewById<CommonInputBar>(R.id.decoration).editContent == "" ->
                        UI.showToast("请填入装修类型")
                    findViewById<CommonInputBar>(R.id.elevator).editContent == "" ->
                        UI.showToast("请选择电梯")
                    findViewById<CommonInputBar>(R.id.orientation).editContent == "" ->
                        UI.showToast("请填入朝向")
                    findViewById<CommonInputBar>(R.id.useType).editContent == "" ->
                        UI.showToast("请选择用途")
                    findViewById<CommonInputBar>(R.id.rentType).editContent == "" ->
                        UI.showToast("请选择类型")
                    findViewById<CommonInputBar>(R.id.rentStartTime).editContent == "" ->
                        UI.showToast("请选择起租期")
                    else -> {
                        // Only area, price and floors are read from the bars here; decoration,
                        // elevator, orientation and both type indexes were already stored by their
                        // picker callbacks.
                        publishInfo.also {
                            it.area = Numb.toFloat(findViewById<CommonInputBar>(R.id.area).editContent)
                            it.pricePerMonth = findViewById<CommonInputBar>(R.id.price).editContent.toInt()
                            it.floorNum = findViewById<CommonInputBar>(R.id.building).editContent.toInt()
                            it.totalFloor = findViewById<CommonInputBar>(R.id.totalFloor).editContent.toInt()
                            it.totalFloor = findViewById<CommonInputBar>(R.id.totalFloor).editContent.toInt()
                        }
                        this@RentPublishStep1Activity.showNetWaitActivity()
                        this@RentPublishStep1Activity.subscribeWithErrorInActivity(RentService.createService().run {
                            // The neighborhood id is sent only when a neighborhood arrived in the
                            // start intent.
                            postUrl(RentService.URL.RENT_PUBLISH_AUTO_DESCRIPTION.toUrl(), hashMapOf<String, String>().also {
                                publishInfo.temPublishNeighbor?.also { m ->
                                    it["neighborhoodId"] = m.neighborId.toString()
                                }
                                it["totalArea"] = publishInfo.area.toString()
                                it["pricePerMonth"] = publishInfo.pricePerMonth.toString()
                                it["floorNum"] = publishInfo.floorNum.toString()
                                it["floorTotal"] = publishInfo.totalFloor.toString()
                                it["decorationType"] = publishInfo.decorationType.toString()
                                it["orientation"] = publishInfo.orientation.toString()
                                val format = SimpleDateFormat("yyyy/MM/dd")
                                // temOpenTime is non-null here because initTimePicker sets it to
                                // the current time before any click, and the picker overwrites it
                                // on each selection.
                                val date = format.format(Date(publishInfo.temOpenTime!!))
                                // Only the day is sent, formatted with slashes and a fixed
                                // midnight time, so the time of day of temOpenTime is dropped.
                                it["openDate"] = date +" 00:00:00"
                            })
                        }, {
                            this@RentPublishStep1Activity.dismissNetWaitActivity()
                            // The success callback navigates even when the response model reports
                            // failure. In that case, or when no "description" key exists,
                            // temDescription is set to an empty string.
                            val model: BaseModel<*> = BaseModel.getNextModel(it)
                            val descriptionJSONObject: JSONObject? = if (model.isSuccess()) {
                                // model.data is serialized and re-parsed so its untyped content
                                // can be read as a JSONObject.
                                JSON.parseObject(JSON.toJSONString(model.data))
                            } else null
                            publishInfo.temDescription = if (descriptionJSONObject == null) {
                                ""
                            } else {
                                descriptionJSONObject.getString("description") ?: ""
                            }

                            Intent().also { i ->
                                i.putExtra("data", JSON.toJSONString(publishInfo))
                                i.setClass(this@RentPublishStep1Activity, RentPublishStep2Activity::class.java)
                                startActivity(i)
                            }
                        }, {
                            // On a request error, the wait dialog is closed and the error toasted;
                            // no navigation happens and publishInfo keeps the values copied above.
                            this@RentPublishStep1Activity.dismissNetWaitActivity()
                            it.toastError()
                        })
                    }
                }
            }

        findViewById<CommonInputBar>(R.id.rooms).setOnAreaClickListener {
            // The room screen's class name is resolved at runtime through RentCC. The current
            // counts go in "KEY_ROOM_DATA" so the screen can start from them, and its result comes
            // back through onActivityResult.
            RentCC.getClassNameByAction("GET_ROOM_SELECT_CLASS_NAME").also { className ->
                Intent().also { roomIntent ->
                    roomIntent.setClassName(this@RentPublishStep1Activity, className)
                    roomIntent.putExtra("type", 3)
                    RoomSelectedModel().also { rs ->
                        rs.room = publishInfo.roomNum
                        rs.parlor = publishInfo.parlorNum
                        rs.toilet = publishInfo.toiletNum
                        roomIntent.putExtra("KEY_ROOM_DATA", JSON.toJSONString(rs))
                    }
                    this@RentPublishStep1Activity.startActivityForResult(roomIntent, REQUEST_ROOM_SELECT)
                    this@RentPublishStep1Activity.overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0)
                }
            }
        }
        findViewById<CommonInputBar>(R.id.decoration).setOnAreaClickListener {
            // max(…, 0) turns a negative stored index into a first-item preselection.
            showSinglePicker(
                Math.max(publishInfo.decorationType, 0),
                "装修",
                RentFilterModel.FIXTURE.categories,
                ::onDecorationSelected
            )
        }
        findViewById<CommonInputBar>(R.id.elevator).setOnAreaClickListener {
            showSinglePicker(
                Math.max(publishInfo.elevator, 0),
                "电梯",
                RentFilterModel.ELEVATOR.categories,
                ::onElevatorSelected
            )
        }
        findViewById<CommonInputBar>(R.id.orientation).setOnAreaClickListener {
            resources.getStringArray(R.array.house_direction).also { dataSet ->
                showSinglePicker(
                    max(dataSet.indexOf(publishInfo.orientation), 0),
                    "朝向",
                    dataSet,
                    { p -> onOrientationSelected(dataSet, p) }
                )
            }
        }
        findViewById<CommonInputBar>(R.id.useType).setOnAreaClickListener {
            RentFilterModel.USE_TYPE.categories.also {
                // This picker reads and writes publishInfo.rentType, while the rentType bar below
                // uses publishInfo.rentPurpose.
                showSinglePicker(max(publishInfo.rentType, 0), "用途", it, { p -> onUseTypeSelected(it, p) })
            }
        }
        findViewById<CommonInputBar>(R.id.rentType).setOnAreaClickListener {
            arrayOf("整租", "非整租").also {
                showSinglePicker(max(publishInfo.rentPurpose, 0), "类型", it, { p -> onRentTypeSelected(it, p) })
            }
        }
        // Must run before the listener below can show anything, since getTimePicker() is null
        // until this builds the picker.
        initTimePicker()
        findViewById<CommonInputBar>(R.id.rentStartTime)?.also {
            it.setOnAreaClickListener {
                getTimePicker()?.show()
            }
        }
    }

    /**
     * The layout callbacks inside initTimePicker use this getter because the field is assigned
     * only after build() returns, and those clicks happen later.
     */
    fun getTimePicker() = timePicker

    private fun String.toInt() = Numb.toInt(this)

    /**
     * Day-only formatting, used both for display and for the same-day comparison in the picker
     * callback.
     */
    private fun Date.formatDate() = SimpleDateFormat("yyyy-MM-dd").format(this)

    /**
     * result is cast to Int and used as an index into dataSet, so the picker must return a
     * position inside the array it was shown.
     */
    private fun onOrientationSelected(dataSet: Array<String>, result: Any?) {
        (result as Int).also {
            publishInfo.orientation = dataSet[it]
            findViewById<CommonInputBar>(R.id.orientation).editContent = dataSet[it]
        }
    }

    private fun onElevatorSelected(result: Any?) {
        (result as Int).also {
            publishInfo.elevator = it
            findViewById<CommonInputBar>(R.id.elevator).editContent = RentFilterModel.ELEVATOR.categories[it]
        }
    }

    private fun onDecorationSelected(result: Any?) {
        (result as Int).also {
            publishInfo.decorationType = it
            findViewById<CommonInputBar>(R.id.decoration).editContent = RentFilterModel.FIXTURE.categories[it]
        }
    }

    private fun onUseTypeSelected(dataSet: Array<String>, result: Any?) {
        (result as Int).also {
            publishInfo.rentType = it
            findViewById<CommonInputBar>(R.id.useType).editContent = dataSet[it]
        }
    }

    private fun onRentTypeSelected(dataSet: Array<String>, result: Any?) {
        (result as Int).also {
            publishInfo.rentPurpose = it
            findViewById<CommonInputBar>(R.id.rentType).editContent = dataSet[it]
        }
    }

    /**
     * The height is 42 converted through getAppDimension; the gravity BOTTOM pins the button to
     * the bottom of the content frame.
     */
    private fun generateSubmitButton() = TextView(this).also {
        it.text = resources.getString(R.string.rent_next_step)
        it.paint.isFakeBoldText = true
        it.gravity = Gravity.CENTER
        it.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
        it.setTextAppearance(this, R.style.style_font_2_main)
    } to FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 42.getAppDimension().toInt()).also {
        it.gravity = Gravity.BOTTOM
    }

    /**
     * start is the picker's initial date (now), end is set explicitly to now, and currentSelect is
     * now plus 90 days. The selectable range is therefore day 0 to day 90. The default open time
     * and its label are written here, before any user choice.
     */
    private fun initTimePicker() {
        Calendar.getInstance().also { start ->
            Calendar.getInstance().also { end ->
                end.time = Date(System.currentTimeMillis())
                publishInfo.temOpenTime = System.currentTimeMillis()
                // The right-now suffix marks that the default start is today.
                findViewById<CommonInputBar>(R.id.rentStartTime).editContent = "${end.time.formatDate()}$rentRightNow"
                Calendar.getInstance().also { currentSelect ->
                    currentSelect.add(Calendar.DAY_OF_MONTH, 90)
                    timePicker = TimePickerBuilder(this@RentPublishStep1Activity) { date, _ ->
                        val selectedDate = date.formatDate()
                        val nowDate = Date(System.currentTimeMillis()).formatDate()
                        publishInfo.temOpenTime = date.time
                        // Both sides are formatted as yyyy-MM-dd, so any time on today's date gets
                        // the right-now suffix and other days show the bare date.
                        findViewById<CommonInputBar>(R.id.rentStartTime).editContent =
                                if(nowDate.equals(selectedDate, false))
                                    "${date?.formatDate()}$rentRightNow"
                                else "${date?.formatDate()}"
                    }.also {
                        it.setDate(start)
                        it.setRangDate(end, currentSelect)
                        it.setLayoutRes(R.layout.pickerview_custom_time) { v ->
                            val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                            val tvCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                            tvFinish.setOnClickListener {
                                // returnData triggers the selection callback above before the
                                // dialog is dismissed.
                                getTimePicker()?.returnData()
                                getTimePicker()?.dismiss()
                            }
                            tvCancel.setOnClickListener {
                                getTimePicker()?.dismiss()
                            }
                        }
                            .setContentTextSize(18)
                            .setType(booleanArrayOf(true, true, true, false, false, false))
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .setLineSpacingMultiplier(2.5f)
                            .setTextXOffset(0, 0, 0, 40, 0, -40)
                            .isCenterLabel(false)
                            .setDividerColor(resources.getColor(R.color.line_shadow))
                    }.build()
                }
            }
        }
    }

    /**
     * Children of llFloorInput tagged "expand" are shown only while the checkbox is checked. The
     * building bar's hint switches to match, and untagged children are left alone.
     */
    private fun updateFloorInputs() {
        val isMoreFloorsButtonChecked = findViewById<CheckBox>(R.id.btMoreFloors).isChecked
        val floorPickerCount = findViewById<LinearLayout>(R.id.llFloorInput).childCount
        if (floorPickerCount > 0) {
            for (i in 0 until floorPickerCount) {
                val floorPicker = findViewById<LinearLayout>(R.id.llFloorInput).getChildAt(i)
                if (floorPicker.tag != null && "expand" == floorPicker.tag) {
                    floorPicker.visibility = if (isMoreFloorsButtonChecked) View.VISIBLE else View.GONE
                }
            }
        }
        findViewById<CommonInputBar>(R.id.building).setHint(if (isMoreFloorsButtonChecked) "低层" else "所在楼层")
    }

    /**
     * All-zero counts yield an empty string, which the submit check treats as missing. Each count
     * of 5 or more prints as "5+", for example room 3, parlor 2 and toilet 6 give "3室2厅5+卫".
     */
    private fun formatRoomSummary(): String {
        val room = publishInfo.roomNum
        val parlor = publishInfo.parlorNum
        val toilet = publishInfo.toiletNum

        if (room == 0 && parlor == 0 && toilet == 0)
            return ""
        else
            return (if (room < 5) "$room" else "5+") + "室" +
                    (if (parlor < 5) "$parlor" else "5+") + "厅" +
                    (if (toilet < 5) "$toilet" else "5+") + "卫"
    }

    private fun onMoreFloorsChanged(v: CompoundButton, isChecked: Boolean) {
        updateFloorInputs()
    }

    private fun showSinglePicker(select: Int, title: String, dataSet: Array<String>, listener: PickerResultListener): Fragment {
        // The fragment instance comes from RentCC, so its concrete type is unknown here; "SELECT",
        // "TITLE" and "VALUES" are the argument keys it receives.
        val fragment = RentCC.getFragmentInstant("GET_SINGLE_PICKER_FRAGMENT_INSTANCE")
        val args = Bundle()
        args.putInt("SELECT", select)
        args.putString("TITLE", title)
        args.putStringArray("VALUES", dataSet)
        fragment.arguments = args
        // The picker fragment is only known as a Fragment here, so its listener setter is called by reflection
        doTry {
            fragment.javaClass.getDeclaredMethod("setPickResultListener", PickerResultListener::class.java).also { m ->
                m.isAccessible = true
                m.invoke(fragment, listener)
            }
        }
        (fragment as? DialogFragment)?.show(supportFragmentManager, "picker")
        return fragment
    }

    companion object {
        /**
         * Request code for the room screen, matched in onActivityResult.
         */
        const val REQUEST_ROOM_SELECT = 4097
    }
}
