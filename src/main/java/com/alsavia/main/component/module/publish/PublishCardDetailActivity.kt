/*
 * Shows the detail page for one published house card passed in as JSON, and adds scroll-synced
 * tabs that jump to each section. dataSetting parses the intent extra and must run before
 * uiSetting, which reads the lateinit binding. uiSetting binds the card, moves views supplied by
 * another component into llCtr, adds a recommend-list fragment and then builds the tabs. The tab
 * ids come from views already sitting in llCtr when initScrollTabs runs. operate and action are
 * callbacks from other components: one starts sharing, the other adds a tab later.
 */
package com.alsavia.main.component.module.publish

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.alibaba.fastjson.JSON
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.modelv3.PublishedHouseItemBean
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.base.KnifeTabSelectListener
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.doTry
import com.alsavia.ui.tab.ScrollerTabImpl
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainActivityPublishCardDetailBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.TempComponent
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.base.list.uiinter.UiOperate
import com.zenmetor.ui.getBeanJson
import com.zenmetor.ui.getCcBundleAction
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.initBar

class PublishCardDetailActivity : CommonActivity(), UiOperate, CCReactCall<Any> {


    /**
     * Stays null when the KEY_ITEM_BEAN extra is missing or blank, so every later use goes through
     * ?. calls.
     */
    private var houseItem: PublishedHouseItemBean? = null
    private var houseItemJson: String? = null
    private lateinit var binding: MainActivityPublishCardDetailBinding
    /**
     * Created eagerly so that action() can add a tab at any time, even before initScrollTabs has
     * bound it to the views.
     */
    private var scrollerTab: ScrollerTabImpl = ScrollerTabImpl()

    /**
     * The layout comes from the view binding inflated in dataSetting, not from this id.
     */
    override fun getContentViewId(): Int = 0

    override fun dataSetting() {
        binding = MainActivityPublishCardDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        houseItemJson = intent?.getStringExtra("KEY_ITEM_BEAN")
        if (!NetUtil.isBlankText(houseItemJson))
            houseItem = JSON.parseObject(houseItemJson, PublishedHouseItemBean::class.java)
    }

