/*
 * Shows recharge packages and takes payment for the chosen one through Alipay or WeChat, plus an
 * Alipay credit item that is listed only when the credit check passed and returned an order
 * string. Startup loads VIP info through VipServicePresenter unless it is already held, runs the
 * credit check, and then builds the counts, tips, package list and pay button. A pay click runs
 * the phone or WeChat binding check, then requestChargeId, createPayOrder and the matching SDK
 * call, and the SDK calls and request failures report to payListener. payMode, creditPassed,
 * selectedBean and paySuccess carry state between these steps.
 */
package com.android.app.activity.charge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.zenmetor.ui.CommonActivity
import com.android.app.activity.set.QuestionsActivity
import com.android.app.activity.set.web.WebActivity
import com.android.app.activity.user.bindphone.BindPhoneActivity
import com.android.app.databinding.ActivityChargePayBinding
import com.android.app.image.ImageLoader
import com.android.app.presenter.FakeCallback
import com.android.app.presenter.NetResponseCallback
import com.android.app.presenter.VipServicePresenter
import com.android.app.provider.detail.MainDetailCC
import com.android.app.provider.model.WebUpgradeEntity
import com.android.app.provider.request.Gist
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.zenmetor.ui.helper.CheckUtil
import com.android.volley.VolleyError
import com.company.lib.ktextension.ifTrue
import com.company.lib.ktextension.orElse
import com.alsavia.app.pro.wxapi.AppRegister
import com.alsavia.littlebusiness.helper.WeChatCheck
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.item.common.RechargePkgItemView
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.useSafely
import com.alsavia.pay.JPay
import com.alsavia.pay.PayBusinessType
import com.alsavia.pay.alipay.Alipay
import com.alsavia.pay.weixin.WeiXinPay
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.GetAppointmentPayOrderRequest
import com.braledex.network.service.request.GetChargeIdRequest
import com.braledex.network.service.response.GetAppointmentBuyResponse
import com.braledex.network.service.response.GetAppointmentPayResponse
import com.braledex.network.service.response.InspectVipInfoResp
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melnera.htmltext.HtmlButter
import com.melnera.tracker.process.biz.page.BizPageManager
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.GistModel
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.zenmetor.ui.widgets.subscribeInActivity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

class CashPayActivity : CommonActivity(), ICashPay, View.OnClickListener {
    private lateinit var binding: ActivityChargePayBinding
    /**
     * Created in onCreate and released in onDestroy; payByAlipay and startAlipay call it through a
     * safe call.
     */
    private var alipay: Alipay? = null
    /**
     * Gets the first chance at back-key and back-icon presses; the activity only handles the key
     * when the fragment does not consume it.
     */
    private var vipFragment: UpgradeVipFragment? = null
    private val tag = "CashPayActivity"
    /**
     * Matched in onActivityResult so that vip info is reloaded after BindPhoneActivity returns
     * RESULT_OK.
     */
    private val bindPhoneRequestCode = 11001
    /**
     * Error code passed to payListener.onFailure for every failure this class detects itself.
     */
    private val failCode = -1
    /**
     * Compared with the isAllow field of the invite-check response in checkInviteStatus.
     */
    private val allowValue = 1
    private val cancelMessage = "支付取消 "
    private val payFailMessage = "支付失败，请稍后重试。"
    private val operateFailMessage = "操作失败，请稍后重试。"
    /**
     * Rendered through Html.fromHtml; %s is filled with the count, or with "--" when there is no
     * vip data. For example, a usedNumber of 3 puts 3 inside the double big tags.
     */
    private val usedCountFormat = "已使用服务次数：<big><big>%s</big></big>次"
    private val surplusCountFormat = "可用带看房服务次数：<big><big>%s</big></big>次"
    /**
     * Starts as ALIPAY to match the preselected Alipay icon. onPayClick recomputes it from the
     * icons, and setPayMode can set CREDIT, which routes success results to handleOrderStr.
     */
    private var payMode = JPay.PayMode.ALIPAY
    /**
     * Handed back to NetWaitDialog.createNonCancelableInActivity on each request, and dismissed
     * when a response or error arrives.
     */
    private var loadingDialog: NetWaitDialog? = null
    /**
     * Local package for the Alipay credit path. refreshVipInfo sets its fields and setOrderString
     * fills orderStr. buildPkgList puts it first only when creditPassed is true and orderStr is
     * non-empty.
     */
    private val creditBean = InspectVipInfoResp.DataBean.CgListBean()

