/*
 * Shows the confirmation screen after a viewing reservation, filling times, price, address and
 * layout from intent extras and an "args" bundle whose "type" separates sale (0) from rental. It
 * then chains network calls: the VIP service info request can lead into a share-campaign request,
 * and both run under one wait dialog. A recommendation fragment is created by reflection and given
 * the order id, and this activity answers that fragment's callbacks through action. The two bottom
 * buttons post EventBus events that tell earlier screens to close or refresh before this one
 * finishes. The EventBus registration, request ids and lifecycle observer set up in onCreate are
 * released in onDestroy.
 */
package com.android.app.activity.house.reserve

import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.android.app.R
import com.android.app.activity.AppBaseActivity
import com.android.app.activity.MainActivityV2
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.set.web.WebActivity
import com.android.app.databinding.ActivityReserveSuccessBinding
import com.android.app.dialog.ShareDialogFragment
import com.android.app.eventbusobject.RefreshHouseOrder
import com.android.app.fragement.main.order.OrderLoggedFragment
import com.android.app.image.ImageLoader
import com.android.app.util.Utils
import com.zenmetor.ui.helper.CheckUtil
import com.braledex.network.tools.DateUtil
import com.android.lib.utils.DensityUtils
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.model.FinishHouseDetailActivity
import com.alsavia.littlebusiness.module.notify.NotifyManager
import com.alsavia.main.component.business.ReserveTipChangeRequest
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.InspectVipServiceInfoRequest
import com.braledex.network.service.response.InspectVipInfoResp
import com.braledex.network.service.response.WechatShareResponse
import com.braledex.network.tools.ResponseListener
import com.melnera.tracker.process.biz.page.BizPageManager
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.TempComponent
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReserveSuccessActivity : AppBaseActivity(), CCReactCall<Any> {

    /**
     * Id of the pending VIP info request, kept so onDestroy can cancel it; each call to
     * requestVipServiceInfo overwrites it.
     */
    private var vipInfoRequestId: String? = null

    /**
     * Id of the pending share request, set only once requestShareInfo has run, and cancelled in
     * onDestroy.
     */
    private var shareRequestId: String? = null

    /**
     * One dialog covers both chained requests, so whichever request ends the chain dismisses it;
     * each call to requestVipServiceInfo replaces it with a new dialog.
     */
    private var waitDialog: NetWaitDialog? = null

    private lateinit var binding: ActivityReserveSuccessBinding

    /**
     * Snack bar observer returned by NotifyManager; it is added to the lifecycle here and removed
     * in onDestroy.
     */
    private var lifecycleObserver: LifecycleObserver? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReserveSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindClicks(R.id.more_look_text, R.id.go_hometext)
        // The caller receives result code 200 however this screen closes, because nothing later
        // calls setResult again.
        setResult(200, null)
        //埋点
        val data = HashMap<String, String>()
        data["business"] = "S"
        data["page"] = "bo"
        data["module"] = "bo"
        data["event"] = "S_bo_bo_cf"
        data["action"] = "cf"
        data["timeStamp"] = System.currentTimeMillis().toString()
        BizPageManager.getInstance().commitBaseInfo(data)
        // Must stay paired with the unregister in onDestroy, or changeTip keeps receiving events
        // for a destroyed activity.
        EventBus.getDefault().register(this)
        binding.navigateBar?.setOnIconClickListener { v ->

        }
        var b: Bundle? = null
        if (intent != null) {
            b = intent.getBundleExtra("args")
            // The extras are epoch milliseconds; a missing extra defaults to 0 and is formatted as
            // that instant instead of being hidden.
            binding.firstTimeText.text = DateUtil.formatDate(intent.getLongExtra("first", 0), DateUtil.DEFAULT_FORMAT)
            binding.secondTimeText.text = DateUtil.formatDate(intent.getLongExtra("second", 0), DateUtil.DEFAULT_FORMAT)
            // Only an explicit warning replaces the layout's tip text, and a later VIP info
            // response can still overwrite it.
            if (null != intent.getStringExtra("warn")) {
                binding.tipText.text = intent.getStringExtra("warn")
            }
        }
        if (null != b) {
            // Type 0 means sale, so the price is shown in units of 万; any other type means rent,
            // which gets the rent unit string and a red background.
            if (b.getInt("type", 0) == 0) {
                binding.priceText.text = String.format("%s万", Utils.formatNumber(b.getDouble("totalPrice", 0.0)))
            } else {
                binding.priceText.setBackgroundColor(ResUtil.getColor2(R.color.color_e85454))
                binding.priceText.text = String.format("%s" + resources.getString(R.string.rent_unit_price), Utils.formatNumber(b.getDouble("totalPrice", 0.0)))
            }
            val add = String.format("%s  %s  %s", b.getString("name"), b.getString("districtName"), b.getString("plateName"))

            binding.addressText.text = add
            val size = String.format("%d室%d厅%d卫(%s㎡)", b.getInt("bedroomNum", 0), b.getInt("parlorNum", 0),
                    b.getInt("toiletNum", 0), Utils.formatNumber(b.getDouble("totalArea", 0.0)))
            binding.sizeText.text = size
            // Compares against a fixed marker string; a missing image (null) differs from it and
            // still goes to the loader.
            if (b.getString("image") != "Alsavia") {
                val params = binding.image.layoutParams
                ImageLoader.loadActivityThumbnail(b.getString("image"), binding.image, null)
                // Gives the image a 16:9 box from screen width using integer math, for example
                // 1080 px wide gives 1080 * 9 / 16 = 607.
                params.height = DensityUtils.getScreenWidth(this) * 9 / 16
                binding.image.layoutParams = params
            }
            // With no metro data the text and its icon are both hidden, so neither leaves an empty
            // row.
            if (NetUtil.isBlankText(b.getString("metros"))) {
                binding.subwayText.visibility = View.GONE
                binding.subwayIcon.visibility = View.GONE
            } else {
                binding.subwayText.text = b.getString("metros")
            }
        }

        // A transparent highlight stops the clickable span from flashing a tinted background when
        // tapped.
        binding.topTipsText.highlightColor = resources.getColor(android.R.color.transparent)
        val text = binding.topTipsText.text
        val spannableString = SpannableString(text)
        // The span range 37 to 52 is fixed character offsets into the layout's text; a shorter
        // string makes setSpan throw, so text edits must keep these offsets valid.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openServiceTerms()
            }
        }, 37, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ff499df2")), 37, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.topTipsText.text = spannableString
        // Without LinkMovementMethod the ClickableSpan would not receive touches.
        binding.topTipsText.movementMethod = LinkMovementMethod.getInstance()

        // Assigning a plain string here discards the spannable set above, so new-home reservations
        // lose the terms link.
        if (intent.getIntExtra("businessTypeSub", -1) == 0) {   // 0大新房
            binding.topTipsText.text = "安居宝正在联系开发商/代理商(工作时间朝九晚九)，确认后，将立即通过电话/短信告知，开发商/代理商工作人员会联系安排售楼处看房，请耐心等待并保持手机畅通。"
        }

        // For rentals the word 业主 (owner) becomes 房东 (landlord); rebuilding the text from
        // toString() also drops the clickable span.
        if (null != b && b.getInt("type", 0) == 1) {
            if (CheckUtil.isNotEmpty(binding.topTipsText.text.toString())) {
                val text = binding.topTipsText.text.toString()
                binding.topTipsText.text = text.replace("业主".toRegex(), "房东")
            }
        }
        binding.serviceText.setOnClickListener { showWhyChargeBlog() }
        // Passing true lets a successful response go on to the share request.
        requestVipServiceInfo(true)
        loadRecommendFragment()

        lifecycleObserver = NotifyManager.setActivityMessageSnackBar(binding.root, "第一时间掌握预约看房结果反馈，重要提醒不错过！", binding.root,
                NotifyManager.defaultSnackBarCallback, false, false, null, null)
        lifecycleObserver?.let(lifecycle::addObserver)
    }

    fun openServiceTerms() {
        startActivity(ServiceTermsActivity.newIntent(this, ServiceTermsActivity.TAB.BUY))
    }

    private fun requestVipServiceInfo(share: Boolean) {
        // The dialog closes on an outside tap but not on back, and it stays up until one of the
        // callbacks below dismisses it.
        waitDialog = NetWaitDialog().apply {
            setOnOutAndBackCancel(true, false)
            showInActivity(this@ReserveSuccessActivity)
        }
        vipInfoRequestId = ServiceUtils.requestWithParams(InspectVipServiceInfoRequest(),
                InspectVipInfoResp::class.java, object : ResponseListener<InspectVipInfoResp> {
            override fun onSuccessResponse(result: InspectVipInfoResp) {
                // Server HTML replaces any warning from the intent; a null data or description
                // leaves the current tip as it is.
                result.data?.paidDescription?.let {
                    this@ReserveSuccessActivity.binding.tipText.text = Html.fromHtml(it)
                }
                // The dialog is dismissed here only when the chain stops; otherwise
                // requestShareInfo dismisses it after its own response.
                if (intent.getIntExtra("isFromCharge", 0) == 0 && share) {
                    requestShareInfo()
                } else waitDialog?.dismissAllowingStateLoss()
            }

            override fun onErrorResponse(error: VolleyError) {
                waitDialog?.dismissAllowingStateLoss()
            }

        })
    }

    private fun requestShareInfo() {
        shareRequestId = ServiceUtils.requestAuto(java.lang.String.valueOf(URL.GET_TASK), WechatShareResponse::class.java,
                object : ResponseListener<WechatShareResponse> {
                    override fun onSuccessResponse(result: WechatShareResponse) {
                        // Dismisses first, so the dialog closes even when no campaign is active.
                        waitDialog?.dismissAllowingStateLoss()
                        result.activity?.let {
                            // The share button appears only when the campaign switch is 1 and at
                            // least one use remains; otherwise the why-charge click set in
                            // onCreate stays.
                            if (it.switchState == 1 && it.surplusNum > 0) {
                                binding.serviceText.text = resources.getString(R.string.main_service_time_tips)
                                binding.serviceText.setOnClickListener {
                                    val shareDialogFragment = ShareDialogFragment()
                                    val bundle = Bundle()
                                    // The share dialog reuses the house image from the launch
                                    // bundle and the id, entity and endTime of this order.
                                    val mBundle = intent.getBundleExtra("args")
                                    bundle.putString("image", mBundle?.getString("image"))
                                    bundle.putString("id", intent.getStringExtra("id"))
                                    bundle.putString("entity", intent.getStringExtra("entity"))
                                    bundle.putString("endTime", result.activity?.endTime)
                                    shareDialogFragment.arguments = bundle
                                    if (!shareDialogFragment.isAdded) {
                                        shareDialogFragment.isCancelable = false
                                        shareDialogFragment.showIn(this@ReserveSuccessActivity)
                                    }
                                }
                            }
                        }
                    }

                    override fun onErrorResponse(error: VolleyError) {
                        waitDialog?.dismissAllowingStateLoss()
                    }

                })
    }

    private fun showWhyChargeBlog() {
        // AppSynH5Tools resolves the blog page URL from the id and hands it to the callback, which
        // opens it in WebActivity.
        AppSynH5Tools.sync(supportFragmentManager, URL.H5_BLOG_ID_WHY_CHARGE.idToH5Blog()) { url ->
            openWebPage(this@ReserveSuccessActivity, url)
        }
    }

    private fun loadRecommendFragment() {

        // Picks the sale or rent component name; DetailCC maps it to the fragment class for the
        // recommendation list.
        val componentName = if (isSellMode()) {
            KKComponent.Sell.toString()
        } else {
            TempComponent.RENT.toString()
        }
        val name = DetailCC.getComponentClazzName(componentName, "CLAZZ_NAME_RECOMMEND_LIST")
        try {
            // The class needs a public no-argument constructor; a missing class or constructor
            // lands in the catch and leaves the container empty.
            val fragment = Class.forName(name).getConstructor().newInstance()
            if (fragment is Fragment) supportFragmentManager.beginTransaction().apply {
                add(R.id.recommend_content_fl, fragment)
            }.commit()

            // The fragment is told to refresh its list for this order id, so recommendations
            // depend on the order.
            val bundle = CCBundle.create("ACTION_REFRESH_LIST")
            bundle.putString("KEY_ORDER_ID", if (intent == null) "" else intent.getStringExtra("id"))
            CCReactManager.safeInvoke(this, bundle.build(), fragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Runs on the main thread because it changes views and shows the wait dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTip(requestChange: ReserveTipChangeRequest) {
        binding.serviceText.text = "为什么预约看房需付押金？>>"
        binding.serviceText.setOnClickListener { showWhyChargeBlog() }
        // Passing false refreshes the paid description without starting the share request again.
        requestVipServiceInfo(false)
    }

    /**
     * 重写隐藏当前Activity的方法
     * 更改默认的左滑动返回的效果
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_static, R.anim.activity_slide_out_right)
    }

    private fun isSellMode(): Boolean {
        // A missing intent or args bundle yields null, which is not equal to 0, so that case
        // counts as rental, not sale.
        return (if (intent == null) null else intent.getBundleExtra("args"))?.getInt("type", 0) == 0
    }

    /**
     * Callback from the recommendation component: for the detail query it returns the sale detail
     * class name; after an item click it closes the house detail screen and this one and returns
     * null.
     */
    override fun action(action: String?, args: Bundle?): Any? {
        when (action) {
            "CLAZZ_SELL_DETAIL" -> {
                return HouseDetailActivity::class.java.canonicalName
            }
            "METHOD_RECOMMEND_ITEM_CLICK_DETAIL" -> {
                EventBus.getDefault().post(FinishHouseDetailActivity())
                finish()
            }
        }
        return null
    }


    /**
     * Opens the main screen with the action_order marker and posts RefreshHouseOrder so order
     * lists reload.
     */
    private fun openMainAndRefreshOrders() {
        val intent = Intent(this, MainActivityV2::class.java)
        val bundle = Bundle()
        bundle.putString("action_order", "action_order")
        intent.putExtras(bundle)
        startActivity(intent)
        val refreshHouseOrder = RefreshHouseOrder()
        refreshHouseOrder.setNeedRefresh(true)
        EventBus.getDefault().post(refreshHouseOrder)
    }

    private fun postFinishRentDetailEvent() {
        // The static tab index is set before the event is posted, so the order list opens on tab 1
        // when it next reads it.
        OrderLoggedFragment.pendingTabIndex = 1
        val event = EventBusJsonObject()
        event.addData("eventbus_key", "ACTION_RSERVE_SUCCESS_FINISH_RENT_DETAIL")
        EventBus.getDefault().post(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels only requests that were started, since a request id stays null until its call
        // runs.
        if (!TextUtils.isEmpty(vipInfoRequestId)) {
            ServiceUtils.cancelRequest(vipInfoRequestId!!)
        }
        if (!TextUtils.isEmpty(shareRequestId)) {
            ServiceUtils.cancelRequest(shareRequestId!!)
        }

        if (lifecycleObserver != null) {
            lifecycle.removeObserver(lifecycleObserver!!)
        }
    }

    // Back press is ignored on this screen
    override fun onBackPressed() {
    }

    override fun onClick(view: View) {
        val bundle = intent.getBundleExtra("args")
        // Uses the same rule as isSellMode: a missing bundle means rental.
        var isSellMode = bundle?.getInt("type", 0) == 0
        when (view.id) {
            R.id.more_look_text -> {
                if (isSellMode) {
                    openMainAndRefreshOrders()
                } else {
                    openMainAndRefreshOrders()
                    // The rent detail close is posted 300 ms later so MainActivityV2 has already
                    // started; Handler() uses the main looper because onClick runs on the UI
                    // thread.
                    Handler().postDelayed(this::postFinishRentDetailEvent, 300)
                }
                finish()
            }
            R.id.go_hometext -> {

                // Sale closes the house detail screen; rental posts the rent detail event, which
                // also sets the order tab index.
                if (isSellMode) EventBus.getDefault().post(FinishHouseDetailActivity()) else postFinishRentDetailEvent()
                finish()
            }
        }
    }

    private fun openWebPage(sourceActivity: ReserveSuccessActivity, url: String?) {
        val intent = Intent()
        intent.setClass(sourceActivity.activity, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("navTitle", "为什么预约看房需付押金")
        // isShare is passed as the string "0", not as a boolean.
        intent.putExtra("isShare", "0")
        sourceActivity.startActivity(intent)
    }
}
