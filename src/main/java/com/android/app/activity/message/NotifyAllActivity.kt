/*
 * Shows a pull-to-refresh list of notification messages and, on a tap, opens the destination named
 * by the message's action type. The refresh and load-more callbacks ask the presenter for notices,
 * passing the sort code that mSortType selects and a flag taken from the checkbox. The presenter
 * answers through showNotice, which replaces the adapter data on a fresh load or appends to it
 * otherwise, then shows or hides the empty view. mSortType is restored in onCreate and saved in
 * onSaveInstanceState through DataAutoAccess, so the chosen sort survives the activity being
 * recreated.
 */
package com.android.app.activity.message

import android.app.Activity
import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSONObject
import com.android.app.R
import com.android.app.activity.house.ServiceRatingWebActivity
import com.android.app.activity.house.area.NeighborDetailActivity
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.activity.set.web.WebActivity
import com.android.app.activity.messageboard.NotifyAllActivityMvp
import com.android.app.activity.messageboard.NotifyAllActivityPresenter
import com.android.app.adapter.NotifyAdapter
import com.android.app.databinding.ActivityNotifyAllBinding
import com.android.lib.refresh.NoMoreTool
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.android.lib2.helper.PrefHelper
import com.android.lib2.ui.BaseActivity
import com.alsavia.littlebusiness.module.house.detail.RentDetailUtil
import com.alsavia.littlebusiness.module.notify.NotifyManager
import com.alsavia.main.component.model.ListModelV3
import com.alsavia.main.component.modelv3.NotifyModel
import com.alsavia.nonui.util.URLParam
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.alsavia.ui.tools.ViewUtils
import com.braledex.network.net.URL
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.ui.TempComponent.RENT
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil

class NotifyAllActivity : BaseActivity<NotifyAllActivityMvp.View, NotifyAllActivityPresenter>(), BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener , NotifyAllActivityMvp.View {

    /**
     * Used directly as an index into sortTypes, so it must stay within 0..3.
     */
    @JvmField
    @AutoAccess
    var mSortType = 0

    private var adapter:NotifyAdapter? = null
    /**
     * Sort codes sent to the presenter, picked by mSortType; for example, mSortType 2 sends "3"
     * and mSortType 0 sends an empty string.
     */
    private val sortTypes = arrayOf("", "1", "3", "4")

    /**
     * Holds the observer returned for the snack bar; onCreate adds it to the lifecycle and
     * onDestroy removes it.
     */
    private var lifecycleObserver: LifecycleObserver? = null
    /**
     * Task type codes that go into the adviser task detail URL in front of the send-orders record
     * id.
     */
    private val inspectTaskType = "i"
    private val sduTaskType = "bs"
    //练兵中
    private val traineeTaskType = "at"

    /**
     * onCreate sets the content view from the binding, so this returns 0 instead of a layout
     * resource id.
     */
    override fun layout(): Int = 0