    override fun uiSetting() {
        initBar("${houseItem?.houseCardInfo?.neighborhoodName}", true)

        binding.itemViewPublish?.siCardDetailStyle = true
        houseItem?.let { binding.itemViewPublish?.dataBind(it) }
        binding.itemViewPublish?.findViewById<View>(R.id.layout)?.setOnClickListener {
        }
        (binding.itemViewPublish as? KKView)?.bindObj(this)

        // Child count of llCtr before any embedded view is added; it is the insertion index, so
        // the moved views go after llCtr's own children.
        val intervalIdCc = binding.llCtr.childCount
        val houseDetailGroup = arrayOf("houseHistoryFl", "graphPriceFl", "houseVisitHistoryFl")
        val mainCC = ICC.getMainCC(KKComponent.Constant.toString())
        mainCC.setActionName("INSTANT_VIEW_PUBLISH_EMBED_VIEWS")
        val layout = mainCC.build().call().getDataItem<Any>("ViewInstant") as LinearLayout?
        layout?.run {
            if (childCount > 0) {
                // move the embedded views into llCtr and bind the house item to each of them
                for (i in childCount - intervalIdCc downTo 0) {
                    val getView = getChildAt(i)
                    removeViewAt(i)
                    // Gives each moved view its own id, which initScrollTabs later uses as the
                    // scroll target of that view's tab.
                    getView?.id = i + 100
                    // Copies the plain tag under ui_auto_tag; computeScrollOffset reads that key
                    // to pick the offset for this view.
                    getView?.setTag(R.id.ui_auto_tag, getView.tag)
                    binding.llCtr?.addView(getView, intervalIdCc, ViewGroup.LayoutParams(AppConfig.INSTANT.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
                    // Views tagged as history or price graph are hidden for business type one.
                    // Every other view shows only when the card is formal and active or pending.
                    getView?.visibility = if (HouseCardUtil.isBusinessTypeOne(houseItem?.houseCardInfo) && houseDetailGroup.contains(getView.tag)) View.GONE else NetUtil.choose(HouseCardUtil.isFormalActive(houseItem?.houseCardInfo) || HouseCardUtil.isFormalPending(houseItem?.houseCardInfo), View.VISIBLE, View.GONE)
                    this@PublishCardDetailActivity.doTry {
                        // getDeclaredMethod finds only a bindData declared on the view's own
                        // class, not an inherited one.
                        getView::class.java.getDeclaredMethod("bindData", PublishedHouseItemBean::class.java)
                            .let {
                                it.isAccessible = true
                                it.invoke(getView, houseItem)
                            }
                    }
                }
            }
        }
        addRecommendList()
        initScrollTabs()
    }

    /**
     * Handles only share requests; any other operate call, or one without a Bundle target, does
     * nothing.
     */
    override fun operate(token: UiOperate.Token?, operate: UiOperate.Operate?) {
        val bundle = operate?.target as? Bundle
        if (bundle != null && bundle.getCcBundleAction() == "ACTION_NAVIGATE_HOUSE_SHARE") {
            val beanJson = bundle.getBeanJson()
            if (CheckUtil.isEmpty(beanJson))
                return
            val shareBean = JSON.parseObject(beanJson, PublishedHouseItemBean::class.java)
            doTry {
                // The share helper is looked up by name and invoked with a null receiver, so
                // sellShare or rentShare must be static. Business type zero selects sellShare.
                Class.forName("com.android.app.activity.publish.ShareBusinessUtil")
                    .getMethod(NetUtil.choose(HouseCardUtil.isBusinessTypeZero(shareBean.houseCardInfo), "sellShare", "rentShare"), Context::class.java, PublishedHouseItemBean::class.java)
                    .invoke(null, this, shareBean)
            }
        }
    }

    /**
     * Whatever the action name, the result is always null; the one handled name adds a tab whose
     * target view id comes from data, or 0 if data is missing.
     */
    override fun action(actionName: String?, data: Bundle?): Any? {
        when (actionName) {
            "METHOD_PUBLISH_CARD_DETAIL_REMOVE_TAB" -> {
                scrollerTab.addTab("周边类似挂牌房源", data?.getInt("id") ?: 0)
            }
        }

        return null
    }

    /**
     * Picks the recommend list for sale (business type zero) or rent, creates it by reflection
     * and, if it is a Fragment, adds it to llCtr.
     */
    private fun addRecommendList() {
        val componentName = (if (HouseCardUtil.isBusinessTypeZero(houseItem?.houseCardInfo)) KKComponent.Sell else TempComponent.RENT).toString()
        val clzName = DetailCC.getComponentClazzName(componentName, "CLAZZ_NAME_RECOMMEND_LIST")
        doTry {
            Class.forName(clzName).getConstructor().newInstance()
                .apply {
                    // commit() only schedules the transaction, so the fragment's view is not yet
                    // in llCtr when initScrollTabs counts its children.
                    if (this is Fragment) supportFragmentManager.beginTransaction().add(R.id.llCtr, this, "recommendFragment").commit()
                    // Tells the new instance to refresh itself as a header-style list for this
                    // card's id.
                    val reBundle = CCBundle.create("ACTION_REFRESH_LIST")
                    reBundle.putInt("KEY_HEAD_TYPE", 1)
                    reBundle.putString("RECOMMEND_TITLE", "周边类似挂牌")
                    reBundle.putString("KEY_ORDER_ID", "${houseItem?.id}")
                    CCReactManager.safeInvoke(this@PublishCardDetailActivity, reBundle.build(), this)
                }
        }
    }

    private fun initScrollTabs() {
        ViewUtils.getViewYInContent(binding.scrollView, false)
        // Blocks descendant focus after a 300 ms delay, once the content has been laid out.
        binding.scrollView.postDelayed({ this@PublishCardDetailActivity.adjustScrollView() }, 300L)
        binding.tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tabLayout?.run {
            visibility = View.VISIBLE
            val selectColor = ResUtil.getColor2(R.color.bg_yellow)
            setSelectedTabIndicatorColor(selectColor)
            setTabRippleColor(ColorStateList.valueOf(selectColor))
            setTabTextColors(ResUtil.getColor2(R.color.font_grey), ResUtil.getColor2(R.color.font_black_333))
            setBackgroundColor(ResUtil.getColor2(R.color.bg_white))
        }
        binding.tabLayout?.addOnTabSelectedListener(object : KnifeTabSelectListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                this@PublishCardDetailActivity.scrollerTab.updateTabTextStyles(this@PublishCardDetailActivity.binding.tabLayout, tab!!.position)
            }
        })


        // Styles the first tab as selected before any selection event arrives.
        scrollerTab.updateTabTextStyles(binding.tabLayout, 0)
        scrollerTab.setScrollThreshold(DensityUtils.dp2px(AppConfig.INSTANT.app!!, 5f))
        scrollerTab.bindViews(this.binding.scrollView, this.binding.tabLayout)
        scrollerTab.addTab("基本信息", R.id.layout)
        scrollerTab.addTab("房源维护人", R.id.vMaintainerInfo)
        val tabCount = binding.llCtr.childCount - 1
        if (tabCount >= 0) {
            // Index 0 is skipped because llCtr's first child gets no tab. Each other child gets a
            // tab titled by its auto_tag and aimed at its id.
            for (i in 0..tabCount) {
                val childAt = binding.llCtr.getChildAt(i)
                if (i > 0)
                    scrollerTab.addTab("${childAt.getTag(R.id.auto_tag)}", childAt.id)
            }
        }


        binding.scrollView.setOnScrollListener { scrollX, scrollY, oldScrollX, oldScrollY ->
            scrollerTab.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        }

        scrollerTab.setScrollToByDyListener(object : ScrollerTabImpl.ScrollToByDyListener {
            // Hidden views are not scrolled to. For a visible view, the scroll lines the view's
            // top up under the tab bar, and the method returns the tab bar's bottom edge. Example:
            // view at 900 in the content, view top 600, bar at 0 with height 120, normal offset
            // 8dp: 600 ≥ 120, so it scrolls by 900 − 120 + 8dp.
            override fun computeScrollOffset(fragment: View, tab: TabLayout, view: ScrollView?): Int {
                return if (fragment.visibility == View.GONE) {
                    0
                } else {
                    val fragmentTop = ViewUtils.getViewYInContent(fragment, false)
                    val tabLayoutTop = ViewUtils.getViewYInContent(tab as View, false) + tab.measuredHeight
                    // fragment.top is relative to the parent, unlike fragmentTop, so each branch
                    // subtracts a different base.
                    if (fragment.top < tabLayoutTop)
                        view?.smoothScrollBy(0, fragmentTop - fragment.top + computeScrollOffset(fragment, tab))
                    else
                        view?.smoothScrollBy(0, fragmentTop - tabLayoutTop + computeScrollOffset(fragment, tab))
                    tabLayoutTop
                }


            }


            // Section views tagged in this group are scrolled a further bar height down the page,
            // the basic-info layout gets no extra offset, and every other section gets 8dp.
            private fun computeScrollOffset(view: View, layout: TabLayout): Int {
                val houseDetailGroup = arrayOf("houseReportFl", "houseHistoryFl", "graphPriceFl", "msgBoardFl", "houseVisitHistoryFl")
                return if (houseDetailGroup.contains(view.getTag(R.id.ui_auto_tag)))
                    -layout.measuredHeight
                else
                    if (view.id == R.id.layout) 0 else
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
            }
        })

        // Runs after all the tabs above are added, so it sees the full set.
        scrollerTab.checkTabAvailable()

    }

    private fun adjustScrollView() {
        ViewUtils.blockDescendantFocus(binding.scrollView)
    }

    companion object
}
