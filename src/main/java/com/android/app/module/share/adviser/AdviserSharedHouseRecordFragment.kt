/*
 * Shows a paged list of the adviser's own shared-house records, with a floating shortcut to the
 * reward rules and a footer link to the same rules. onActivityCreated adds the shortcut and starts
 * a refresh. The refresh callbacks reset or keep the page indicator and call loadData, which fills
 * or extends the KKAdapter and shows a network-error cover when nothing can be shown. Cover views
 * call back through action, and item views report taps through operate, which opens either the
 * house detail screen or the share record screen.
 */
package com.android.app.module.share.adviser

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.CardView
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.android.app.provider.request.Gist
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.ListIndicator
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.ListModel
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.alsavia.ui.WrapActivity
import com.alsavia.ui.setTitleFromIntent
import com.alsavia.ui.tools.KKLytParams
import com.braledex.network.net.URL
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonListFragment
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.base.list.uiinter.UiOperate
import com.zenmetor.ui.javaClassCanonicalName
import com.zenmetor.ui.copyList
import com.zenmetor.ui.getBeanJson
import com.zenmetor.ui.getCcBundleAction
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.item.view.CommonEmptyView
import com.zenmetor.ui.item.view.CommonNetErrorView
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.setDebouncedClick
import com.zenmetor.ui.widgets.subscribeInListFragment

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.internals.AnkoInternals

import timber.log.Timber

class AdviserSharedHouseRecordFragment : CommonListFragment(), CCReactCall<Any>, UiOperate {

    /**
     * Page counter sent as the "page" query value; zero means the next response replaces the list
     * instead of extending it.
     */
    private var indicator: ListIndicator = ListIndicator.create()
    /**
     * Assigned in initView, which must run before any loadData result arrives, because both
     * callbacks read this adapter.
     */
    private lateinit var adapter: KKAdapter
    private val noMoreTool: NoMoreTool = NoMoreTool()
    /**
     * Stays ALL unless the fragment arguments ask for ONLY_SUCCESS; loadData reads it to decide
     * whether to send "searchType".
     */
    private var shareRecordType: AdviserShareRecordType = AdviserShareRecordType.ALL

