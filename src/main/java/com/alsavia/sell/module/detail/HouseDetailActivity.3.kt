package com.alsavia.sell.module.detail

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.View
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.utils.Bundler
import com.android.lib.utils.FitSystemWindowExtensions
import com.android.lib.view.ListenerScrollView
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.model.FinishHouseDetailActivity
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.jpush.JWindowUtil
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.littlebusiness.module.share.WXShareType
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.nonui.util.UI2Utils
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*卖房详情页*/
class HouseDetailActivity : CommonActivity(), ListenerScrollView.OnScrollChangedListener,
    PhotoZoomInterface, HousePhotoZoomInterface, CCReactCall<Any>, View.OnClickListener {
    private var contentRootView: View? = null
    private var shortCutParentView: DetailShortCutParentView? = null
    private lateinit var vDataBinding: ActivityHouseDetailBinding
    private lateinit var vBHeader: IncludeHouseAreaDetailHeaderBinding
    private lateinit var vBButtons: IncludeHouseDetailButtonsBinding
    private var photos: ArrayList<PhotosEntity>? = null
    private var mHouseID: String? = null
    private var mCommentFragment: Fragment? = null
    private var mDetailFragment: Fragment? = null
    private var mReactFragment: Fragment? = null
    private var mNearFragment: Fragment? = null
    private var mDetailModel: SellHouseDetailModel? = null
    private val pageTag: String
    private val maintainerShareMgr: HouseMaintainerShareMgrImpl
    private val REQUEST_CODE_EDIT_HOUSE: Int
    private val REQUEST_CODE_LOGIN: Int
    private val REQUEST_CODE_CONFIRM: Int

    override fun finish() {
        super.finish()
        useSafely(this) { eventBus?.d(this) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishSelf(activity: FinishHouseDetailActivity) {
        releaseAndFinish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && mReactFragment != null && data != null) {
            val bundle = CCBundle.create("setCurPos")
            bundle.putInt("position", data.getIntExtra("position", 0))
            CCReactManager.safeInvoke(this, bundle.build(), mReactFragment)
            if ("action_sensitive_author" == data.getStringExtra("action")) {
                requireLoginForFloorPlan()
            }
        }
        if (requestCode == REQUEST_CODE_EDIT_HOUSE && resultCode == RESULT_OK) {
            restartIfNetworkOk()
        }
        if (UserStore.isLogin() && requestCode == REQUEST_CODE_LOGIN) {
            showNetWaitDialog()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ checkVipAndRefresh(this) }, 1000)
        }
        if (resultCode == RESULT_OK && REQUEST_CODE_CONFIRM == requestCode) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ addSellDetailRequest(this) }, 1000)
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FitSystemWindowExtensions.fitViewToStatusBar(vBHeader.statusTop)
    }
    override fun onBackPressed() {
        JWindowUtil.enterMainAty(intent.extras)
        super.onBackPressed()
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.no_net_button -> {
                mHouseID?.apply {
                    requestDetail()
                }
            }
            R.id.claim -> {
                // 认领房源 认领房源按钮的onclick事件
                run {
                    if (mDetailModel?.house != null) {
                        val bundler = Bundler.create()
                        bundler.put("netHouseId", mDetailModel?.house?.id)
                        bundler.put("netHouseOrderId", mDetailModel?.id)
                        if (mDetailModel?.neighborhood != null) {
                            bundler.put("area", mDetailModel?.neighborhood?.id)
                            bundler.put("names", mDetailModel?.neighborhood?.name)
                            bundler.put("addresses", mDetailModel?.neighborhood?.address)
                        }
                        val intent = Intent()
                        val fqn = ICC.getWant(KKComponent.Constant.toString(), "CLZ_ATY_CONFIRM_NET_HOUSE", true) as String?
                        intent.setClassName(this, fqn)
                        intent.putExtras(bundler.build())
                        startActivity(intent)
                    }
                }
            }
            R.id.vIcon -> {
                JWindowUtil.enterMainAty(intent.extras)
                releaseAndFinish()
            }
            R.id.vCollect, R.id.btnCollect, R.id.btnCollectOffline, R.id.btNetFavorite -> {
                if (mHouseID != null) {
                    if (!UserStore.isLogin()) {
                        ICC.loginForResult(null, 1001)
                    } else {
                        val id: String? = mDetailModel?.house?.id
                        setFavouriteState(id, vBHeader.ivCollect.isSelected)
                    }
                }
            }
            R.id.btnNote, R.id.btnNote2 -> {
                if (!UserStore.isLogin()) {
                    // 去登陆
                    ICC.loginForResult(null, 1001)
                } else if (UserStore.isLogin() && !isOwner()) {
                    if (null != mCommentFragment) {
                        val v = mCommentFragment!!.view
                        if (v != null) {
                            val llUserMessageBoard = v.findViewWithTag<View>("tagLlUserNote")
                            if (null != llUserMessageBoard) llUserMessageBoard.performClick()
                        }
                    }
                }
            }
            R.id.share, R.id.btnShare, R.id.btNetShare -> {
                // 分享到微信
                val detail = mDetailModel
                val shareIntent = Intent()
                shareIntent.setClassName(this, ICC.getWant(KKComponent.Constant.toString(), "", true) as String?)
                if (photos != null && photos!!.size != 0)
                    shareIntent.putExtra("image", photos!![0].key)
                if (detail != null) {
                    val shareTitle = String.format(
                        ResUtil.getString(R.string.share_title_format),
                        SellHouseDetailHelper.getNeighborhoodNameOrDefault(detail, ""),
                        UI2Utils.stripTrailingZeros(detail.totalArea.toString()) + "",
                        detail.bedroomNum.toString() + "室",
                        detail.parlorNum.toString() + "厅",
                        detail.toiletNum.toString() + "卫",
                        UI2Utils.formatAmount(detail.totalPrice).toString() + ""
                    )
                    shareIntent.putExtra("title", shareTitle)
                    shareIntent.putExtra("content", detail.description?.replace(Regex(""), ""))
                    if (UserStore.isAdviser() && isSourceTypeDefault()) {
                        shareIntent.putExtra("isHouse", 1)
                    }
                    val link = ShareBusCommonUtil.buildShareLink(
                        BusinessType.SELL.category,
                        detail.id.toString(), UserStore.getId(), UserStore.isAdviser()
                    );
                    shareIntent.putExtra("share", ShareBusCommonUtil.buildHouseDetailUrl(detail.id.toString()));
                    shareIntent.putExtra("miniShare", link)
                    shareIntent.putExtra("wxShareType", WXShareType.MINI_PROGRAM.type)

                    val shareMatch = Bundle().apply {
                        putString("key_share_from", "house_detail")//来源
                        putString("key_house_id", detail.house?.id)//房源id
                        putString("key_house_order_id", detail.id!!)//房源订单Id
                    }
                    shareIntent.putExtra("key_url_poster", ShareBusCommonUtil.buildPosterUrl(detail.id, BusinessType.SELL.category))
                    shareIntent.putExtras(shareMatch)
                }
                startActivity(shareIntent)
                overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0)
            }
            R.id.btnScan -> {
                if (mDetailModel != null) {
                    if (isOwner()) {
                        val intent = Intent()
                        intent.setClassName(this, ICC.getWant(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_PUBLISH_EDIT", true) as String?)
                        intent.putExtra("houseOrderId", mDetailModel?.id)
                        startActivityForResult(intent, REQUEST_CODE_EDIT_HOUSE)
                    } else {
                        reserveHouse()
                    }
                }
            }
            R.id.btnTimer -> reserveHouse()
            R.id.btnMsg, R.id.llModuleTitleRightCtr -> {
                val intentMsgBoard = Intent()
                intentMsgBoard.setClassName(
                    this, ICC.getWant(KKComponent.Constant.toString(),
                        "CLZ_ATY_MESSAGE_BOARD", true) as String?
                );
                intentMsgBoard.putExtra("BUNDLE_KEY_RELATION_ID", SellHouseDetailHelper.getHouseId(mDetailModel));
                intentMsgBoard.putExtra("BUNDLE_KEY_MSG_BOARD_TYPE", 1)
                if (NetUtil.isNotBlankText(mPageTitle)) {
                    intentMsgBoard.putExtra("BUNDLE_KEY_ORDER_ID", mPageTitle)//服务i站房源详情页面,需要传递order_id,用戶聊天也用到
                }
                startActivity(intentMsgBoard)
            }
        }
    }
}
