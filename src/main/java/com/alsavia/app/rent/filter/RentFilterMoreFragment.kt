/*
 * Builds the rent "more" filter panel with one RentMoreItemView row per RentFilterModel category,
 * each preselected from the shared RentCache filter data. A deep copy of that data is taken when
 * the views are built. On dismissal, onFilterDismissed restores that copy unless the panel was
 * submitted, in which case it writes each row's selection into the cache. Row index links views to
 * cache fields: indices 0 to 4 map to room, floor, elevator, fixture and use type. The tab title
 * and the change dispatch both read the cache.
 */
package com.alsavia.app.rent.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.android.lib.base.FilterBaseFragment
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.FilterData
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.app.rent.helper.RentFilterModel
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.view.RentMoreItemView
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.nonui.component.PreHelper

class RentFilterMoreFragment : FilterBaseFragment(), View.OnClickListener, IRenFilterMore, IFilterNotify {

    /**
     * Set only by submit and cleared after the save, so it tells onFilterDismissed whether to save
     * or restore.
     */
    private var confirmed = false

    private fun initViews(view: View) {
        // The deep copy keeps later edits to the cache out of the snapshot that is used for
        // restore and change detection.
        cachedData = RentCache.filterDataProvider().deepCopy()
        val viewIds = IntArray(2)
        viewIds[0] = R.id.btnReset
        viewIds[1] = R.id.btnSubmit

        viewIds.forEach {
            view.findViewById<View>(it)?.setOnClickListener(this)
        }

        // This order must match the index-to-field mapping in setItemSelections and
        // saveSelections; reordering it would attach selections to the wrong field.
        val rentMoreItems = listOf(
            RentFilterModel.ROOM,
            RentFilterModel.FLOOR,
            RentFilterModel.ELEVATOR,
            RentFilterModel.FIXTURE,
            RentFilterModel.USE_TYPE
        )

        val llItems = view.findViewById<LinearLayout>(R.id.llItems)
        llItems?.let { ll ->
            rentMoreItems.forEach {
                val itemView = RentMoreItemView(ll.context)
                itemView.setData(it.title, it.categories)
                ll.addView(itemView)
            }
        }

        // A value of -1 means no height is stored; only a positive height is applied, so 0 is also
        // ignored.
        val h = PreHelper.preferences.getInt("height_cached_more_filter", -1)
        if (h > 0) {
            view.findViewById<LinearLayout>(R.id.llRentFilterMore)
                ?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
        }

        setItemSelections(view, rentMoreItems.size)
    }

    /**
     * Without a submit, any edits to the cache are rolled back; after a submit, the row selections
     * are persisted and the flag is cleared for the next opening.
     */
    override fun onFilterDismissed() {
        if (!confirmed) {
            resumeFilterSelection()
        } else {
            saveSelections()
            confirmed = false
        }
    }

    fun saveSelections() {
        // The view must still exist here, because view!! throws once it has been destroyed.
        val itemsLayout = view!!.findViewById<LinearLayout>(R.id.llItems)
        val cache = RentCache.filterDataProvider()
        for (index in 0 until itemsLayout.childCount) {
            val itemView = view!!
                .findViewById<LinearLayout>(com.alsavia.app.rent.R.id.llItems)
                .getChildAt(index)
            (itemView as? RentMoreItemView)?.let {
                val selectPosition = it.getSelectPosition()
                // Children that are not RentMoreItemView are skipped. Indices above 4 match no
                // branch and are not saved.
                when (index) {
                    0 -> {
                        cache.rentRoomPosition = selectPosition
                    }
                    1 -> {
                        cache.rentFloorPosition = selectPosition
                    }
                    2 -> {
                        cache.rentElevatorPosition = selectPosition
                    }
                    3 -> {
                        cache.rentFixturePosition = selectPosition
                    }
                    4 -> {
                        cache.rentUseTypePosition = selectPosition
                    }
                }
            }
        }
    }