    // 支付结果回调
    private val payListener = object : JPay.JPayListener {
        // Both the WXPAY and the ALIPAY branch open the result page and commit tracking. Any other
        // mode, such as CREDIT, hands the result string to handleOrderStr. In every case
        // creditPassed is then cleared, and onPayFinished is not called.
        override fun onSuccess(result: String) {
            when (payMode) {
                JPay.PayMode.WXPAY -> {
                    openChargeResult()
                    trackCreditPage()
                }
                JPay.PayMode.ALIPAY -> {
                    openChargeResult()
                    trackCreditPage()
                }
                else -> handleOrderStr(result)
            }
            creditPassed = false
        }

        // An empty message falls back to payFailMessage. onPayFinished then re-enables the credit
        // button and shows either the result dialog or the rebuilt credit state, depending on
        // payMode.
        override fun onFailure(errCode: Int, message: String) {
            if (TextUtils.isEmpty(message)) {
                UI.showToast(payFailMessage)
            } else {
                UI.showToast(message)
            }
            onPayFinished()
        }

        override fun onCancel() {
            UI.showToast(cancelMessage)
            onPayFinished()
        }
    }

    private var vipPresenter: VipServicePresenter? = null
    /**
     * Set true only in fetchCreditOrder when the check result is 1, and cleared by every pay
     * result, so a later buildPkgList drops creditBean from the list.
     */
    private var creditPassed = false
    /**
     * Built by buildCreditTopTips and by refreshTopTips, and read only by refreshTopTipsView.
     */
    private var creditTopTips: String? = null
    private var normalTopTips: String? = null
    /**
     * Package the pay button acts on. buildPkgList sets it to the first buyable item, and a click
     * on an item replaces it.
     */
    private var selectedBean: InspectVipInfoResp.DataBean.CgListBean? = null

