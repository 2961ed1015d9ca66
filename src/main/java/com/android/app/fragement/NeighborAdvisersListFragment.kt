/*
 * Fetches a neighbor's advisers from the detail service and shows them in a list, in one of two
 * modes picked by the extend-flag argument. A refresh, including the one started at the end of
 * initView, calls loadAdvisers, whose success and failure callbacks lead to onAdvisersLoaded or
 * onAdvisersError. In extend mode the list is cut to four rows and stretched to its content
 * height, and the full count is sent to the parent fragment as an action. Empty, failed or
 * unsuccessful responses send an empty action instead, and only when the parent implements
 * CCReactCall.
 */
package com.android.app.fragement

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.module.neighbor.NeighborAdviserItemBean
import com.android.app.module.neighbor.NeighborAdviserItemView
import com.android.app.provider.GistHelper
import com.android.lib.utils.Numb
import com.alsavia.main.component.module.maintainer.view.NeighborPartnerUseType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.util.ListViewUtil
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonListFragment
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.sendAction
import com.zenmetor.ui.widgets.subscribeInListFragment
import org.jetbrains.anko.backgroundDrawable

class NeighborAdvisersListFragment : CommonListFragment() {

    private var neighborId: String? = null

    private lateinit var adapter: KKAdapter
    private var extendFlag: Boolean = false

    private var reactCall: CCReactCall<*>? = null

    override fun onBGARefreshLayoutBeginRefreshing(bgaRefreshLayout: BGARefreshLayout?) {
        super.onBGARefreshLayoutBeginRefreshing(bgaRefreshLayout)
        loadAdvisers()
    }

    override fun initView(view: View?) {
        this.view?.setBackgroundColor(ResUtil.getColor2(R.color.bg_fafafa))

        var args = arguments
        // The id is read as an Int and kept as a string; if the bundle lacks the key, getInt gives
        // 0, so the id becomes "0", and with no arguments at all it stays null.
        neighborId = args?.getInt("KEY_NEIGHBOR_ID")?.toString()

        args = arguments
        extendFlag = args?.getBoolean("KEY_EXTEND_FLAG") ?: false

        // The refresh layout is set up only in extend mode; the beginRefreshing call at the end of
        // initView is what starts the first load.
        if (extendFlag) {
            initRefreshLayout()
        }
        adapter = KKAdapter(view!!.context)

        listView.setHeaderDividersEnabled(false)
        val app = AppConfig.INSTANT.app
        val height = DensityUtils.dpToPx(app!!, 8f)
        val dividerDarw = ColorDrawable(Color.WHITE)
        // Outside extend mode, an 8dp white header spacer and matching top padding push the first
        // row down from the top edge.
        if (!extendFlag) {
            val separator = View(context)
            separator.backgroundDrawable = dividerDarw
            separator.setLayoutParams(AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height))
            listView.addHeaderView(separator)
            listView.setPadding(0, height, 0, 0)
        }
        // The same 8dp white drawable separates rows in both modes.
        listView.setDividerHeight(height)
        listView.setDivider(dividerDarw)
        listView.setAdapter(adapter)

        refreshLayout?.beginRefreshing()

    }

    /**
     * The query sends the neighbor id plus the neighbor use type; the success body goes to
     * onAdvisersLoaded and any failure goes to onAdvisersError.
     */
    fun loadAdvisers() {
        val url = GistHelper.gist().getUrl(DetailService.URL.NEIGHBOR_PROPERTY_ADVISER_LIST.toUrl(), HashMap<String, String>().also { map ->
            map["id"] = neighborId.toString()
            map["type"] = NeighborPartnerUseType.NEIGHBOR.use
        })
        subscribeInListFragment(url, {
            onAdvisersLoaded(it)
        }, {
            onAdvisersError(it)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // reactCall is set only when the parent implements CCReactCall; otherwise every result and
        // empty notice is silently dropped.
        if (parentFragment is CCReactCall<*>) {
            reactCall = parentFragment as CCReactCall<*>
        }
    }

    private fun onAdvisersLoaded(json : String) {
        // Refreshing stops first, so the spinner ends on every path, including the early empty
        // return.
        stopRefreshing()
        var model = BaseModel.getNextModel(json)
        if (model.isSuccess()) {
            var rows = ArrayList<NeighborAdviserItemBean?>()
            val result = model.data?.toString() ?: ""
            val beans = JSON.parseArray(result, NeighborAdviserItemBean::class.java)
            // A null or empty parsed array is treated the same as a failed response.
            if (beans == null || beans.isEmpty()) {
                notifyEmpty()
                return
            }
            // Each bean gets the numeric neighbor id and the name of the item view class that
            // renders it.
            beans.forEach { bean ->
                bean.neighborId = Numb.toInt(neighborId)
                bean.twinsViewClsName = NeighborAdviserItemView::class.java.canonicalName
                rows.add(bean)
            }
            // Taken before trimming: with 7 advisers, 4 rows are shown but "7" is sent.
            val size = rows.size

            // The embedded list shows at most four advisers; the full count is still reported.
            if (extendFlag && rows.size > 4) {
                val newList = ArrayList<NeighborAdviserItemBean?>()
                newList.addAll(rows.subList(0, 4))
                rows.clear()
                rows.addAll(newList)
            }

            adapter.setBeans(rows)
            adapter.notifyDataSetChanged()

            if(extendFlag) {
                // Measured after the adapter is updated, so the height counts the new rows; the
                // list then takes its full content height.
                val totalHeight = ListViewUtil.measureListHeight(listView)
                listView.layoutParams.height = totalHeight

                reactCall?.let { call ->
                    val bundle = Bundle()
                    bundle.putString("count", size.toString())
                    call.sendAction(context, "ACTION_LIST_RESULT", bundle)
                }
            }

        } else {
            notifyEmpty()
        }
    }

    private fun onAdvisersError(throwable: Throwable?) {
        // The throwable is ignored; a failure reaches the parent as an empty list.
        stopRefreshing()
        notifyEmpty();
    }

    private fun notifyEmpty() {
        // Sends no data, only the empty action.
        reactCall?.let { call ->
            call.sendAction(context, "ACTION_LIST_EMPTY", null)
        }
    }

    companion object
}
