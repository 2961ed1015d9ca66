/*
 * Shows a house's history records, fetched from the server for the "id" argument, in one of two
 * modes chosen by the "from" argument. In component mode it asks for up to five records and shows
 * a header with a filter popup. Taps on rows or on the header open HistoryRecordActivity. In the
 * other mode it asks for up to 1000 records, adds a footer row, and opens a record dialog when a
 * row is expanded. initViews builds the views and calls loadHistory. The popup, the header and the
 * "refresh_list" action all call loadHistory again, sharing tagValue.
 */
package com.android.app.fragement.house

import android.content.Context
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
import android.widget.TextView

import com.android.app.R
import com.android.app.activity.history.HistoryRecordActivity
import com.android.app.adapter.HistoryRecordAdapter
import com.android.app.databinding.FragementHistoryRecordBinding
import com.android.app.dialog.RecordDialogFragment
import com.android.app.provider.login.MainLoginCC
import com.android.app.view.ComponentUI
import com.android.lib.fragment.BaseFragment
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.module.house.detail.historyrecord.HistoryRecordType
import com.alsavia.main.component.module.house.SellHouseDetailUtil
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.IntentUtil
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
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import kotlin.jvm.JvmField

class HistoryRecordFragment : BaseFragment(), CCReactCall<Any> {

    var waitDialog: NetWaitDialog? = null
        private set
    private lateinit var binding: FragementHistoryRecordBinding
    private lateinit var vBHeader: IncludeDetailModuleTitleBinding
    var adapter: HistoryRecordAdapter? = null
        private set
    /**
     * Holds the "from" argument read in readFromArg; isComponentMode is derived from it on every
     * read.
     */
    private var fromType: String? = null
    /**
     * Kept in a field so onDestroyView can drop the reference to the pending response callback.
     */
    private var responseListener: ResponseListener<HistoryRecordData>? = null
    private var popupWindow: ListPopupWindow? = null
    private var popupItems: Array<String>? = null
    var subtitleView: TextView? = null
        private set
    /**
     * Popup position last chosen; showPopup uses it to highlight that row, and applyHeaderText
     * shows its label.
     */
    private var selectedIndex: Int = 0