    /**
     * Assigned in onCreate before initViews runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNotifyAllBinding

    private fun initViews() {
        // The checkbox state is sent with every load ("1" when checked), so any change re-runs beginRefreshing()
        // on the refresh layout.
        binding.checkBox?.setOnCheckedChangeListener { _, _ ->
            binding.mBGARefreshLayout?.beginRefreshing()
        }

        // The adapter starts with null data, and showNotice fills it once the presenter answers.
        adapter = NotifyAdapter(this, null)
        val tool = NoMoreTool()
        tool.attachNoMoreView(binding.listView, adapter, 16)
        binding.listView?.adapter = adapter
        binding.listView?.onItemClickListener = this

        // The delegate is set before beginRefreshing, so that starting the refresh reaches
        // onBGARefreshLayoutBeginRefreshing and the first page is requested.
        binding.mBGARefreshLayout?.setDelegate(this)
        val viewHolder = BGANormalRefreshViewHolder(this, true)
        binding.mBGARefreshLayout?.setRefreshViewHolder(viewHolder)
        binding.mBGARefreshLayout?.beginRefreshing()
    }

    /**
     * Ends this screen with RESULT_OK and an "action" extra of "tag_order_2" for the calling
     * activity to read; the inspect-task-list action uses it.
     */
    private fun finishWithOrderTag() {
        val data = Intent()
        data.putExtra("action", "tag_order_2")
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Same as finishWithOrderTag, but with "tag_publish_3"; the visit-list and my-houses actions
     * use it.
     */
    private fun finishWithPublishTag() {
        val data = Intent()
        data.putExtra("action", "tag_publish_3")
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * A null adapter makes the count comparison false, so the empty view is then hidden rather
     * than shown.
     */
    private fun updateEmptyView() {
        if (adapter?.count == 0) {
            findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.emptyView).visibility = View.GONE
        }
    }

    /**
     * Gives an empty string when lateInitialAdd is absent; when it is present, the record id it
     * returns may still be null.
     */
    private fun resolveSendOrdersRecordId(message: NotifyModel.Message): String? {
        return if (message.lateInitialAdd != null) message.lateInitialAdd?.sendOrdersRecordId else ""
    }

    /**
     * Without lateInitialAdd an empty URL goes to AppSynH5Tools.sync; the URL handed back to the
     * callback is opened in JsBridgeWebActivity.
     */
    private fun openUrlMessage(message: NotifyModel.Message) {
        val url = if (message.lateInitialAdd != null) message.lateInitialAdd?.url else ""
        AppSynH5Tools.sync(supportFragmentManager, url) { _url ->
            val it = Intent()
            it.setClass(this, JsBridgeWebActivity::class.java)
            it.putExtra("url", _url)
            startActivity(it)
        }
    }

    /**
     * Formats the message id into the notice detail URL and opens it in WebActivity, titled with
     * the message content and with sharing off.
     */
    private fun openNoticeMessage(message: NotifyModel.Message) {
        val url = String.format(URL.H5_NOTIFY_DETAIL.toH5(), message.id)
        AppSynH5Tools.sync(supportFragmentManager, url) { _url ->
            val it = Intent()
            it.setClass(this, WebActivity::class.java)
            it.putExtra("url", _url)
            it.putExtra("navTitle", message.content)
            it.putExtra("isShare", "0")
            startActivity(it)
        }
    }

    /**
     * Returns early for a null message or an actionType that CheckUtil reports as empty. It reads
     * the lateInitialAdd fields once, then dispatches on actionType; NORMAL and any unknown type
     * do nothing.
     */
    private fun handleMessageAction(message: NotifyModel.Message?) {
        if (message == null) return
        val actionType = message.actionType
        if (CheckUtil.checkEmpty(actionType)) {
            return
        }
        val mTag = message.lateInitialAdd
        // A missing lateInitialAdd gives an empty houseOrderId, which openHouseDetail tests with
        // CheckUtil, but a null neighborhoodId, which openNeighborDetail turns into a null area
        // id.
        val houseOrderId = if (message.lateInitialAdd == null)
            ""
        else
            message.lateInitialAdd?.houseOrderId
        val neighborhoodId = if (message.lateInitialAdd == null)
            null
        else
            message.lateInitialAdd?.neighborhoodId
        // Embeds the inspect task id; only the buyer and seller evaluate branches open this URL,
        // both under the same title.
        val url = String.format(URL.H5_EVALUATE.toH5(),resolveInspectTaskId(message))


        when (actionType) {
            "NORMAL" -> {
            }
            "JUMP_TO_INSPECT_TASK_TIMELINE" -> {
                // Both timeline actions open the visit list page; the rent variant adds type=rent
                // to its query.
                openVisitList(message.id, false)
            }
            "ACTION_TYPE__JUMP_TO_RENT_INSPECT_TASK_TIMELINE" -> {
                openVisitList(message.id, true)
            }
            "JUMP_TO_ADVISER_SDU_TASK" -> {
                // The three adviser task actions differ only in the type code; a trainee task, for
                // example, formats "at" and the record id into the same template.
                val url = String.format(URL.H5_ADVISER_TASK_DETAIL.toH5(), sduTaskType, resolveSendOrdersRecordId(message))
                openH5Page(url)
            }
            "JUMP_TO_ADVISER_INSPECT_TASK" -> {
                val url = String.format(URL.H5_ADVISER_TASK_DETAIL.toH5(), inspectTaskType, resolveSendOrdersRecordId(message))
                openH5Page(url)
            }
            "JUMP_TO_ADVISER_TRAINEE_TASK" -> {
                //练兵中
                val url = String.format(URL.H5_ADVISER_TASK_DETAIL.toH5(), traineeTaskType, resolveSendOrdersRecordId(message))
                openH5Page(url)
            }
            "JUMP_TO_INSPECT_TASK_LIST" -> {
                // Finishes this screen with a result tag instead of opening a page.
                finishWithOrderTag()
            }
            "JUMP_TO_SELL_ST_EVALUATE_PAGE" -> {
                // The sell and rent evaluate actions differ only in their URL template, and both
                // take stEvaluateId from lateInitialAdd.
                val _url = String.format(URL.H5_SELL_EVALUATE.toH5(), mTag?.stEvaluateId)
                openH5Page(_url)
            }
            "JUMP_TO_RENT_ST_EVALUATE_PAGE" -> {
                val _url = String.format(URL.H5_RENT_EVALUATE.toH5(), mTag?.stEvaluateId)
                openH5Page(_url)
            }
            "JUMP_TO_NOTICE" -> {
                openNoticeMessage(message)
            }
            "JUMP_TO_URL" -> {
                openUrlMessage(message)
            }
            "JUMP_TO_NEIGHBORHOOD" -> {
                // The message-board variant asks the neighborhood screen to scroll to the bottom.
                openNeighborDetail(neighborhoodId, false)
            }
            "JUMP_TO_NEIGHBORHOOD_MESSAGE_BOARD" -> {
                openNeighborDetail(neighborhoodId, true)
            }
            "JUMP_TO_HOUSE" -> {
                // Sale houses open HouseDetailActivity by its class name, while rent houses get
                // their class name from DetailCC.
                openHouseDetail(houseOrderId, HouseDetailActivity::class.java.canonicalName, false)
            }
            "JUMP_TO_HOUSE_INFO_MESSAGE_BOARD" -> {
                openHouseDetail(houseOrderId, HouseDetailActivity::class.java.canonicalName, true)
            }
            "JUMP_TO_RENT_HOUSE" -> {
                openHouseDetail(houseOrderId, DetailCC.getComponentClazzName(RENT.toString(), "ACTION_RENT_DETAIL_CLASS_NAME"), false)
            }
            "JUMP_TO_VISIT_LIST" -> {
                finishWithPublishTag()
            }
            "JUMP_TO_MY_HOUSES" -> {
                finishWithPublishTag()
            }
            "JUMP_TO_BLOG" -> {
                // A missing lateInitialAdd passes a null blog id into the URL format.
                openBlogPage(if (mTag == null) null else mTag.blogId)
            }
            "JUMP_TO_BUYER_EVALUATE" -> {
                openClassWithUrl(url, ResUtil.getString(R.string.nav_evaluate))
            }
            "JUMP_TO_SELLER_EVALUATE" -> {
                openClassWithUrl(url, ResUtil.getString(R.string.nav_evaluate))
            }
            else -> {
            }
        }
    }

    /**
     * Formats the blog id into the blog URL and opens it in WebActivity with a fixed title and
     * sharing off.
     */
    private fun openBlogPage(blogId: String?) {
        val url = URL.H5_BLOG_PATH.toH5()
        val h5Url = String.format(url, blogId)
        AppSynH5Tools.sync(supportFragmentManager, h5Url) { _url ->
            val it = Intent()
            it.setClass(this, WebActivity::class.java)
            it.putExtra("url", _url)
            it.putExtra("navTitle", "博客回复")
            it.putExtra("isShare", "0")
            startActivity(it)
        }
    }

    /**
     * Same shape as resolveSendOrdersRecordId: an empty string when lateInitialAdd is absent,
     * otherwise its inspectTaskId, which may be null.
     */
    private fun resolveInspectTaskId(message: NotifyModel.Message): String? {
        return if (message.lateInitialAdd != null)
            message.lateInitialAdd?.inspectTaskId
        else
            ""
    }

    /**
     * Syncs without a fragment manager and starts ServiceRatingWebActivity through
     * UI.startActivity with the URL handed back.
     */
    private fun openH5Page(url: String?) {
        AppSynH5Tools.sync(null, url) { _url ->
            val bf = Bundler.create()
            bf.put("url", _url)
            UI.startActivity(ServiceRatingWebActivity::class.java, bf.build())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotifyAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // mSortType is restored before initViews, because initViews starts a refresh whose
        // callback reads it, so the first load uses the saved sort.
        DataAutoAccess.getData(this, savedInstanceState)
        initViews()
        // Passes the stored KEY_PRE_NOTIFY_LIST_SHOW_FLAG preference, which defaults to false; the
        // observer it returns is added to this activity's lifecycle right after.
        lifecycleObserver = NotifyManager.setActivityMessageSnackBar(
            binding.snackBarClt,
            "第一时间收到留言回复、最新笋盘、价格波动； " +
                "随时接收购房意向客户咨询、预约看房结果反馈； " +
                "重要提醒不错过！",
            binding.root,
            NotifyManager.defaultSnackBarCallback,
            PrefHelper.getBoolean("KEY_PRE_NOTIFY_LIST_SHOW_FLAG", false)!!,
            true,
            subContent = "开启消息通知，不再错过重要提醒"
        )
        lifecycle.addObserver(lifecycleObserver!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the snack bar observer added in onCreate, if one was created.
        lifecycleObserver?.let {
            lifecycle.removeObserver(it)
        }
    }

    override fun providePresenter(): NotifyAllActivityPresenter = NotifyAllActivityPresenter()

    /**
     * Ignores rapid repeat taps. Otherwise it sets readStatus to 0 before acting on the message
     * and redraws the list, even when no message exists at that position.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (ViewUtils.isDoubleClick(view))
            return
        val msg = adapter?.data?.get(position)
        msg?.let {
            it.readStatus = 0
            handleMessageAction(it)
        }
       adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Asks the presenter to clear notices every time the screen comes back to the front.
        presenter.clearNotices()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes mSortType into the state bundle so that onCreate can restore it.
        DataAutoAccess.saveData(this, outState)
    }

    fun openClassWithUrl(url: String?, title: String?) {
        // The Intent is created up front and filled in only inside the sync callback, then opened
        // in ServiceRatingWebActivity with sharing off and the given title.
        val it = Intent()
        AppSynH5Tools.sync(null, url) { _url ->
            it.setClass(this, ServiceRatingWebActivity::class.java)
            it.putExtra("url", _url)
            it.putExtra("isShare", "0")
            it.putExtra("navTitle", title)
            startActivity(it)
        }
    }

    private fun openVisitList(houseOrderId: String?, rent: Boolean) {
        val url = URL.H5_HOUSE_VISIT_LIST.toH5()
        val param = URLParam.fromUrl(url)
        // Only rent timelines add type=rent; both kinds use the same title resource for navTitle
        // and title.
        if (rent) {
            param.addParam("type", "rent")
        }

        AppSynH5Tools.sync(null, param.build()) { _url ->
            val bf = Bundler.create()
            bf.put("url", _url)
            bf.put("navTitle", resources.getString(R.string.visit_list_detail))
            bf.put("title", resources.getString(R.string.visit_list_detail))
            UI.startActivity(ServiceRatingWebActivity::class.java, bf.build())
        }
    }

    private fun openNeighborDetail(neighborhoodId: String?, scrollBottom: Boolean) {
        val it = Intent(this, NeighborDetailActivity::class.java)
        // toInt turns an id such as "12" into 12; a null id stays null, and a non-numeric string
        // makes toInt throw.
        val id: Int? = neighborhoodId?.toInt()
        it.putExtra("areaId", id)
        if (scrollBottom)
            it.putExtra("scrollBottom", true)
        startActivity(it)
    }

    private fun openHouseDetail(houseOrderId: String?, className: String, scrollBottom: Boolean) {
        // Leaves without navigating when CheckUtil reports the id as empty.
        if (CheckUtil.checkEmpty(houseOrderId)) {
            return
        }
        val it = Intent()
        it.setClassName(this, className)
        if (scrollBottom)
            it.putExtra("scrollBottom", true)
        it.putExtra("id", houseOrderId)
        val json = JSONObject()
        json.put("id", houseOrderId)
        // The extras from RentDetailUtil.buildItemBundle are added after the "id" extra and can
        // replace entries with the same key.
        it.putExtras(RentDetailUtil.instance.buildItemBundle(houseOrderId!!, null))
        startActivity(it)
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        // A pull refresh passes true, while load-more passes false; both send the current sort
        // code and "1" when the checkbox is checked, or an empty string when it is not.
        presenter.loadNotices(true,sortTypes[mSortType], if (binding.checkBox?.isChecked == true) "1" else "")
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        presenter.loadNotices(false,sortTypes[mSortType], if (binding.checkBox?.isChecked == true) "1" else "")
        // Returns true so the layout stays in its loading-more state until showNotice or
        // showNoticeList ends it.
        return true

    }

    override fun showNotice(model: NotifyModel) {
        // Both indicators are stopped, because one handler serves refresh and load-more alike.
        binding.mBGARefreshLayout?.endRefreshing()
        binding.mBGARefreshLayout?.endLoadingMore()

        val dataSource = mutableListOf<NotifyModel.Message>()
        // A null dataList becomes an empty list, so a fresh load with no data clears the adapter.
        if (null != model.dataList) {
            dataSource.addAll(model.dataList!!)
        }

        // With freshFlag set, the data is replaced after the presenter clears notices; otherwise
        // the page is appended. For example, a refresh with 3 items shows 3, and a next page of 2
        // then shows 5.
        if (model.freshFlag) {
            presenter.clearNotices()
            adapter?.data=dataSource
        } else {
            adapter?.addData(dataSource)
        }

        updateEmptyView()

    }

    /**
     * Stops both indicators and rechecks the empty view against the data the adapter already
     * holds.
     */
    override fun showNoticeList(modelV3: ListModelV3) {
        binding.mBGARefreshLayout?.endRefreshing()
        binding.mBGARefreshLayout?.endLoadingMore()
        updateEmptyView()
    }

}
