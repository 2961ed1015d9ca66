/*
 * Shows a neighbourhood's house history records in one of two modes, chosen by the "PROCESS_FROM"
 * argument. In component mode it shows at most five rows, a filter popup and an item tap that
 * opens the full history screen; in any other mode it shows up to 1000 rows with a header that
 * starts hidden and an end-of-list footer. onViewCreated restores state and calls initViews, which
 * sets up the views and makes the first loadHistory call. The filter popup and the "refresh_list"
 * action both change filterTag and then reload. mFirstLoading keeps the wait dialog off the first
 * load and survives recreation through DataAutoAccess.
 */
package com.android.app.fragement.house

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.ListPopupWindow
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.android.app.R
import com.android.app.activity.history.NhbHsyRecordActivity
import com.android.app.adapter.AreaHistoryRecordAdapter
import com.android.app.databinding.FragmentAreaHistoryRecordBinding
import com.android.app.provider.login.MainLoginCC
import com.android.app.view.ComponentUI
import com.android.lib.fragment.BaseFragment
import com.android.lib.toast.UI
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.module.house.detail.historyrecord.HistoryRecordType
import com.alsavia.main.component.module.house.SellHouseDetailUtil
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.URLParam
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.alsavia.ui.toVisibility
import com.braledex.network.modle.HistoryRecordData
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.isListEmpty
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import kotlin.jvm.JvmField

/**
 * 小区房源历史记录列表
 */
class EmbedNeighborHsyRecordFragment : BaseFragment(), CCReactCall<Any?> {
    private lateinit var binding: FragmentAreaHistoryRecordBinding
    private lateinit var headerBinding: IncludeDetailModuleTitleBinding
    var waitDialog: NetWaitDialog? = null
        private set
    /**
     * Holds the result of VipInterceptor.needsVipUpgrade(). When true, the header's right control
     * opens a permission dialog before opening history, and a successful load hides the filter
     * view.
     */
    private var isVip = false

    /**
     * Only COMPONENT is compared against PROCESS_FROM, in isComponentMode; any other value gives
     * the full-list mode.
     */
    enum class Type {
        COMPONENT, CONTENT_FILL
    }

    private var processFrom: String? = null
    private var adapter: AreaHistoryRecordAdapter? = null
    var filterView: TextView? = null
        private set

    /**
     * Read and written by DataAutoAccess, so it can come from the saved state or from the
     * arguments bundle.
     */
    @AutoAccess
    @JvmField
    var mFirstLoading = true
    private lateinit var filterTypes: Array<String>
    private var selectedFilterIndex = 0
    private var filterPopup: ListPopupWindow? = null
    /**
     * Sent as the "tag" query parameter; -1 is used until a filter is picked or an action sets a
     * tag.
     */
    private var filterTag = -1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAreaHistoryRecordBinding.inflate(inflater)
        headerBinding = binding.includeHeader
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores mFirstLoading. onViewCreated reads it back from the saved state.
        DataAutoAccess.saveData(this, outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh fragment has no saved state, so the values are read from args instead.
        DataAutoAccess.getData(this, savedInstanceState ?: args)
        isVip = VipInterceptor.needsVipUpgrade()
        initViews()
    }

    private fun initViews() {
        processFrom = args.getString("PROCESS_FROM")
        adapter = AreaHistoryRecordAdapter(context, isComponentMode())
        binding.listView.setAdapter(adapter)
        headerBinding.subtitle.text = R.string.text_area_all_history_record.getAppString()
        headerBinding.tvH1title.text = R.string.nighbour_hsy_record_header_txt.getAppString()
        binding.bottomDividing.visibility = View.GONE
        headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
        // This must run before updateFilterView below, because it fills the lateinit filterTypes
        // array that is read there.
        initFilterPopup()
        if (isComponentMode()) {
            updateFilterView(filterTypes!![0])
            if (filterView != null) {
                filterView!!.setOnClickListener { showFilterPopup(filterView) }
            }
            // Inside HouseDetailActivity, tapping a row does nothing; anywhere else, a tap opens
            // the full history screen.
            if (activity != null && activity !is HouseDetailActivity) {
                binding.listView.setOnItemClickListener { parent, view, position, id -> openHistoryActivity() }
            }
        } else {
            headerBinding.root.visibility = View.GONE
        }

        // In full-list mode the filter view has not been looked up yet, so this finds it by id and
        // then hides it until a load finishes.
        if (filterView == null) {
            filterView = view?.findViewById(R.id.tv_bottom_filter)
        }
        filterView?.visibility = View.GONE

        // A logged-out user is sent to login and the tap stops there. Otherwise, if isVip is set,
        // history opens only when the dialog reports both result and state as true.
        headerBinding.llModuleTitleRightCtr.setOnClickListener { view: View? ->
            if (!UserStore.isLogin()) {
                MainLoginCC.login()
                return@setOnClickListener
            }
            if (isVip) {
                VipInterceptor.elevationPermissionDialog("查看房源完整历史记录。", resources, childFragmentManager,
                    object : VipInterceptor.UserPermissionsCheckCallback {
                        override fun checkResult(result: Boolean, state: Boolean) {
                            if (result && state) {
                                openHistoryActivity()
                                if (filterView != null) {
                                    filterView!!.visibility = View.VISIBLE
                                }
                            }
                        }
                    })
            } else {
                openHistoryActivity()
            }
        }
        // This is the first load. mFirstLoading is normally still true here, so no wait dialog is
        // shown.
        loadHistory()
    }