    /**
     * Restored by DataAutoAccess.getData in onCreate and written by saveData in
     * onSaveInstanceState.
     */
    @AutoAccess
    @JvmField
    var upgradeEntity: WebUpgradeEntity? = null
    /**
     * Set by a successful payment; finish turns it into a RESULT_OK result for the caller.
     */
    private var paySuccess = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChargePayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Restores the @AutoAccess fields from the saved state before any other setup uses them.
        DataAutoAccess.getData(this, savedInstanceState)
        binding.navigateBar.let {
            it.setOnIconClickListener {
                // The back icon closes the page only when the fragment reports that it did not
                // handle the back key.
                if (vipFragment?.onKeyDown(KeyEvent.KEYCODE_BACK) != true) {
                    finish()
                }
            }
            it.setOnOperateClickListener {
                UI.startActivity(QuestionsActivity::class.java)
            }
        }
        alipay = Alipay.getInstance(this)
        // Tracking tag and a JSON map of the page-open event are put on the intent; the timestamp
        // is taken when the page opens.
        intent.putExtra("pageTrackTag", "cd")
        val trackMap = HashMap<String, String>(6).apply {
            put("business", "G")
            put("module", "cd")
            put("page", "cd")
            put("action", "o")
            put("event", "G_cd_cd_o")
            put("timeStamp", System.currentTimeMillis().toString())
        }
        intent.putExtra("pageTrackTagInfo", JSON.toJSONString(trackMap))
        // Registration is needed for successPayFinish to receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this)
        // Preselects Alipay so that the icons agree with the default payMode.
        binding.aliPayIcon?.isSelected = true
        binding.aliPayIcon?.setOnClickListener(this)
        binding.weiXinPayIcon?.setOnClickListener(this)
        binding.whyText?.setOnClickListener(this)
        vipFragment = UpgradeVipFragment().also {
            supportFragmentManager.beginTransaction()
                .add(R.id.webContainer, it)
                .commit()
        }
        vipPresenter = VipServicePresenter.getInstance()
        // Starts the chain that loads vip info, runs the credit check and builds the views.
        refreshVipInfo()
    }


    override fun onDestroy() {
        super.onDestroy()
        alipay?.release()
        EventBus.getDefault().unregister(this)
        // Clears the vip info held by the singleton presenter when this page goes away.
        VipServicePresenter.getInstance().setVipInfo(null)
    }

    /**
     * Key events go to the fragment first; only keys it does not consume reach the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when{
        vipFragment?.onKeyDown(keyCode) == true-> true
        else -> super.onKeyDown(keyCode, event)
    }

    private fun openCreditAgreement() {
        // The agreement URL is passed through the token sync helper before it is opened in
        // WebActivity.
        H5TokenSynTools.buildSynUrlWithTokens(URL.H5_PROTOCOL_CASH_PAY_CREDIT.getDfyH5Url()).let {
            AnkoInternals.internalStartActivity(this, WebActivity::class.java, arrayOf("url" to it, "navTitle" to "示例家园支付宝信用授权协议"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun successPayFinish(bean: EventBusJsonObject) {
        // Finishes on the charge_pay_success key; showErrorDialog posts this event itself, and
        // events with other keys are ignored.
        if ("charge_pay_success" == bean.jsonObject.get("eventbus_key").asString) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        // The two icons act as a radio pair: each click selects one icon, deselects the other and
        // sets payMode to match.
        when (v?.id) {
            R.id.IvWeiXinPay -> {
                binding.weiXinPayIcon?.isSelected = true
                binding.aliPayIcon?.isSelected = false
                payMode = JPay.PayMode.WXPAY
            }
            R.id.IvAliPay -> {
                payMode = JPay.PayMode.ALIPAY
                binding.aliPayIcon?.isSelected = true
                binding.weiXinPayIcon?.isSelected = false
            }
            R.id.why -> openChargeWhyPage()
        }
    }

    override fun finish() {
        // A RESULT_OK result is set only after a successful payment; otherwise no result is set
        // before finishing.
        if (paySuccess) {
            val intent = Intent()
            intent.putExtra("authorized_result_state", paySuccess)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful phone binding counts. The presenter is reset and the vip info is
        // reloaded, but the interrupted payment is not resumed.
        if (requestCode == bindPhoneRequestCode && Activity.RESULT_OK == resultCode) {
            if (vipPresenter != null) {
                VipServicePresenter.getInstance().reset()
            }
            refreshVipInfo()
        }
    }

    private fun refreshVipInfo() {
        // These fields are overwritten on every refresh, before the presenter check.
        creditBean.can_buy = 144
        creditBean.isAliCredit = true
        // With no presenter, or with data already held, the network load is skipped and the flow
        // goes straight to the credit check.
        if (vipPresenter == null || vipPresenter!!.hasVipData()) {
            fetchCreditOrder()
            return
        }
        loadingDialog = NetWaitDialog.createNonCancelableInActivity(loadingDialog, this)
        vipPresenter?.loadVipInfo(object : NetResponseCallback<InspectVipInfoResp> {
            override fun onSuccess(data: InspectVipInfoResp) {
                NetWaitDialog.dismissSafely(loadingDialog)
                fetchCreditOrder()
                val eventBusJsonObject = EventBusJsonObject()
                eventBusJsonObject.addData("eventbus_key", "user_state_vipFlag")
                EventBus.getDefault().post(eventBusJsonObject)
            }

            // On error only the dialog is dismissed; fetchCreditOrder, which makes scrollView
            // visible and builds the views, is not called.
            override fun onError() {
                NetWaitDialog.dismissSafely(loadingDialog)
            }
        })
    }

    private fun fetchCreditOrder() {
        // A result of 1 marks the credit check as passed, and any other result leaves creditPassed
        // unchanged. refreshInfoViews reads both creditPassed and the stored order string, so both
        // are set before it runs.
        FakeCashPayPresenter.verifyCreditAli(FakeCallback {
            if (it?.result == 1) {
                creditPassed = true
            }
            setOrderString(it?.data?.order_str)
            refreshInfoViews()
            setupPayButton()
            binding.scrollView.visibility = View.VISIBLE
            // The invite banner is checked only after the page content has been built.
            checkInviteStatus()
        })
    }

    private fun setupPayButton() {
        binding.btnSubmit.setOnClickListener { onPayClick() }
    }

    /**
     * Builds the rule links, the top tips and the package list. The used and available counts show
     * "--" when no vip data is held.
     */
    private fun refreshInfoViews() {
        setupRuleText()
        refreshTopTips()
        buildPkgList()
        binding.usedNumberText.text = Html.fromHtml(String.format(usedCountFormat,
            if (!hasVipData()) "--" else vipPresenter?.vipInfo?.data?.usedNumber))
        binding.unusedNumberText.text = Html.fromHtml(String.format(surplusCountFormat,
            if (!hasVipData()) "--" else vipPresenter?.vipInfo?.data?.surplusNumber))
    }

    /**
     * Sets two clickable HTML texts. The rule link opens the deposit rule page, with its title
     * taken from getPledgeRuleText, and the protocol link opens the credit agreement.
     */
    fun setupRuleText() {
        val ruleHtml =
                "点击以上按钮即表示同意<br/>${HtmlButter.wrapClickTag("预约带看服务押金规则(含退押金办法)>>")}"
        val ruleColor = ResUtil.getColor2(R.color.app_color_main)
        HtmlButter.setClickableHtml(binding.chargeServiceText, ruleHtml, ruleColor) { view, spec, text, textPair, startEnd ->
            val url = URL.H5_BLOG_DEPOSIT_RULE.toH5()
            H5TokenSynTools.buildSynUrlWithTokens(url).let { itUrl ->
                AnkoInternals.internalStartActivity(this, WebActivity::class.java, arrayOf("url" to itUrl, "navTitle" to getPledgeRuleText()))
            }
        }
        val protocolHtml = "点击以上按钮即表示同意${HtmlButter.wrapClickTag("示例家园支付宝信用授权协议")}"
        val protocolColor = ResUtil.getColor2(R.color.app_color_main)
        HtmlButter.setClickableHtml(binding.protocolText, protocolHtml, protocolColor) { view, spec, text, textPair, startEnd ->
            openCreditAgreement()
        }
    }

    fun buildPkgList() {
        // Items whose bean has can_buy 0 ignore clicks. Clicking an item with can_buy 1 selects it
        // and deselects the others. Any other value, or a missing bean, disables every item. The
        // clicked bean then becomes selectedBean.
        val onClick = View.OnClickListener {
            if (it !is RechargePkgItemView) {
                return@OnClickListener
            }
            val data = it.bindBean
            if (data != null && data.can_buy == 0) {
                return@OnClickListener
            }
            for (index in 0 until (binding.packageContainer?.childCount ?: 0)) {
                val curView = binding.packageContainer!!.getChildAt(index) as RechargePkgItemView
                val curBean = curView.bindBean
                if (data != null && data.can_buy == 1) {
                    if (data.id == curBean?.id) {
                        curView.isSelected = true
                        curView.isActivated = true
                    } else {
                        curView.isSelected = false
                    }
                } else {
                    curView.isEnabled = false
                    curView.isSelected = false
                    curView.isClickable = false
                }
            }
            selectedBean = data
            selectedBean?.run(::updateBeanViews)
        }
        // Copies the presenter's cgList, removes every item that is itself marked isAliCredit, and
        // then puts the local creditBean first when the credit check passed and an order string is
        // stored.
        val dataList = ArrayList<InspectVipInfoResp.DataBean.CgListBean>()
        vipPresenter?.vipInfo?.data?.run {
            if (cgList != null) {
                dataList.addAll(vipPresenter!!.vipInfo.data.cgList)
            }
        }
        // Collects the isAliCredit items and blocks until the filtered list is built.
        val aliCreditBeans = Observable.fromIterable(dataList).observeOn(Schedulers.io()).filter { it.isAliCredit }.toList().blockingGet()
        dataList.removeAll(aliCreditBeans)
        if (creditPassed && CheckUtil.isNotEmpty(creditBean.orderStr)) {
            dataList.add(0, creditBean)
        }
        // Views are rebuilt from scratch on every call.
        binding.packageContainer?.removeAllViews()
        // The first item with can_buy other than 0 is selected and becomes selectedBean, while
        // can_buy 0 items are inactive and unclickable. For items [A:0, B:1, C:1], A is inactive
        // and B is selected. With no buyable item, selectedBean keeps its earlier value.
        var isFirst = false
        for (index in dataList) {
            val pkgView = RechargePkgItemView(this)
            if (index.can_buy == 0) {
                pkgView.isActivated = false
                pkgView.isSelected = false
                pkgView.isClickable = false
            } else {
                pkgView.isActivated = true
                if (!isFirst) {
                    pkgView.isSelected = true
                    selectedBean = index
                    isFirst = true
                }
                pkgView.isClickable = true
            }
            pkgView.bind(index, isNonPayUser())
            // The bottom sale label shows only when the item has a discount_price and paidUsers is
            // 0. Missing vip data also counts as 0.
            val hasSale = !TextUtils.isEmpty(index.discount_price)
            var isShowBottomSale = true
            // isShowBottomSale stays true unless the block inside useSafely assigns it.
            useSafely(tag) {
                val vipReady = if (hasVipData()) vipPresenter!!.vipInfo.data.paidUsers else 0
                isShowBottomSale = vipReady == 0
            }
            pkgView.setBottomSaleVisible(if (isShowBottomSale && hasSale) View.VISIBLE else View.GONE)
            pkgView.setOnClick(onClick)
            binding.packageContainer?.addView(pkgView)
        }
        selectedBean?.run(::updateBeanViews)
    }

    /**
     * Without vip data the user counts as non-paying. With vip data the result is true only when
     * paidUsers is 0 or absent.
     */
    private fun isNonPayUser(): Boolean {
        var result = true
        if (hasVipData()) {
            val paid = vipPresenter?.vipInfo?.data?.paidUsers ?: 0
            result = vipPresenter?.run {
                vipInfo?.data != null && paid == 0
            } ?: false
        }
        return result
    }

    private fun hasVipData(): Boolean {
        return vipPresenter?.vipInfo?.data != null
    }

    fun getPledgeRuleText(): String {
        return ResUtil.getString(R.string.charge_pledge_rule)
    }

    private fun openChargeWhyPage() {
        // The blog id is turned into an H5 URL, passed through the token sync helper and opened in
        // WebActivity.
        val blogId = URL.H5_BLOG_ID_WHY_CHARGE.idToH5Blog()
        val url = H5TokenSynTools.buildSynUrlWithTokens(blogId)
        val navTitle = R.string.ft_862.getAppString()
        AnkoInternals.internalStartActivity(this, WebActivity::class.java, arrayOf("url" to url, "navTitle" to navTitle))
    }

    /**
     * Undoes what startAlipay set on the credit button and progress. Non-credit modes then show
     * the result dialog, and CREDIT rebuilds the list. Because creditPassed is now false, the
     * rebuilt list no longer contains creditBean.
     */
    fun onPayFinished() {
        creditPassed = false
        binding.btnCredit.isEnabled = true
        binding.creditProgress.visibility = View.GONE
        if (payMode != JPay.PayMode.CREDIT) {
            showPayResultDialog()
        } else {
            refreshAfterCredit()
        }
    }

    private fun showPayResultDialog() {
        try {
            val dialog = CommonDialog().apply {
                setTitleAndContentLegacy("", "订单系统收款会略有延迟，点击“支付成功”后可刷新订单查看结果")
                applyDefaultStyle()
            }
            // The success button resets the presenter, opens a fresh CashPayActivity and finishes
            // this one. The problem button opens QuestionsActivity with nextAliJump set.
            dialog.setButtons("支付成功",
                View.OnClickListener {
                    vipPresenter?.reset()
                    startActivity(Intent(this, CashPayActivity::class.java))
                    finish()
                    CommonDialog.dismissSafely(dialog)
                },
                "支付遇到问题",
                View.OnClickListener {
                    val bundle = Bundler.create().put("nextAliJump", true).build()
                    UI.startActivity(QuestionsActivity::class.java, bundle)
                    CommonDialog.dismissSafely(dialog)
                }
            )
            dialog.show(supportFragmentManager, "cashPay")
        } catch (ex: Exception) {

        }
    }

    /**
     * Passing hasPass as true selects the first, red-font message in buildCreditTopTips.
     */
    fun refreshAfterCredit() {
        buildPkgList()
        refreshTopTipsView(true, true)
    }

    /**
     * Each selection change updates the payment layouts, the submit button and the top tips, with
     * hasPass false.
     */
    private fun updateBeanViews(bean: InspectVipInfoResp.DataBean.CgListBean) {
        toggleAliCreditViews(bean)
        updateSubmitButton(bean)
        refreshTopTipsView(bean.isAliCredit, false)
    }

    private fun toggleAliCreditViews(bean: InspectVipInfoResp.DataBean.CgListBean) {
        // Credit items hide the payment-method choice and show the credit layout instead.
        binding.payTypeLayout?.visibility = if (bean.isAliCredit) View.GONE else View.VISIBLE
        binding.creditTypeLayout?.visibility = if (bean.isAliCredit) View.VISIBLE else View.GONE
    }

    private fun updateSubmitButton(bean: InspectVipInfoResp.DataBean.CgListBean) {
        // Credit items leave the button as it is. Non-paying users get a 58dp two-line HTML label,
        // in which for example sales_volume 120 and refund_volume 30 fill the smaller line. Other
        // users get a 42dp button with a string resource.
        if (!bean.isAliCredit) {
            val lp = binding.btnSubmit.layoutParams as LinearLayout.LayoutParams
            if (isNonPayUser()) {
                val text = "立即支付成为示例家园VIP<br><small><small>(近7天${bean.sales_volume}人支付，${bean.refund_volume}人成功退款/抵扣服务费)</small></small>"
                lp.height = DensityUtils.dip2px(AppConfig.INSTANT.getApp()!!, 58f)
                binding.btnSubmit?.text = Html.fromHtml(text)
            } else {
                lp.height = DensityUtils.dip2px(AppConfig.INSTANT.getApp()!!, 42f)
                binding.btnSubmit.setText(R.string.ft_866)
            }
            binding.btnSubmit?.layoutParams = lp
        }
    }

    private fun refreshTopTipsView(isAliCredit: Boolean, hasPass: Boolean) {
        // Credit items use creditTopTips and other items use normalTopTips, and either one is
        // rebuilt just before it is shown. The clickable part opens the charge-why page.
        var tips: String? = null
        if (isAliCredit) {
            buildCreditTopTips(hasPass)
            tips = creditTopTips
        } else {
            refreshTopTips()
            tips = normalTopTips
        }
        val color = ResUtil.getColor2(R.color.app_color_main)
        HtmlButter.setClickableHtml(binding.topPayTipsText, tips, color) { view, spec, text, textPair, startEnd ->
            openChargeWhyPage()
        }
    }

    private fun trackCreditPage() {
        // Commits the sc tracking event with a timestamp taken at the time of the call.
        val trackMap = HashMap<String, String>(6).apply {
            put("business", "G")
            put("module", "cd")
            put("page", "cd")
            put("action", "sc")
            put("event", "G_cd_cd_sc")
            put("timeStamp", System.currentTimeMillis().toString())
        }
        BizPageManager.getInstance().commitBaseInfo(trackMap)
    }

    private fun buildCreditTopTips(passed: Boolean) {
        // One of two HTML prefixes is chosen by passed, and the ft_852 string is appended as a
        // clickable tag.
        val actionText = R.string.ft_852.getAppString()
        val beginAppend = passed.ifTrue {
            "<font color=\"#FF0000\">很抱歉，你没有通过支付宝综合信用评估，不能获得额外的免费看房次数。</font>你可以支付押金另获十次看房，并尊享"
        }.orElse {
            "通过支付宝的芝麻信用验证后，示例家园将为你免除押金，无需支付任何费用，你即可获得更多的看房次数。<br/>你也可以支付押金另获十次看房，并尊享"
        }
        creditTopTips = beginAppend + HtmlButter.wrapClickTag(actionText)
    }

    private fun refreshTopTips() {
        // Only users with vip data and paidUsers 0 get the clickable ft_852 text; everyone else,
        // including users with no vip data, gets the plain ft_906 string.
        val isNonPay = hasVipData() && vipPresenter?.vipInfo?.data?.paidUsers == 0
        normalTopTips = if (isNonPay) HtmlButter.wrapClickTag(ResUtil.getString(R.string.ft_852)) else R.string.ft_906.getAppString()
    }

    /**
     * 微信支付
     */
    fun payByWeiXin(data: GetAppointmentPayResponse) {
        val info = data.payInfo
        // An empty sign reports a failure without calling the SDK. Otherwise the partner, prepay
        // id, nonce, timestamp and sign from payInfo are passed to WeiXinPay with the
        // RESERVE_NUMBER category, and any thrown exception becomes a failure.
        if (TextUtils.isEmpty(data.payInfo.sign)) {
            payListener.onFailure(failCode, operateFailMessage)
            return
        }
        try {
            WeiXinPay.getInstance(this).apply {
                setStatus(PayBusinessType.RESERVE_NUMBER.category)
                pay(AppRegister.appId,
                        info.partnerid,
                        info.prepayid,
                        info.noncestr,
                        info.timestamp,
                        info.sign,
                        payListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            payListener.onFailure(failCode, payFailMessage)
        }
    }

    override fun startAlipay(sign: String?) {
        // A blank sign is ignored. Otherwise the credit button is disabled and progress shown
        // before the SDK call; onPayFinished undoes both when the payment fails or is cancelled.
        if (NetUtil.isBlankText(sign)) return
        binding.btnCredit.isEnabled = false
        binding.creditProgress.visibility = View.VISIBLE
        // payListener routes a success by payMode, so the result reaches handleOrderStr only when
        // setPayMode set CREDIT first.
        alipay?.pay(sign, payListener)
    }

    override fun startPayWithAmount(itemType: String?, amount: Int) {
        // A positive amount is passed as decimal text to setWxAppId before the same flow a pay
        // click uses.
        if (amount > 0)
            WeiXinPay.getInstance(this).setWxAppId(amount.toString())
        startPayFlow(itemType)
    }

    override fun setPayMode(mode: JPay.PayMode) {
        // onPayClick later overwrites this with ALIPAY or WXPAY based on the icons, so a mode set
        // here lasts only until the next button click.
        payMode = mode
    }

    private fun onPayClick() {
        // The mode is read from the icons at click time. Without a selected package nothing else
        // happens.
        payMode = if (binding.aliPayIcon.isSelected) JPay.PayMode.ALIPAY else JPay.PayMode.WXPAY
        if (selectedBean != null) {
            useSafely(tag) {
                // selectedBean.content is parsed as a JSON object and its number field is passed
                // to setWxAppId inside useSafely. For example, content {"number":"5"} gives
                // setWxAppId("5").
                val rootElement: JsonObject = JsonParser().parse(selectedBean?.content) as JsonObject
                val appId = rootElement["number"].asString
                WeiXinPay.getInstance(this@CashPayActivity).setWxAppId(appId)
            }
            startPayFlow(selectedBean?.id?.toString())
        }
    }

    fun startPayFlow(cgId: String?) {
        // 未登录或者已登录但未绑定手机号
        if (CheckUtil.isValidPhone(UserStore.getPhone())) {
            requestChargeId(cgId)
        } else {
            WeChatCheck.checkWeChatBind(object : WeChatCheck.CheckCallback{
                override fun onResult(code: Int, bind: Boolean) {
                    if (code == 200 && bind) {
                        requestChargeId(cgId)
                    } else if(code == 200 && !bind){
                        val intent = Intent(this@CashPayActivity, BindPhoneActivity::class.java)
                        startActivityForResult(intent, bindPhoneRequestCode)
                    }else{
                        UI.showToast(ResUtil.getString(R.string.ft_517))
                    }
                }
            })
        }
    }



    fun requestChargeId(cgId: String?) {
        // The wait dialog stays open on the success path until createPayOrder's response dismisses
        // it. A null cgId is sent as an empty string.
        loadingDialog = NetWaitDialog.createNonCancelableInActivity(loadingDialog, this)
        val request = GetChargeIdRequest().apply {
            setCgId(cgId ?: "")
        }
        ServiceUtils.requestWithParams(request, GetAppointmentBuyResponse::class.java, object : ResponseListener<GetAppointmentBuyResponse> {
            override fun onSuccessResponse(response: GetAppointmentBuyResponse) {
                // A missing mall order or an empty order id ends the flow with a failure.
                // Otherwise the order id is passed to setWxAppKey and the pay order is created.
                if (response.mallOrder == null || TextUtils.isEmpty(response.mallOrder.id)) {
                    NetWaitDialog.dismissSafely(loadingDialog)
                    payListener.onFailure(failCode, operateFailMessage)
                } else {
                    WeiXinPay.getInstance(this@CashPayActivity).setWxAppKey(response.mallOrder.id)
                    createPayOrder(response)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                NetWaitDialog.dismissSafely(loadingDialog)
                payListener.onFailure(failCode, operateFailMessage)
            }
        })
    }

    fun createPayOrder(buyResp: GetAppointmentBuyResponse) {
        val request = GetAppointmentPayOrderRequest().apply {
            setMoId(buyResp.mallOrder.id)
            setPayMethod("APP")
            // Only ALIPAY sends aliPay. Every other mode, including CREDIT, sends weixinPay, and
            // the response is dispatched with the same test.
            if (payMode == JPay.PayMode.ALIPAY) {
                setPayType("aliPay")
            } else {
                setPayType("weixinPay")
            }
        }
        ServiceUtils.requestWithParams(request, GetAppointmentPayResponse::class.java, object : ResponseListener<GetAppointmentPayResponse> {
            override fun onSuccessResponse(response: GetAppointmentPayResponse) {
                NetWaitDialog.dismissSafely(loadingDialog)
                if (response.payInfo == null) {
                    payListener.onFailure(failCode, operateFailMessage)
                } else if (payMode == JPay.PayMode.ALIPAY) {
                    payByAlipay(response)
                } else {
                    payByWeiXin(response)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                NetWaitDialog.dismissSafely(loadingDialog)
                payListener.onFailure(failCode, operateFailMessage)
            }
        })
    }

    fun payByAlipay(data: GetAppointmentPayResponse) {
        // An empty resJson reports a failure without calling the SDK, and an exception from the
        // SDK call is also reported as a failure.
        if (TextUtils.isEmpty(data.payInfo.resJson)) {
            payListener.onFailure(failCode, operateFailMessage)
            return
        }
        try {
            alipay?.pay(data.payInfo.resJson, payListener)
        } catch (e: Exception) {
            e.printStackTrace()
            payListener.onFailure(failCode, payFailMessage)
        }
    }

    private fun handleOrderStr(str: String?) {
        // Reached only from onSuccess for modes other than WXPAY and ALIPAY. A non-empty result in
        // CREDIT mode is sent to the presenter, and tracking is committed right away, before the
        // presenter's callback. The callback's string goes to showErrorDialog. Any other case
        // calls showErrorDialog(null), which takes its success branch.
        if (CheckUtil.isNotEmpty(str) && payMode == JPay.PayMode.CREDIT) {
            FakeCashPayPresenter.sendCreditAliSuccess(str, FakeCallback { it ->
                showErrorDialog(it)
            })
            trackCreditPage()
        } else {
            showErrorDialog(null)
        }
    }

    private fun showErrorDialog(errMsg: String?) {
        // A non-empty message shows a dialog that outside taps and back presses cannot close; its
        // confirm button rebuilds the credit state. An empty or null message is treated as
        // success: paySuccess is set, charge_pay_success is posted and the page finishes.
        if (CheckUtil.isNotEmpty(errMsg)) {
            val dialog = CommonDialog().apply {
                setTitleAndContentLegacy("", errMsg)
                setOnOutAndBackCancel(false, false)
            }
            dialog.setConfirmButton("确定") {
                CommonDialog.dismissSafely(dialog)
                refreshAfterCredit()
            }
            dialog.show(supportFragmentManager, "errorCredit")
        } else {
            paySuccess = true
            EventBusJsonObject().apply {
                addData("eventbus_key", "charge_pay_success")
                EventBus.getDefault().post(this)
            }
            finish()
        }
    }

    private fun openChargeResult() {
        // Sets paySuccess so that a later finish returns RESULT_OK; this page stays open under the
        // result screen.
        paySuccess = true
        UI.startActivity(this, ChargeResultActivity::class.java, Bundle())
    }

    fun setOrderString(order: String?) {
        // An empty order keeps any order string stored earlier.
        if (CheckUtil.isNotEmpty(order)) {
            creditBean.orderStr = order
        }
    }

    private fun checkInviteStatus() {
        // The banner is shown only when the response parses as OK, isAllow equals allowValue and
        // picKey is non-empty; it is loaded at screen width and opens invite friends on click.
        // Otherwise the banner is left as it was.
        subscribeInActivity(Gist.service().getUrl(URL.GET_INVITE_CHECK.toString())) {
            val model: GistModel<JSONObject>? = JSON.parseObject(it, object : TypeReference<GistModel<JSONObject>>() {
            })
            if (GistModel.respOk(model)) {
                val data = model?.data
                if (data?.getInteger("isAllow") == allowValue) {
                    val picKey = data?.getString("picKey")
                    if (CheckUtil.isNotEmpty(picKey)) {
                        val screenWidth = com.android.lib.utils.DensityUtils.getScreenWidth(this)
                        binding.bottomBannerIcon?.visibility = View.VISIBLE
                        ImageLoader.loadResizedThumbnail(picKey, binding.bottomBannerIcon, screenWidth, false)
                        binding.bottomBannerIcon?.setOnClickListener { MainDetailCC.jumpInviteFriends() }
                    }
                }
            }
        }
    }

    companion object
}