    /**
     * Restored from saved state or arguments through DataAutoAccess; it turns false after the
     * first successful response, and from then on each load shows a wait dialog.
     */
    @AutoAccess
    @JvmField
    var mFirstLoading = true
    /**
     * Sent as the "tag" request parameter; it starts at -1 and is replaced by a popup choice or a
     * "refresh_list" action.
     */
    private var tagValue = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragementHistoryRecordBinding.inflate(inflater)
        vBHeader = binding.headerBinding
        // Must run before onViewCreated, because initViews branches on isComponentMode, which
        // reads the fromType set here.
        readFromArg()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        responseListener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no saved state the arguments Bundle is read instead, so a caller can preset
        // mFirstLoading there.
        DataAutoAccess.getData(this, savedInstanceState ?: args)
        initViews()
    }

    private fun initViews() {
        vBHeader.root.visibility = (toVisibility(isComponentMode))
        if (isComponentMode) {
            vBHeader.tvH1title.text = ResUtil.getString(R.string.house_detail_page_data_history_title)
            setupPopupWindow()
            // The first popup item is the initial subtitle; applyHeaderText can find the subtitle
            // view because the fragment view exists by now.
            popupItems?.run {
                applyHeaderText(this[0])
            }
            subtitleView?.setOnClickListener { showPopup(subtitleView) }
        }
        // INVISIBLE keeps the subtitle's space in the header while hiding it when the
        // "key_subtitle_status" argument is true.
        subtitleView?.visibility = if (isSubtitleStatus) View.INVISIBLE else View.VISIBLE

        adapter = com.android.app.adapter.HistoryRecordAdapter(context, isComponentMode)
        if (!isComponentMode) {
            // Only full mode reacts to expanding a row, opening a dialog for that row's record id.
            adapter?.setExpandListener({ position ->
                val id = adapter!!.data[position].id
                showRecordDialog(id)
            })
        }
        // In full mode this footer text is added below the list's rows.
        if (!isComponentMode) {
            val textView = TextView(binding.historyListView.context)
            textView.text = "—— 已全部显示，无更多内容 ——"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.gravity = Gravity.CENTER
            textView.layoutParams = AbsListView.LayoutParams(
                DensityUtils.getScreenWidth(context),
                DensityUtils.dip2px(AppConfig.INSTANT.app!!, 40f)
            )
            // Passing false makes the footer row not selectable.
            binding.historyListView.addFooterView(textView, null, false)
        }
        if (isComponentMode) {
            CoverHelper.setupEmptyView("TYPE_DATA_EMPTY", binding.historyListView)
        }
        binding.historyListView.adapter = adapter
        // Row taps open the full history screen only in component mode; in full mode they do
        // nothing here.
        binding.historyListView.setOnItemClickListener { parent, view, position, id ->
            if (isComponentMode) {
                openHistoryActivity(context)
            }
        }
        // A logged-out user is sent to login. When the subtitle status flag is set, the permission
        // dialog must report both result and state true before the screen opens and the subtitle
        // is revealed.
        vBHeader.llModuleTitleRightCtr.setOnClickListener {
            if (UserStore.isLogin()) {
                if (isSubtitleStatus) {
                    VipInterceptor.elevationPermissionDialog(
                        "查看房源完整历史记录。",
                        resources,
                        childFragmentManager,
                        object : VipInterceptor.UserPermissionsCheckCallback {
                            override fun checkResult(result: Boolean, state: Boolean) {
                                if (result && state) {
                                    HouseDetailActivity.initFragments = true
                                    openHistoryActivity(context)
                                    subtitleView?.visibility = View.VISIBLE
                                }
                            }
                        })
                } else {
                    openHistoryActivity(context)
                }
            } else {
                MainLoginCC.login()
            }

        }
        loadHistory()
    }

    private fun readFromArg() {
        args?.run {
            fromType = getString("from")
        }
    }

    /**
     * Any other action is ignored. "refresh_list" needs a non-null data Bundle carrying
     * "key_tag_value", and every action returns null.
     */
    override fun action(action: String?, data: Bundle?): Any? {
        if ("refresh_list" == action) {
            tagValue = data!!.getInt("key_tag_value")
            loadHistory()
        }
        return null
    }

    private fun loadHistory() {
        // No wait dialog is shown until a load has succeeded once.
        if (!mFirstLoading) {
            waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this)
        }
        // With no "id" argument no request is made.
        if (arguments!!.getString("id") != null) {
            val builder = URLParam.create(URL.GET_HISTORY)
            builder.addParam("id", arguments!!.getString("id"))
            // Always asks for the first page; the size differs by mode, 5 in component mode and
            // 1000 otherwise.
            builder.addParam("page", 0)
            builder.addParam("tag", tagValue)
            if (isComponentMode) {
                binding.historyListView.type = null
                builder.addParam("size", 5)
            } else if (!isComponentMode) {
                builder.addParam("size", 1000)
                // In full mode the header's right control is hidden before the response arrives.
                setHeaderVisibility(View.GONE)
            }
            responseListener = object : ResponseListener<HistoryRecordData> {
                override fun onSuccessResponse(response: HistoryRecordData) {
                    // Both outcomes close the wait dialog through the same 400 ms delayed path.
                    dismissWaitDialogDelayed()
                    mFirstLoading = false
                    // The header title is built from dataTotal. A total of 5 or fewer hides the
                    // right control, since the component request already returns that many; a
                    // total of 7, for example, shows it with the "recent" subtitle.
                    if (isSafe && response.dataList != null) {
                        setHeaderTitle(
                            SellHouseDetailUtil.formatTraceRecord(response.dataTotal.toString() + "")
                        )
                        val data = response.dataList
                        adapter!!.setData(data)
                        if (response.dataTotal <= 5) {
                            setHeaderVisibility(View.GONE)
                        } else {
                            setHeaderVisibility(View.VISIBLE)
                            vBHeader.subtitle.text = ResUtil.getString(R.string.house_detail_data_history_recent)
                        }
                        updateListLayout()
                    }
                    // In full mode an empty or missing list hides both the list and the divider;
                    // with zero records neither is shown.
                    if (!isComponentMode) {
                        val listEmpty = response.dataList == null || response.dataList.isEmpty()
                        binding.historyListView.visibility = if (listEmpty) View.GONE else View.VISIBLE
                        binding.bottomDividing.visibility = if (listEmpty) View.GONE else View.VISIBLE
                    }
                }

                override fun onErrorResponse(error: VolleyError) {
                    dismissWaitDialogDelayed()
                    UI.instance.show("您的网络不好~")
                }
            }
            ServiceUtils.requestWithToken(builder.build(), HistoryRecordData::class.java, responseListener)
        }
    }

    /**
     * The divider is shown in both modes; only full mode also pushes the list down by a 10dp top
     * margin.
     */
    fun updateListLayout() {
        if (isSafe) {
            if (!isComponentMode) {
                binding.bottomDividing.visibility = View.VISIBLE
                val layoutParams = binding.historyListView.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 10f)
                binding.historyListView.layoutParams = layoutParams
            } else {
                binding.bottomDividing.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing when the fragment has no "id" argument; otherwise it passes that id on to
     * HistoryRecordActivity.
     */
    fun openHistoryActivity(context: Context?) {
        if (arguments!!.getString("id") != null) {
            val intent = Intent(context, HistoryRecordActivity::class.java)
            intent.putExtra("id", arguments!!.getString("id"))
            IntentUtil.jump(intent, context)
        }
    }

    private fun setupPopupWindow() {
        popupItems = ResUtil.getStringArray(R.array.house_detail_page_data_history_popup_menus)
        // The popup rows come straight from the string array, so position n in the menu is index n
        // of popupItems.
        val adapter = ArrayAdapter<String>(context!!, R.layout.item_history_record_popup, popupItems!!)
        popupWindow = ListPopupWindow(context!!)
        popupWindow!!.setAdapter(adapter)
        // Non-modal, so touches outside the popup still reach the views beneath it.
        popupWindow!!.isModal = false
        popupWindow!!.width = DensityUtils.dip2px(context, 80f)
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Under the mapping below, position 0 gives tag -1, position 2 gives tag 1, and position 3
        // gives tag 3. The subtitle then shows the chosen label and the list reloads with the new
        // tag.
        popupWindow!!.setOnItemClickListener { parent, view, position, id ->
            selectedIndex = position
            // Menu items map to tag (position - 1), except the fourth item which maps to its position
            tagValue = position - 1
            if (position == 3) {
                tagValue = position
            }
            applyHeaderText(popupItems!![selectedIndex])
            loadHistory()
            popupWindow!!.dismiss()
        }
    }

    /**
     * Compared by string with the enum constant's name; a null or unknown "from" value means full
     * mode.
     */
    val isComponentMode: Boolean
        get() = HistoryRecordType.Component.toString() == fromType

    private fun dismissWaitDialogDelayed() {
        // Waits 400 ms when the fragment view exists; without a view the dialog is dismissed at
        // once.
        view?.postDelayed(Runnable { NetWaitDialog.dismissSafely(waitDialog) }, 400L) ?: NetWaitDialog.dismissSafely(waitDialog)
    }

    fun setHeaderTitle(title: String?) {
        // A null or empty title leaves the previous header text in place.
        if (!TextUtils.isEmpty(title)) {
            vBHeader.tvH1title.text = title
        }
    }

    fun setHeaderVisibility(visibility: Int) {
        // When "from" is HistoryDetail, the right control stays hidden whatever visibility is
        // requested.
        if (HistoryRecordType.HistoryDetail.toString() == args.getString("from")) {
            vBHeader.llModuleTitleRightCtr.visibility = View.GONE
        } else {
            vBHeader.llModuleTitleRightCtr.visibility = visibility
        }
    }

    fun showPopup(v: View?) {
        // Drop-down gravity needs KitKat and the animation style needs N; older versions keep the
        // popup defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow!!.setDropDownGravity(Gravity.END)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            popupWindow!!.setAnimationStyle(R.style.AppTheme_PopupMenuSimpleMode)
        }
        popupWindow!!.anchorView = v
        popupWindow!!.show()
        val listView = popupWindow!!.listView
        // The highlight waits 300 ms so the popup's list has laid out its rows; getChildAt returns
        // null if it has not.
        listView?.postDelayed({
            val child = listView.getChildAt(selectedIndex)
            child?.isSelected = true
        }, 300L)
    }

    private fun applyHeaderText(text: String?) {
        // The subtitle view is looked up once and cached; the first call must come after the
        // fragment view exists.
        if (subtitleView == null && view != null) {
            subtitleView = view!!.findViewById(R.id.subtitle)
        }
        subtitleView!!.text = text
        subtitleView!!.setTextColor(ResUtil.getColor(R.color.transaction_face_value_txt_color))
        // The down-arrow drawable is tinted with the same color as the text.
        ComponentUI.setDrawableRes(R.drawable.icon_history_arrow_down_w, subtitleView, 2, R.color.transaction_face_value_txt_color)
    }

    /**
     * Read from the arguments on every access; it defaults to false when the key is missing.
     */
    private val isSubtitleStatus: Boolean
        get() = args.getBoolean("key_subtitle_status", false)


    private fun showRecordDialog(id: String) {
        // A fresh dialog is built each time, cannot be dismissed by back or outside taps, and
        // receives the record id in its arguments.
        val recordDialogFragment = RecordDialogFragment()
        if (!recordDialogFragment.isAdded) {
            recordDialogFragment.isCancelable = false
            val bundle = Bundle()
            bundle.putString("id", id)
            recordDialogFragment.arguments = bundle
            recordDialogFragment.show(this)
        }
    }
}