    /**
     * Adds a 40 dp yellow card to the window's decor view rather than to the list, so it floats
     * above all content. It is called once from onActivityCreated.
     */
    private fun addShortCut() {
        // 调整位置
        val lytParams = KKLytParams.instance
        val wrapWidth = lytParams.wrapContent
        val wrapHeight = lytParams.wrapContent
        var created: FrameLayout.LayoutParams? = null
        // The layout params are only built inside this block; if the block does not run, params
        // stays null and the card is added without them.
        lytParams.useSafely("LayoutParamsExtension") {
            created = FrameLayout.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(wrapWidth, wrapHeight)
        }
        val params = created?.apply {
            width = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 40f)
            height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 40f)
            rightMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 15f)
            gravity = Gravity.RIGHT

            // Places the card a fixed distance above the bottom. For example, on a 1920 px tall
            // screen where 288 dp converts to 864 px, the top margin is 1056 px.
            topMargin = AppConfig.INSTANT.screenHeight - DensityUtils.dp2px(AppConfig.INSTANT.app!!, 288f)
        }
        (activity?.window?.decorView as? ViewGroup)?.also { parent ->
            val cardView = CardView(activity!!).apply {
                radius = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f).toFloat()
                setCardBackgroundColor(Color.parseColor("#FDD91A"))
                cardElevation = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f).toFloat()
            }
            val tv = TextView(activity!!).apply {
                text = "推广奖\n励规则"
                gravity = Gravity.CENTER
                setTextAppearance(activity!!, R.style.Text12)
                typeface = Typeface.DEFAULT_BOLD
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(R.dimen.common_14sp).toFloat())
                setShadowLayer(
                    DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0.2f).toFloat(),
                    DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0.2f).toFloat(),
                    DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0.2f).toFloat(),
                    R.color.white.getAppColor()
                )

                // A 1000 ms interval is passed with the click handler, so quick repeated taps are
                // meant to open the rules only once.
                setDebouncedClick(1000L) {
                    openRewardRules()
                }
            }
            cardView.addView(tv)

            parent.addView(cardView, params)
        }
    }

    /**
     * Requests one page of records and either replaces or appends the adapter contents, depending
     * on whether the indicator is at zero.
     */
    private fun loadData() {
        val observable = Gist.service().getUrl(
            URL.GET_ADVISER_SELF_SHARED_RECORD.toString(), HashMap<String, String>().apply {
                if (shareRecordType == AdviserShareRecordType.ONLY_SUCCESS) {
                    // Only the ONLY_SUCCESS view adds this filter; the ALL view sends only page
                    // and size.
                    this["searchType"] = "1"
                }
                this["page"] = indicator.countAsString()
                // The page size of 16 matches the size given to noMoreTool.attachNoMoreView in
                // initView.
                this["size"] = "16"
            }
        )
        subscribeInListFragment(observable, {
            stopRefreshing()
            val model: ListModel<AdviserSharedHouseRecordItemBean> =
                JSON.parseObject("$it", object : TypeReference<ListModel<AdviserSharedHouseRecordItemBean>>() {})
            if (model.isSuccess()) {
                // Clears any empty or error cover from the refresh layout's parent, the same
                // parent that showCover attaches covers to.
                CoverHelper.removeCoverViews(refreshLayout.parent as ViewGroup)

                val listBean = model.dataList ?: emptyList()
                listBean.forEach {
                    // Each bean is tagged with the item view class name so the adapter can build
                    // an AdviserSharedHouseRecordItemView for it.
                    it.twinsViewClsName = AdviserSharedHouseRecordItemView::class.javaClassCanonicalName()
                }
                if (0 == indicator.count) {
                    adapter.setBeans(listBean.copyList())
                } else {
                    adapter.addBeans(listBean.copyList())
                }

                // The indicator advances only when rows arrived, so an empty page leaves the
                // counter as it is, and the next load-more asks for the same page again.
                if (listBean.isNotEmpty()) {
                    indicator.increment()
                }

                adapter.notifyDataSetChanged()
            } else if (0 == indicator.count) {
                showCover("TYPE_NET_ERROR")
            }
        }, {
            stopRefreshing()
            // Transport errors show the cover only when the adapter holds no rows at all, whatever
            // page was requested.
            val cnt: Collection<*>? = adapter.beans
            if (cnt.isNullOrEmpty()) {
                showCover("TYPE_NET_ERROR")
            }
        })
    }

    /**
     * 展示推荐奖励规则
     */
    private fun openRewardRules() {
        DetailCC.callMainAction("navigate_token_web_view", HashMap<String, String>().apply {
            this["url"] = URL.H5_BLOG_ID_ADVISER_SHARED_REWARDS.idToH5Blog()
            this["title"] = ResUtil.getString3(R.string.common_reward_rules)
        })
    }

    /**
     * Receives retry requests from the covers created in showCover, which pass this fragment to
     * CoverHelper, and always returns null.
     */
    override fun action(key: String?, data: Bundle?): Any? {
        if ("action_no_data_refresh" == key) {
            indicator.reset()
            refreshLayout?.beginRefreshing()
        } else if ("action_no_network_refresh" == key) {
            loadData()
        }
        return null
    }

    override fun initView(parent: View?) {

        val url = arguments
        if (null != url) {
            // Bundle.getInt returns 0 when "type" is absent; any value other than ONLY_SUCCESS's
            // type keeps the ALL default.
            val type: Int = url.getInt("type")
            if (type == AdviserShareRecordType.ONLY_SUCCESS.type) {
                shareRecordType = AdviserShareRecordType.ONLY_SUCCESS
            }
        }

        parent?.run {
            backgroundColor = ResUtil.getColor2(R.color.common_f5)
        }
        listView.run {
            // The 8 dp divider uses the same color as the background, so rows look like separate
            // cards.
            divider = ColorDrawable(ResUtil.getColor2(R.color.common_f5))
            dividerHeight = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
        }
        adapter = KKAdapter(context)
        adapter.setUiOperate(this)

        // 尾处理相关逻辑
        listView.run {
            setFooterDividersEnabled(false)
            // The adapter is set on the list before attachNoMoreView receives the list and
            // adapter.
            adapter = this@AdviserSharedHouseRecordFragment.adapter
        }
        noMoreTool.attachNoMoreView(listView, adapter, 16)
        noMoreTool.footerLayout?.let {
            val spc = Space(context).apply {
                val lytParams = KKLytParams.instance
                val spaceWidth = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f)
                val spaceHeight = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
                var created: ViewGroup.LayoutParams? = null
                lytParams.useSafely("LayoutParamsExtension") {
                    created = ViewGroup.LayoutParams::class.java
                        .getConstructor(Int::class.java, Int::class.java)
                        .newInstance(spaceWidth, spaceHeight)
                }
                layoutParams = created
            }

            it.apply {
                // Inserts the spacer at index 0 and the help text at index 1, ahead of any views
                // the footer already holds.
                addView(spc, 0)
                addView(
                        TextView(this@AdviserSharedHouseRecordFragment.context).apply {
                            setPadding(
                                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f),
                                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0f),
                                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f),
                                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0f)
                            )
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            gravity = Gravity.CENTER_HORIZONTAL
                            val key = R.string.common_help_more_reward.getAppString()
                            val link = R.string.common_help_more_reward_href.getAppString()
                            HtmlButter.setClickableHtml(
                                this,
                                link.replace(key, HtmlButter.wrapClickTag(key)),
                                R.color.common_yellow_fdbf04.getAppColor()
                            ) { _, _, _, _, _ ->
                                openRewardRules()
                            }
                        },
                        1
                )
            }
        }
        noMoreTool.addViewClass(CommonEmptyView::class.java)
        noMoreTool.addViewClass(CommonNetErrorView::class.java)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? WrapActivity)?.setTitleFromIntent()
        // The shortcut needs the activity window, which is why it is added here and not in
        // initView.
        addShortCut()
        // Starts the first load; no data is requested before this call.
        refreshLayout?.beginRefreshing()
    }

    /**
     * Resets to the first page so that the result replaces the list instead of being appended to
     * it.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        indicator.reset()
        loadData()
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        loadData()
        // Returns true after starting the next page's request from the current indicator.
        return true
    }

    private fun showCover(type: String) {
        val parent = refreshLayout.parent as ViewGroup
        CoverHelper.obtainCover(
            type,
            parent,
            this
        )
    }

    /**
     * Handles taps reported by item views; only Bundle targets are acted on, keyed by their action
     * string.
     */
    override fun operate(token: UiOperate.Token?, operate: UiOperate.Operate?) {
        val op = operate?.target

        when (op) {
            is Bundle -> {
                when (op.getCcBundleAction()) {
                    "ACTION_HOUSE_DETAIL" -> {
                        val json = op.getBeanJson()
                        Timber.i("BaseModel(${AdviserSharedHouseRecordItemBean::class.java})===>getTModel===>$json")
                        // The tapped row is parsed from the bean JSON carried in the Bundle, not
                        // looked up in the adapter.
                        val model = JSON.parseObject("$json", object : TypeReference<AdviserSharedHouseRecordItemBean>() {})

                        Timber.e("%s===>%s", "SHARE_ID", "${model.cardInfo?.orderId}")

                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            HouseDetailActivity::class.java,
                            arrayOf("id" to model.cardInfo?.orderId.toString())
                        )
                    }

                    "ACTION_SHARE_RECORD" -> {

                        val json = op.getBeanJson()
                        Timber.i("BaseModel(${AdviserSharedHouseRecordItemBean::class.java})===>getTModel===>$json")
                        val model = JSON.parseObject("$json", object : TypeReference<AdviserSharedHouseRecordItemBean>() {})
                        ShareBusCommonUtil.openShareRecord(
                            context!!,
                            model.cardInfo?.orderType ?: BusinessType.SELL.category, model.cardInfo?.orderId.toString(),
                            model.cardInfo?.nbhName.toString()
                        )

                    }
                }
            }
        }
    }
}
