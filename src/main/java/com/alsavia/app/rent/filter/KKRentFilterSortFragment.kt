/*
 * A sort panel built from a radio group of sort buttons. The radio buttons are tagged in child
 * order with `sortTags`, and the checked one is restored from bit flags in `RentCache.pageSize`
 * together with `RentCache.resetFlag`. A user's check updates those flags, closes the panel,
 * clears the tab title and sends `USER_FILTER_CHANGE_LIST_SORT` to `parentCall`. Tapping a
 * `TogglePerceivedRadioButton` again also closes and sends, but only after the restore has set
 * `initialized`. `uiSetting` must tag the buttons before the restore, because every lookup matches
 * on those tags.
 */
package com.alsavia.app.rent.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.android.lib.base.FilterBaseFragment
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.RentFragmentFilterSortBinding
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.nonui.base.ISetParentCCReact
import com.alsavia.ui.widget.TogglePerceivedRadioButton
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager

class KKRentFilterSortFragment : FilterBaseFragment(), ISetParentCCReact {

    /**
     * The view comes from the binding inflated in `onCreateView`.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    private var selectedButton: RadioButton? = null
    private var parentCall: CCReactCall<*>? = null

    private val sortTags = listOf("SORT_AUTO", "SORT_LATEST", "SORT_LOW_HEIGHT", "SORT_AREA_BIG_SMALL")
    private var initialized = false

    private lateinit var vBind: RentFragmentFilterSortBinding

    // bit 1 selects the area sort; otherwise bit 0 picks between SORT_LOW_HEIGHT and SORT_LATEST
    private fun applySortState(bits: Int) {
        // Example: 3 has bit 1 set, so area is checked; 1 checks `SORT_LOW_HEIGHT`; 0 checks
        // `SORT_LATEST`.
        val singleBitTest = bits shr 1 and 1 == 1

        if (singleBitTest) {
            val button = findButtonByTag(sortTags[3])

            button?.let {
                vBind.sortGroup.check(it.id)
            }

        } else {

            // While `resetFlag` is true this branch checks nothing, and `SORT_AUTO` is never
            // checked by the restore.
            var button = findButtonByTag(sortTags[2])

            val isHeightChecked = bits and 1 == 1
            if( button != null && isHeightChecked && !RentCache.resetFlag ) {
                vBind.sortGroup.check(button.id)
            }

            button = findButtonByTag(sortTags[1])

            val isLatestChecked = bits and 1 == 0
            if (button != null && isLatestChecked && !RentCache.resetFlag ) {
                vBind.sortGroup.check(button.id)
            }

        }

        // Set only after the restore, so repeat clicks before then do nothing.
        initialized = true
    }

    override fun setParentCall(call: CCReactCall<*>?) {
        parentCall = call
    }

    override fun uiSetting() {
        tagSortButtons()
        val onClickListener: View.OnClickListener = View.OnClickListener { view -> onRepeatClick(view) }
        for (i in 0..vBind.sortGroup.childCount - 1) {
            val child = vBind.sortGroup.getChildAt(i)
            if (child is TogglePerceivedRadioButton) {
                val togglePerceivedRadioButton: TogglePerceivedRadioButton = child
                togglePerceivedRadioButton.setRepeatToggleListener(onClickListener)
            }
        }
        // Installed after applySortState, so the restore's checks don't pass through
        // onSortChecked, which would close the panel as if the user had chosen.
        applySortState( RentCache.pageSize )
        vBind.sortGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, i -> onSortChecked(group, i) })
    }

    private fun onRepeatClick(view: View) {
        if (initialized) {
            closeWithResult()
        }
    }

    /**
     * The tab title is cleared with empty strings. The sort change is sent with an empty bundle
     * and only once `initialized` is true.
     */
    private fun closeWithResult() {
        listener.closeFragment()
        listener?.setTabTitle("", "", Bundle())
        if (initialized) {
            sendSortChange(Bundle())
        }
    }

    private fun onSortChecked(group: RadioGroup, checkedId: Int) {

        selectedButton = group.findViewById<RadioButton>(checkedId)

        var state = 0
        val tag = selectedButton!!.getTag(R.id.auto_tag)

        // `SORT_AUTO` only sets `resetFlag` and leaves `pageSize` as it is.
        if( tag == sortTags[0] ) {

            RentCache.resetFlag = true

        } else if( tag == sortTags[1] ) {

            RentCache.resetFlag = false

            state = RentCache.pageSize
            // Mask 28 keeps bits 2 to 4 and clears bits 0 and 1, so 7 becomes 4.
            state = state and 28

            RentCache.pageSize = state 

        } else if( tag == sortTags[2] ) {

            state = RentCache.pageSize
            state = state or 1
            // Setting bit 0 and then masking with 29 clears bit 1, so 6 becomes 7 and then 5.
            state = state and 29

            RentCache.pageSize = state 

            RentCache.resetFlag = false
        } else if( tag == sortTags[3] ) {

            RentCache.resetFlag = false

            state = RentCache.pageSize
            // Only bit 1 is set and bit 0 is kept, so 4 becomes 6.
            state = state or 2

            RentCache.pageSize = state 
        }

        closeWithResult()
    }

    /**
     * Stops at the first child whose tag matches, and returns null if that child is not a
     * `RadioButton`.
     */
    private fun findButtonByTag(tagMatch: String): RadioButton? {
        var sort : RadioButton? = null
        for (i in 0..vBind.sortGroup.childCount - 1) {
            val tag = vBind.sortGroup.getChildAt(i).getTag(R.id.auto_tag)
            if (tagMatch == tag) {
                val childAt = vBind.sortGroup.getChildAt(i)
                if (childAt is RadioButton) {
                    sort = childAt
                }
                break
            }
        }
        return sort
    }

    private fun tagSortButtons() {
        val childCount: Int = vBind.sortGroup.childCount
        var i : Int = 0
        // Only radio buttons take a tag, in child order; other children use no tag, and radio
        // buttons after the fourth stay untagged.
        for (j in 0..childCount - 1) {
            val childAt: View = vBind.sortGroup.getChildAt(j)
            if (childAt is RadioButton) {
                val radioButton : RadioButton = childAt
                if( i < sortTags.size)
                    radioButton.setTag(R.id.auto_tag, sortTags[i++])
            }
        }
    }

    fun sendSortChange(param: Bundle?) {
        val ccBundle = CCBundle.create(FindHouseActions.USER_FILTER_CHANGE_LIST_SORT.name)
        ccBundle.putAll( param )
        // `parentCall` is whatever `setParentCall` last stored.
        CCReactManager.safeInvoke(context, ccBundle.build(), parentCall)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        vBind = RentFragmentFilterSortBinding.inflate(LayoutInflater.from(context), container, false)
        return vBind.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }


}
