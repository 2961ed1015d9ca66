package com.alsavia.sell.module.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.view.ListenerScrollView
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.model.common.HouseOnlineModel
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity
import com.alsavia.littlebusiness.module.house.HouseStatusUtil
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.module.property.inquiry.PropertyInquiryModel
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.isActivityAlive
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseDetailActivity : CommonActivity(), ListenerScrollView.OnScrollChangedListener,
    CCReactCall<Any>,
    PhotoZoomInterface, HousePhotoZoomInterface, View.OnClickListener {
    private lateinit var vBind: ActivityHouseDetailBinding
    private lateinit var vBHeader: IncludeHouseAreaDetailHeaderBinding
    private lateinit var vBButtons: IncludeHouseDetailButtonsBinding
    private var userBookData: UserBookDataEntity? = null
    private var stateDetailPresenter: HouseStateDetailPst? = null
    var photos: ArrayList<PhotosEntity>? = null
    var detailPhotos: ArrayList<PhotosEntity>? = null
    var houseId: String? = null
    var cachedId: String? = null
    var introduceFragment: Fragment? = null
    var areaPhotosFragment: Fragment? = null
    var detailFragment2: Fragment? = null
    private var detailModel: SellHouseDetailModel? = null
    private val pageTag: String
    private val shareMgr: HouseMaintainerShareMgrImpl
    private val eventBus: EventBus

    companion object {
        @JvmField
        var initFragments = false

        fun initWithContext(activity: HouseDetailActivity, context: Context){
            activity.jumpPropertyInquiry(context)
        }
        fun applyPendingState(activity: HouseDetailActivity, z: Boolean){
            activity.updateFollowState(z)
        }
    }

    /**
     * 同步当前房源的收藏数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavEvent(paramEventBusJsonObject: EventBusJsonObject?) {
        FavBusinessUtil.instance
                .dispatchFavorHouseEvent(paramEventBusJsonObject, object : FavBusinessUtil.OnFavoriteReceiver {
                    override fun onHouseFavorChanged(houseId: String?, favorNum: Int, favored: Boolean) {
                        // When no house is loaded the comparison is against "", so a null id from
                        // the event does not match.
                        val str = if (detailModel != null && detailModel?.house != null) detailModel?.house?.id
                        else ""
                        // Events for other houses, or arriving after the page is gone, are
                        // ignored.
                        if (houseId == str && isActivityAlive(this@HouseDetailActivity)) {
                            val additionalData = detailModel?.additionalData
                            additionalData?.favoritesNum = favorNum
                            vBHeader.favorNum.text = favorNum.toString()
                            vBHeader.favorNumBlack.text = favorNum.toString()
                        }
                    }
                })
    }

    /**
     * 监听登录、支付及房源维护人信息事件
     * @param event EventBusJsonObject
     */
    @Subscribe
    fun onReceiveEvent(event: EventBusJsonObject?) {
        val act = EventBusJsonObject.parseAction(event)
        if (act == "login_state_changed") {
            // A visible page reloads at once. A page in the background only sets the flag, and the
            // reload then happens in its next onResume.
            if (isAtyRunning) restartIfNetworkOk() else initFragments = true
        } else if (act == "charge_pay_success") {
            // After payment the reload is always deferred to onResume, and only when
            // isBindingRequired() holds.
            if (isBindingRequired()) initFragments = true
        }
        if (EventBusJsonObject.parseKKAction(event) == "HOUSE_MAINTAINER_INFO")
            // houseId is set in bindHouseDetail; a maintainer event arriving before that throws
            // here.
            shareMgr.updateUserType(houseId!!, event)
    }

    /**
     * 收到与当前页面对应的估价结果时，触发估价入口点击
     * @param inquiry PropertyInquiryModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveInquiry(inquiry: PropertyInquiryModel?){
        // A blank generateId never triggers the click, so a null cachedId cannot match a null id.
        if (NetUtil.instance.isNotBlankText(inquiry?.generateId) && inquiry?.generateId == cachedId){
            val ivPropertyInquirBanner = findViewById<ImageView>(R.id.ivPropertyInquiryBanner)
            // The banner may be absent from the layout, in which case nothing happens.
            ivPropertyInquirBanner?.performClick()
        }
    }

    override fun onResume() {
        super.onResume()

        // initFragments is shared by every instance. It is cleared before the reload so the reload
        // runs once per request.
        if (initFragments) {
            initFragments = false
            restartIfNetworkOk()
        }
        if (UserStore.isLogin) requestBookingState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Must follow super, which is what writes these keys; nulling them stops fragments from
        // being restored when the activity is recreated.
        outState.putParcelable("android:fragments", null)
        outState.putParcelable("android:support:fragments", null)
    }

    fun putHouseOnline(houseCode: String) {
        showNetWaitDialog()
        stateDetailPresenter?.reOnlineHouse(houseCode, object : Callback<HouseOnlineModel> {
            override fun onResult(status: HouseOnlineModel?) {
                dismissWaitDialogOf(this@HouseDetailActivity)
                val sb = if (status!=null && status.isSuccess) "上线成功" else "上线失败，请重试"
                UI.instance.show(sb)
                if (status!=null && status.isSuccess) {
                    // A missing id yields "", which is still posted and used to open the new page.
                    val houseId: String = status.data?.id ?: ""
                    HouseStatusUtil.instance.postHouseStateChange(true, houseCode, houseId)
                    // On success a fresh detail page for the returned id replaces this one, which
                    // is released afterwards.
                    val intent = Intent(this@HouseDetailActivity, HouseDetailActivity::class.java)
                    intent.putExtra("id", houseId)
                    startActivity(intent)
                    releaseResources(this@HouseDetailActivity)
                }
            }
        }, false)
    }

    /**
     * 根据是否为房主刷新按钮状态
     * @param event EventBusJsonObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetButtonCondition(event: EventBusJsonObject) {
        if (EventBusJsonObject.parseAction(event) == "refresh_house_btn"
                && event.jsonObject != null && event.jsonObject.get("isOwner") != null) {
            // asBoolean on a Gson element throws if "isOwner" is not a boolean value.
            val flag = event.jsonObject.get("isOwner").asBoolean
            if (flag) {
                //标记为房主后刷新按钮
                if (detailModel != null) {
                    if (detailModel?.userBookStatus != null) {
                        // The owner mark must be set before updateButtonsState reads it; without
                        // userBookStatus the buttons refresh with the old value.
                        detailModel?.userBookStatus?.owner = 1
                    }
                }
                updateButtonsState()
            } else {
                UI.instance.show("暂时无法预约")
                setButtonText("暂时无法预约")
            }
        }
    }

    private fun bindHouseDetail(detail: SellHouseDetailModel?) {
        detailModel = detail
        setUserBookData(userBookData)
        houseId = detail?.id
        UserStore.setUserSellingState(SellHouseDetailHelper.instance.isDfyOwner(detail))
        if (SellHouseDetailHelper.instance.isStatusNormal(detail)) {
            if (isSourceTypeDefault()) {
                vBButtons.dfyHoust.visibility = View.VISIBLE
                vBButtons.netSourceHouse.visibility = View.GONE
                vBHeader.share.visibility = View.VISIBLE
                vBHeader.vCollect.visibility = View.VISIBLE
                if (isOwner()) {
                    updateButtonsState()
                } else {
                    // 首次进入时展示引导层，点击后隐藏
                    if (UserStore.isFirstHouseLead) {
                        // The flag is cleared before inflating, so the guide layer is shown only
                        // once; a ViewStub also cannot be inflated twice.
                        UserStore.isFirstHouseLead = false
                        findViewById<ViewStub>(R.id.shadow).inflate()
                        findViewById<View>(android.R.id.content).run {
                            if (this is ViewGroup) {
                                // The tagged layout may be missing, in which case the guide stays
                                // without a click handler.
                                findViewWithTag<LinearLayout>("tagLlLeadLayout")?.let { llLayout->
                                    llLayout.setOnClickListener { hideLayout(llLayout, it) }
                                }
                            }
                        }
                    }
                }

            } else {
                // Non-default source types show the net-source buttons with a fixed contact label
                // instead of the regular ones.
                vBHeader.share.visibility = View.VISIBLE
                vBHeader.vCollect.visibility = View.VISIBLE
                vBind.topNetSource.visibility = View.VISIBLE

                vBButtons.dfyHoust.visibility = View.GONE
                vBButtons.netSourceHouse.visibility = View.VISIBLE
                vBButtons.btnTimer.visibility = View.VISIBLE
                vBButtons.btnTimer.text = "帮我联系业主"
            }
        } else {
            vBHeader.share.visibility = View.VISIBLE
            vBHeader.vCollect.visibility = View.VISIBLE
            vBButtons.llOfflineOrSoldCt.visibility = View.VISIBLE
            // For an offline or sold house the owner gets the own button in place of the
            // offline/sold notice.
            if (isOwner()) {
                vBButtons.llOfflineOrSoldCt.visibility = View.GONE
                vBButtons.btnOwn.visibility = View.VISIBLE
            } else {
                vBButtons.btnOwn.visibility = View.GONE
            }

        }

        vBHeader.tvTitle.text = getHouseInfoText()
        vBHeader.favorNum.text = getFavoritesText()
        vBHeader.favorNumBlack.text = getFavoritesText()
        // Header visibility is refreshed only for the default source type.
        if (isSourceTypeDefault()) refreshHeaderVisibility()
    }

}
