/*
 * Runs a bottom-sheet picker with three number wheels for bedroom, parlor and toilet counts, where
 * the "type" intent extra picks the data source and how the result goes back. Type 1 reads and
 * writes the shared publishModel on PublishHouseStep1Activity. Type 2 edits the room filter,
 * either in GlobalCache.filterData or, when "searchstorage" is true, through MainSearchCC. Type 3
 * seeds the wheels from the JSON "KEY_ROOM_DATA" extra and returns the edited model as JSON. The
 * inner NumericWheelAdapter reads pickerType to label its items, so pickerType is set in onCreate
 * before any adapter is attached.
 */
package com.android.app.activity.publish

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.AppBaseActivity
import com.android.app.activity.publish.step1.PublishHouseStep1Activity
import com.android.app.databinding.ActivityPublishRoomSeletedBinding
import com.android.app.provider.searchcc.MainSearchCC
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.android.lib.wheel.WheelAdapter
import com.alsavia.littlebusiness.module.filter.FilterData
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.RoomSelectedModel
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.GlobalCache
import com.zenmetor.ui.databinding.MainIncludePickerHeaderBinding
import kotlin.math.max

class PublishRoomSelectedActivity : AppBaseActivity() {
    private lateinit var binding: ActivityPublishRoomSeletedBinding

    private lateinit var headerBinding: MainIncludePickerHeaderBinding
    /**
     * Any value other than 1, 2 or 3 matches no branch in onCreate, so no wheel adapters or submit
     * listener are set and only cancel does anything.
     */
    private var pickerType = 0
    private var fromSearchStorage = false
    /**
     * Used only by type 3: seeded from the intent extra and sent back as the result.
     */
    private val selectedModel = RoomSelectedModel()

    companion object {}

