/*
 * Shows a neighbourhood's history records in one of two modes, chosen by the "PROCESS_FROM"
 * argument. As a compact component it shows at most five rows, a filter label and a header link to
 * the full page; as a full page it asks for up to 1000 rows and adds an end-of-list footer.
 * onCreateView inflates the bindings, then onViewCreated runs initViews, which builds the adapter
 * and filter popup, wires clicks and makes the first request. Picking a filter, or a
 * "refresh_list" action, changes tag and reloads; the success callback then fills the list,
 * subtitle and visibilities.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.android.app.R
import com.android.app.activity.history.AreaHistoryRecordActivity
import com.android.app.adapter.AreaHistoryRecordAdapter
import com.android.app.databinding.FragmentAreaHistoryRecordBinding
import com.android.app.provider.login.MainLoginCC
import com.android.app.view.ComponentUI
import com.android.lib.fragment.BaseFragment
import com.android.lib.toast.UI
import com.android.lib.utils.DensityUtils
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.module.house.detail.historyrecord.HistoryRecordType
import com.alsavia.main.component.module.house.SellHouseDetailUtil
import com.alsavia.nonui.util.URLParam
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.braledex.network.modle.HistoryRecordData
import com.braledex.network.net.URL
import com.braledex.net.comment.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.evernote.android.state.State
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import java.util.ArrayList

/**
 * Implements CCReactCall so that outside callers can trigger a reload through action.
 */
class AreaHistoryRecordFragment : BaseFragment(), CCReactCall<Any> {
    private var filterView: TextView? = null
    private lateinit var vBindHeader: IncludeDetailModuleTitleBinding
    private var loadingDialog: NetWaitDialog? = null
    private var filterPopup: ListPopupWindow? = null
    private var adapter: AreaHistoryRecordAdapter? = null
    /**
     * Position of the chosen row in the filter popup; it sets tag and is highlighted again when
     * the popup reopens.
     */
    private var selectedIndex = 0
    private lateinit var binding: FragmentAreaHistoryRecordBinding
    private var processFrom: String? = null
    /**
     * Set to true only in component mode when five rows are shown out of more than five. While
     * true, the header link goes through the permission dialog and the filter label stays hidden.
     */
    private var headerHidden = false

    @State
    private var mFirstLoading = true

    /**
     * Filter code sent as the "tag" request parameter; -1 until a filter or refresh action sets
     * it.
     */
    private var tag = -1
    /**
     * Assigned in setupFilterPopup, which must run before showFilterLabel reads it.
     */
    private lateinit var mFilterTypes: Array<String>

    /**
     * Only COMPONENT is checked, through its toString against processFrom.
     */
    enum class Type {
        COMPONENT, ARE_HISTORY_RECORD
    }

    companion object


    /**
     * Builds a non-modal, 80dp-wide popup from the filter string array; context!! throws if the
     * fragment is not attached.
     */
    private fun setupFilterPopup() {
        mFilterTypes = ResUtil.getStringArray(R.array.history_filter_types)
        val filterAdapter = ArrayAdapter(context!!, R.layout.item_central_sell_filter_popup, mFilterTypes)
        filterPopup = ListPopupWindow(context!!)
        filterPopup?.setAdapter(filterAdapter)
        filterPopup?.isModal = false
        filterPopup?.width = DensityUtils.dip2px(context, 80f)
        filterPopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        filterPopup?.setOnItemClickListener { parent, view, position, id ->
            selectedIndex = position
            // Maps the popup position to a tag: position 2 gives 1, while position 3 gives 2 and
            // is then raised to 3.
            tag = selectedIndex - 1
            if (selectedIndex == 3) {// position 3 skips one tag value
                tag++
            }
            showFilterLabel(mFilterTypes[selectedIndex])
            loadHistoryData()
            filterPopup?.dismiss()
        }
    }


    /**
     * Needs binding and vBindHeader from onCreateView. processFrom is read here first, so
     * isComponentMode returns false before this runs.
     */
    private fun initViews() {
        val arguments = args
        processFrom = arguments.getString("PROCESS_FROM")
        adapter = AreaHistoryRecordAdapter(
            context,
            isComponentMode()
        )
        binding.listView.setAdapter(adapter)
        vBindHeader.tvH1title.setText(ResUtil.getString(R.string.title_area_history_record))
        vBindHeader.subtitle.setText(
            ResUtil.getString(R.string.house_no_available)
        )
        binding.bottomDividing.setVisibility(View.GONE)
        vBindHeader.llModuleTitleRightCtr.setVisibility(View.VISIBLE)

        // 初始化筛选弹窗
        setupFilterPopup()

        // The component shows the first filter as its label and opens the popup from it. Tapping a
        // row opens the full page, except when detached or hosted inside HouseDetailActivity. The
        // full page hides the header.
        if (isComponentMode()) {
            // Initialize filter label with the first filter type
            mFilterTypes?.let {
                showFilterLabel(it[0])
            }

            // Set click listener on the filter view
            filterView?.setOnClickListener { v: View ->
                showFilterPopup(getFilterView())
            }

            if (activity == null || activity is HouseDetailActivity) {
                //模块内，点击空白区域无响应
            } else {

                binding.listView.setOnItemClickListener(object :
                    AdapterView.OnItemClickListener {

                    override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        openHistoryActivity()
                    }
                })
            }
        } else {
            vBindHeader.root.visibility = View.GONE
        }
        // Finds the label when showFilterLabel has not already done so, then hides it until a
        // response sets its visibility.
        if (filterView == null && view != null) {
            filterView = view?.findViewById(R.id.tv_area_history_filter)
        }
        filterView?.visibility = View.GONE

