/*
 * Hosts the share-record screen for one order. dataSetting reads the order id, neighborhood name
 * and business type from the launching intent and loads the filter labels. uiSetting then inflates
 * the layout, adds HouseSharedRecordListFragment with the order id and business type as arguments,
 * and builds the filter popup. Picking a filter stores its position, updates the label and sends
 * ACTION_FILTER_CHANGE with that position to the fragment through CCReactManager. filterTypes is
 * lateinit, so it must be filled before initFilterWindow or updateFilterText run.
 */
package com.android.app.module.share

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.ListPopupWindow
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.android.app.R
import com.android.app.databinding.ActivityHouseShareRecordBinding
import com.android.lib.utils.DensityUtils
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.initBar

class HouseSharedRecordActivity : CommonActivity() {



    lateinit var binding: ActivityHouseShareRecordBinding
    private lateinit var listFragment: HouseSharedRecordListFragment

    companion object {
        /**
         * 你的委托编号
         * */
        public const val KEY_ORDER_ID = "KEY_ORDER_ID"
        /**
         * 你的委托小区名称
         * */
        public const val KEY_NEIGHBOR_NAME = "KEY_NEIGHBOR_NAME"
        /**
         * 你的委托业务类型
         * @see BusinessType.category
         * */
        public const val KEY_BUSINESS_TYPE = "KEY_BUSINESS_TYPE"
    }

    private var orderId: String? = null
    private var neighborName: String? = null
    private var businessType: Int = BusinessType.SELL.category
    /**
     * Index into filterTypes of the chosen filter. The fragment uses it directly as queryType, so
     * the array's order decides which query each label requests.
     */
    private var filterPos = 0
    private lateinit var filterTypes: Array<String>
    private var filterWindow: ListPopupWindow? = null

    private fun initFilterWindow() {
        val adapter = ArrayAdapter(this, R.layout.item_menu_popup, filterTypes)
        filterWindow = ListPopupWindow(this)
        filterWindow?.setAdapter(adapter)
        filterWindow?.isModal = false
        filterWindow?.width = DensityUtils.dp2px(this, 80.0f)
        filterWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        filterWindow?.setOnItemClickListener { _, _, position, _ ->
            filterPos = position
            updateFilterText(filterPos)
            // The fragment's action() reloads only when this position differs from its current
            // queryType, so choosing the same filter again does nothing.
            CCReactManager.safeInvoke(this,
                CCBundle.create("ACTION_FILTER_CHANGE").apply { putInt("filterPos", filterPos) }.build(),
                listFragment)
            filterWindow?.dismiss()
        }
        binding.filterText.setOnClickListener { showFilterWindow(binding.filterText) }
    }
    private fun updateFilterText(pos: Int) {
        binding.filterText.text = filterTypes[pos]
    }

    override fun dataSetting() {
        filterTypes = ResUtil.getStringArray(R.array.share_filter_types)
        orderId = intent?.getStringExtra(KEY_ORDER_ID)
        neighborName = intent?.getStringExtra(KEY_NEIGHBOR_NAME)
        // Falls back to SELL's category when the extra is absent or there is no intent.
        businessType = intent?.getIntExtra(KEY_BUSINESS_TYPE, businessType) ?: businessType
    }

    override fun uiSetting() {
        initBar("转发分享列表", true)
        binding = ActivityHouseShareRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.neighborNameText.text = neighborName
        listFragment =HouseSharedRecordListFragment()
        val bundle = Bundle()
        // These key strings match the fragment's KEY_ORDER_ID and KEY_BUSINESS_TYPE constants,
        // which it reads in initView.
        bundle.putString("KEY_ORDER_ID", intent.getStringExtra("KEY_ORDER_ID"))
        bundle.putInt("KEY_BUSINESS_TYPE", intent.getIntExtra("KEY_BUSINESS_TYPE", BusinessType.SELL.category))
        listFragment.arguments = bundle
        val trans = supportFragmentManager.beginTransaction()
        // listFragment must be assigned before initFilterWindow, because the item-click listener
        // passes it to CCReactManager.
        trans.add(R.id.ft_fragment_ctr, listFragment, "shareList")
        trans.commit()

        initFilterWindow()
    }

    private fun showFilterWindow(target: View) {
        // Drop-down gravity is set only on KitKat and later, and the animation style only on
        // Nougat and later; older devices keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            filterWindow?.setDropDownGravity(Gravity.END)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filterWindow?.setAnimationStyle(R.style.PopupMenuAnimStyle)
        }
        filterWindow?.anchorView = target
        filterWindow?.show()
        val listView = filterWindow?.listView
        // The rows exist only after show() lays them out, so the current filter row is marked
        // selected 300 ms later; if getChildAt finds no row, the step is skipped.
        listView?.postDelayed({
            listView.getChildAt(filterPos)?.isSelected = true
        }, 300.toLong())
    }
}
