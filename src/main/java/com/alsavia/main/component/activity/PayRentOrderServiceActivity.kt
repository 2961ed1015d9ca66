/*
 * Shows the service-fee payment page for one rental contract, whose id comes from the launching
 * intent's "id" extra. dataSetting loads the contract's pay info and bindPayInfo fills the rows,
 * picture strips, fee amounts and the state of the submit button. uiSetting builds the listeners,
 * the bottom submit button and a full-screen cover view. uiSetting reads vBind, so it relies on
 * dataSetting having run first. On submit, the optional paper-invoice details are posted, then
 * PayMethodActivity is opened. A returned order id starts a delayed result query, and key presses
 * are swallowed while that query runs.
 */
package com.alsavia.main.component.activity

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.lib.toast.UI
import com.android.lib.utils.Numb
import com.alsavia.main.component.modelv3.ContractPic
import com.alsavia.main.component.modelv3.ImageZoomModel
import com.alsavia.main.component.modelv3.RentPayInfo
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.model.toastError
import com.alsavia.pay.PayBusinessType
import com.alsavia.pay.PayMethodActivity
import com.alsavia.ui.StateButton
import com.alsavia.ui.base.CommonDialog
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainActivityPayserviceRentOrderBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.helper.getContextColor
import com.zenmetor.ui.helper.getStringFromActivity
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.subscribeWithErrorInActivity

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import org.jetbrains.anko.withAlpha

/**
 * 租赁合同服务费支付
 */
class PayRentOrderServiceActivity : CommonActivity() {

    /**
     * Returns 0 because dataSetting sets the content view itself from the inflated binding.
     */
    override fun getContentViewId(): Int = 0

    /**
     * Assigned in dataSetting. Any use before that throws, because the property is lateinit.
     */
    private lateinit var vBind: MainActivityPayserviceRentOrderBinding
    /**
     * Full-screen cover added last in uiSetting. It hides the page until a successful info
     * response removes it from its parent, and on failure it stays in place.
     */
    var waiting: View? = null
    /**
     * Created in uiSetting. It can be read from outside but only reassigned here.
     */
    var submitButton: StateButton ? = null
        private set
    /**
     * False once the fee is paid or awaiting adviser confirmation. Every enable check ANDs with
     * this, so the form state cannot re-enable the button.
     */
    var canPay: Boolean = true
    /**
     * Latest pay info from the server. It stays null until the load succeeds, and hasDeposit and
     * navigatePayMethod read it.
     */
    var payInfo: RentPayInfo?=null

    /**
     * Non-null only while a result query is pending. onKeyDown swallows keys while it is
     * non-empty.
     */
    private var payOrderId: String? = null
    /**
     * Set when the invoice form is expanded. The layout listener uses it to act only once, on the
     * next layout pass.
     */
    private var scrollToBottomPending = false
    /**
     * Set when the result dialog cannot be shown because the state is saved. onPostResume shows it
     * later.
     */
    private var payResultDialogPending = false

    companion object

    /**
     * Each category is compared with serviceFeePaymentStatus from the server. Categories 1 and 3
     * count as paid, and 2 blocks payment while showing its desc on the button.
     */
    private enum class PayStatus(val category: Int, val desc: String) {
        WAITING(0, "未支付"),
        CONFIRM(1, "已支付"),
        WAITING_ADVISER_CONFIRM(2, "等待社区顾问协助支付服务费"),
        ADVISER_CONFIRM(3, "社顾收款已确认")
    }

    /**
     * Requests the pay info with the contract id as the only parameter. If the extra is missing,
     * toString() sends the text "null".
     */
    override fun dataSetting() {
        vBind = MainActivityPayserviceRentOrderBinding.inflate(layoutInflater)
        setContentView(vBind.root)
        showNetWaitActivity(false)
        subscribeWithErrorInActivity(
            DetailService.create().getUrl(
                DetailService.URL.RENT_PAY_INFO.toUrl(),
                hashMapOf("contractId" to intent?.getStringExtra("id").toString())
            ),
            {
                // The whole response is parsed into BaseModel with a RentPayInfo payload before
                // the success check.
                val resp = JSON.parseObject(
                    it, object : TypeReference<BaseModel<RentPayInfo>>() {}
                )
                dismissNetWaitActivity()
                if (resp.isSuccess()) {
                    (waiting?.parent as? ViewGroup)?.removeView(waiting)
                    // A successful response with null data leaves the cover removed but binds
                    // nothing.
                    resp.data?.let { rentPayInfo->
                        payInfo = rentPayInfo
                        bindPayInfo(rentPayInfo)
                    }
                } else {
                    resp.toastError()
                }
            },
            {
                // On a network error the cover stays, so the page remains hidden behind it.
                dismissNetWaitActivity()
                it.toastError()
            }
        )
    }

