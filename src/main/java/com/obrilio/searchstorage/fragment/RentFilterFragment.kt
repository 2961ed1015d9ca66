/*
 * Shows a rent search filter with two range seek bars and several option rows, keeping the seek
 * bar ranges in FilterSaveGlobalCache.filterData and each row's chosen option as an index into a
 * string array. onCreateView inflates the layout and takes the seek bars from the binding;
 * onViewCreated then runs initView, which finds the remaining views, wires clicks, builds the
 * FilterUIInterface held in the companion mUpdate, registers it with FilterInterface and runs it
 * once to sync the screen with the cache. Tapping a row opens a single-choice dialog whose
 * callback stores the new index and refreshes that row's subtitle. onDestroyView clears the shared
 * registrations only while they still hold this instance's updater.
 */
package com.obrilio.searchstorage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.android.lib.fragment.BaseFragment
import com.android.lib.utils.Numb
import com.android.lib.view.DoubleSeekBar
import com.android.lib.view.LineSelectedBar
import com.android.lib.annotation.Initialize
import com.alsavia.ui.KKMultiChoiceFragment
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.widgets.KKSeekBar
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.databinding.FragmentRentSearchFilterBinding
import com.obrilio.searchstorage.inter.FilterClickListener
import com.obrilio.searchstorage.inter.FilterUIInterface
import com.obrilio.searchstorage.provider.SearchCC
import com.obrilio.searchstorage.tools.FilterInterface
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache

/**
 * The position fields below are plain indexes, so each must stay within the bounds of its matching
 * rent_filter_*_no_limit array, or the subtitle lookups throw ArrayIndexOutOfBoundsException.
 */
class RentFilterFragment : BaseFragment() {
    /**
     * Kept so a setBottomVisible call made before the view exists is still applied when initView
     * runs.
     */
    private var bottomBtVisible = View.VISIBLE
    private var vBind: FragmentRentSearchFilterBinding? = null

    /**
     * Assigned in onCreateView from the view binding rather than in initView.
     */
    @Initialize
    var sbSalePrice: KKSeekBar? = null

    @Initialize
    var sbSaleSize: DoubleSeekBar? = null

    // 房子类型
    var choosePropertyType: LineSelectedBar? = null

    //用途
    var lbSaleUseType: LineSelectedBar? = null

    //电梯
    var lbSaleHouseElevator: LineSelectedBar? = null

    // 装修类型
    var lbSaleDecorate: LineSelectedBar? = null

    // 楼层
    var lbSaleHouseFloor: LineSelectedBar? = null
    /**
     * Each starts at 0, the first entry of its array. The same value is both the subtitle index
     * and, as a string, the preselected item passed to the dialog.
     */
    var useTypePosition = 0
    var elevatorPosition = 0
    var decoratePosition = 0
    var floorPosition = 0
    private var mListener: FilterClickListener? = null

    // 环线
    var loopLine: LineSelectedBar? = null