    private fun initFilterPopup() {
        filterTypes = ResUtil.getStringArray(R.array.history_filter_types)
        val filterAdapter = ArrayAdapter(context!!, R.layout.item_simple_filter, filterTypes!!)
        filterPopup = ListPopupWindow(context!!)
        filterPopup?.setAdapter(filterAdapter)
        filterPopup?.setModal(false)
        filterPopup?.setWidth(DensityUtils.dip2px(context, 80f))
        filterPopup?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Maps the popup position to the server tag by subtracting one, except that position 3
        // maps to 3. For example, 0→-1, 1→0, 2→1, 3→3, so tag 2 is never sent from here. The list
        // is then reloaded with the new tag.
        filterPopup?.setOnItemClickListener { parent, view, position, id ->
            selectedFilterIndex = position
            filterTag = selectedFilterIndex - 1
            if (selectedFilterIndex == 3) {
                filterTag = selectedFilterIndex - 1 + 1
            }
            updateFilterView(filterTypes!![selectedFilterIndex])
            loadHistory()
            filterPopup?.dismiss()
        }
    }

    /**
     * Drop-down gravity is set only on KitKat and later, and the animation style only on N and
     * later.
     */
    private fun showFilterPopup(anchor: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            filterPopup?.setDropDownGravity(Gravity.END)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filterPopup?.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp)
        }
        filterPopup?.setAnchorView(anchor)
        filterPopup?.show()
        val listView = filterPopup?.getListView()
        if (listView != null) {
            // The child at selectedFilterIndex is marked after a 300 ms delay. If the popup rows
            // are not laid out by then, getChildAt returns null and nothing is marked.
            listView.postDelayed({ highlightSelectedItem(listView) }, 300)
        }
    }

    private fun highlightSelectedItem(listView: ListView) {
        val selectedPosition = selectedFilterIndex
        val selectedView = listView.getChildAt(selectedPosition)
        if (selectedView != null) {
            selectedView.isSelected = true
        }
    }

    /**
     * Looks up the filter view from the fragment's root only if it has not been found yet and the
     * root exists. It then sets the label text, colour and icon.
     */
    private fun updateFilterView(type: String) {
        if (filterView == null) {
            if (view != null) {
                filterView = view?.findViewById(R.id.tv_bottom_filter)
            }
        }
        filterView?.text = type
        filterView?.setTextColor(ResUtil.getColor2(R.color.color_primary))
        ComponentUI.setDrawableRes(R.drawable.icon_detail_filter_primary, filterView, 2, R.color.color_primary)
    }

    /**
     * Passes on the same "id" argument that loadHistory sends as nbhId.
     */
    fun openHistoryActivity() {
        val nbhHsyRecordActivityIntent = Intent(context, NhbHsyRecordActivity::class.java)
        nbhHsyRecordActivityIntent.putExtra("id", arguments?.getString("id"))
        startActivity(nbhHsyRecordActivityIntent)
    }

    private fun loadHistory() {
        if (!mFirstLoading) {
            // The first load shows no blocking dialog. Every load after it, such as a filter
            // change or a refresh action, shows a non-cancelable wait dialog.
            waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this@EmbedNeighborHsyRecordFragment)
        }
        val urlParam = URLParam.fromUrl(URL.GET_AREA_HISTORY.toString())
        urlParam.addParam("nbhId", arguments?.getString("id"))
        // Always asks for page 0; no further pages are requested.
        urlParam.addParam("page", 0)
        urlParam.addParam("tag", filterTag)
        if (isComponentMode()) {
            // The condition is always true, so component mode asks for 5 rows.
            urlParam.addParam("size", if (10 > 5) 5 else 10)
            binding.listView.setExtendState(true)
        } else {
            // Full-list mode asks for up to 1000 rows in one page, and its header control stays
            // hidden until the response arrives.
            urlParam.addParam("size", 1000)
            setHeaderVisibility(View.GONE)
        }
        ServiceUtils.requestWithToken(urlParam.build(), HistoryRecordData::class.java, object : ResponseListener<HistoryRecordData> {
            override fun onSuccessResponse(data: HistoryRecordData) {
                // Cleared before the isSafe check, so even a response that is not rendered makes
                // later loads show the wait dialog.
                mFirstLoading = false
                NetWaitDialog.dismissSafely(waitDialog);
                if (isSafe && data.dataList != null) {
                    setHeaderTitle(SellHouseDetailUtil.formatTraceRecord("" + data.dataTotal))
                    if (isComponentMode()) {
                        // Trims the list to at most five rows even if the server returns more. For
                        // example, 8 rows give subList(0, 5), and 3 rows give all 3.
                        val list = data.dataList.subList(0, Math.min(5, data.dataList.size))
                        adapter?.refreshData(list)
                    } else {
                        adapter?.data = data.dataList
                    }
                    // The "all records" control appears only when the server total is above five.
                    // A total of 5 hides it and 6 shows it, unless setHeaderVisibility forces it
                    // hidden.
                    if(data.dataTotal <= 5){
                        setHeaderVisibility(View.GONE)
                    }else{
                        setHeaderVisibility(View.VISIBLE)
                        headerBinding.subtitle.text = ResUtil.getString3(R.string.text_area_all_history_record)
                    }
                    if(!isComponentMode()){
                        updateListMargin()
                    }
                    if (!isComponentMode()) {
                        // Full-list mode hides the list and the bottom divider when no rows come
                        // back. Component mode shows an empty cover further down instead.
                        val empty = data.dataList == null || data.dataList.size == 0
                        binding.listView.visibility = toVisibility(!empty)
                        binding.bottomDividing.visibility = toVisibility(!empty)
                    }
                    refreshEndOfList()
                    if (isComponentMode() && data.dataList.isListEmpty()) {
                        showDataEmptyCover()
                    }
                    val size = if ((data.dataList != null)) data.dataList.size else 0
                    if (filterView != null) {
                        // Shown only when isVip is false. This runs after each successful load, so
                        // it can undo the hiding done in initViews.
                        filterView?.visibility = if (isVip) View.GONE else View.VISIBLE
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                // On failure, the current list and header are left as they were; only the dialog
                // is closed and a toast is shown.
                NetWaitDialog.dismissSafely(waitDialog)
                UI.showToast("您的网络不好~")
            }
        })
    }

    fun isComponentMode(): Boolean {
        return Type.COMPONENT.toString() == processFrom
    }

    /**
     * Attaches the empty cover only once, and only when the list has no empty view yet.
     */
    private fun showDataEmptyCover() {
        if (!isComponentMode() || !isSafe) return
        if (binding.listView.emptyView == null) {
            CoverHelper.setupEmptyView("TYPE_DATA_EMPTY", binding.listView)
        }
    }

    /**
     * Only "refresh_list" does anything. It needs a non-null params bundle, because the tag is
     * read with !!, and it reloads with that tag. Every call returns null.
     */
    override fun action(methodName: String?, params: Bundle?): Any? {
        if ("refresh_list" == methodName) {
            this.filterTag = params!!.getInt("key_tag_value")
            loadHistory()
        }
        return null
    }


    /**
     * 修改列表上边距为10dp
     */
    fun updateListMargin() {
        // The cast requires the list's parent to be a LinearLayout.
        val layoutParams = binding.listView.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 10F)
        binding.listView.layoutParams = layoutParams
    }

    /**
     * Only full-list mode gets the footer. The non-selectable footer spans the screen width and is
     * 40dp tall.
     */
    private fun refreshEndOfList() {
        if (isComponentMode() || !isSafe) {
            return
        }
        // A footer count of zero means the marker was not added yet, so it is attached only
        // once. As a footer, it shows below the rows.
        if (binding.listView.footerViewsCount == 0) {
            val context = binding.listView.context
            val textView = TextView(context)
            textView.text = "—— 已全部显示，无更多内容 ——"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.gravity = Gravity.CENTER
            val layoutParams = AbsListView.LayoutParams(DensityUtils.getScreenWidth(this.context), DensityUtils.dip2px(AppConfig.INSTANT.app!!, 40f))
            textView.layoutParams = layoutParams
            binding.listView.addFooterView(textView, null, false)
        }
    }


    /**
     * 设置标题右侧按钮的可见性
     *
     * @param visibility 要设置的可见性
     */
    fun setHeaderVisibility(visibility: Int) {
        // When PROCESS_FROM equals HistoryDetail, the control is hidden no matter what visibility
        // is requested.
        val shouldHideMoreButton = HistoryRecordType.HistoryDetail.toString() ==  args.getString("PROCESS_FROM")
        if(shouldHideMoreButton){
            headerBinding.llModuleTitleRightCtr.visibility = View.GONE
        }else{
            headerBinding.llModuleTitleRightCtr.visibility = visibility
        }
    }


    /**
     * Keeps the current title when the formatted text is null or empty.
     */
    fun setHeaderTitle(htmlTitle: String?) {
        if (!TextUtils.isEmpty(htmlTitle)) {
            headerBinding.tvH1title.text = htmlTitle
        }
    }

    companion object
}