    /**
     * Fills all the views from one response and decides whether payment is still possible. It
     * reads submitButton, so it depends on uiSetting having created it.
     */
    private fun bindPayInfo(rentPayInfo: RentPayInfo) {
        vBind.contactIdView?.setRightTitle(rentPayInfo.contractNo.toString())
        // Unit and room are appended only when non-empty. With address "A", unit "3" and an empty
        // room, the row reads "A3号".
        vBind.contactAddressView?.setRightTitle(
            rentPayInfo.neighborhoodAddress + (if (CheckUtil.isNotEmpty(rentPayInfo.houseUnitNum)) "${rentPayInfo.houseUnitNum}号" else "") + if (CheckUtil.isNotEmpty(rentPayInfo.houseRoomNum)) "${rentPayInfo.houseRoomNum}室" else ""
        )
        // One LayoutParams object is shared by every thumbnail in both strips.
        val ctrLayoutPara = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = 4f.scaleByDensity(this@PayRentOrderServiceActivity).toInt()
        }
        rentPayInfo.rentContractPic?.let { list->
            for (index in list.indices) {
                vBind.contactCtrLayout?.addView(
                    createPicThumb(index, list), ctrLayoutPara
                )
            }
        }
        // Service pictures get fixed captions for positions 0 and 1. Any further picture falls
        // back to its sequence caption in createPicThumb.
        rentPayInfo.serviceContractPic?.let { list->
            for (index in list.indices) {
                vBind.serviceCtrLayout?.addView(
                    createPicThumb(index, list,"第1张","附件"), ctrLayoutPara
                )
            }
        }

        vBind.coastOfServiceView?.setRightTitle(
            Numb.douDecimal("${rentPayInfo.serviceFeeTotal}").formatPrice()
        )
        // The "-" label yields "-¥…". The initial rows assume the deduction is applied, whatever
        // the checkbox state.
        vBind.coastOfDeductionView?.setRightTitle(
            Numb.douDecimal("${rentPayInfo.depositAmount}").formatPrice("-")
        )
        // The amount is computed before formatting. For a total of 1000.0 and a deposit of 300.0,
        // the row shows 700.0 formatted.
        vBind.totalPayView?.setRightTitle(
            Numb.douDecimal("${rentPayInfo.serviceFeeTotal - rentPayInfo.depositAmount}").formatPrice()
        )
        // The deduction row and its divider appear only when the deposit is above zero.
        vBind.useDeductionCtrLayout?.apply {
            this.visibility = if (hasDeposit()) View.VISIBLE else View.GONE
        }
        vBind.deductionTopDivider?.visibility= if (hasDeposit()) View.VISIBLE else View.GONE
        vBind.useDeductionBox?.apply {
            // Switches both rows together. Checked shows the deposit and the difference, and
            // unchecked shows a zero deduction and the full total.
            this.setOnCheckedChangeListener{_,isCheck ->
               vBind.coastOfDeductionView?.setRightTitle(
                   if (isCheck){
                       Numb.douDecimal("${rentPayInfo.depositAmount}").formatPrice("-")
                   }else{
                       Numb.douDecimal("0.00").formatPrice("-")
                   }
               )
                vBind.totalPayView?.setRightTitle(
                    if (isCheck){
                        Numb.douDecimal("${rentPayInfo.serviceFeeTotal - rentPayInfo.depositAmount}").formatPrice()
                    }else{
                        Numb.douDecimal("${rentPayInfo.serviceFeeTotal}").formatPrice()
                    }
                )
            }
        }

        vBind.realNameInput?.setEditContent(rentPayInfo.serviceContractRecipientName)
        vBind.phoneInput?.setEditContent(rentPayInfo.serviceContractRecipientPhone)
        vBind.receiveAddressInput?.setEditContent(rentPayInfo.serviceContractRecipientAddress)

