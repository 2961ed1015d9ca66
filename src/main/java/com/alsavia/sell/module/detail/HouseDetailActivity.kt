package com.alsavia.sell.module.detail

import android.content.Intent
import android.support.v4.app.Fragment
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.view.ListenerScrollView
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.house.detail.shortcut.HouseMaintainerEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.SharePosterEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.ShortcutPropertyManagerView
import com.alsavia.littlebusiness.module.house.sell.ReserveTimeArgumentBridgeImp
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst
import com.alsavia.littlebusiness.provider.presenters.TaxLoanHistoryPst
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.nonui.timer.ImageTimer
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.alsavia.sell.helper.SellHouseCardUtil
import com.alsavia.sell.module.SellRecommendListFragment
import com.alsavia.sell.provider.SellService
import com.alsavia.ui.tools.CommonCardUtil
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.subscribeInActivity
import com.zenmetor.ui.widgets.subscribeWithErrorInActivity
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class HouseDetailActivity : CommonActivity(), ListenerScrollView.OnScrollChangedListener, PhotoZoomInterface,
    HousePhotoZoomInterface, CCReactCall<Any>, View.OnClickListener {

    companion object {
        private var pendingReserveKey: String? = null
        @JvmField var initFragments = false
    }

    // region Fields

    private val logTag = "HouseDetailActivity"
    private val houseMaintainerShareMgr = HouseMaintainerShareMgrImpl()
    private lateinit var vBind: ActivityHouseDetailBinding
    private val eventBus: EventBus = EventBus.getDefault()

    private val firstRequestCode = 4129
    private val secondRequestCode = 4130
    private val thirdRequestCode = 4131
    private var supperPermission = SupperPermission(false, false)

    // Fragments
    private var detailFragment2: Fragment? = null
    private var loanFragment: Fragment? = null
    private var decorateFragment: Fragment? = null
    private var commentFragment: Fragment? = null
    private var commentFragment2: Fragment? = null
    private var detailFragment: Fragment? = null
    private var contentFragment: Fragment? = null
    private var nearFacilityFragment: Fragment? = null
    private var introduceFragment: Fragment? = null
    private var areaPhotosFragment: Fragment? = null
    private var historyFragment: Fragment? = null
    private var areaEmbedFragment: Fragment? = null
    private var recommendListFragment: SellRecommendListFragment? = null

    // Data
    private var detailModel: SellHouseDetailModel? = null
    private var houseId: String? = null
    private var cachedId: String? = null
    private var photos: ArrayList<PhotosEntity>? = null
    private var detailPhotos: ArrayList<PhotosEntity>? = null
    private var userBookData: UserBookDataEntity? = null

    // Headers and views
    private lateinit var headerBinding: IncludeHouseAreaDetailHeaderBinding
    private lateinit var vBButtons: IncludeHouseDetailButtonsBinding
    private var fitSystemWindowApplied = false
    private var contentView: View? = null
    private var loadingView: View? = null
    private var titleView: TextView? = null

    private var imageTimer: ImageTimer? = null
    private var netWaitDialogRef: WeakReference<NetWaitDialog>? = null
    private var waitDialogRef: WeakReference<NetWaitDialog>? = null

    private var stateDetailPresenter: HouseStateDetailPst? = null

    private var sharePosterView: SharePosterEnterView? = null
    private var houseMaintainerView: HouseMaintainerEnterView? = null
    private var propertyManagerView: ShortcutPropertyManagerView? = null
    private var shortcutParentView: DetailShortCutParentView? = null

    // endregion

    // region Initialization

    private fun initFragments() {
        detailFragment2 = instantiateFragment("")
        loanFragment = instantiateFragment("CLZ_FGT_HOUSE_LOAN")
        decorateFragment = instantiateFragment("CLZ_FGT_HOUSE_DECORATE")
        commentFragment = instantiateFragment("CLZ_FGT_MESSAGE_BOARD")
        commentFragment2 = instantiateFragment("CLZ_FGT_SELL_HOUSE_NOTE")
        detailFragment = instantiateFragment("CLZ_FGT_PRICE_GRAPH")
        contentFragment = instantiateFragment("CLZ_FGT_HOUSE_PHOTO_PAGERS")
        nearFacilityFragment = instantiateFragment("CLZ_FGT_NEAR_FACILITY")
        introduceFragment = ICC.getWant<Fragment>(KKComponent.MainV2.toString(), "INSTANT_fragment_sell_introduce", false) as Fragment?
        areaEmbedFragment = instantiateFragment("CLZ_FGT_HOUSE_NEIGHBOR_EMBED")
        areaPhotosFragment = instantiateFragment("CLZ_FGT_NEIGHBOR_PHOTO_PAGERS")
        historyFragment = instantiateFragment("CLZ_FGT_SELL_HISTORY_RECORD")
        recommendListFragment = supportFragmentManager.findFragmentById(R.id.recommendListFg) as SellRecommendListFragment?
    }

    private fun checkVipFloorAccess() {
        if (detailModel == null || !isBindingRequired()) return
        VipInterceptor.showElevationPermissionDialog(
            "查看具体楼层。",
            resources,
            supportFragmentManager,
            VipInterceptor.UserPermissionsCheckCallback { isGetPermission, showLogin ->
                if (isGetPermission && showLogin) {
                    restartIfNetworkOk()
                }
            }
        )
    }

    private fun releaseAndFinish() {
        imageTimer?.cancel()
        netWaitDialogRef = null

        val dlg = waitDialogRef?.get()
        if (dlg != null) {
            waitDialogRef = null
        }

        contentFragment = null
        introduceFragment = null
        nearFacilityFragment = null
        detailFragment = null
        commentFragment = null

        TaxLoanHistoryPst.getInstance().refresh()
        eventBus.d(this)

        stateDetailPresenter?.processActivitiesFinish()
        TempReserveDataTans.getInstance().remove(houseId.toString())
        finish()
    }

    private fun requestBookingState(): Unit {
        if (!UserStore.isLogin()) return
        subscribeInActivity(this, SellService.getInstance().postUrl(
            URL.SELL_HOUSE_BOOKING_STATE.toString(),
            hashMapOf("" to getPageTitle().toString())
        )) { json ->
            handleUserBookStatus(json)
        }
    }

    private fun requestDetail(): Unit {
        netWaitDialogRef = WeakReference(
            NetWaitDialog.createNonCancelableInActivity(netWaitDialogRef?.get(), this)
        )
        netWaitDialogRef?.get()?.let { dialog ->
            dialog.setTintColor(resources.getColor(R.color.bg_yellow))
        }

        subscribeWithErrorInActivity(
            this,
            SellService.getInstance().postUrl(URL.SELL_DETAIL.toString(),
                hashMapOf("" to getPageTitle().toString())),
            onSuccess = { json -> onDetailLoaded(json) },
            onFail = { error -> onDetailError(error) }
        )
    }

    // endregion

    // region Helpers

    private fun getFavoritesText(): Spanned {
        val count = detailModel?.additionalData?.favoritesNum ?: 0
        return CommonCardUtil.formatCountText(count)
    }

    private fun getHouseInfoText(): String {
        return SellHouseDetailHelper.getNeighborhoodName(detailModel)
    }

    private fun getAreaText(): String {
        return SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, "")
    }

    private fun getNeighborhoodId(): String {
        val neighborhood = detailModel?.neighborhood
        return (if (neighborhood != null) neighborhood.id else "").toString()
    }

    private fun getAdviserId(): String? = intent?.getStringExtra("adviserId")

    private fun dismissWaitDialog() {
        NetWaitDialog.dismissSafely(waitDialogRef?.get())
    }

    private fun isSourceTypeDefault(): Boolean {
        val house = detailModel?.house
        return house != null && house.sourceType == 0
    }

    private fun isOwner(): Boolean {
        val status = detailModel?.userBookStatus
        return status != null && status.owner == 1
    }

    // True unless the user is logged in with both the account and WeChat bound
    private fun isBindingRequired(): Boolean {
        return !(UserStore.isLogin() &&
                detailModel?.currentUser?.bindAccount == true &&
                detailModel?.currentUser?.wechatBindStatus == true)
    }

    private fun openOfflineRecommend() {
        val className = ICC.getWant<String>(
            KKComponent.Sell.toString(),
            "class_name_offline_recommend",
            false
        )
        val intent = Intent()
        intent.setClassName(this, className)
        intent.putExtra("relationId", houseId)
        startActivity(intent)
    }

    private fun updateButtonsState(): Unit {
        vBButtons.btnScan.isEnabled = true
        vBButtons.btnScan.text = ""
        vBButtons.btnNote.visibility = 8
        vBButtons.btnShare.visibility = 0
    }

    private fun restartIfNetworkOk() {
        if (NetUtil.isNotBlankText(houseId)) {
            val intent = Intent(this, HouseDetailActivity::class.java)
            intent.putExtra("",
                NetUtil.choose(CheckUtil.isEmpty(pendingReserveKey), getPageTitle(), pendingReserveKey))
            startActivity(intent)
            pendingReserveKey = null
            releaseAndFinish()
        }
    }

    private fun reserveHouse() {
        var isOneFlag = true
        val fromSellHouse = ICC.getWant<String>(
            KKComponent.Constant.toString(),
            "CLZ_ATY_RESERVE_TIME_SELECTED",
            isOneFlag
        ) as String?

        val fromDafy = ICC.getWant<String>(
            KKComponent.Constant.toString(),
            "CLZ_ATY_CONNECT_OWNER_SERVICE",
            isOneFlag
        ) as String?

        val reserveTimeArgumentBridge = ReserveTimeArgumentBridgeImp()

        val isDfySource = detailModel?.house?.sourceType == 0
        if (isDfySource) {
            val recommendLabel = detailModel?.house?.recommendLabel
            isOneFlag = SellHouseCardUtil.isOneFlag(recommendLabel)
        } else {
            isOneFlag = false
        }

        val intent = reserveTimeArgumentBridge.buildReserveIntent(
            detailModel!!,
            if (isDfySource) (if (isOneFlag) "SOURCE_DFY_QUICK_SELL" else "") else "SOURCE_TYPE_NETWORK"
        )

        intent.putExtra("houseOrderId", houseId)
        val adviserId = getAdviserId()
        if (CheckUtil.isNotEmpty(adviserId)) {
            intent.putExtra("KEY_RESERVE_TYPE", adviserId)
        }

        intent.putExtra("areaName",
            SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, ""))
        intent.putExtra("neighborhoodId", getNeighborhoodId())
        intent.putExtra("houseId", detailModel?.house?.id)
        intent.putExtra("house_reserve_from", "from_house_detail")

        if (isDfySource) {
            intent.setClassName(this, fromSellHouse)
        } else {
            intent.setClassName(this, fromDafy)
        }

        TempReserveDataTans.getInstance().put(
            (detailModel?.id ?: null).toString(),
            JSON.toJSONString(detailModel)
        )

        startActivity(intent)
        overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0)
    }

    private fun adjustHeaderHeight(): Unit {
        imageTimer?.start()
        imageTimer?.bindLifecycle(lifecycle)

        if (loadingView != null) {
            loadingView!!.visibility = 8
        }

        vBind.ftUnTouch.layoutParams =
            (vBind.ftUnTouch.layoutParams as ViewGroup.LayoutParams).apply {
                height = DensityUtils.getScreenWidth(this@HouseDetailActivity) * 2 / 3
            }
    }

    // endregion
}