    fun updateTabHeaderText() {
        getListener()?.setTabTitle("4", getTabTitle(), null)
    }

    fun getTabTitle(): String {
        // The tab title is taken from index 4, and the count of active filters is appended; for
        // example, title T with 2 active filters becomes "T(2)", and a count of 0 leaves it
        // unchanged.
        var moreTabTitle = RentHelper.getTabTitles()[4]
        val count = RentCache.filterDataProvider().countActiveFilters()
        if (count > 0) {
            moreTabTitle = "${moreTabTitle}(${count})"
        }
        return moreTabTitle
    }

    fun resetItems() {
        // Only the rows are cleared here; the cache changes only if the panel is later submitted
        // and saved.
        val itemsLayout = view!!.findViewById<LinearLayout>(R.id.llItems)
        for (index in 0 until itemsLayout.childCount) {
            val itemView = view!!
                .findViewById<LinearLayout>(com.alsavia.app.rent.R.id.llItems)
                .getChildAt(index)
            (itemView as? RentMoreItemView)?.resetSelection()
        }
    }

    fun resumeFilterSelection() {
        // If the views were never built, there is no snapshot and nothing is restored.
        cachedData?.let {
            RentCache.filterDataProvider().let { c ->
                c.rentRoomPosition = it.rentRoomPosition
                c.rentFloorPosition = it.rentFloorPosition
                c.rentElevatorPosition = it.rentElevatorPosition
                c.rentFixturePosition = it.rentFixturePosition
                c.rentUseTypePosition = it.rentUseTypePosition
            }
        }
    }

    // Copy of the filter taken when the views were built; restored when the panel closes without submit
    private var cachedData: FilterData? = null

    fun setItemSelections(view: View, size: Int) {
        var selectPosition: Int
        // Only the first size children are preselected, using the same index mapping as
        // saveSelections.
        for (index in 0 until size) {
            (view.findViewById<LinearLayout>(com.alsavia.app.rent.R.id.llItems)
                ?.getChildAt(index) as? RentMoreItemView)?.let {
                when (index) {
                    0 -> {
                        selectPosition = RentCache.filterDataProvider().rentRoomPosition
                        it.setSelectPosition(selectPosition)
                    }
                    1 -> {
                        selectPosition = RentCache.filterDataProvider().rentFloorPosition
                        it.setSelectPosition(selectPosition)
                    }
                    2 -> {
                        selectPosition = RentCache.filterDataProvider().rentElevatorPosition
                        it.setSelectPosition(selectPosition)
                    }
                    3 -> {
                        selectPosition = RentCache.filterDataProvider().rentFixturePosition
                        it.setSelectPosition(selectPosition)
                    }
                    4 -> {
                        selectPosition = RentCache.filterDataProvider().rentUseTypePosition
                        it.setSelectPosition(selectPosition)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<Button>(R.id.btnReset) -> {
                resetItems()
            }
            view!!.findViewById<TextView>(R.id.btnSubmit) -> {
                closeFilterSelection()
            }
        }
    }

    private fun closeFilterSelection() {
        // The flag is set before closeFragment so that the dismissal takes the save path. The
        // title count and the comparison in submitFilter both read the cache, so they reflect the
        // new selections only once saveSelections has run.
        confirmed = true
        getListener()?.closeFragment()
        updateTabHeaderText()
        submitFilter(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because the layout is inflated with a null root, its root layout parameters are not
        // applied, which is why initViews can set a fixed height.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.rent_filter_more, null)
        initViews(view)
        return view
    }

    fun submitFilter(bundle: Bundle?) {
        RentFilterHelper.toReactCall(parentFragment)?.let {
            // The comparison uses equals against the snapshot, so the action is dispatched only
            // when the filter differs from its state at view creation.
            if (cachedData != RentCache.filterDataProvider()) {
                RentHelper.dispatchAction(context, FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name, it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
