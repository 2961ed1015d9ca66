package com.alsavia.sell.module.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.View
import com.alibaba.fastjson.JSON
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.view.ListenerScrollView
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.house.detail.shortcut.HouseMaintainerEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.SharePosterEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.ShortcutPropertyManagerView
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.timer.ImageTimer
import com.alsavia.nonui.util.URLParam
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class HouseDetailActivity : CommonActivity(), ListenerScrollView.OnScrollChangedListener,
        PhotoZoomInterface, HousePhotoZoomInterface, CCReactCall<Any>, View.OnClickListener {
    private var anchorView: View? = null
    private var sharePosterView: SharePosterEnterView? = null
    private var houseMaintainerView: HouseMaintainerEnterView? = null
    private var propertyManagerView: ShortcutPropertyManagerView? = null
    private var shortcutParentView: DetailShortCutParentView? = null
    private var imageTimer: ImageTimer? = null
    private var loadingDialogRef: WeakReference<NetWaitDialog>? = null
    private var waitDialogRef: WeakReference<NetWaitDialog>? = null

    @SuppressLint
    private var hasLoaded: Boolean = false

    private lateinit var vBind: ActivityHouseDetailBinding
    private lateinit var vBHeader: IncludeHouseAreaDetailHeaderBinding
    private lateinit var vBButtons: IncludeHouseDetailButtonsBinding

    private var userBookData: UserBookDataEntity? = null

    private var stateDetailPresenter: HouseStateDetailPst? = null

    private var houseId: String? = null
    private var cachedId: String? = null

    private var recordFragment: Fragment? = null
    private var sellingFragment: Fragment? = null
    private var priceFragment: Fragment? = null
    private var commentFragment: Fragment? = null
    private var neighborFragment: Fragment? = null
    private var msgBoardFragment: Fragment? = null
    private var introduceFragment: Fragment? = null
    private var detailFragment: Fragment? = null
    private var nearFacilityFragment: Fragment? = null

    private var detailModel: SellHouseDetailModel? = null

    private val pageTag = HouseDetailActivity::class.java.simpleName

    private val shareMgr = HouseMaintainerShareMgrImpl()

    private val eventBus: EventBus = EventBus.getDefault()

    private val maxCount: Int = 0

    private val floorLoginRequestCode: Int = 0

    private var permission: SupperPermission? = null

    companion object

    private fun refreshHeaderVisibility() {
        // Roles are matched on the exact text including the trailing semicolon; any match shows
        // the specialist variant of the header.
        val roleIndex = UserStore.getRoles().indexOf("ROLE_SPECIALIST;")
        if (roleIndex >= 0) {
            if (isSourceTypeDefault()) {
                // Alpha 0 with VISIBLE keeps the badge laid out and taking space while drawing
                // nothing, unlike GONE on the other branch.
                vBHeader.exclusive.alpha = 0f
                vBHeader.exclusive.visibility = View.VISIBLE
                vBHeader.exclusive1.visibility = View.VISIBLE
                vBHeader.ishare.visibility = View.GONE
                vBHeader.ishare2.visibility = View.GONE
            } else {
                vBHeader.ishare.visibility = View.VISIBLE
                vBHeader.ishare2.visibility = View.VISIBLE
            }
            // INVISIBLE keeps the placeholder's space for specialists; the other branch uses GONE,
            // which removes it from layout.
            findViewById<View>(R.id.placeHolder).visibility = View.INVISIBLE
        } else {
            vBHeader.exclusive1.visibility = View.GONE
            vBHeader.exclusive.visibility = View.GONE
            vBHeader.ishare.visibility = View.VISIBLE
            vBHeader.ishare2.visibility = View.VISIBLE
            findViewById<View>(R.id.placeHolder).visibility = View.GONE
        }
    }

    private fun showNetWaitDialog() {
        // The previous dialog, or null once collected, is handed back so it can be reused; only a
        // weak reference is kept.
        waitDialogRef =
                WeakReference(NetWaitDialog.createCancelableInActivity(waitDialogRef?.get(), this))
    }

    private fun checkVipAndShowFloorPlan() {
        VipInterceptor.showElevationPermissionDialog("查看户型图。", resources, supportFragmentManager, object : VipInterceptor.UserPermissionsCheckCallback {
            override fun checkResult(isHasVip: Boolean, isElevationApproved: Boolean) {
                // Both flags must hold; otherwise the callback does nothing and the page is not
                // restarted.
                if (isHasVip && isElevationApproved) {
                    restartActivity(this@HouseDetailActivity)
                }
            }
        })
    }

    private fun requireLoginForFloorPlan() {
        val userCenterJump = {
            ICC.loginForResult(null, floorLoginRequestCode)
        }
        if (!UserStore.isLogin()) {
            // Logged-out users only get the login request under floorLoginRequestCode; the VIP
            // check runs only when already logged in.
            userCenterJump.invoke()
            return
        }
        checkVipAndShowFloorPlan()
    }

    private fun instantiateFgt(fragmentName: String): Fragment {
        val clazz = ICC.getWant<String>(KKComponent.Constant.MAIN.toString(), fragmentName, true)
        var tempFragment: Fragment? = null
        useSafely(pageTag) {
            tempFragment = Fragment.instantiate(this@HouseDetailActivity, clazz)
        }
        // If instantiation fails, tempFragment stays null and an empty Fragment is returned, so
        // callers never receive null.
        return tempFragment ?: Fragment()
    }

    private fun setButtonText(s: String) {
        if (vBButtons.btnTimer != null) {
            vBButtons.btnTimer.text = s
            vBButtons.btnTimer.isEnabled = false
            vBButtons.btnTimer.setTextColor(Color.parseColor("#8c8c8c"))
        }

        if (vBButtons.btnScan != null) {
            vBButtons.btnScan.text = s
            vBButtons.btnScan.isEnabled = false
        }

        // The booking-in-progress text overrides the grey text set above with black text on a grey
        // background.
        if ("正在帮你预约" == s) {
            vBButtons.btnTimer.setTextColor(ResUtil.getColor2(R.color.font_black))
            vBButtons.btnTimer.setBackgroundColor(Color.parseColor("#cccccc"))
        }
    }

    fun getEventBus(): EventBus {
        return eventBus
    }

    fun getPageSubtitle(): String? {
        return cachedId
    }

    fun getMsgBoardFragment(): Fragment? {
        return msgBoardFragment
    }

    fun getSellingFragment(): Fragment? {
        return sellingFragment
    }

    fun getPageTitle(): String? {
        return houseId
    }

    fun getRecordFragment(): Fragment? {
        return recordFragment
    }

    fun getNeighborFragment(): Fragment? {
        return neighborFragment
    }

    fun getCommentFragment(): Fragment? {
        return commentFragment
    }

    fun getPhotoZoomClass(): String {
        return ICC.getWant(KKComponent.Constant.MAIN.toString(), "CLZ_ATY_PHOTOS_ZOOM_SHOW", true)
    }

    fun getPriceFragment(): Fragment? {
        return priceFragment
    }

    fun scrollToBottomIfRequested() {
        if (intent != null && intent.getBooleanExtra("scrollBottom", false)) {
            // The scroll is delayed by 300 ms so pending layout can finish before scrolling to the
            // bottom.
            Handler().postDelayed({
                vBind.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 300)
        }
    }

    /**
     * Only "HOUSE_DETAIL_MODEL" and "CLAZZ_SELL_DETAIL" return a value; every other action returns
     * null.
     */
    override fun action(action: String?, bundle: Bundle?): Any? {
        if (action != null) {
            when (action) {
                "loadMsgBoardFinish" -> scrollToBottomIfRequested()
                "HOUSE_DETAIL_MODEL" -> return JSON.toJSONString(detailModel)
                "floorNumb" -> if (UserStore.isLogin()) loadFloorNumber()
                "scrollBottom" -> {
                    val areaId = detailModel?.neighborhood?.id
                    // A missing bundle or actionType becomes "", which skips both jumps and
                    // scrolls to the comment area.
                    when (bundle?.getString("actionType") ?: "") {
                        "tvMessageNumb" -> {
                            //跳小区详情
                            val intent = Intent().apply {
                                val want = ICC.getWant<String>(KKComponent.Constant.MAIN.toString(), "CLZ_ATY_NEIGHBOR", true)
                                setClassName(this@HouseDetailActivity, want)
                                putExtra("areaId", areaId)
                                putExtra("scroll", "bottom")
                            }
                            startActivity(intent)
                            // Returning here skips the comment-area scroll below.
                            return null
                        }
                        "nowSelling" -> {
                            //跳小区详情
                            val intent = Intent().apply {
                                val want = ICC.getWant<String>(KKComponent.Constant.MAIN.toString(), "CLZ_ATY_NEIGHBOR", true)
                                setClassName(this@HouseDetailActivity, want)
                                putExtra("areaId", areaId)
                                putExtra("scroll", "sellingHouses")
                            }
                            startActivity(intent)
                            // Returning here skips the comment-area scroll below.
                            return null
                        }
                    }
                    val frameComment = findViewById<View>(R.id.frame_comment)
                    if (frameComment != null) {
                        val rectComment = Rect()
                        // The rectangle is in the child's own coordinates, starting at 0,0 and
                        // covering its measured size.
                        rectComment.right = frameComment.measuredWidth
                        rectComment.bottom = frameComment.measuredHeight

                        // a short comment area is extended by a 16:9 band of the screen width
                        val heightRect = DensityUtils.getScreenWidth(this) * 9 / 16
                        if (rectComment.bottom < heightRect) {
                            rectComment.bottom = rectComment.bottom + heightRect
                        }
                        // immediate = true jumps without animation.
                        vBind.scrollView.requestChildRectangleOnScreen(frameComment, rectComment, true)
                    }
                }
                "reopen" -> restartIfNetworkOk()
                "action_edit_note_fav" -> {
                    // The count is bumped locally without a server reply; a missing count starts
                    // at 0, so fs becomes 1.
                    val fs = (detailModel?.additionalData?.favoritesNum ?: 0) + 1
                    detailModel?.userBookStatus?.favorite = 1
                    // If additionalData is null this write is skipped, but fs is still posted
                    // below.
                    detailModel?.additionalData?.favoritesNum = fs
                    vBHeader.favorNum.text = getFavoritesText()
                    vBHeader.favorNumBlack.text = getFavoritesText()
                    updateButtons(detailModel)
                    FavBusinessUtil.postFavorHouseChange(detailModel?.house?.id, fs, true)
                }
                "action_pm" -> {
                    if (NetUtil.isNotBlankText(detailModel?.neighborhood?.pmPosterOss)) {
                        propertyManagerView?.showInfoDetailDialog(this)
                    }
                }
                "METHOD_MAINTAINER_RECORD" -> {
                    bundle?.also {
                        val url = URLParam.fromUrl(URL.H5_ADVISER_MAINTAINER_PAGES.toH5())
                        url.addParam("id", detailModel?.id)
                        url.addParam("neighborhood_name", getHouseInfoText())
                        url.addParam("business_type", BusinessType.SELL.category)
                        // The caller's bundle is changed in place; a null bundle is passed on to
                        // dataBind unchanged.
                        bundle.putString("url", url.build())
                    }
                    houseMaintainerView?.dataBind(bundle)
                }
                "CLAZZ_SELL_DETAIL" -> return HouseDetailActivity::class.java.canonicalName
                "METHOD_MESSAGE_NUMB" -> {
                    // numb is null when no bundle arrives; the stored board count then falls back
                    // to 0.
                    val numb = bundle?.getInt("numb")
                    val cc = CCBundle.fromAction(action)
                    cc.putSerializable("messageNumb", numb)
                    // The count is forwarded to the message board fragment before the local model
                    // and buttons are updated.
                    CCReactManager.safeInvoke(this, cc.build(), msgBoardFragment)
                    detailModel?.also {
                        detailModel?.additionalData?.messageBoardNum = numb ?: 0
                        updateButtons(detailModel)
                    }
                }
            }
        }
        return null
    }
}
