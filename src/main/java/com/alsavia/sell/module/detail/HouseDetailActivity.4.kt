package com.alsavia.sell.module.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.utils.Bundler
import com.android.lib.view.ListenerScrollView
import com.android.lib.view.UnTouchFrameLayout
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity
import com.alsavia.littlebusiness.module.house.detail.HouseDetailHtmlDescription
import com.alsavia.littlebusiness.module.house.detail.SellHouseDetailPst
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.house.detail.shortcut.HouseMaintainerEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.SharePosterEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.ShortcutPropertyManagerView
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.timer.ImageTimer
import com.alsavia.nonui.util.UniqueIdUtil
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.setDebouncedClick
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 房源详情页面
 */
class HouseDetailActivity : CommonActivity(), ListenerScrollView.OnScrollChangedListener,
    PhotoZoomInterface, HousePhotoZoomInterface, CCReactCall<Any?>, View.OnClickListener {

    companion object {
        @JvmField
        var resetFlag = false
    }

    private val bus: EventBus = EventBus.getDefault()
    private lateinit var vBind: ActivityHouseDetailBinding
    private lateinit var vBHeader: IncludeHouseAreaDetailHeaderBinding
    private lateinit var vBButtons: IncludeHouseDetailButtonsBinding
    private var contentView: View? = null
    private val shareMgr = HouseMaintainerShareMgrImpl()
    private var sharePosterView: SharePosterEnterView? = null
    private var houseMaintainerView: HouseMaintainerEnterView? = null
    private var propertyManagerView: ShortcutPropertyManagerView? = null
    private var shortcutParentView: DetailShortCutParentView? = null
    private var userBookData: UserBookDataEntity? = null
    private var stateDetailPresenter: HouseStateDetailPst? = null
    private var commentFragment2: Fragment? = null
    private var detailFragment: Fragment? = null
    private var contentFragment: Fragment? = null
    private var nearFacilityFragment: Fragment? = null
    private var introduceFragment: Fragment? = null
    private var areaPhotosFragment: Fragment? = null
    private var decorateFragment: Fragment? = null
    private val pageTitle = "示例"
    private var imageTimer: ImageTimer? = null

    private var relationId: String? = null
    private var cacheResourceId: String? = null

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the content root is missing or not a ViewGroup. The binding is inflated
        // straight into it, so the other views below exist only after this call.
        vBind = ActivityHouseDetailBinding.inflate(
            layoutInflater,
            (findViewById<View>(android.R.id.content) as? ViewGroup)!!
        )
        vBHeader = vBind.includeHeader
        vBButtons = vBind.includeBottomButtons

        listenClicks(
            R.id.vCollect, R.id.share, R.id.btnShare,
            R.id.btnNote, R.id.btnNote2, R.id.btNetShare,
            R.id.claim,
            R.id.btnTimer,
            R.id.btnScan,
            R.id.btnMsg,
            R.id.btNetFavorite,
            R.id.btnCollect,
            R.id.btnCollectOffline
        )

        // This is null when the intent has no "id" extra. The unique id below is derived from that
        // possibly null value.
        relationId = intent?.getStringExtra("id")
        cacheResourceId = UniqueIdUtil.getUniqueId(relationId)

        // 页面埋点
        getIntent().putExtra("pageTrackTag", "hd")
        // The capacity of 6 matches the six keys put below.
        val trackInfo = HashMap<String, String>(6)
        trackInfo["business"] = "S"
        trackInfo["module"] = "sr"
        trackInfo["page"] = "hd"
        trackInfo["action"] = "o"
        // This value is business, module, page and action joined by underscores: S + sr + hd + o
        // gives "S_sr_hd_o".
        trackInfo["event"] = "S_sr_hd_o"
        // The time is in milliseconds, taken when the page is created.
        trackInfo["timeStamp"] = System.currentTimeMillis().toString()
        getIntent().putExtra("pageTrackTagInfo", JSON.toJSONString(trackInfo))

        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }
        // The flag is static and shared by every instance, so each newly created detail page
        // clears it.
        resetFlag = false
        vBHeader.share.visibility = View.GONE
        vBHeader.vCollect.visibility = View.GONE
        vBind.scrollView.setOnScrollListener(this)
        imageTimer = ImageTimer { imageTimer, countTime ->
            if (imageTimer.tag != null) {
                val cur = imageTimer.tag as TextView
                if (cur.id == R.id.tv_left_time) {
                    cur.text = SpannableStringBuilder(
                        getString(R.string.house_left_parts_time, getLeftTime(countTime.toInt()))
                    )
                    setOpenAnimation(cur)
                } else if (cur.id == R.id.tv_good) {
                    //1. 关闭动画
                    setCloseAnimation(cur as TextView)
                    refreshDetail()
                }
            }
        }
        vBind.unTouchFrame.setScrollView(vBind.scrollView)
        vBind.unTouchFrame.setTouchBoardCall(object : UnTouchFrameLayout.TouchBoardCall {
            override fun onDown(upMove: Boolean) {
                // Moving up drops the shortcut entries. Otherwise they are shown again, only if
                // they are currently hidden, and the auto-dismiss timer restarts.
                if (upMove) {
                    dropPosterShortcut()
                    return
                }
                // The shortcut views are created further down in onCreate. This callback relies on
                // touches arriving only after onCreate has finished, when these fields are no
                // longer null.
                if (shortcutParentView!!.visibility == View.GONE) {
                    shortcutParentView!!.setVisibility(View.VISIBLE)
                    // 展示入口
                    houseMaintainerView!!.setVisibility(View.VISIBLE)
                    sharePosterView!!.setVisibility(View.VISIBLE)
                    propertyManagerView!!.setVisibility(View.VISIBLE)
                    contentView!!.alpha = 1f
                    houseMaintainerView!!.setAlpha(1f)
                    houseMaintainerView!!.setAutoAnim(true)
                    sharePosterView!!.setAlpha(1f)
                    propertyManagerView!!.setAlpha(1f)
                    sharePosterView!!.autoPlayBorder(2f)
                    shortcutParentView!!.startAutoDismissTimer()
                }
            }

            override fun onCenterCall(dx: Float, dy: Float, st: Int) {
                // Status 1 resets the auto-dismiss timer and status 2 releases the pressed effect.
                // Any other status does nothing.
                if (st == 1) {
                    shortcutParentView!!.resetAutoDismissTimer()
                    return
                }
                if (st == 2) {
                    //手指按下且超出布局边界时，及时释放效果
                    shortcutParentView!!.touchButOut()
                }
            }

            override fun onUp(from: String, upOut: Boolean) {
                if (upOut) {
                    dropPosterShortcut()
                    return
                }
                // 吸附式的自动边沿移动
                if ("margin_left" == from) {
                    // The Int width is divided by a Float, so the result is fractional. A 121 px
                    // view shifts by -60.5 px, leaving half of it past the edge.
                    houseMaintainerView!!.setTranslationX(-houseMaintainerView!!.getWidth() / 2.toFloat())
                    houseMaintainerView!!.setAutoAnim(false)
                    sharePosterView!!.setTranslationX(-sharePosterView!!.getWidth() / 2.toFloat())
                    propertyManagerView!!.setTranslationX(-propertyManagerView!!.getWidth() / 2.toFloat())
                    // The back-to-top entry stays dimmed while docked. onDown restores it to 1.
                    contentView!!.alpha = 0.6f
                    sharePosterView!!.autoPlayBorder(-2f)
                    shortcutParentView!!.startAutoDismissTimer()
                    return
                }
                if ("margin_right" == from) {
                    // Both edges dock with the same negative shift. Only the border animation
                    // argument differs.
                    houseMaintainerView!!.setTranslationX(-houseMaintainerView!!.getWidth() / 2.toFloat())
                    houseMaintainerView!!.setAutoAnim(false)
                    sharePosterView!!.setTranslationX(-sharePosterView!!.getWidth() / 2.toFloat())
                    propertyManagerView!!.setTranslationX(-propertyManagerView!!.getWidth() / 2.toFloat())
                    contentView!!.alpha = 0.6f
                    sharePosterView!!.autoPlayBorder(3f)
                    shortcutParentView!!.startAutoDismissTimer()
                }
            }
        })

        shortcutParentView = DetailShortCutParentView(this)
        houseMaintainerView = HouseMaintainerEnterView(this)
        shortcutParentView?.addKKView(houseMaintainerView)
        sharePosterView = SharePosterEnterView(this)
        shortcutParentView?.addKKView(sharePosterView)
        propertyManagerView = ShortcutPropertyManagerView(this)
        shortcutParentView?.addKKView(propertyManagerView)
        // This view is inflated without a parent. Its size and margins come from topParam when it
        // is added below.
        contentView = LayoutInflater.from(this).inflate(R.layout.include_back_to_pager_top, null)
        // INVISIBLE keeps its space in the layout while hidden, unlike GONE.
        contentView?.visibility = View.INVISIBLE
        contentView?.elevation = (DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f)).toFloat()
        contentView?.setOnClickListener { view ->
            view?.let { scrollToTop(it) }
        }
        // The size is 59×30 dp with 2 dp left and 4 dp bottom margins, all converted to pixels for
        // the current density.
        val topParam = FrameLayout.LayoutParams(
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 59f),
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 30f)
        )
        topParam.leftMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f)
        topParam.bottomMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f)
        shortcutParentView?.addKKView(contentView, topParam)
        // This is attached only after all four children have been added.
        shortcutParentView?.attachParentView(delegate)

        initFragments()
        // Without a passing id, no detail is loaded and the permission check is skipped; only a
        // log entry is written.
        if (CheckUtil.c(relationId)) {
            refreshDetail()
            add(
                SellHouseDetailPst.getInstance().checkSuperPermission { isSuper ->
                    getPermission().setIsSupper(isSuper)
                    // Fetch success follows login state, so a logged-out user is marked as not
                    // fetched even when the check returns.
                    getPermission().setFetchSuccess(UserStore.isLogin())
                }
            )
        } else {
            Timber.b("%s===>%s", "HOUSE_DETAIL", null)
        }

        // Taps that repeat within 1000 ms of the previous one are dropped, so the target is not
        // opened twice.
        vBButtons.seeAroundOffline.setDebouncedClick(1000L) {
            openOfflineRecommendOf(this@HouseDetailActivity)
        }

        // The view is assumed present in the layout. A missing id fails here with a null pointer.
        findViewById<View>(R.id.btnOwn_see_around_offline)
            .setDebouncedClick(1000L) {
                openOfflineRecommendOf(this@HouseDetailActivity)
            }

        findViewById<View>(R.id.btnOwn_rePublishBt)
            .setDebouncedClick(1000L) {
                putHouseOnline(getPageTitle())
            }

        // Each guide entry gets its own bundle of title, content and nav title, paired with its
        // own blog URL.
        val buy = Bundler.start()
        buy.put("title", "示例买房攻略")
        buy.put("content", "示例买房攻略")
        buy.put("navTitle", "示例买房攻略")
        bindRaiderEntry(
            findViewById<View>(R.id.llRaidersBuy), buy.end(),
            URL.H5_BLOG_ID_HOUSE_RAIDERS.idToH5Blog()
        )
        val sell = Bundler.start()
        sell.put("title", "示例卖房攻略")
        sell.put("content", "谁说卖房一定要找中介")
        sell.put("navTitle", "示例卖房攻略")
        bindRaiderEntry(
            findViewById<View>(R.id.llRaidersSell), sell.end(),
            URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog()
        )
        val trade = Bundler.start()
        trade.put("title", "示例交易流程")
        trade.put("content", "示例交易流程")
        trade.put("navTitle", "示例交易流程")
        bindRaiderEntry(
            findViewById<View>(R.id.llRaidersTrade), trade.end(),
            URL.H5_BLOG_ID_HOUSE_RAIDERS_TRADE.idToH5Blog()
        )
        HouseDetailHtmlDescription()
            .bind(findViewById<TextView>(R.id.tvSellBottomTips), BusinessType.SELL.category)
        stateDetailPresenter = HouseStateDetailPst()
    }

}
