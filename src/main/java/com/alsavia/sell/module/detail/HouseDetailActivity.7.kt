package com.alsavia.sell.module.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.view.ListenerScrollView
import com.billy.cc.core.component.CC
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity
import com.alsavia.littlebusiness.module.house.detail.SellHouseDetailPst
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.house.detail.shortcut.SharePosterEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.ShortcutPropertyManagerView
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.module.property.inquiry.PropertyEnterPst
import com.alsavia.littlebusiness.module.property.inquiry.PropertyInquiryModel
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.alsavia.ui.toVisibility
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.net.GistModel
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.setDebouncedClick
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.zenmetor.ui.widgets.isActivityAlive
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class HouseDetailActivity : CommonActivity(), View.OnClickListener, ListenerScrollView.OnScrollChangedListener,
        PhotoZoomInterface, HousePhotoZoomInterface, CCReactCall<Any> {

    companion object {

        private fun scrollToTop(activity: HouseDetailActivity, v: View) {
            activity.vBind.scrollView.fullScroll(ScrollView.FOCUS_UP)
        }

        // Detail response: commerce listings are reopened in their own page, others are bound here
        private fun onHouseDetailResult(activity: HouseDetailActivity, response: String?) {
            // The dialog is dismissed before the liveness check, so it closes even when the
            // activity is gone. The weak reference may already be cleared.
            NetWaitDialog.dismissDialog(activity.waitDialogRef?.get())
            // A finished or destroyed activity gets no view updates.
            if (!activity.isActivityAlive()) {
                return
            }
            val model = JSON.parseObject(response, object : TypeReference<GistModel<SellHouseDetailModel>>() {})
            if (GistModel.respOk(model)) {
                // A null data or card info gives null, which never equals the category, so such
                // responses are bound here.
                val isCommerce = model.data?.houseCardInfo?.businessTypeSubclass == BusinessType.COMMERCE.category
                if (isCommerce) {
                    // The same intent, extras included, is retargeted to the commerce page. The
                    // parsed detail is stored for that page before it starts, and this page
                    // finishes so it does not stay behind it.
                    activity.intent.putExtra("useReopenDetail", true)
                    activity.intent.setClass(activity, CommerceHouseDetailActivity::class.java)
                    CommerceHouseDetailActivity.setPreloadedDetail(model.data)
                    activity.startActivity(activity.intent)
                    activity.finish()
                    return
                }
                activity.bindHouseDetail(model.data)
                activity.updateButtons(model.data)
                activity.bindDetail(model.data)
                activity.bindNeighborhood(model.data)
                activity.adjustHeaderHeight()
                val bannerView = activity.findViewById<ImageView>(R.id.ivPropertyInquiryBanner)
                // Layouts without the banner skip the inquiry entry and its click handler
                // entirely.
                if (bannerView != null) {
                    activity.findViewById<View>(R.id.llPropertyInquiryEnter)?.visibility =
                            (!SellHouseDetailHelper.isStatusNormal(model.data)).toVisibility()
                    // A missing deal info counts as no deal when the banner image is picked.
                    val exist = model.data?.dealInfo?.exist ?: false
                    bannerView.setImageResource(
                            NetUtil.pick(
                                    exist,
                                    R.drawable.img_2x_property_house_inquiry,
                                    R.drawable.img_2x_property_neighbor_inquiry
                            )
                    )
                    // The 500 ms debounce keeps repeated taps from starting several jumps.
                    bannerView.setDebouncedClick(500L) { activity.jumpPropertyInquiry(activity) }
                }
                activity.sharePosterView?.let { posterView ->
                    val bundle = Bundle()
                    bundle.putBoolean("visible", true)
                    bundle.putString("url", ShareBusCommonUtil.buildShareUrl(activity.getPageTitle(), BusinessType.SELL.category))
                    posterView.dataBind(bundle)
                }
                activity.propertyManagerView?.let { managerView ->
                    val bundle = Bundle()
                    val neighborhood = model.data.neighborhood
                    // Without a neighborhood the bundle is still bound, just empty. Missing fields
                    // become false or empty strings.
                    if (neighborhood != null) {
                        bundle.putBoolean("pmProvide", neighborhood.pmProvide ?: false)
                        bundle.putString("pmPosterOss", neighborhood.pmPosterOss ?: "")
                        bundle.putString("pmShortName", neighborhood.pmShortName ?: "")
                    }
                    managerView.dataBind(bundle)
                }
                activity.vBind.loadingCover.postDelayed({ hideLoadingCover(activity) }, 200L)
            } else {
                activity.showNoNetView(null)
            }
            // Runs after both branches, so the browse record is sent whenever the response carries
            // a house, even when the response is not OK. It is never sent after the commerce
            // redirect, because that branch returns. The safe calls cover a null parse result.
            val house = model?.data?.house
            if (house != null) {
                val mainCC: CC.Builder = ICC.getMainCC(KKComponent.Constant.MAIN.toString())
                mainCC.b("METHOD_BROWSER_COLLECT")
                mainCC.addParam("orderId", activity.getPageTitle())
                mainCC.addParam("houseId", model.data?.house?.id)
                mainCC.a().c()
            }
        }

        private fun hideLoadingCover(activity: HouseDetailActivity) {
            activity.vBind.loadingCover.visibility = View.GONE
        }

        private fun onHouseDetailError(activity: HouseDetailActivity, e: Throwable?) {
            activity.showNoNetView(e)
            Timber.b(e)
        }
    }

    private var titleView: TextView? = null

    private var sharePosterView: SharePosterEnterView? = null

    private var propertyManagerView: ShortcutPropertyManagerView? = null

    private var shortcutParentView: DetailShortCutParentView? = null

    private var waitDialogRef: WeakReference<NetWaitDialog>? = null

    private var photoList: ArrayList<PhotosEntity>? = null

    private var mainFragment: Fragment? = null

    private var subFragment: Fragment? = null

    private lateinit var vBind: ActivityHouseDetailBinding

    private lateinit var vBHeader: IncludeHouseAreaDetailHeaderBinding

    private lateinit var vBButtons: IncludeHouseDetailButtonsBinding

    private var detailModel: SellHouseDetailModel? = null

    private lateinit var pageTag: String

    private lateinit var shareMgr: HouseMaintainerShareMgrImpl

    private val eventBus = EventBus()

    private val maxScrollHeight: Int = 0

    private val confirmRequestCode: Int = 0

    private lateinit var permission: SupperPermission

    private fun getPropertyInquiryModel(perm: Boolean): PropertyInquiryModel {
        // A missing deal info counts as false.
        val isStatusEnd = detailModel?.dealInfo?.exist ?: false
        val isHouseAllowed = SellHouseDetailHelper.isStatusNormal(detailModel)
        val pst = PropertyEnterPst.getInstance()
        // Requires detailModel to be set, otherwise this throws NullPointerException.
        return pst.createInquiryModel(perm, isHouseAllowed, isStatusEnd, detailModel!!)
    }

    private fun onFocusChanged(focused1: Boolean) {
        with(vBHeader) {
            ivCollect.isSelected = focused1
            ivCollect2.isSelected = focused1
        }
        val followText = if (focused1) " 已关注" else "关注"
        with(vBButtons) {
            btnCollect.isSelected = focused1
            btNetFavorite.isSelected = focused1
            btnCollectOffline.isSelected = focused1
            btnCollect.text = followText
            btNetFavorite.text = followText
            btnCollectOffline.text = followText
        }
        vBHeader.favorNum.text = detailModel?.additionalData?.favoritesNum.toString()
        vBHeader.favorNumBlack.text = detailModel?.additionalData?.favoritesNum.toString()

        updateButtons(detailModel)
    }

    private var userBookData: UserBookDataEntity? = null



    @SuppressLint("CheckResult")
    fun raidersWeb(view: View, args: Bundle, to: String?) {
        // The share fields are written into the caller's bundle, so the caller's Bundle object
        // itself is changed. The 1000 ms debounce guards repeated taps.
        args.putString("isShare", "1")
        args.putString("share", to)
        args.putString("image", "about_icon.png")
        view.setDebouncedClick(
                1000L,
                RaidersWebAction(to, args)
        )
    }

    private fun setUserBookData(userBookDataEntity: UserBookDataEntity?) {
        // Locking on the activity keeps the stored entity and the copy in detailModel updated
        // together. A null entity keeps the earlier data and leaves detailModel unchanged.
        synchronized(this) {
            userBookDataEntity?.let { this@HouseDetailActivity.userBookData = it }
            if (detailModel != null && userBookDataEntity != null) {
                detailModel?.userBookStatus = userBookData
            }
        }
    }

    private fun jumpPropertyInquiry(context: Context) {
        // When logged out, the login page is opened for a result instead, and the inquiry does not
        // continue here.
        if (!UserStore.isLogin()) {
            val intent = Intent()
            intent.setClassName(this, "com.alsavia.login.module.FullLoginActivity")
            startActivityForResult(intent, confirmRequestCode)
        } else {
            val callback: (perm: Boolean) -> Unit = { perm ->
                PropertyEnterPst.getInstance().fetchInquiryUrl(
                        getPropertyInquiryModel(perm),
                        PropertyInquiryResultAction(context)
                )
            }
            // A permission that was already fetched is reused. Otherwise it is checked now, and
            // isSupper is stored before the inquiry continues.
            if (permission.fetchSuccess) {
                callback(permission.isSupper)
            } else {
                // Remember the fetched permission before continuing the jump
                val callbackWrapper: (perm: Boolean) -> Unit = { perm ->
                    permission.isSupper = perm
                    callback(perm)
                }
                add(
                        SellHouseDetailPst.getInstance().checkSuperPermission(true, callbackWrapper)
                )
            }
        }
    }
}