    // 户型
    var chooseHouseType: LineSelectedBar? = null
    var looplinePosition = 0
    var roomPosition = 0
    var tvSearchSaveDelete: TextView? = null
    var tvSearchSaveSave: TextView? = null
    var bottomBtContainer: LinearLayout? = null
    var bottomDividing: View? = null
    private var mSingleBtListener: View.OnClickListener? = null
    private var mOKTitle: String? = null
    /**
     * The updater this instance put into the shared slots, compared by identity in onDestroyView.
     */
    private var registeredUpdate: FilterUIInterface? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // mUpdate lives in the companion and is shared by every instance, so a newer fragment may
        // already have replaced it. Clearing it unconditionally would drop that newer fragment's
        // updater.
        if (mUpdate === registeredUpdate) {
            mUpdate = null
        }
        // The registry is shared with FilterFragment, so it is cleared only while it holds ours.
        if (FilterInterface.mUIInterface === registeredUpdate) {
            FilterInterface.setFilterUIInterface(null)
        }
        registeredUpdate = null
        super.onDestroyView()
    }

    /**
     * Views are found and stored settings applied first, then the updater is created and
     * registered, and only then run. Running it earlier would find no rows to write subtitles
     * into.
     */
    private fun initView() {
        choosePropertyType = view?.findViewById(R.id.choosePropertyType)
        loopLine = view?.findViewById(R.id.loopLine)
        chooseHouseType = view?.findViewById(R.id.chooseHouseType)
        lbSaleHouseFloor = view?.findViewById(R.id.lbSaleHouseFloor)
        tvSearchSaveDelete = view?.findViewById(R.id.tvSearchSaveDelete)
        tvSearchSaveSave = view?.findViewById(R.id.tvSearchSaveSave)
        bottomDividing = view?.findViewById(R.id.bottomDividing)
        bottomBtContainer = view?.findViewById(R.id.bottomBtContainer)
        lbSaleHouseElevator = view?.findViewById(R.id.lbSaleHouseElevator)
        lbSaleUseType = view?.findViewById(R.id.lbSaleUseType)
        lbSaleDecorate = view?.findViewById(R.id.lbSaleDecorate)
        // Applies any visibility set through setBottomVisible before the views were found.
        bottomDividing?.visibility = bottomBtVisible
        bottomBtContainer?.visibility = bottomBtVisible
        loopLine?.setOnClickListener(this)
        lbSaleDecorate?.setOnClickListener(this)
        chooseHouseType?.setOnClickListener(this)
        lbSaleHouseFloor?.setOnClickListener(this)
        tvSearchSaveSave?.setOnClickListener(this)
        tvSearchSaveDelete?.setOnClickListener(this)
        choosePropertyType?.setOnClickListener(this)
        lbSaleHouseElevator?.setOnClickListener(this)
        lbSaleUseType?.setOnClickListener(this)
        // Repeats the setSingleButton layout for the case where that method ran before the buttons
        // existed and returned early.
        if (mSingleBtListener != null) {
            tvSearchSaveDelete?.visibility = View.GONE
            val layoutParams =
                tvSearchSaveSave?.layoutParams as LinearLayout.LayoutParams
            // Only the save button's weight changes. The delete button is GONE and takes no space,
            // so save fills the row.
            layoutParams.weight = 1.618f
            tvSearchSaveSave?.layoutParams = layoutParams
            if (!TextUtils.isEmpty(mOKTitle)) {
                tvSearchSaveSave?.text = mOKTitle
            }
        }
        // Reads the cache on each call. When filterData or a seek bar entry is null, start, end
        // and total fall back to 0.
        mUpdate = object : FilterUIInterface {
            override fun update() {
                val filterData = FilterSaveGlobalCache.filterData
                // 售价搜索
                if (sbSalePrice != null) {
                    val min = filterData?.priceSeekBar?.start ?: 0
                    val max = filterData?.priceSeekBar?.end ?: 0
                    val total = filterData?.priceSeekBar?.total ?: 0
                    // The price bar is set through setValuesAsync, while the area bar below uses
                    // setValues.
                    sbSalePrice?.setValuesAsync(min, max, total)
                }

                // 面积
                if (sbSaleSize != null) {
                    val min = filterData?.areaSeekBar?.start ?: 0
                    val max = filterData?.areaSeekBar?.end ?: 0
                    val total = filterData?.areaSeekBar?.total ?: 0
                    sbSaleSize?.setValues(min, max, total)
                }
                // Subtitles come from the current position fields, not from the cache, so update
                // shows whatever indexes this fragment holds.
                var stringArray = resources
                    .getStringArray(R.array.rent_filter_use_type_no_limit)
                lbSaleUseType?.setSubTitle(stringArray[useTypePosition])
                stringArray = resources
                    .getStringArray(R.array.rent_filter_elevator_no_limit)
                lbSaleHouseElevator?.setSubTitle(stringArray[elevatorPosition])
                stringArray = resources
                    .getStringArray(R.array.rent_filter_fixture_no_limit)
                lbSaleDecorate?.setSubTitle(stringArray[decoratePosition])
                stringArray = resources
                    .getStringArray(R.array.rent_filter_floor_no_limit)
                lbSaleHouseFloor?.setSubTitle(stringArray[floorPosition])
                stringArray = resources
                    .getStringArray(R.array.rent_filter_room_no_limit)
                chooseHouseType?.setSubTitle(stringArray[roomPosition])
                stringArray = resources
                    .getStringArray(R.array.rent_filter_loopline_no_limit)
                loopLine?.setSubTitle(stringArray[looplinePosition])
            }
        }
        // Writes each change back into the cache. If filterData is null, the safe calls drop the
        // values without error.
        sbSalePrice?.setSeekBarChangedListener { startValue, endValue, totalValue ->
            FilterSaveGlobalCache.filterData?.priceSeekBar?.start = startValue
            FilterSaveGlobalCache.filterData?.priceSeekBar?.end = endValue
            FilterSaveGlobalCache.filterData?.priceSeekBar?.total = totalValue
        }
        sbSaleSize?.setSeekBarChangedListener { startValue, endValue, totalValue ->
            FilterSaveGlobalCache.filterData?.areaSeekBar?.start = startValue
            FilterSaveGlobalCache.filterData?.areaSeekBar?.end = endValue
            FilterSaveGlobalCache.filterData?.areaSeekBar?.total = totalValue
        }
        // Registration comes before remembering it in registeredUpdate, so onDestroyView's
        // identity checks match this exact object.
        FilterInterface.setFilterUIInterface(mUpdate)
        registeredUpdate = mUpdate
        mUpdate?.update()
    }

    /**
     * Example: "0" gives 无, "1" gives 有, and any other value, such as "2", gives 不限.
     */
    fun getElevatorFilterStr(elevator: String): String {
        return if ("0" == elevator) {
            "无"
        } else if ("1" == elevator) {
            "有"
        } else {
            "不限"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes from the cache only for request 201 with RESULT_OK. Any other result leaves
        // the screen as it is.
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                mUpdate?.update()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null parent, so the root's layout_* attributes are not
        // resolved against a container.
        val root = inflater.inflate(R.layout.fragment_rent_search_filter, null)
        vBind = FragmentRentSearchFilterBinding.bind(root)
        sbSalePrice = vBind?.sbSalePrice
        sbSaleSize = vBind?.sbSaleSize
        return root
    }

    /**
     * Dispatches on the view id. Each row except the property row opens the same dialog helper
     * with its own array, title and current index.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (R.id.choosePropertyType == v.id) {
            // The property row goes to SearchCC instead. No local position field or subtitle
            // changes here.
            showFilterDial("property")
        } else if (R.id.loopLine == v.id) {
            // Example: the dialog returns "3", Numb.toInt gives 3, and the subtitle becomes the
            // fourth loop-line entry.
            showFilterDialog(R.array.rent_filter_loopline_no_limit, "环线选择",
                looplinePosition.toString(), object : Callback<String?> {
                    override fun onResult(position: String?) {
                        looplinePosition = Numb.toInt(position)
                        val stringArray = resources
                            .getStringArray(R.array.rent_filter_loopline_no_limit)
                        loopLine?.setSubTitle(stringArray[looplinePosition])
                    }
                })
        } else if (R.id.chooseHouseType == v.id) {
            showFilterDialog(R.array.rent_filter_room_no_limit, "户型选择", roomPosition.toString(),
                object : Callback<String?> {
                    override fun onResult(position: String?) {
                        roomPosition = Numb.toInt(position)
                        val stringArray = resources
                            .getStringArray(R.array.rent_filter_room_no_limit)
                        chooseHouseType?.setSubTitle(stringArray[roomPosition])
                    }
                })
        } else if (R.id.lbSaleHouseFloor == v.id) {
            showFilterDialog(R.array.rent_filter_floor_no_limit,
                "房子楼层",
                floorPosition.toString(),
                object : Callback<String?> {
                    override fun onResult(position: String?) {
                        floorPosition = Numb.toInt(position)
                        val stringArray = resources
                            .getStringArray(R.array.rent_filter_floor_no_limit)
                        lbSaleHouseFloor?.setSubTitle(stringArray[floorPosition])
                    }
                })
        } else if (R.id.lbSaleDecorate == v.id) {
            showFilterDialog(R.array.rent_filter_fixture_no_limit,
                "装修类型",
                decoratePosition.toString(),
                object : Callback<String?> {
                    override fun onResult(position: String?) {
                        decoratePosition = Numb.toInt(position)
                        val stringArray = resources
                            .getStringArray(R.array.rent_filter_fixture_no_limit)
                        lbSaleDecorate?.setSubTitle(stringArray[decoratePosition])
                    }
                })
        } else if (R.id.lbSaleUseType == v.id) {
            showFilterDialog(R.array.rent_filter_use_type_no_limit,
                "房子用途",
                useTypePosition.toString(),
                object : Callback<String?> {
                    override fun onResult(position: String?) {
                        useTypePosition = Numb.toInt(position)
                        val stringArray = resources
                            .getStringArray(R.array.rent_filter_use_type_no_limit)
                        lbSaleUseType?.setSubTitle(stringArray[useTypePosition])
                    }
                })
        } else if (R.id.lbSaleHouseElevator == v.id) {
            showFilterDialog(R.array.rent_filter_elevator_no_limit, "电梯选择",
                elevatorPosition.toString(), object : Callback<String?> {
                    override fun onResult(position: String?) {
                        elevatorPosition = Numb.toInt(position)
                        val stringArray = resources
                            .getStringArray(R.array.rent_filter_elevator_no_limit)
                        lbSaleHouseElevator?.setSubTitle(stringArray[elevatorPosition])
                    }
                })
        } else if (R.id.tvSearchSaveDelete == v.id) {
            // Passes null as the view, since listeners receive no source view from this fragment.
            mListener?.onCancelClick(null)
        } else if (R.id.tvSearchSaveSave == v.id) {
            // Save notifies mListener and then the single-button listener, whichever of them is
            // set.
            mListener?.onOKClick(null)
            mSingleBtListener?.onClick(null)
        }
    }

    /**
     * Stores the value first, so it is applied later by initView if the views are not found yet.
     */
    fun setBottomVisible(visible: Int) {
        bottomBtVisible = visible
        if (null == bottomDividing || null == bottomBtContainer) {
            return
        }
        bottomDividing?.visibility = visible
        bottomBtContainer?.visibility = visible
    }

    /**
     * Title and listener are kept for initView when the buttons are not found yet. This path hides
     * the delete button, widens the save button and sets the title text when one is given.
     */
    fun setSingleButton(okTitle: String?, listener: View.OnClickListener?) {
        mOKTitle = okTitle
        mSingleBtListener = listener
        // Returns early if either button is still missing; the stored title and listener are
        // applied later in initView.
        if (null == tvSearchSaveSave) {
            return
        }
        if (null == tvSearchSaveDelete) {
            return
        }
        tvSearchSaveDelete?.visibility = View.GONE
        val layoutParams =
            tvSearchSaveSave?.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 1.618f
        tvSearchSaveSave?.layoutParams = layoutParams
        if (!TextUtils.isEmpty(mOKTitle)) {
            tvSearchSaveSave?.text = mOKTitle
        }
    }

    /**
     * Hands the category straight to SearchCC.showFilterDialog with no local state.
     */
    fun showFilterDial(category: String?) {
        SearchCC.showFilterDialog(category)
    }

    /**
     * The bundle asks for single-choice mode and passes the current index as a string for
     * preselection. The result comes back as a string index that callers parse with Numb.toInt.
     */
    fun showFilterDialog(
        resId: Int,
        title: String?,
        selectedPositions: String?,
        callback: Callback<String?>?
    ) {
        val categories = resources.getStringArray(resId)
        val multiChoiceFragment = KKMultiChoiceFragment()
        val bundle = Bundle()
        bundle.putString("KEY_TITLE", title)
        bundle.putStringArray("KEY_CATEGORIES", categories)
        bundle.putBoolean("KEY_FLAG_SINGLE_CHOICE", true)
        bundle.putString("KEY_SELECT_POSITION", selectedPositions)
        multiChoiceFragment.arguments = bundle
        // Wraps the nullable caller callback in the Callback<String> the dialog takes. A null
        // callback makes the selection a no-op.
        multiChoiceFragment.setCallback(object : Callback<String> {
            override fun onResult(index: String) {
                callback?.onResult(index)
            }
        })
        // Shown through childFragmentManager, so the dialog's fragment manager is tied to this
        // fragment.
        multiChoiceFragment.show(childFragmentManager, "filterDialog")
    }

    companion object {
        /**
         * Set by each instance's initView, so it points at the updater of whichever instance ran
         * it last.
         */
        var mUpdate: FilterUIInterface? = null
    }
}
