/*
 * Shows a two-column home list inside a refresh layout and fills it with eleven placeholder items.
 * onFragmentCreated binds the view first, then sets up the refresh layout and then the recycler,
 * because both setup methods read binding. When the host is a WrapActivity, its title is also set
 * from the intent. Pull-to-refresh and load-more each post a callback that runs after one second
 * and only ends the refresh on the layout, so no data is fetched. The presenter comes from
 * providePresenter.
 */
package com.alsavia.main.component.module.home

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.android.lib.utils.BGListViewUtil
import com.company.recycler.list.KKRecyclerAdapter
import com.alsavia.main.component.item.model.NHomeItemBean
import com.alsavia.main.component.item.view.NHomeDoorsItemView
import com.alsavia.main.component.mvp.NHomePst
import com.alsavia.ui.WrapActivity
import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.ui.setTitleFromIntent
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainFragmentNHomeBinding
import com.zenmetor.ui.CommonMVPFragment
import com.zenmetor.ui.endRefresh

class NewHomeFragment : CommonMVPFragment<BaseMvp.FAView, NHomePst<BaseMvp.FAView>>(), View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private lateinit var binding: MainFragmentNHomeBinding
    private lateinit var adapter: KKRecyclerAdapter

    private fun setupRefreshLayout() {
        (activity as? WrapActivity)?.run {
            setTitleFromIntent()
        }
        binding.refreshLayout.setDelegate(this)
        BGListViewUtil.initRefreshViewHolder(context, binding.refreshLayout)
    }

    private fun setupRecycler() {
        adapter = KKRecyclerAdapter(this)
        // Two spans per row, so with the lookup below item 0 fills the first row alone and items 1
        // and 2 share the second row.
        val layoutManager = GridLayoutManager(context, 2)
        // first item spans the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 2 else 1
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        val items = ArrayList<NHomeItemBean>()

        // The range is inclusive, so eleven items are made, with texts "0name" through "10name".
        for (i in 0..10) {
            val item = NHomeItemBean()
            item.text = "${i}name"
            if (i == 0) {
                // Only item 0 carries NHomeDoorsItemView's canonical name; the others keep the
                // bean's default itemViewName.
                item.itemViewName = NHomeDoorsItemView::class.java.canonicalName
            }
            items.add(item)
        }
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {

    }

    override fun fragmentLayout(): Int {
        return R.layout.main_fragment_n_home
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // binding is lateinit, so it must be assigned here before setupRefreshLayout and
        // setupRecycler read it.
        binding = MainFragmentNHomeBinding.bind(view)
        setupRefreshLayout()
        setupRecycler()
    }

    override fun providePresenter(): NHomePst<BaseMvp.FAView> {
        return NHomePst()
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // The callback waits 1000 ms and then only stops the refresh indicator.
        binding.refreshLayout.postDelayed({
            reloadData(this)
        }, 1000)
    }

    private fun reloadData(it: NewHomeFragment) {
        it.binding.refreshLayout.endRefresh()
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        binding.refreshLayout.postDelayed({
            loadMoreData(this)
        }, 1000)
        // Returning true lets the layout show its loading-more state until the delayed callback
        // ends it.
        return true
    }

    private fun loadMoreData(it: NewHomeFragment) {
        it.binding.refreshLayout.endRefresh()
    }
}
