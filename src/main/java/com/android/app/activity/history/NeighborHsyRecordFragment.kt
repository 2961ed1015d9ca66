/*
 * Shows a paged list of history records for the id passed in the fragment arguments, with
 * pull-to-refresh and load-more driven by the refresh layout. A refresh resets the page counter
 * and no-more state before asking the presenter for data, while load-more asks with the current
 * counter. The presenter returns raw JSON, which is parsed and either replaces or extends the
 * adapter's rows depending on the returned page index. The counter advances only when a page has
 * items, and a filter tag set from outside through action is sent with every request.
 */
package com.android.app.activity.history

import android.os.Bundle
import android.view.View
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.android.app.adapter.AreaHistoryRecordAdapter
import com.android.app.provider.CommonMvp
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.BGListViewUtil
import com.android.lib.utils.ListIndicator
import com.company.lib.ktextension.ifTrue
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.ListModel
import com.braledex.network.modle.HistoryRecordData
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonMVPFragment
import com.zenmetor.ui.databinding.FragmentCommonListviewBinding
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.endRefresh
import com.zenmetor.ui.isListNotEmpty

class NeighborHsyRecordFragment : CommonMVPFragment<CommonMvp.INeighborHsyRecordView, NeighborHsyRecordPst<CommonMvp
  .INeighborHsyRecordView>>(),
  CommonMvp.INeighborHsyRecordView, BGARefreshLayout.BGARefreshLayoutDelegate, CCReactCall<Any?> {
  private lateinit var binding: FragmentCommonListviewBinding
  private lateinit var nbhId: String
  private lateinit var mRecordAdapter: AreaHistoryRecordAdapter
  private var listIndicator = ListIndicator.create()
  private lateinit var noMoreTool: NoMoreTool
  private val pageSize: Int = 20

  // Sent as the filter tag with every fetch until action replaces it; -1 matches what the activity
  // sends for the first filter entry.
  private var tag = "-1"

  override fun fragmentLayout(): Int {
    return R.layout.fragment_common_listview
  }

  private fun dataSetting() {
    // A missing "id" argument becomes an empty string, which is still sent as nbhId.
    nbhId = getArgs().getString("id") ?: ""
  }

  private fun uiSetting() {
    noMoreTool = NoMoreTool()
    binding.listView.divider = null
    binding.listView.dividerHeight = DensityUtils.dip2px(AppConfig.INSTANT
      .app!!, 0.3f)
    binding.listView.setSelector(android.R.color.transparent)
    binding.root.setPadding(0, DensityUtils.dip2px(AppConfig.INSTANT.app!!, 10f), 0, 0)
    binding.refreshLayout.setDelegate(this)
    BGListViewUtil.initRefreshViewHolder(context, binding.refreshLayout)
    mRecordAdapter = AreaHistoryRecordAdapter(context, false)
    binding.listView.adapter = mRecordAdapter
    //init no more
    noMoreTool.attachNoMoreView(binding.listView, mRecordAdapter, pageSize, DensityUtils.dip2px(AppConfig.INSTANT
      .app!!,
      10f))
    CoverHelper.setupEmptyView("TYPE_DATA_EMPTY", binding.listView)
    // Starts the first load through the refresh delegate, so the adapter and no-more view must
    // already be set up above.
    binding.refreshLayout.beginRefreshing()
  }

  override fun action(action: String?, args: Bundle?): Any? {
    // Only null args returns without refreshing; a missing "tag" key reads as 0, and the action
    // string is ignored. For example, tag 2 is stored as "2".
    args?.getInt("tag")?.let { tag = it.toString() } ?: return null
    binding.refreshLayout.beginRefreshing()
    return null
  }

  override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
    binding = FragmentCommonListviewBinding.bind(view)
    dataSetting()
    uiSetting()
  }

  override fun onNhbHsyRecordResult(result: String) {
    var model = JSON.parseObject(result, object :
      TypeReference<ListModel<HistoryRecordData.DataListBean>>() {

    })
    // items may still be raw JSONObjects; convert them to beans
    if (model.dataList?.size ?: 0 > 0 && (model.dataList?.get(0) as Any?) is
        JSONObject) {
      // Only the first element is checked, but the whole list is re-serialized and parsed again as
      // DataListBean.
      var data = JSON.toJSONString(model.dataList)
      model.dataList = JSON.parseArray(data ?: "", HistoryRecordData.DataListBean::class.java)
    }
    // A server page index of 0 replaces the rows, as after a refresh; any other index appends
    // them.
    if (model.pageIndex == 0) {
      mRecordAdapter.refreshData(model.dataList)
    } else {
      mRecordAdapter.addData(model.dataList)
    }
    // An empty page leaves the counter as it is, so the next load-more asks for the same page
    // again.
    model.dataList.isListNotEmpty().ifTrue { listIndicator.increment() }
    // Both the result and failure paths end refreshing, so the layout never stays in its loading
    // state.
    binding.refreshLayout.endRefresh()
  }

  override fun onNhbHsyRecordFailure() {
    binding.refreshLayout.endRefresh()
  }

  override fun providePresenter(): NeighborHsyRecordPst<CommonMvp.INeighborHsyRecordView> {
    return NeighborHsyRecordPst()
  }

  override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
    // Resetting before the request makes a refresh start from the counter's reset value instead of
    // the last page loaded.
    listIndicator.reset()
    noMoreTool.reset(null)
    presenter.fetchNhbHsyRecordData(nbhId, listIndicator.count, pageSize, tag)
  }

  override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
    presenter.fetchNhbHsyRecordData(nbhId, listIndicator.count, pageSize, tag)
    // Returning true tells the layout a load is in progress; endRefresh in the result callbacks
    // finishes it.
    return true
  }
}