        // The status counts as paid only when it equals CONFIRM's or ADVISER_CONFIRM's category.
        val isPaid =
            intArrayOf(PayStatus.CONFIRM.category, PayStatus.ADVISER_CONFIRM.category).contains(
                rentPayInfo.serviceFeePaymentStatus
            )
        submitButton?.let {
            it.visibility = if (isPaid) View.INVISIBLE else View.VISIBLE
        }
        // For status 2 the button stays visible, but canPay is forced false and its label is
        // replaced.
        canPay = !isPaid
        if (PayStatus.WAITING_ADVISER_CONFIRM.category == rentPayInfo.serviceFeePaymentStatus) {
            canPay = false
            submitButton?.text = PayStatus.WAITING_ADVISER_CONFIRM.desc
        }
        // This uses canPay alone. The form checks apply only later, from the text and checkbox
        // listeners.
        updateSubmitEnabled(canPay)

    }

    override fun uiSetting() {
        initBar(R.string.main_oder_sign_detail, true)
        vBind.contactIdView.tintRightTitle()
        vBind.contactAddressView.tintRightTitle()
        vBind.totalPayView.tintRightTitle()
        vBind.coastOfServiceView.tintRightTitle()
        vBind.coastOfDeductionView.tintRightTitle()
        vBind.phoneInput.applyRowStyle()
        vBind.realNameInput.applyRowStyle()
        vBind.receiveAddressInput.applyRowStyle()

        // The question icon only shows an informational dialog with a single acknowledge button.
        vBind.questionImage.setOnClickListener{
            val dialog = CommonDialog()
            dialog.setDefaultButtonStyle()
            dialog.setTitleAndContent("", "抵扣服务费后账户内的服务次数及优惠将被清零，同时自动放弃VIP用户相关权益。")
            dialog.setOkButtonDismissOnClick(resources.getString(R.string.bt_dialog_know))
            dialog.show(supportFragmentManager,"choiceWarn")
        }
        // 创建提交按钮
        val (button, params) = generateSubmitButton()
        // The button starts invisible. bindPayInfo shows it once the status is known to be unpaid.
        submitButton = button
        button.visibility = View.INVISIBLE
        val textWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Any text change recomputes the enable state. For example, with canPay true, the
                // box unchecked and an invalid phone, the button is disabled.
                updateSubmitEnabled(canPay && (vBind.ignorePaperInvoiceBox.isChecked || isFormValid()))
            }
        }

        // 表单监听
        vBind.realNameInput.getEditText().addTextChangedListener(textWatcher)
        vBind.phoneInput.getEditText().addTextChangedListener(textWatcher)
        vBind.receiveAddressInput.getEditText().addTextChangedListener(textWatcher)

        // 忽略纸质发票勾选变更监听
        vBind.ignorePaperInvoiceBox?.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // 展开表单时滚动到底部
                vBind.scroll?.fullScroll(ScrollView.FOCUS_DOWN)
                // fullScroll runs before the form has been laid out visible, so the flag repeats
                // the scroll after the next layout pass.
                scrollToBottomPending = true
            }
            // A checked box needs no form. An unchecked box requires all three fields to be valid.
            updateSubmitEnabled(canPay && (isChecked || isFormValid()))
            // 提示文案
            vBind.invoiceTipsText?.visibility = if (isChecked) View.GONE else View.VISIBLE
            // 表单模块
            vBind.invoiceCtrLayout?.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
        // 监听表单高度变化
        vBind.scrollLinearLayout.viewTreeObserver.addOnGlobalLayoutListener {
            vBind.scroll.let {
                val child = it.getChildAt(0)
                //child.measuredHeight:线性布局总的高度 it.scrollY:滚动条滑动距离
                if (child != null && scrollToBottomPending) {
                    scrollToBottomPending = false
                    // This acts on the first layout pass after the form is expanded. If the content
                    // is taller than the visible part below the current scroll position, it jumps to the bottom.
                    if (child.measuredHeight > (it.scrollY + it.height)) {
                        //可以滚动到底部
                        it.fullScroll(ScrollView.FOCUS_DOWN)
                    }
                }
            }
        }
        // 提交
        addContentView(button, params)
        // With the form shown, the fields are checked in order: name, phone, address. The first
        // failure shows a toast and stops the click.
        button.setOnClickListener {
            // 忽略纸质发票
            if(!vBind.ignorePaperInvoiceBox.isChecked){
                //需要纸质发票
                if (NetUtil.isBlankText(vBind.realNameInput.getEditContent())) {
                    UI.showToast("请输入收件人姓名")
                    return@setOnClickListener
                }
                if (!CheckUtil.isMobileNumber(vBind.phoneInput.getEditContent())) {
                    UI.showToast("请输入手机号")
                    return@setOnClickListener
                }
                if (NetUtil.isBlankText(vBind.receiveAddressInput.getEditContent())) {
                    UI.showToast("请输入收件地址")
                    return@setOnClickListener
                }

                // The invoice details are posted first, and only a successful reply moves on to
                // the pay-method page.
                showNetWaitActivity(false)
                subscribeWithErrorInActivity(DetailService.create().postFormUrl(
                    hashMapOf(
                        "name" to vBind.realNameInput.getEditContent(),
                        "phone" to vBind.phoneInput.getEditContent(),
                        "address" to vBind.receiveAddressInput.getEditContent(),
                        "contractId" to intent?.getStringExtra("id").toString()
                    ), DetailService.URL.RENT_PAY_NEED_PAPER_INVOICE.toUrl()
                ), {
                    dismissNetWaitActivity()
                    val model = BaseModel.getNextModel(it)
                    if (model.isSuccess()) {
                        navigatePayMethod()
                    } else {
                        UI.showToast(model.errors)
                    }
                }, {
                    dismissNetWaitActivity()
                    it.toastError()
                })

            }else{
                // With no paper invoice wanted, the page goes straight to the pay-method page
                // without any request.
                navigatePayMethod()

                // 选择支付方式
            }
        }
        // 添加网络等待视图
        val waitView = View(this).apply {
            // Added after the button, so it also covers the button until it is removed.
            setBackgroundColor(resources.getColor(R.color.bg_global))
        }
        waiting = waitView
        addContentView(waitView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Builds the submit button and its layout params. The caller adds it with addContentView,
     * which overlays it on the content.
     */
    private fun generateSubmitButton(): Pair<StateButton, FrameLayout.LayoutParams> {
        val button = StateButton(this)
        button.text = R.string.main_oder_pay_right_now.getStringFromActivity(this)
        button.textSize = 16f.scaleByDensity(this)
        button.paint.isFakeBoldText = true
        button.gravity = Gravity.CENTER
        button.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
        button.setTextAppearance(this, R.style.style_font_2_main)
        // The button spans the width, with height 42 from app dimensions, and
        // is pinned to the bottom.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 42.getAppDimension().toInt())
        params.gravity = Gravity.BOTTOM
        return Pair(button, params)
    }

    /**
     * Clears payOrderId so keys work again, then sends the order details as one JSON string extra.
     */
    private fun navigatePayMethod() {
        payOrderId = null
        val intent = Intent() // 创建Intent对象
        // 构建订单信息JSON
        val orderInfo =
            JSONObject().apply {
                // The same contract id string used for the other requests.
                put("contractId", this@PayRentOrderServiceActivity.intent?.getStringExtra("id").toString())
                // 实际费用
                put(
                    "realPay",
                    if (vBind.useDeductionBox.isChecked && hasDeposit()) {
                        // 使用抵扣额时，应付金额 = 服务费总额 - 抵扣额
                        (payInfo?.serviceFeeTotal ?: 0.0) - (payInfo?.depositAmount ?: 0.0)
                    } else {
                        // 未使用抵扣额时，应付金额 = 服务费总额
                        payInfo?.serviceFeeTotal
                    }.toString()
                )
                // 抵扣金额（使用抵扣额时为抵扣额，否则为0）
                put(
                    "deduction",
                    (if (vBind.useDeductionBox.isChecked) payInfo?.depositAmount else 0.0).toString()
                )
                // 是否使用押金抵扣（复选框选中且有押金时为true）
                put("depositDeduction", (vBind.useDeductionBox.isChecked and hasDeposit()).toString())
                // 订单相关业务接口
                put("orderUrl", DetailService.URL.RENT_PAY_GET_BUSINESS_ID.toUrl())
                // These entries pass the pay page the business-id endpoint, the method, the key
                // name and the business type.
                put("method", "POST")
                put("businessKey", "mallOrderId")
                put("payBusinessType", PayBusinessType.RENT_SERVICE_PAY.category)
            }

        // 尝试添加问题页面地址
        intent.doTry {
            val questionActivityUrl =
                DetailCC.getMainClazzName(
                    KKComponent.Constant.COMPONENT_NAME.toString(),"clazz_activity_questions"
                )
            // The questions page class name is added under "questionActivity".
            orderInfo["questionActivity"] = questionActivityUrl
        }

        // 将订单信息JSON转为字符串并放入Intent
        intent.putExtra("orderInfo", orderInfo.toJSONString())
        // 设置目标Activity为支付方式选择页
        intent.setClass(this, PayMethodActivity::class.java)
        // 启动支付方式选择页
        startActivityForResult(intent, 36873)
    }

    /**
     * A null submitButton makes this a no-op.
     */
    private fun updateSubmitEnabled(enabled: Boolean) {
        submitButton?.isEnabled = enabled
    }

    /**
     * Runs one check for the contract, not for the order id. The order id only drives key
     * blocking.
     */
    private fun queryPayResult(payOrderId: String?) {
        // The order id is stored here, and onKeyDown uses it to swallow key presses until the result arrives.
        this.payOrderId = payOrderId
        subscribeWithErrorInActivity(DetailService.create().getUrl(
            DetailService.URL.RENT_PAY_RESULT_CHECK.toUrl(),
            hashMapOf("contractId" to intent?.getStringExtra("id").toString())
        ), {
            dismissNetWaitActivity()
            this@PayRentOrderServiceActivity.payOrderId = null
            val resp = BaseModel.getNextModel(it)
            // Only a Boolean true in data counts as paid. Any other payload, or none, shows the
            // dialog instead.
            val success = resp.data as? Boolean ?: false
            if (resp.isSuccess() && success) {
                finishWithSuccess()
            } else {
                showPayResultDialog()
            }
        }, {
            dismissNetWaitActivity()
            this@PayRentOrderServiceActivity.payOrderId = null
            // An error also clears the id, so keys unblock, and the user still gets the manual
            // result dialog.
            val errModel = BaseModel.getErrorModel(it)
            errModel.toastError()
            showPayResultDialog()
        })
    }

    /**
     * Returns RESULT_OK to whichever activity started this page.
     */
    private fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Shows a dialog deferred by showPayResultDialog once fragment transactions are allowed again.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (payResultDialogPending) {
            payResultDialogPending = false
            showPayResultDialog()
        }
    }

    /**
     * 支付方式选择页返回后，有订单号时延迟查询支付结果，否则直接结束
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for this page's request code, 36873, is handled. A cancelled pay page
        // leaves this page open.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 36873) {
            // With an order id, the waiting UI shows for 3000 ms before the query. Without one,
            // success is assumed.
            val payOrderId = data?.getStringExtra("key_pay_mall_order_id")
            if (CheckUtil.isNotEmpty(payOrderId)) {
                showNetWaitActivity(false)
                Handler().postDelayed({
                    queryPayResult(payOrderId)
                }, 3000)
            } else {
                finishWithSuccess()
            }
        }
    }

    // 查询支付结果期间屏蔽按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Once a result query has started with a non-empty id, every key, including back, is
        // consumed. This lasts until the query returns, the page finishes or navigatePayMethod clears the id.
        if (CheckUtil.isNotEmpty(payOrderId)) {
            // Consuming the event stops the default back handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    //检查提交按钮是否可启用的函数
    private fun isFormValid(): Boolean {
        // These are the same three checks the submit click applies, so an enabled button and the
        // click validation agree.
        val nameFilled = !NetUtil.isBlankText(vBind.realNameInput.getEditContent())  // 姓名不为空
        val phoneValid = CheckUtil.isMobileNumber(vBind.phoneInput.getEditContent())              // 手机号合法
        val addressFilled = !NetUtil.isBlankText(vBind.receiveAddressInput.getEditContent()) // 地址不为空

        return nameFilled && phoneValid && addressFilled
    }

    /**
     * The elvis binds before the comparison, so a null payInfo or deposit yields false.
     */
    private fun hasDeposit(): Boolean = payInfo?.depositAmount ?: 0.0 > 0.0

    private fun showPayResultDialog() {
        // Showing a DialogFragment after the state is saved is not allowed, so the request is
        // stored for onPostResume.
        if (supportFragmentManager.isStateSaved) {
            payResultDialogPending = true
            return
        }
        try {
            CommonDialog().apply {
                setTitleAndContent(
                    "",
                    "订单系统收款会略有延迟，点击“支付成功”后可刷新订单查看结果"
                )
                setDefaultButtonStyle()
                // The positive button trusts the user and finishes with success. The other opens
                // the questions page and leaves this page open.
                setOkAndCancelButtons(
                    "支付成功",
                    {
                        finishWithSuccess()
                        CommonDialog.dismissSafely(this)
                    },
                    "支付遇到问题",
                    {
                        val url = DetailCC.getMainClazzName(
                            KKComponent.Constant.COMPONENT_NAME.toString(), "clazz_activity_questions"
                        )
                        val intent = Intent()
                        intent.setClassName(this@PayRentOrderServiceActivity, url)
                        this@PayRentOrderServiceActivity.startActivity(intent)
                        CommonDialog.dismissSafely(this)
                    }
                )
                show(supportFragmentManager, "cashPay")
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Recolors the right-hand title child, if the row has one.
     */
    private fun View.tintRightTitle() {
        findViewById<TextView>(R.id.tvRightTitle)?.setTextColor(this@PayRentOrderServiceActivity.resources.getColor(R.color.font_black_333))
    }
    /**
     * Hides the child tagged "divider", narrows the left title to weight 0.6, and sets the left
     * padding to 18dp while keeping the other paddings.
     */
    private fun View.applyRowStyle() {
        findViewWithTag<View>("divider")?.visibility = View.GONE
        (findViewWithTag<View>("leftTitle")?.layoutParams as? LinearLayout.LayoutParams)?.weight = 0.6f
        val horizontalPadding = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 18f)
        this.setPadding(horizontalPadding,paddingTop,paddingRight,paddingBottom)
    }
    /**
     * Builds one thumbnail: a square image of 80 scaled units with a 20-unit caption bar over its
     * bottom edge. The caption is taken from stringList when position is within it, otherwise from
     * the picture's sequence.
     */
    private fun createPicThumb(position: Int, list: List<ContractPic>, vararg stringList: String): FrameLayout {
        val x = 80f.scaleByDensity (this@PayRentOrderServiceActivity).toInt()
        val thumbNail = ImageView(this).apply {
            this.layoutParams = FrameLayout.LayoutParams(x, x)
            backgroundColor = R.color.bg_grey.getContextColor(this@PayRentOrderServiceActivity)
            ImageLoader.loadOriginalImage(list[position].pic, this)
        }
        val textViewPara = FrameLayout.LayoutParams(
            x, 20f.scaleByDensity (this@PayRentOrderServiceActivity).toInt()
        ).apply { this.gravity = Gravity.BOTTOM }
        val thumbText = TextView(this).apply {
            // withAlpha(120) makes the dark caption bar partly transparent over the image.
            backgroundColor = R.color.font_black_333.getContextColor(this@PayRentOrderServiceActivity).withAlpha(120)
            this.text = if (stringList.isNotEmpty() && position<stringList.size){
                stringList[position]
            }else{
                "第${list[position].sequence}张"
            }
            this.gravity = Gravity.CENTER
            textColor = R.color.font_white.getContextColor(this@PayRentOrderServiceActivity)
        }
        val container = FrameLayout(this).apply {
            addView(thumbNail)
            addView(thumbText, textViewPara)
            // A tap opens the zoom viewer with every picture in the list, starting at the tapped
            // position.
            setOnClickListener {
                // 查看大图
                val finalList = ArrayList<ImageZoomModel>().apply {
                    for (pic in list) {
                        add(ImageZoomModel(pic.pic.toString(), "", true))
                    }
                }
                val intent = Intent()
                intent.putExtra("position", position)
                intent.putParcelableArrayListExtra("list", finalList)
                intent.setClassName(this@PayRentOrderServiceActivity, DetailCC.getMainClazzName(
                    KKComponent.Constant.COMPONENT_NAME.toString(),  "clazz_activity_zoom_show"
                ))
                this@PayRentOrderServiceActivity.startActivity(intent)
            }
        }
        return container
    }
    /**
     * Only the first label is used. For example, formatPrice("-") on 5 gives "-¥5", and with no
     * label it gives "¥5".
     */
    private fun Any.formatPrice(vararg labelList:String): String{
        return if (labelList.isNotEmpty()){
            "${labelList[0]}¥${this}"
        }else{
            "¥${this}"
        }
    }
}