    /**
     * Every close, whether from submit or cancel, plays the bottom-exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.exit_none, R.anim.view_bottom_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishRoomSeletedBinding.inflate(layoutInflater)
        headerBinding = binding.pickerHeader
        // Window features must be requested before setContentView, which is why this runs first.
        useSafely { supportRequestWindowFeature(Window.FEATURE_NO_TITLE);requestWindowFeature(
            Window.FEATURE_NO_TITLE) }
        setContentView(binding.root)
        pickerType = intent.getIntExtra("type", 0)
        fromSearchStorage = intent.getBooleanExtra("searchstorage", false)
        if (intent != null) {
            val room = intent.getStringExtra("KEY_ROOM_DATA")
            if (room != null) {
                // Negative counts are clamped to 0, so a parsed room of -1 becomes 0, a valid
                // index on the 0..5 wheel.
                val model = JSON.parseObject(room, RoomSelectedModel::class.java)
                if (model != null) {
                    selectedModel.room = max(model.room, 0)
                    selectedModel.parlor = max(model.parlor, 0)
                    selectedModel.toilet = max(model.toilet, 0)
                }
            }
        }
        headerBinding.cancel.text = getString(R.string.cancel)
        headerBinding.title.text = getString(R.string.publish_room_selected_title)
        if (pickerType == 1) {
            // The range is 0..5, so a wheel index equals the count and the publishModel values can
            // be passed straight to setSelected.
            binding.room1Picker.setWheelAdapter(NumericWheelAdapter(0, 5))
            binding.room2Picker.setWheelAdapter(NumericWheelAdapter(0, 5))
            binding.room3Picker.setWheelAdapter(NumericWheelAdapter(0, 5))
            binding.room1Picker.setSelected(PublishHouseStep1Activity.publishModel.bedroomNum)
            binding.room2Picker.setSelected(PublishHouseStep1Activity.publishModel.parlorNum)
            binding.room3Picker.setSelected(PublishHouseStep1Activity.publishModel.toiletNum)
            binding.submitView.setOnClickListener { v ->
                PublishHouseStep1Activity.publishModel.bedroomNum = binding.room1Picker.getSelected()
                PublishHouseStep1Activity.publishModel.parlorNum = binding.room2Picker.getSelected()
                PublishHouseStep1Activity.publishModel.toiletNum = binding.room3Picker.getSelected()
                setResult(RESULT_OK)
                finish()
            }
        } else if (pickerType == 2) {
            // The range is -1..5, which gives 7 items with index = value + 1. Index 0 stands for
            // -1 and shows "不限", and index 6 shows "5+".
            binding.room1Picker.setWheelAdapter(NumericWheelAdapter(-1, 5))
            binding.room2Picker.setWheelAdapter(NumericWheelAdapter(-1, 5))
            binding.room3Picker.setWheelAdapter(NumericWheelAdapter(-1, 5))
            if (!fromSearchStorage) {
                // The wheels map to minRoom, maxRoom and roomType in that order. The +1 turns each
                // stored value into a wheel index, for example minRoom 2 selects index 3.
                // filterData must be non-null here.
                binding.room1Picker.setSelected(GlobalCache.filterData!!.roomData.minRoom+1)
                binding.room2Picker.setSelected(GlobalCache.filterData!!.roomData.maxRoom+1)
                binding.room3Picker.setSelected(GlobalCache.filterData!!.roomData.roomType+1)
            } else {
                // Stored values arrive as strings through callbacks and go through Numb.toInt and
                // the same +1 shift.
                MainSearchCC.getSearchCCValues("room") { value ->
                    binding.room1Picker.setSelected(Numb.toInt(value) + 1)
                }
                MainSearchCC.getSearchCCValues("parlor") { value ->
                    binding.room2Picker.setSelected(Numb.toInt(value) + 1)
                }
                MainSearchCC.getSearchCCValues("toilet") { value ->
                    binding.room3Picker.setSelected(Numb.toInt(value) + 1)
                }
            }
            binding.submitView.setOnClickListener { v ->
                if (fromSearchStorage) {
                    MainSearchCC.setSearchCCValues("room", (binding.room1Picker.getSelected() - 1).toString())
                    MainSearchCC.setSearchCCValues(
                        "parlor",
                        (binding.room2Picker.getSelected() - 1).toString()
                    )
                    MainSearchCC.setSearchCCValues(
                        "toilet",
                        (binding.room3Picker.getSelected() - 1).toString()
                    )
                    setResult(RESULT_OK)
                    finish()
                    return@setOnClickListener
                }
                // Subtracting 1 undoes the index shift, so choosing index 0 stores -1.
                GlobalCache.filterData!!.roomData.minRoom =
                    binding.room1Picker.getSelected() - 1
                GlobalCache.filterData!!.roomData.maxRoom =
                    binding.room2Picker.getSelected() - 1
                GlobalCache.filterData!!.roomData.roomType =
                    binding.room3Picker.getSelected() - 1
                setResult(RESULT_OK)
                finish()
            }
        } else if (pickerType == 3) {
            binding.room1Picker.setWheelAdapter(NumericWheelAdapter(0, 5))
            binding.room2Picker.setWheelAdapter(NumericWheelAdapter(0, 5))
            binding.room3Picker.setWheelAdapter(NumericWheelAdapter(0, 5))
            binding.room1Picker.setSelected(max(selectedModel.room, 0))
            binding.room2Picker.setSelected(max(selectedModel.parlor, 0))
            binding.room3Picker.setSelected(max(selectedModel.toilet, 0))
            binding.submitView.setOnClickListener { v ->
                selectedModel.room = binding.room1Picker.getSelected()
                selectedModel.parlor = binding.room2Picker.getSelected()
                selectedModel.toilet = binding.room3Picker.getSelected()
                // The caller reads the picked counts from the "data" extra as JSON.
                val data = Intent()
                data.putExtra("data", JSON.toJSONString(selectedModel))
                setResult(RESULT_OK, data)
                finish()
            }
        }
        // Cancel finishes without setResult, so the caller receives RESULT_CANCELED.
        headerBinding.cancel?.setOnClickListener { v ->
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        val lp = window.attributes
        // The window gets full screen width and half the screen height, and is pinned to the
        // bottom.
        lp.width = AppConfig.INSTANT.screenWidth
        lp.height = DensityUtils.getScreenHeight(this) * 1 / 2
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = 0 // 窗口动画
        window.attributes = lp
    }

    /**
     * Produces the labels for each wheel. Its behaviour depends on the outer pickerType as well as
     * on its own range and format.
     */
    inner class NumericWheelAdapter @JvmOverloads constructor(
        private val minValue: Int = 0,
        private val maxValue: Int = 9,
        private val format: String? = null
    ) : WheelAdapter {
        override fun getCount(): Int {
            // The count is inclusive of both ends: 0..5 gives 6 items and -1..5 gives 7.
            return maxValue - minValue + 1
        }

        override fun getItem(index: Int): CharSequence {
            if (index >= 0 && index < getCount()) {
                val value = minValue + index
                return if (pickerType == 1 || pickerType == 3) {
                    // For types 1 and 3, index 5 is the last item of the 0..5 range and is shown
                    // as "5+".
                    if (format != null) String.format(format, value) else if (index == 5) "5+" else value.toString()
                } else if (pickerType == 2) {
                    // With the -1..5 range, index 6 is value 5 and index 0 is value -1. The two
                    // ends are labelled here in place of their numbers.
                    if (format != null) String.format(format, value) else if (index == 6) "5+" else if (index == 0) "不限" else value.toString()
                } else {
                    ""
                }
            }
            // An index outside 0 until getCount() yields an empty label.
            return ""
        }

        override fun getMaxLength(): Int {
            // This takes the digit length of the larger absolute bound and adds one for a minus
            // sign when the range goes negative. For -1..5 that is 1 + 1 = 2.
            val maxLen = max(Math.abs(maxValue), Math.abs(minValue)).toString().length
            return if (minValue < 0) maxLen + 1 else maxLen
        }

        override fun getItemPaint(paint: Paint, i: Int): Paint? {
            return null
        }
    }
}