        // Logged-out users are sent to login. With headerHidden, the full page opens, and the
        // label is shown, only when the check reports both VIP and auth; otherwise the page opens
        // at once.
        vBindHeader.llModuleTitleRightCtr.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (!UserStore.isLogin()) {
                    MainLoginCC.login()
                }else{
                    if (headerHidden) {
                        VipInterceptor.elevationPermissionDialog("查看房源完整历史记录，",
                            resources,childFragmentManager,object :VipInterceptor.UserPermissionsCheckCallback{

                                override fun checkResult(isVip: Boolean, isSetAuth: Boolean) {
                                    if (isVip&&isSetAuth) {
                                        openHistoryActivity()
                                        if (getFilterView() != null) {
                                            getFilterView()?.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            })
                    } else {
                        openHistoryActivity()
                    }
                }
            }
        })
        // First request; mFirstLoading is still true here, so no wait dialog appears.
        loadHistoryData()
    }

    /**
     * Adds the end-of-list hint on the full page only, and only while isSafe holds.
     */
    private fun showEndOfListHint() {
        if (isComponentMode()) {//当在模块内的是 不要显示底部分割线，当在完整页的，加入底部分割线显示点开完整页已全部显示，无更多内容--------------
            return
        }

        if (!isSafe) return

        // Created once and kept as the list's footer, so reloads do not stack extra hint views
        // below the rows.
        if (binding.listView.footerViewsCount == 0) {
            val context = binding.listView.context
            val textView = TextView(context)
            textView.text = "—— 已全部显示，无更多内容 ——"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.gravity = Gravity.CENTER
            val widthScreen = DensityUtils.getScreenWidth(getContext())
            val heightPix = DensityUtils.dip2px(getContext(), 40f)
            textView.layoutParams = AbsListView.LayoutParams(
                widthScreen,
                heightPix
            )
            // Passing false for isSelectable keeps the hint from acting as a clickable row.
            binding.listView.addFooterView(textView, null, false)
        }
    }



    /**
     * Passes this fragment's "id" argument to the full page as the "id" extra, null if the
     * argument is absent.
     */
    fun openHistoryActivity() {
        val intent = Intent(context, AreaHistoryRecordActivity::class.java)
        val areaId = getArguments()?.getString("id")
        intent.putExtra("id", areaId)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAreaHistoryRecordBinding.inflate(inflater)
        vBindHeader = binding.includeHeader
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Always asks for page 0 with the current tag and the "id" argument as nbhId. The component
     * asks for 10 rows; the full page asks for 1000 and hides the header control until the
     * response arrives.
     */
    fun loadHistoryData() {
        // The wait dialog appears only on loads after the first successful one, such as filter
        // changes and refresh actions.
        if (!mFirstLoading) {
            loadingDialog = NetWaitDialog.createNonCancelableInFragment(loadingDialog, this)
        }
        // 发送网络请求获取最新历史数据的逻辑
        val param = URLParam.create(URL.GET_AREA_HISTORY.toString())
        val areaId = arguments?.getString("id")
        param.addParam("nbhId", areaId)
        param.addParam("page", 0)
        param.addParam("tag",tag)
        if (isComponentMode()) {
            param.addParam("size", 10)
            binding.listView.type = null
        } else {
            if (!isComponentMode()) {
                param.addParam("size", 1000)
                setFooterVisibility(View.GONE)
            }
        }
        //发送请求
        ServiceUtils.requestIfLoggedIn(param.build(), HistoryRecordData::class.java,
            object : ResponseListener<HistoryRecordData> {

                override fun onSuccessResponse(data: HistoryRecordData) {
                    setFirstLoading(false)
                    NetWaitDialog.dismissSafely(getLoadingDialog())
                    if (isSafe && data.dataList != null) {
                        setTitleText(SellHouseDetailUtil.formatTraceRecord("" + data.dataTotal))
                        if (isComponentMode()) {
                            // The component keeps at most five rows: 10 returned rows give 5, 3
                            // give 3.
                            val subList = data.dataList.subList(0, 5.coerceAtMost(data.dataList.size))
                            adapter?.setData(subList)
                        } else {
                            adapter?.setData(data.dataList)
                        }
                        // The header control shows only when dataTotal is above 5, and
                        // setFooterVisibility still hides it for the HistoryDetail origin.
                        if (data.dataTotal <= 5) {
                            setFooterVisibility(View.GONE)
                        } else {
                            setFooterVisibility(View.VISIBLE)
                            vBindHeader.tvH1title.setText(ResUtil.getString(R.string.title_area_history_record))
                        }
                        if (!isComponentMode()) {
                            adjustListMargin()
                        }
                        if (!isComponentMode()) {
                            // On the full page, an empty list hides the list and its bottom
                            // divider.
                            if (data.dataList == null || data.dataList.size == 0) {
                                binding.listView.visibility = View.GONE
                                binding.bottomDividing.visibility = View.GONE
                            } else {
                                binding.listView.visibility = View.VISIBLE
                                binding.bottomDividing.visibility = View.VISIBLE
                            }
                        }
                        showEndOfListHint()
                        val dataSize = data.dataList?.size ?: 0
                        // 只显示了前5条，还有更多数据
                        if (isComponentMode() && dataSize == 5 && data.dataTotal > 5) {
                            headerHidden = true
                        }
                        if (getFilterView() != null) {
                            getFilterView()?.visibility = if (headerHidden) View.GONE else View.VISIBLE
                        }
                    }
                }
                // Dismisses any dialog and shows a toast; the adapter keeps its previous rows.
                override fun onErrorResponse(error: VolleyError) {
                    NetWaitDialog.dismissSafely(getLoadingDialog())
                    UI.showToast("您的网络不好~")
                }
            }
        )
    }

    /**
     * Handles only "refresh_list". Bundle.getInt gives 0 for a missing key, and null params also
     * give 0; the method always returns null.
     */
    override fun action(action: String?, params: Bundle?): Any? {
        if ("refresh_list" == action) {
            tag = params?.getInt("key_tag_value") ?: 0
            loadHistoryData()
        }
        return null
    }

    /**
     * Despite its name, it sets the header's right control; when opened from HistoryDetail that
     * control is always hidden.
     */
    fun setFooterVisibility(visibility: Int) {
        if (HistoryRecordType.HistoryDetail.toString() == args.getString("PROCESS_FROM")) {
            vBindHeader.llModuleTitleRightCtr.visibility = View.GONE
        } else {
            vBindHeader.llModuleTitleRightCtr.visibility = visibility
        }
    }

    fun getLoadingDialog(): NetWaitDialog? {
        return loadingDialog
    }

    /**
     * Compares processFrom with "COMPONENT", so it is false while processFrom is null.
     */
    fun isComponentMode(): Boolean {
        return Type.COMPONENT.toString() == processFrom
    }

    fun setFirstLoading(firstLoading: Boolean) {
        mFirstLoading = firstLoading
    }

    /**
     * Empty or null titles leave the current subtitle unchanged.
     */
    fun setTitleText(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            vBindHeader.subtitle.setText(title)
        }
    }

    fun getFilterView(): TextView? {
        return filterView
    }

    /**
     * Opens the popup under the anchor, end-aligned on KitKat and later and animated on N and
     * later.
     */
    fun showFilterPopup(anchor: View?) {
        // 1. 使用 DropDown 方式并指定从右向左显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            filterPopup?.setDropDownGravity(Gravity.END)
        }
        // 2. 设置动画效果（从右向左）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filterPopup?.setAnimationStyle(R.style.PopupAnimationFromRight)
        }
        filterPopup?.setAnchorView(anchor)  // 锚点视图

        filterPopup?.show()  // 显示ListPopupWindow

        val listView: ListView? = filterPopup?.listView
        if (listView != null) {
            // Rows exist only after the popup's list lays out, so the selected row is marked 300
            // ms after show.
            listView.postDelayed({
                val selectedView = listView.getChildAt(selectedIndex)
                selectedView?.isSelected = true
            }, 300)
        }
    }

    /**
     * Finds the label view if needed, then applies the text, the colour and the filter icon.
     */
    private fun showFilterLabel(filterLabel: String) {
        if (filterView == null && view != null) {
            filterView = view?.findViewById(R.id.tv_area_history_filter)
        }
        filterView?.text = filterLabel
        filterView?.setTextColor(ResUtil.getColor(R.color.colorOrgTitle))
        ComponentUI.setDrawableRes(
            R.drawable.icon_sell_house_filter,
            filterView,
            2,
            R.color.colorOrgTitle
        )
    }

    /**
     * Gives the list a 10dp top margin and does nothing when detached; the cast requires a
     * LinearLayout parent.
     */
    fun adjustListMargin() {
        val context = context
        if (context != null) {
            val params =
                binding.listView.layoutParams as LinearLayout.LayoutParams
            params.topMargin = DensityUtils.dip2px(context, 10f)
            binding.listView.layoutParams = params
        }
    }
}
