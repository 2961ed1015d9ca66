/*
 * Shows a bottom-anchored sheet where the user picks a first and a spare house-inspection time and
 * then submits the reservation. onCreate restores the @AutoAccess fields, adds page-tracking
 * extras, sets up the presenters and data provider, loads the cached house detail and VIP info,
 * and adds the first TimePickerFragment. Other fragments then replace each other in the same
 * container through the back stack, and they report chosen times back through setReserveTime.
 * reserveInspection validates the two times and hands off to the presenter, which gets this
 * activity at construction. The overrides of ReserveTimeSelectedActivity2Mvp.View take each result
 * from there to payment, submission or a result dialog, and a payment-success event makes onResume
 * run reserveInspection again.
 */
package com.android.app.activity.house.reserve

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.android.app.activity.AppBaseActivity
import com.android.app.activity.charge.CashPayActivity
import com.android.app.activity.charge.FakeCashPayPresenter
import com.android.app.presenter.FakeCallback
import com.android.app.activity.house.reserve.connect.ConnectOwnerServiceActivity
import com.android.app.activity.publish.edit.PublishEditActivity
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.user.bindphone.BindPhoneActivity
import com.android.app.eventbusobject.ChangeCommunityAdviser
import com.android.app.fragement.house.ReserveTimeFragment
import com.android.app.fragement.house.TimePickerFragment
import com.android.app.module.advertisement.ReserveFailureCompensationUtil
import com.android.app.module.advertisement.TicketsType
import com.android.app.module.reserve.ReserveTimeSelectedDataProviderImpl
import com.android.app.module.reserve.selectadviser.ChooseAdviserFragment
import com.android.app.presenter.ReserveAdviserPresenter
import com.android.app.presenter.VipServicePresenter
import com.android.app.provider.login.MainLoginCC
import com.android.lib.fragment.CommonDialog
import com.android.lib.utils.AndUtil
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.model.FinishHouseDetailActivity
import com.alsavia.littlebusiness.module.house.sell.BaseReserveTimeArgumentBridge
import com.alsavia.littlebusiness.module.house.sell.ReserveTimeArgumentBridgeImp
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.sell.module.detail.TempReserveDataTans
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.request.AddInspectRequest
import com.braledex.network.service.request.Reserve3partyHouseRequest
import com.braledex.network.service.response.InspectCountResponse
import com.braledex.network.service.response.InspectVipInfoResp
import com.braledex.network.service.response.PostOccupiedTimeResponse
import com.braledex.network.store.UserStore
import com.google.gson.JsonObject
import com.melnera.tracker.process.biz.page.BizPageManager
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.mgr.UI
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ReserveTimeSelectedActivity2 : AppBaseActivity(), ReserveTimeSelectedActivity2Mvp.View {
    private var presenter: ReserveTimeSelectedActivity2Presenter? = null
    private var timePickerFragment: TimePickerFragment? = null
    private var reserveTimeFragment: ReserveTimeFragment? = null
    /**
     * Only assigned in onCreate when the intent carries extras; otherwise it stays null, and every
     * `?.` call on it does nothing.
     */
    @JvmField
    var adviserPresenter: ReserveAdviserPresenter? = null
    /**
     * Set through setReserveTime with type 1. It goes to CashPayActivity as a Date extra but to
     * ReserveSuccessActivity as epoch milliseconds.
     */
    @JvmField
    var firstTime: Date? = null
    @JvmField
    var spareTime: Date? = null
    /**
     * Replaced on each show by createNonCancelableInActivity, which receives the previous
     * instance, so callers should read it through this field rather than keep their own copy.
     */
    private var waitDialog: NetWaitDialog? = null
    @AutoAccess @JvmField var id: String? = null
    @AutoAccess @JvmField var source: String? = null
    /**
     * Only read by showChooseAdviser to build the adviser page title; the shown code never changes
     * it from 0.
     */
    private var argumentType: Int = 0
    /**
     * Appended in parentheses to the adviser page title when it is neither null nor empty.
     */
    private var tip: String? = null
    @AutoAccess
    @JvmField
    var districtName: String? = null
    @AutoAccess
    @JvmField
    var neighborhoodId: String? = null
    @AutoAccess
    @JvmField
    var adviserId: String? = null
    private var vipServicePresenter: VipServicePresenter? = null
    private var dataProvider: ReserveTimeSelectedDataProviderImpl? = null
    private var argumentBridge: ReserveTimeArgumentBridgeImp? = null
    /**
     * Distinguishes the bind-phone result from the login result (1001) in onActivityResult.
     */
    private val bindPhoneRequestCode = 4112
    /**
     * Set by the payment-success event and consumed once in onResume, which clears it right after
     * showing the waiting dialog.
     */
    private var waitingPayResult: Boolean = false

    /**
     * Closes this sheet whenever a FinishHouseDetailActivity event is posted, delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishSelf(event: FinishHouseDetailActivity) {
        finish()
    }

    /**
     * Every finish path, including those from events and dialogs, leaves with the bottom-exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.exit_none, R.anim.view_bottom_exit)
    }

    /**
     * Throws if called before onCreate has assigned the VIP presenter.
     */
    override fun getVipPresenter(): VipServicePresenter {
        return vipServicePresenter!!
    }

    fun getPresenter(): ReserveTimeSelectedActivity2Presenter? {
        return presenter
    }

    fun getWaitDialog(): NetWaitDialog? {
        return waitDialog
    }

    /**
     * Type 1 sets the first time and type 2 the spare time; any other type is ignored, and a null
     * date clears the chosen slot.
     */
    fun setReserveTime(type: Int, date: Date?) {
        if (type == 1) {
            firstTime = date
        }

        if (type == 2) {
            spareTime = date
        }
    }

    /**
     * True when the reported screen height is positive; onStart uses it to choose the sheet height
     * fraction.
     */
    private val hasValidScreenSize: Boolean
        get() {
            val point = DensityUtils.getScreenSize(this)
            return point.y > 0
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The @AutoAccess fields (id, source, districtName, neighborhoodId, adviserId) come from the
        // launching intent, or from the saved state after a restart.
        DataAutoAccess.getData(this, savedInstanceState ?: intent.extras)
        setContentView(R.layout.activity_reserve_time_selected_2)
        // The tracking info is the map serialized to JSON by fastjson. Its event value joins
        // business, module, page and action with underscores: S, bo, bo and o give S_bo_bo_o.
        intent.putExtra("pageTrackTag", "bo")
        val paramsMap = HashMap<String, String>(6)
        paramsMap["business"] = "S"
        paramsMap["module"] = "bo"
        paramsMap["page"] = "bo"
        paramsMap["action"] = "o"
        paramsMap["event"] = "S_bo_bo_o"
        paramsMap["timeStamp"] = System.currentTimeMillis().toString()
        intent.putExtra("pageTrackTagInfo", com.alibaba.fastjson.JSON.toJSONString(paramsMap))

        // These are shared instances, so onDestroy resets and releases them to keep state from
        // carrying over into the next sheet.
        vipServicePresenter = VipServicePresenter.getInstance()
        presenter = ReserveTimeSelectedActivity2Presenter(this)
        waitDialog = NetWaitDialog()


        // Runs before any picker fragment is created, so the first picker starts from reset
        // selections.
        TimePickerFragment.resetSelections()
        // The transaction is begun here but committed only after the first picker has been added
        // below.
        val transaction = supportFragmentManager.beginTransaction()
        dataProvider = ReserveTimeSelectedDataProviderImpl.getInstance()
        // Clears cached VIP info so that the fetch below is the one the pickers refresh from.
        dataProvider?.clearVipUserInfo()

        argumentBridge = ReserveTimeArgumentBridgeImp()
        if (intent != null && intent.extras != null) {
            adviserPresenter = ReserveAdviserPresenter.getInstance()
            adviserPresenter?.setBundle(intent.extras)
            // The cache key is "" + id, so a null id becomes the key "null". showChooseAdviser
            // writes the house detail under the same key form.
            val houseDetail = TempReserveDataTans.instance.getTempTransData("" + id)
            dataProvider?.loadHouseDetail(houseDetail)
            // The callback is marshalled to the UI thread before the picker views are touched.
            dataProvider?.fetchVipUserInfo { runOnUiThread { dismissTimePickers() } }
        }

        presenter?.loadWeather(districtName)

        timePickerFragment = TimePickerFragment()
        // buildReserveBundle type 1 is the initial picker, 2 a later picker and 3 the reserve time
        // fragment.
        timePickerFragment?.arguments = argumentBridge?.buildReserveBundle(intent, 1)
        // After a restart the FragmentManager restores its fragments itself, so adding another
        // picker would duplicate it; in that case the commit is empty.
        if (savedInstanceState == null) transaction.add(R.id.timePickerContainer, timePickerFragment!!)
        transaction.commit()

        presenter?.loadOccupiedTime(neighborhoodId)

        // Registered last in onCreate and unregistered in onDestroy; it receives
        // FinishHouseDetailActivity and EventBusJsonObject events.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared presenters and the data provider's data before unregistering from
        // EventBus.
        if (adviserPresenter != null) adviserPresenter!!.release()
        if (vipServicePresenter != null) {
            vipServicePresenter!!.reset()
        }
        if (dataProvider != null) dataProvider!!.clearData()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only reacts after a charge_pay_success event. It shows a non-cancelable spinner, and 3000 ms
     * after the spinner appears it runs reserveInspection again and dismisses the spinner,
     * catching any failure of the dismiss.
     */
    override fun onResume() {
        super.onResume()
        if (waitingPayResult) {
            val progressDialog = ProgressDialog(this, 3)
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.setMessage("等待确认支付结果")
            progressDialog.setCancelable(false)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setOnShowListener {
                if (progressDialog.window != null) {
                    progressDialog.window!!.decorView.postDelayed({
                        reserveInspection()
                        try {
                            progressDialog.dismiss()
                        } catch (e: Exception) {
                            if (AndUtil.isDebug(this)) {
                                Timber.e(e)
                            }
                        }

                    }, 3000L)
                }
            }
            progressDialog.show()
            // Cleared right after show, so the retry runs once per payment event even if the
            // activity resumes again.
            waitingPayResult = false
        }
    }

    /**
     * Sizes the window as a full-width sheet pinned to the bottom. For a 1920 px screen height,
     * the height is 13/16 × 1920 = 1560 px, or 11/16 × 1920 = 1320 px when the size check fails.
     * windowAnimations 0 leaves the transitions to overridePendingTransition.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        val lp = window.attributes
        lp.width = AppConfig.INSTANT.screenWidth
        val fract = (if (hasValidScreenSize) 13 else 11) / 16.0f
        lp.height = (fract * DensityUtils.getScreenHeight(this)).toInt()
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = 0
        window.attributes = lp
    }

    /**
     * Announces the new adviser name through EventBus, then pops the adviser fragment to return to
     * the previous page.
     */
    fun changeAdviser(changeName: String) {
        val changeAdviser: ChangeCommunityAdviser = ChangeCommunityAdviser()
        changeAdviser.setAdviserName(changeName)
        EventBus.getDefault().post(changeAdviser)
        popFragment()
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Only two actions are handled: payment success arms the retry in onResume, and a login change
     * drops the cached VIP info; all other actions are ignored.
     */
    fun successPayFinish(event: EventBusJsonObject) {
        val action = EventBusJsonObject.parseAction(event)
        if ("charge_pay_success" == action) {
            waitingPayResult = true
        } else if ("login_state_changed" == action) {
            dataProvider?.clearVipUserInfo()
        }
    }

    /**
     * The result comes back to onActivityResult under bindPhoneRequestCode.
     */
    override fun bindPhone() {
        val intent = Intent(this, BindPhoneActivity::class.java)
        startActivityForResult(intent, bindPhoneRequestCode)
    }

    /**
     * The wait dialog is hidden first. If the activity is no longer active, nothing else happens
     * and no refresh event is posted. Otherwise an owner gets a dialog whose two buttons open the
     * edit or the terms screen, each of which finishes this sheet.
     */
    override fun onOwnerChecked(isOwner: Boolean, reason: String) {
        hideWaitDialog()
        if (!isActiveState()) {
            return
        }
        if (isOwner) {
            val dialog = CommonDialog()
            dialog.setTitleAndContentLegacy("你不能预约自己的房子",
                "当下家预约看房时，安居宝将及时联系你（工作时间：09:00-21:00）。看房时间确认后，社区顾问会带下家上门看房。\n如果你想调价、修改房屋价格、设置看房时间等，请点击下方【编辑我的房子】按钮进行修改。")
            dialog.setCloseListener(View.OnClickListener { dialog.dismissAllowingStateLoss() })
            dialog.setContentGravity(Gravity.LEFT)
            dialog.setButtons("编辑我的房子", View.OnClickListener {
                CommonDialog.dismissSafely(dialog)
                openEditHouse()
            }, "查看服务收费说明", View.OnClickListener {
                CommonDialog.dismissSafely(dialog)
                openServiceTerms()
            })
            dialog.setTextColor(R.color.clickable_text_blue)
            dialog.setOnOutAndBackCancel(true, true)
            dialog.show(supportFragmentManager, "reserveOwnTip")
        }
        // Posted for owners and non-owners alike, carrying the refusal reason and the owner flag.
        val refreshEvent = EventBusJsonObject()
        refreshEvent.addData("eventbus_key", "refresh_house_btn")
        refreshEvent.addData("refuse", reason)
        refreshEvent.addData("isOwner", isOwner)
        EventBus.getDefault().post(refreshEvent)
    }

    /**
     * The remaining count from the response is sent as both remain and consume. The bound adviser
     * id and the paid description are added only when present, and the whole response travels as a
     * parcelable under intent_key_inspect_count.
     */
    fun openCashPay(response: InspectVipInfoResp) {
        val surplusNumber: Int = response.data.surplusNumber
        val intent = Intent(this, CashPayActivity::class.java)
        intent.putExtra("id", getIntent().getStringExtra("id"))
        intent.putExtra("first", firstTime)
        intent.putExtra("second", spareTime)

        if (!TextUtils.isEmpty(adviserPresenter?.getBoundAdviserId())) {
            intent.putExtra("ad", adviserPresenter?.getBoundAdviserId())
        }

        if (response.data.paidDescription != null) {
            intent.putExtra("warn", response.data.paidDescription)
        }
        intent.putExtra("args", getIntent().getBundleExtra("args"))
        intent.putExtra("remain", surplusNumber)

        val bundle = Bundle()
        bundle.putParcelable("intent_key_inspect_count", response)
        intent.putExtras(bundle)
        intent.putExtra("consume", surplusNumber)
        startActivity(intent)
    }

    /**
     * When FakeCashPayPresenter.verifyCreditAli calls back, the wait dialog is hidden and
     * openCashPay runs with the same response.
     */
    override fun startFakeCashPay(response: InspectVipInfoResp) {
        this.showWaitDialog()
        FakeCashPayPresenter.verifyCreditAli(FakeCallback { result ->
            this.hideWaitDialog()
            this.openCashPay(response)
        })
    }

    /**
     * Passes both times as epoch milliseconds and adds remain and consume only when the inspection
     * was paid. The success screen is started for a result with request code 0.
     */
    override fun openReserveSuccess(response: InspectCountResponse, isPaid: Boolean, remainInspect: Int) {
        val intent = Intent(this, ReserveSuccessActivity::class.java)
        intent.putExtra("first", firstTime?.time)
        intent.putExtra("second", spareTime?.time)
        intent.putExtra("businessTypeSub", getIntent().getIntExtra("businessTypeSub", -1))
        if (getIntent() != null) {
            intent.putExtra("args", getIntent().getBundleExtra("args"))
        }
        intent.putExtra("extra", isPaid)
        if (isPaid) {
            intent.putExtra("remain", remainInspect)
            intent.putExtra("consume", remainInspect)
        }
        if (response.reservationWarnString != null) {
            intent.putExtra("warn", response.reservationWarnString)
        }
        intent.putExtra("id", id)
        intent.putExtra("entity", response.inspectTaskId)

        startActivityForResult(intent, 0)
        overridePendingTransition(R.anim.dialog_translate_bottom_enter, R.anim.exit_none)
        // When the response flag equals 1, a tickets event is broadcast 300 ms after the success
        // screen starts.
        if (response.getET_29() == 1) {
            val handler = Handler()
            handler.postDelayed({
                ReserveFailureCompensationUtil
                    .broadcastBackTicketsEvent(
                        2,
                        TicketsType.RECEIVE_DIRECTLY)
            }, 300L)
        }
    }

    /**
     * Builds a picker with argument type 2 and replaces the container with it. Because of the
     * back-stack entry, Back returns to the previous fragment.
     */
    fun showTimePickerFragment() {
        val timePickerFragment = TimePickerFragment()
        val transaction = supportFragmentManager.beginTransaction()

        timePickerFragment.arguments = argumentBridge?.buildReserveBundle(intent, 2)
        transaction.setCustomAnimations(R.anim.dialog_translate_bottom_enter, 0, R.anim.exit_none, R.anim.view_bottom_exit)
        transaction.addToBackStack(null)
        transaction.replace(R.id.timePickerContainer, timePickerFragment)
        transaction.commit()
    }

    /**
     * Kept in a field so that dismissTimePickers and the bind-phone result can refresh this
     * fragment later.
     */
    fun showReserveTimeFragment() {
        reserveTimeFragment = ReserveTimeFragment()
        val transaction = supportFragmentManager.beginTransaction()
        reserveTimeFragment!!.arguments = argumentBridge?.buildReserveBundle(intent, 3)
        transaction.setCustomAnimations(R.anim.dialog_translate_bottom_enter, 0, R.anim.exit_none, R.anim.view_bottom_exit)
        transaction.addToBackStack(null)
        transaction.replace(R.id.timePickerContainer, reserveTimeFragment!!)
        transaction.commit()
    }

    fun showChooseAdviser() {
        val chooseAdviserFragment = ChooseAdviserFragment()
        val transaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        val title = StringBuffer()
        title.append(BaseReserveTimeArgumentBridge.getLookTimeDescription(argumentType))
        if (tip != null && tip != "") {
            title.append("(" + tip + ")")
        }
        // This local id comes from the intent extra and shadows the id field restored by
        // DataAutoAccess.
        val id = intent.getStringExtra("id")
        bundle.putString("id", id)
        bundle.putString("tip", title.toString())

        //临时存储
        val addChargeOrderEntity = dataProvider?.getHouseDetail()
        // Writes the house detail as JSON under "" + id, the same key form onCreate reads from
        // TempReserveDataTans.
        TempReserveDataTans.instance.putCache("" + id, com.alibaba.fastjson.JSON.toJSONString(addChargeOrderEntity))
        //临时存储

        chooseAdviserFragment.arguments = bundle

        transaction.setCustomAnimations(R.anim.dialog_translate_bottom_enter, 0, R.anim.exit_none, R.anim.view_bottom_exit)
        transaction.addToBackStack(null)
        transaction.replace(R.id.timePickerContainer, chooseAdviserFragment)
        transaction.commit()
    }

    /**
     * Refreshes rather than removes. It redraws the reserve fragment's operate bar when isSafe
     * allows, and it updates the description of every TimePickerFragment whose view is attached to
     * a window (non-null windowToken).
     */
    private fun dismissTimePickers() {
        if (reserveTimeFragment != null && reserveTimeFragment!!.isSafe()) {
            reserveTimeFragment!!.setupOperateBar()
        }
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is TimePickerFragment) {
                val view = fragment.view
                if (view != null && view.windowToken != null) {
                    fragment.updateDescription()
                }
            }
        }
    }

    fun popFragment() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Finishes this sheet after starting the terms screen, so returning does not show the picker
     * again.
     */
    fun openServiceTerms() {
        startActivity(ServiceTermsActivity.newIntent(this, ServiceTermsActivity.TAB.BUY))
        activity.finish()
    }

    fun openEditHouse() {
        val intent = Intent(this, PublishEditActivity::class.java)
        intent.putExtras(PublishEditActivity.buildArguments(getIntent().getStringExtra("id")))
        startActivity(intent)
        activity.finish()
    }

    /**
     * Runs on user submission and again after a payment. A logged-in user with a non-empty id and
     * source "Dfy" (any case) goes to checkBooking, and every other logged-in user goes to the
     * qualification check. A user who is not logged in is sent to login with request code 1001,
     * the code handled in onActivityResult.
     */
    fun reserveInspection() {
        // Both the first and the spare time must be chosen, and they may not fall on the same
        // calendar day.
        if (firstTime == null || spareTime == null) {
            UI.show("请选择看房时间")
            return
        }
        // Both year and day-of-year are compared, so 10:00 and 18:00 on one day are rejected,
        // while the same day-of-year in two different years passes.
        val first = Calendar.getInstance()
        val second = Calendar.getInstance()
        first.time = firstTime
        second.time = spareTime
        if (first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
            && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)) {
            showToast("备选时间和首选时间不能是同一天")
            return
        }
        if (UserStore.isLogin()) {
            if (!TextUtils.isEmpty(id) && "Dfy".equals(source, ignoreCase = true)) {
                presenter?.checkBooking(id)
            } else {
                presenter?.checkReserveQualification()
            }
        } else {
            MainLoginCC.loginForResult(null, 1001)
        }
    }

    /**
     * Only RESULT_OK results are handled. The bind-phone branch also returns early unless the
     * reserve time fragment exists and isSafe.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (bindPhoneRequestCode == requestCode) {
                if (reserveTimeFragment == null || !reserveTimeFragment!!.isSafe()) {
                    return
                }

                presenter?.loadOccupiedTime(neighborhoodId)
                if (adviserPresenter != null) {
                    this.showWaitDialog()
                    // Binds the first adviser that has a non-empty id and whose lock status is not
                    // 1. For a list of [empty id, locked, unlocked], the third is chosen; if all
                    // are locked, none is bound. The full list is stored either way, and the views
                    // refresh on the UI thread.
                    adviserPresenter?.loadBookingState { adviserResponse ->
                        val bookingStateEntity = adviserResponse?.data
                        if (bookingStateEntity != null && bookingStateEntity.firstAdviserList != null) {
                            for (adviser in bookingStateEntity.firstAdviserList!!) {
                                if (!CheckUtil.isNotEmpty(adviser.adviserId)) {
                                    continue
                                }
                                if (adviser.adviserLockStatus != 1) {
                                    adviserPresenter?.setBoundAdviserId(adviser.adviserId)
                                    break
                                }
                            }
                            adviserPresenter?.setAdviserPerfItems(bookingStateEntity.firstAdviserList)
                        }
                        this.hideWaitDialog()

                        runOnUiThread { reserveTimeFragment?.refreshReserveTimeViews() }
                    }
                }
            } else if (1001 == requestCode) {
                // After login, VIP info is fetched again, and the pickers are refreshed only when
                // the fetch returns a non-null result.
                if (UserStore.isLogin() && dataProvider != null) {
                    waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
                    dataProvider?.fetchVipUserInfo {
                        NetWaitDialog.dismissSafely(getWaitDialog())
                        if (it != null) {
                            runOnUiThread { dismissTimePickers() }
                        }
                    }
                }
            }
        }
    }

    override fun onOccupiedTimeLoaded(postOccupiedTimeResponse: PostOccupiedTimeResponse) {

    }

    /**
     * Sends the third-party reservation with both times formatted as yyyy/MM/dd HH:mm:ss.
     * Intent.getExtras returns a copy, so merging the bundle stored under the
     * ConnectOwnerServiceActivity key changes only args1 and not the intent.
     */
    private fun submitReserveRequest() {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
        val request = Reserve3partyHouseRequest()
        val firstTimeText = com.braledex.network.tools.DateUtil.formatDate(firstTime, "yyyy/MM/dd HH:mm:ss")
        val spareTimeText = com.braledex.network.tools.DateUtil.formatDate(spareTime, "yyyy/MM/dd HH:mm:ss")
        request.setBookingTime1(firstTimeText)
        request.setBookingTime2(spareTimeText)

        val args1 = intent.extras
        val intent = intent
        val key = UI.createBundleKey(ConnectOwnerServiceActivity::class.java,
            ReserveTimeSelectedActivity2::class.java)
        if (intent != null) {
            val requestBundle = intent.getBundleExtra(key)
            if (requestBundle != null && args1 != null) {
                args1.putAll(requestBundle)
            }
        }
        request.setRoomNum(args1?.getString("roomNum"))
        request.setUnitNum(args1?.getString("unitNum"))
        request.setSpotInvestigation(if (args1 != null) args1.getInt("spotInvestigation", 0) else 0)
        // The adviser bound in this sheet wins; defaultAdviserId from the arguments is used only
        // when no non-empty bound id exists.
        val boundAdviserId: String?
        if (!TextUtils.isEmpty(adviserPresenter?.getBoundAdviserId())) {
            boundAdviserId = adviserPresenter?.getBoundAdviserId()
        } else {
            boundAdviserId = args1?.getString("defaultAdviserId")
        }
        request.setDefaultAdviserId(boundAdviserId)
        request.setBuyerNote(args1?.getString("buyerNote"))
        request.setHouseOrderId(args1?.getString("houseOrderId"))
        request.setNeighborhoodId(args1?.getString("neighborhoodId"))
        presenter?.submitThirdPartyReserve(request)
    }

    /**
     * A present adviser presenter that is not from Dfy sends the third-party request instead. In
     * every other case, including a null presenter, an AddInspectRequest is sent, with type "rent"
     * when getBusinessType is true and "sell" otherwise.
     */
    override fun submitAddInspect(response: InspectVipInfoResp, isPaid: Boolean) {
        if (adviserPresenter != null && !adviserPresenter!!.isFromDfy()) {
            submitReserveRequest()
            return
        }

        val request = AddInspectRequest()
        request.setHouseOrder(id)
        request.setFirstTime(firstTime)
        request.setSpareTime(spareTime)
        request.setDeviceId(AndUtils.getUniqueId(this))
        request.setWifiId(AndUtils.getUniqueId(this))
        if (!TextUtils.isEmpty(adviserPresenter?.getBoundAdviserId())) {
            request.setWishAdviserId(adviserPresenter?.getBoundAdviserId())
        }
        if (NetUtil.isNotBlankText(adviserPresenter?.getReserveBoundAdviserId())) {
            request.setShareId(adviserPresenter!!.getReserveBoundAdviserId())
        }
        request.setType(if (UserStore.getBusinessType()) "rent" else "sell")

        presenter?.submitInspect(request, isPaid, response.data.surplusNumber)
    }

    /**
     * The confirm button sets result code 200 and finishes. Result 1 shows the confirmation and
     * commits the tracking event. Otherwise, errorCode 1001 shows the already-reserved dialog and
     * any other code is shown as a toast. A missing or non-numeric errorCode is caught, and
     * nothing is shown.
     */
    override fun onInspectResult(response: JsonObject) {
        val result = response.get("result").asInt
        val dialog: CommonDialog = CommonDialog()
        dialog.setCancelable(false)
        dialog.setConfirmButton("知道了") {
            setResult(200)
            finish()
        }
        if (result == 1) {
            dialog.setTitleAndContentLegacy(null,
                "安居宝将根据你提供的信息尽快联系到业主（工作时间朝九晚九）。请在耐心等待的同时保持手机畅通，以便随时接收最新进展。在联系上业主并征得其同意后，安居宝会马上挂牌发布本房，随后可由社区顾问陪同你上门和业主面对面详谈（同预约看房服务流程）。")
            dialog.show(supportFragmentManager, "confirm")
            val paramsMap = HashMap<String, String>(6)
            paramsMap["business"] = "S"
            paramsMap["module"] = "sk"
            paramsMap["page"] = "sk"
            paramsMap["action"] = "cf"
            paramsMap["event"] = "S_sk_sk_cf"
            paramsMap["timeStamp"] = System.currentTimeMillis().toString()
            BizPageManager.getInstance().commitBaseInfo(paramsMap)
        } else {
            try {
                val errorCode = response.get("errorCode").asInt
                if (errorCode == 1001) {
                    dialog.setTitleAndContentLegacy(null, "你已预约过这套房子了。我们正在帮你联系该房业主，请耐心等待。")
                    dialog.show(supportFragmentManager, "confirm")
                } else {
                    showToast("errorCode:$errorCode")
                }
            } catch (e: Exception) {
            }

        }
    }

    override fun showToast(msg: String) {
        UI.show(msg)
    }

    /**
     * Reuses the current dialog instance through createNonCancelableInActivity and stores the one
     * it returns.
     */
    override fun showWaitDialog() {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
    }

    override fun hideWaitDialog() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    override fun onNetworkError(error: VolleyError) {
        ErrorAnalysis.showErrorToast(error)
    }

    companion object
}
