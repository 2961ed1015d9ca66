/*
 * Runs the rent viewing-reservation flow in a bottom-anchored window that hosts swappable
 * fragments. These are the time picker, the reserve-time summary and adviser choice. Selected
 * first and second times arrive through setTimeSlot, and submitReserve validates them before
 * handing off to RentReserveTimeActivity2Presenter. The presenter calls back through the Mvp.View
 * methods to bind a phone, pay, submit the reservation or report a blocked result. The adviser
 * presenter holds the wished adviser id and adviser list, shared by occupied-time loading, payment
 * and submission. EventBus events drive logout cleanup, finishing and the retry that follows a
 * payment.
 */
package com.android.app.activity.rent

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.zenmetor.ui.CommonActivity
import com.android.app.activity.charge.CashPayActivity
import com.android.app.activity.charge.FakeCashPayPresenter
import com.android.app.activity.house.reserve.ReserveSuccessActivity
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.user.bindphone.BindPhoneActivity
import com.android.app.common.Common
import com.android.app.eventbusobject.ChangeCommunityAdviser
import com.android.app.module.advertisement.ReserveFailureCompensationUtil
import com.android.app.module.advertisement.TicketsType
import com.android.app.module.reserve.ReserveTimeSelectedDataProviderImpl
import com.android.app.presenter.CommonModel
import com.android.app.presenter.FakeCallback
import com.android.app.presenter.VipServicePresenter
import com.android.app.provider.request.Gist
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.android.lib.utils.AndUtil
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.module.house.sell.BaseReserveTimeArgumentBridge
import com.alsavia.main.component.model.VipUserInfoModel
import com.android.app.provider.modelv3.RentUserBookStatusModel
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.RentStatusEnumType
import com.alsavia.nonui.util.printTagged
import com.braledex.network.service.response.CreditAliOrderResponse
import com.braledex.network.service.response.InspectCountResponse
import com.braledex.network.service.response.InspectVipInfoResp
import com.braledex.network.service.response.PostOccupiedTimeResponse
import com.braledex.network.store.UserStore
import com.braledex.network.tools.DateUtil
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class RentReserveTimeActivity : CommonActivity(), RentReserveTimeActivity2Mvp.View {

    /**
     * Filled by DataAutoAccess in onCreate; used as the rent order id for book-status checks and
     * submission.
     */
    @JvmField
    @AutoAccess
    var id: String? = null
    @JvmField
    @AutoAccess
    var districtName: String? = null
    private var waitDialog: NetWaitDialog? = null
    /**
     * Preferred viewing time; together with secondTime it must be set through setTimeSlot before
     * submitReserve proceeds.
     */
    @JvmField
    var firstTime: Date? = null
    @JvmField
    var secondTime: Date? = null
    /**
     * Stays 0 here and selects the look-time description shown in showAdviserFragment.
     */
    private var businessType: Int = 0
    private var extraTip: String? = null

    private var timePickerFragment: RentTimePickerFragment? = null
    private var reserveTimeFragment: RentReserveTimeFragment? = null
    private var reserveTimeSelectedPresenter: RentReserveTimeSelectedPresenter? = null
    @JvmField
    var adviserPresenter: com.android.app.activity.rent.RentReserveAdviserPresenter? = null
    private var activityPresenter: RentReserveTimeActivity2Presenter? = null
    private var vipServicePresenter: VipServicePresenter? = null
    /**
     * Only valid after onCreate has assigned the presenter; an earlier call throws on the !!.
     */
    override fun getVipServicePresenter(): VipServicePresenter {
        return vipServicePresenter!!
    }

    /**
     * Set by successPayFinish and consumed once in onResume to retry the submission.
     */
    private var paymentPending: Boolean = false
    private val logTag = "RentReserveTimeActivity"
    /**
     * Shared source of VIP user info; it is fetched on create and after login, and cleared on
     * logout.
     */
    private val dataProvider = ReserveTimeSelectedDataProviderImpl.getInstance()

    /**
     * Request code that lets onActivityResult recognise the return from BindPhoneActivity.
     */
    private val bindPhoneRequestCode = 0x1010

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.move_out, R.anim.activity_zoom_back)
    }

    override fun showWaitDialog() {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
    }

    override fun dismissWaitDialog() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    override fun onOccupiedTimeLoaded(response: PostOccupiedTimeResponse) {
    }

    /**
     * Handles two results, and only when resultCode is RESULT_OK; the login branch refreshes the
     * fragment only if the user is now logged in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ("Common.LOGIN_MESSAGE" + "_request_code" + requestCode).printTagged(logTag)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == bindPhoneRequestCode) {
                val rf = reserveTimeFragment
                // Reload only while the reserve-time fragment exists and reports isSafe.
                // syncWishAdviserId first reloads occupied time. The book-status load then runs
                // with applyAdviserList, which closes the wait dialog opened here.
                if (null != rf && rf.isSafe) {
                    syncWishAdviserId()
                    if (adviserPresenter != null) {
                        showWaitDialog()
                        adviserPresenter?.apply {
                            loadBookStatus(this@RentReserveTimeActivity.applyAdviserList)
                        }
                    }
                }
            } else if (requestCode == Common.LOGIN_MESSAGE) {
                "Common.LOGIN_MESSAGE".printTagged(logTag)
                if (UserStore.isLogin()) {
                    dataProvider
                            .fetchVipUserInfo({
                                onRefreshVipUserInfoSuccess(this, it)
                            })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The @AutoAccess fields (id, districtName) come from the launching intent, or from the saved
        // state after a restart.
        DataAutoAccess.getData(this, savedInstanceState ?: intent.extras)
        setContentView(R.layout.rent_reserve_time_activity)
        vipServicePresenter = VipServicePresenter.getInstance()
        activityPresenter = RentReserveTimeActivity2Presenter(this@RentReserveTimeActivity)
        waitDialog = NetWaitDialog()
        // Cleared before the first picker is created, so selections from an earlier visit are not
        // reused.
        RentTimePickerFragment.resetSavedSelections()
        val transaction = supportFragmentManager.beginTransaction()
        this.reserveTimeSelectedPresenter = RentReserveTimeSelectedPresenter.newInstance()
        // The adviser presenter is created only when extras exist. Otherwise it stays null and
        // every adviser-dependent call below is a no-op, leaving the wished adviser id empty.
        if (null != intent && null != intent.extras) {
            reserveTimeSelectedPresenter?.setArguments(intent.extras)
            adviserPresenter = RentReserveAdviserPresenter.getInstance()
            adviserPresenter?.setBundle(intent.extras)
        }
        activityPresenter?.loadWeather(districtName)

        timePickerFragment = RentTimePickerFragment()
        // The initial picker uses bundle variant 1 and is added without the back stack, so it is
        // the base that popFragment returns to.
        timePickerFragment?.arguments = reserveTimeSelectedPresenter?.buildBundle(1)
        transaction.add(R.id.frame, timePickerFragment!!)
        transaction.commit()
        // Loads occupied time for the bound adviser, or for an empty id when none is bound.
        syncWishAdviserId()
        // Paired with the unregister in onDestroy; both @Subscribe methods depend on it.
        EventBus.getDefault().register(this)
        dataProvider.fetchVipUserInfo({
            refreshFragmentOnModel(this@RentReserveTimeActivity, it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        adviserPresenter?.release()
        vipServicePresenter?.reset()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clears cached VIP info when a login-state change leaves the user logged out, and closes this
     * screen when the reserve-success flow asks it to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(eventBusJsonObject: EventBusJsonObject?) {
        val eventKey = EventBusJsonObject.parseAction(eventBusJsonObject)
        if (eventKey == "login_state_changed") {
            if (UserStore.isLogin().not()) {
                dataProvider.clearVipUserInfo()
            }
        } else if (eventKey == "ACTION_RSERVE_SUCCESS_FINISH_RENT_DETAIL") {
            finish()
        }
    }

    /**
     * A blank bound adviser id is normalised to an empty string before the occupied-time request.
     */
    private fun syncWishAdviserId() {
        val sync = if (CheckUtil.isNotBlank(adviserPresenter?.getBoundAdviserId())) {
            adviserPresenter?.getBoundAdviserId()
        } else {
            ""
        }
        activityPresenter?.loadOccupiedTime(sync)
    }

    /**
     * Callback for loadBookStatus. It binds the first adviser with a non-empty id and a lock
     * status other than 1, then stores the whole list. For example, with advisers A (locked,
     * status 1) and B (unlocked), B becomes the wished adviser. The dialog is dismissed and the
     * fragment redrawn even when the model or its list is null.
     */
    private val applyAdviserList = { model: RentUserBookStatusModel? ->

        if (model != null && model.data != null && model.data?.adviser_list != null) {
            val adviserListData = model.data?.adviser_list!!
            // The first unlocked adviser becomes the wished one
            for (item in adviserListData) {
                if (CheckUtil.isNotEmpty(item.adviser_id) && item.adviser_lock_status != 1) {
                    adviserPresenter?.setBoundAdviserId(item.adviser_id)
                    break
                }
            }
            adviserPresenter?.setAdviserList(model.data?.adviser_list)
        }
        dismissWaitDialog()
        runOnUiThread {
            reserveTimeFragment?.refreshView()
        }
    }

    /**
     * After a payment-success event, shows a non-cancelable spinner. Once it is visible, the
     * screen waits 3000 ms, calls submitReserve again and dismisses the spinner. The flag is
     * cleared straight after show, so each event triggers one retry.
     */
    override fun onResume() {
        super.onResume()
        if (paymentPending) {
            val dialog = ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT)
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            dialog.setMessage("等待确认支付结果")
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnShowListener {
                val window = dialog.window
                if (window != null) {
                    val decorView = window.decorView
                    // Submit again once the payment result had time to arrive
                    decorView.postDelayed({
                        submitReserve()
                        // Errors from dismissing are swallowed and only logged in debug builds.
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                            if (AndUtil.isDebug(this@RentReserveTimeActivity)) {
                                Timber.e(e)
                            }
                        }
                    }, 3000)
                }
            }
            dialog.show()
            paymentPending = false
        }
    }

    /**
     * Sizes the window to full screen width and a fraction of screen height, anchored at the
     * bottom with no window animation. The fraction is 13/16 when isTablet is true and 11/16
     * otherwise. For example, a 1600 px tall screen gives 1300 px or 1100 px.
     */
    override fun onStart() {
        super.onStart()
        val p = window.attributes
        p.width = AppConfig.INSTANT.screenWidth
        val height = if (isTablet()) {
            13
        } else {
            11
        }
        val pro = height / 16.0f
        val h = (DensityUtils.getScreenHeight(this) * pro).toInt()
        p.height = h
        p.gravity = Gravity.BOTTOM
        p.windowAnimations = 0
        window.attributes = p
    }

    /**
     * True when DensityUtils reports a navigation bar size with a positive y.
     */
    private fun isTablet(): Boolean {
        return DensityUtils.getNavigationBarSize(this).y > 0
    }

    /**
     * Announces the chosen adviser name on EventBus, then pops back to the previous fragment.
     */
    fun changeCommunityAdviser(adviserName: String) {
        val changeCommunityAdviser = ChangeCommunityAdviser()
        changeCommunityAdviser.setAdviserName(adviserName)
        EventBus.getDefault().post(changeCommunityAdviser)
        popFragment()
    }

    fun popFragment() {
        val fragmentManager = supportFragmentManager
        fragmentManager.popBackStack()
    }

    /**
     * Only the "charge_pay_success" key arms the retry that onResume performs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun successPayFinish(eventBusJsonObject: EventBusJsonObject) {
        val key = eventBusJsonObject.jsonObject.get("eventbus_key").asString
        if ("charge_pay_success" == key) {
            paymentPending = true
        }
    }

    /**
     * Replaces the current fragment with the adviser chooser on the back stack. Its tip is the
     * look-time description, with extraTip appended in parentheses when non-empty.
     */
    fun showAdviserFragment() {
        val fragment = RentChooseAdviserFragment()
        val transaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        val sb = StringBuffer()
        sb.append(BaseReserveTimeArgumentBridge.getLookTimeDescription(businessType))
        if (extraTip != null && extraTip != "") {
            sb.append("($extraTip)")
        }
        bundle.putString("id", intent.getStringExtra("id"))
        bundle.putString("tip", sb.toString())
        fragment.arguments = bundle
        transaction.setCustomAnimations(R.anim.down_move_in, 0, R.anim.move_out, R.anim.activity_zoom_back)
        transaction.addToBackStack(null)
        transaction.replace(R.id.frame, fragment)
        transaction.commit()
    }

    /**
     * Requires both times and rejects two times on the same calendar day. A logged-in user then
     * goes to the presenter: with no rent order id it loads VIP info, otherwise it checks book
     * status for that id. A user who is not logged in is sent to login with Common.LOGIN_MESSAGE,
     * which onActivityResult handles.
     */
    fun submitReserve() {
        when {
            firstTime == null || secondTime == null -> UI.showToast("请选择看房时间")
            else -> {
                val time1C = Calendar.getInstance()
                val time2C = Calendar.getInstance()
                time1C.time = firstTime
                time2C.time = secondTime
                // Only two times on the same calendar day are rejected.
                if (time1C.get(Calendar.YEAR) == time2C.get(Calendar.YEAR)
                    && time1C.get(Calendar.DAY_OF_YEAR) == time2C.get(Calendar.DAY_OF_YEAR)) {
                    showToast("备选时间和首选时间不能是同一天")
                } else {
                    if (UserStore.isLogin()) {
                        if (TextUtils.isEmpty(id)) {
                            activityPresenter?.loadVipInfo()
                        } else {
                            activityPresenter?.loadBookStatus(id)
                        }
                    } else {
                        ICC.loginForResult((this as Any) as? Fragment, Common.LOGIN_MESSAGE)
                    }
                }
            }
        }
    }

    fun getActivityPresenter(): RentReserveTimeActivity2Presenter? {
        return activityPresenter
    }

    fun getReserveTimeFragment(): RentReserveTimeFragment? {
        return reserveTimeFragment
    }

    /**
     * Keeps a reference to the new fragment so onActivityResult and refreshTimeFragment can reach
     * it. It uses bundle variant 3 and goes on the back stack.
     */
    fun showReserveTimeFragment() {
        val fragment = RentReserveTimeFragment()
        reserveTimeFragment = fragment
        val transaction = supportFragmentManager.beginTransaction()
        fragment.arguments = reserveTimeSelectedPresenter?.buildBundle(3)
        transaction.setCustomAnimations(R.anim.down_move_in, 0, R.anim.move_out, R.anim.activity_zoom_back)
        transaction.addToBackStack(null)
        transaction.replace(R.id.frame, fragment)
        transaction.commit()
    }

    /**
     * A second picker built from bundle variant 2 replaces the current fragment on the back stack,
     * unlike the base picker added in onCreate.
     */
    fun showTimePickerFragment() {
        val fragment = RentTimePickerFragment()
        val transaction = supportFragmentManager.beginTransaction()
        fragment.arguments = reserveTimeSelectedPresenter?.buildBundle(2)
        transaction.setCustomAnimations(R.anim.down_move_in, 0, R.anim.move_out, R.anim.activity_zoom_back)
        transaction.addToBackStack(null)
        transaction.replace(R.id.frame, fragment)
        transaction.commit()
    }

    /**
     * The result comes back to onActivityResult under bindPhoneRequestCode.
     */
    override fun startBindPhone() {
        val intent = Intent(this, BindPhoneActivity::class.java)
        startActivityForResult(intent, bindPhoneRequestCode)
    }

    /**
     * Builds the request parameters from the rent order id, adds the wished adviser id when
     * non-empty and adds the shareId when one is readable. Both times are posted as "yyyy/MM/dd
     * HH:mm:ss" strings.
     */
    override fun submitReservation(data: InspectVipInfoResp, isExtra: Boolean) {
        val param = hashMapOf("rentOrderId" to id)
        val wishAdviserId = adviserPresenter?.getBoundAdviserId()
        if (!TextUtils.isEmpty(wishAdviserId)) {
            param["wishAdviserId"] = wishAdviserId
        }
        if (NetUtil.instance.isNotBlankText(adviserPresenter?.readBoundAdviserId())) {
            param["shareId"] = adviserPresenter!!.readBoundAdviserId()
        }

        showWaitDialog()
        add(CommonModel.subscribeAsync(Gist.service().postRentReserve(
                DateUtil.formatDate(firstTime, "yyyy/MM/dd HH:mm:ss"),
                DateUtil.formatDate(secondTime, "yyyy/MM/dd HH:mm:ss"), param
        ),
                {
                    dismissWaitDialog()
                    // The raw response is parsed as BaseModel<InspectCountResponse>. On success,
                    // the VIP info's surplusNumber becomes the count passed to the success screen;
                    // otherwise the server errors are toasted.
                    val json = JSON.parseObject(it, object : TypeReference<BaseModel<InspectCountResponse>>() {
                    })
                    if (json.isSuccess()) {
                        val tasks = json.data!!
                        openReserveSuccess(tasks, isExtra, data.data.surplusNumber)
                    } else {
                        UI.showToast(json.errors)
                    }
                },
                {
                    dismissWaitDialog()
                    UI.showToast(BaseModel.getErrorModel(it).errors)
                }
        ))
    }

    /**
     * The credit check's response is ignored: once the callback fires, the dialog closes and the
     * cash-pay screen opens.
     */
    override fun checkFakeCashPay(data: InspectVipInfoResp) {
        showWaitDialog()
        FakeCashPayPresenter.verifyCreditAli(FakeCallback { _: CreditAliOrderResponse? ->
            dismissWaitDialog()
            startCashPayActivity(data)
        })
    }

    /**
     * Forwards the reservation to CashPayActivity with the times as Date extras, the optional
     * adviser id and warning, and the launching intent's "args" bundle. The whole VIP info is
     * added as a parcelable. surplusNumber is sent as both "remain" and "consume".
     */
    fun startCashPayActivity(data: InspectVipInfoResp) {
        val surplusNumber = data.data.surplusNumber
        val intent = Intent(this, CashPayActivity::class.java)
        intent.putExtra("id", this.intent.getStringExtra("id"))
        intent.putExtra("first", firstTime)
        intent.putExtra("second", secondTime)

        if (!TextUtils.isEmpty(adviserPresenter?.getBoundAdviserId())) {
            intent.putExtra("ad", adviserPresenter?.getBoundAdviserId())
        }
        if (data.data.paidDescription != null) {
            intent.putExtra("warn", data.data.paidDescription)
        }
        intent.putExtra("args", this.intent.getBundleExtra("args"))
        intent.putExtra("remain", surplusNumber)
        val bundleDate = Bundle()
        bundleDate.putParcelable("intent_key_inspect_count", data)
        intent.putExtras(bundleDate)
        intent.putExtra("consume", surplusNumber)
        this.startActivity(intent)
    }

    /**
     * Opens the success screen with the times as epoch-millisecond longs, unlike the Date extras
     * sent to cash pay. A null time becomes a null extra.
     */
    fun openReserveSuccess(data: InspectCountResponse, isExtra: Boolean, count: Int) {
        val intent = Intent(this, ReserveSuccessActivity::class.java)
        intent.putExtra("first", firstTime?.time)
        intent.putExtra("second", secondTime?.time)
        intent.putExtra("businessTypeSub", this.intent.getIntExtra("businessTypeSub", -1))
        if (null != this.intent) {
            intent.putExtra("args", this.intent.getBundleExtra("args"))
        }
        intent.putExtra("extra", isExtra)
        // Remaining and consumed counts are attached only for the extra case.
        if (isExtra) {
            intent.putExtra("remain", count)
            intent.putExtra("consume", count)
        }
        if (data.reservationWarnString != null) {
            intent.putExtra("warn", data.reservationWarnString)
        }
        // When the response's getET_29() is 1, a ticket event of type 2 (RECEIVE_DIRECTLY) is
        // broadcast 300 ms later.
        if (data.getET_29() == 1) {
            Handler().postDelayed({ broadcastBackTickets() }, 300)
        }
        intent.putExtra("id", id)
        intent.putExtra("entity", data.inspectTaskId)
        startActivityForResult(intent, 0)
        overridePendingTransition(R.anim.down_move_in, R.anim.move_out)
    }

    private fun broadcastBackTickets() {
        ReserveFailureCompensationUtil.instance.broadcastBackTicketsEvent(2, TicketsType.RECEIVE_DIRECTLY)
    }

    /**
     * The wait dialog is always dismissed, but nothing else runs once the activity is finishing or
     * destroyed.
     */
    override fun onReserveResult(isOwnHouse: Boolean, reason: String) {
        dismissWaitDialog()
        if (isFinishing || isDestroyed) {
            return
        }
        // For the user's own house, shows a dismissible explanation whose second button opens the
        // rent service terms and closes this screen.
        if (isOwnHouse) {
            val reserveTipDial = CommonDialog()
            reserveTipDial.setTitleAndContentLegacy("你不能预约自己的房子", "当下家预约看房时，安居通将及时联系你（工作时间：09:00-21:00）。看房时间确认后，社区顾问会带下家上门看房。\n如果你想调价、修改房屋价格、设置看房时间等，请点微信关注安居通公众号，在小程序中编辑房子信息")
            reserveTipDial.setCloseListener(View.OnClickListener { reserveTipDial.dismissAllowingStateLoss() })
            reserveTipDial.setContentGravity(Gravity.LEFT)
            reserveTipDial.setButtons("知道了", { CommonDialog.dismissSafely(reserveTipDial) }, "查看服务收费说明") {
                CommonDialog.dismissSafely(reserveTipDial)
                openServiceTerms()
            }
            reserveTipDial.setTextColor(R.color.gray)
            reserveTipDial.setOnOutAndBackCancel(true, true)
            reserveTipDial.show(supportFragmentManager, "reserveOwnTip")
        }
        // Posted whether or not the house is the user's own, so listeners can refresh their button
        // with the reason code and its description.
        val eventBusJsonObject = EventBusJsonObject()
        eventBusJsonObject.addData("eventbus_key", "ACTION_REFRESH_HOUSE_BTN")
        var reasonNumber = Numb.toInt(reason)
        eventBusJsonObject.addData("btnReason", RentStatusEnumType.getDescription(reasonNumber))
        eventBusJsonObject.addData("reasonCode", reasonNumber.toString())
        EventBus.getDefault().post(eventBusJsonObject)
    }

    fun openServiceTerms() {
        startActivity(ServiceTermsActivity.newIntent(this, ServiceTermsActivity.TAB.RENT))
        finish()
    }

    /**
     * Type 1 sets the first time and type 2 the second; other types, or a null time, leave the
     * slot as given.
     */
    fun setTimeSlot(type: Int, time: Date?) {
        if (type == 1) {
            firstTime = time
        }
        if (type == 2) {
            secondTime = time
        }
    }

    /**
     * Only touches the reserve-time fragment while it exists and reports isSafe.
     */
    fun refreshTimeFragment() {
        if (reserveTimeFragment != null && reserveTimeFragment!!.isSafe) {
            reserveTimeFragment?.setupNavigateBar()
        }
    }

    private fun refreshFragmentOnModel(activity: RentReserveTimeActivity, honey: VipUserInfoModel?) {
        activity.refreshTimeFragment()
    }

    private fun onRefreshVipUserInfoSuccess(activity: RentReserveTimeActivity, honey: VipUserInfoModel?) {
        activity.refreshTimeFragment()
    }

    override fun showToast(msg: String) {
        UI.showToast(msg)
    }
}
