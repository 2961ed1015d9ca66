/*
 * Shows a house-loan estimate built from the fragment's arguments and opens related H5 pages in
 * JsBridgeWebActivity. onCreateView first parses the rate bundle from the "loanModel" JSON
 * argument, then picks a layout by "useType": 1 hides the provident-fund rows and uses a 30% down
 * payment, 2 hides the calculation block and shows only renovation text, and any other value runs
 * the default calculation. initView reads the price and completion year, calculateLoan fills the
 * shared loanBean from Loan.buildLoanPlanWithRealCommercial, and updateResult renders it.
 * Returning from the H5 calculator delivers a JSON result to onActivityResult, which overwrites
 * loanBean and renders it again.
 */
package com.android.app.fragement.house.loan

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.databinding.FragmentLoanBinding
import com.android.app.databinding.IncludeFragmentBottomDescBinding
import com.android.app.databinding.IncludeFragmentLoanCalculateInfoBinding
import com.android.app.util.Loan
import com.android.lib.fragment.BaseFragment
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.sell.LendingRate
import com.alsavia.littlebusiness.provider.presenters.TaxLoanHistoryPst
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.model.H5LoanModel
import com.alsavia.nonui.BusLocationType
import com.alsavia.ui.toVisibility
import com.braledex.network.net.URL
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Observable
import java.util.Observer

/**
 * Registered as a java.util.Observer of TaxLoanHistoryPst from onCreateView until onDestroy, and
 * handles clicks for the views wired in bindViews.
 */
class HouseLoanFragment : BaseFragment(), Observer {

    companion object {
        /**
         * Links the startCalculator launch to its result in onActivityResult; results with any
         * other request code are ignored here.
         */
        private const val REQUEST_CODE_CALCULATOR = 208
    }

    private lateinit var binding: FragmentLoanBinding
    private lateinit var headerBinding: IncludeDetailModuleTitleBinding
    private lateinit var calculateInfoBinding: IncludeFragmentLoanCalculateInfoBinding
    private lateinit var bottomDescBinding: IncludeFragmentBottomDescBinding

    private var calculatorUrl: String? = null
    /**
     * Total price in 万 from the "totalPrice" argument; calculateLoan receives it as a Float.
     */
    private var totalPrice = 0.0
    /**
     * Year parsed in initView, falling back to 1980; sent both to the loan plan and to the
     * calculator URL.
     */
    private var completionYear = 0
    /**
     * Down payment as a fraction for the residential case; calculateLoan replaces it with 0.3 when
     * isNonResidential is set.
     */
    private var defaultDownPaymentRatio = 0.15f
    /**
     * The single result holder: calculateLoan and onActivityResult both write into it, and
     * updateResult reads it back.
     */
    private var loanBean = LoanBean()
    private var isNonResidential = false
    /**
     * buildDescription joins the texts behind these two ids; onCreateView may swap either entry
     * first, and a zero entry drops that paragraph.
     */
    private var textResIds = intArrayOf(R.string.loan_description_update, R.string.loan_description_content)

    /**
     * Set only by loadLoanRateInfo, and only when args is present; getFirstRate, highFirstRate,
     * calculateLoan and buildCalculatorUrl all read it.
     */
    private lateinit var loanRateInfo: LendingRate
    private var presenterObserver: WeakReference<Observer>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The weak reference is kept so onDestroy can remove the same observer it added here.
        presenterObserver = WeakReference(this)
        TaxLoanHistoryPst.getInstance().addObserver(presenterObserver!!.get())
        binding = FragmentLoanBinding.inflate(inflater, null, false)
        headerBinding = binding.includeHeader
        calculateInfoBinding = binding.includeLonInfo
        bottomDescBinding = binding.includeDesc

        // Has to run before initView, because the calculation reads loanRateInfo.
        loadLoanRateInfo()
        bindViews(binding.root)

        headerBinding.tvH1title.setText(R.string.house_loan_calculator.getAppString())

        if (args != null) {
            when (Numb.toInt(args.getString("useType"))) {
                1 -> {
                    isNonResidential = true
                    // The id is replaced before initView calls buildDescription, so the
                    // non-residential text is what appears.
                    textResIds[1] = R.string.loan_non_residential_description
                    binding.carLoanAdvertCtr.visibility = toVisibility(isShanghaiCity)
                    calculateInfoBinding.fundAmount.visibility = View.GONE
                    calculateInfoBinding.foundLoanRate.visibility = View.GONE
                    calculateInfoBinding.foundLoanYear.visibility = View.GONE
                    calculateInfoBinding.buyHouseLaw.visibility = View.GONE
                    headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
                    calculateInfoBinding.monthPayLayout.visibility = View.GONE
                    initView()
                }

                2 -> {
                    calculateInfoBinding.root.visibility = View.GONE
                    textResIds[0] = R.string.loan_renovation_description
                    // A zero id makes buildDescription skip the second paragraph, leaving only the
                    // renovation text.
                    textResIds[1] = 0
                    binding.usingRightHouseParentLl.visibility = View.VISIBLE
                    headerBinding.llModuleTitleRightCtr.visibility = View.GONE
                    // No calculation runs in this mode, so the description is set directly instead
                    // of through initView.
                    bottomDescBinding.desc.text = buildDescription()
                }

                else -> {
                    binding.carLoanAdvertCtr.visibility = toVisibility(isShanghaiCity)
                    headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
                    initView()
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is removed only while the weak reference still resolves, and the reference
        // is cleared afterwards.
        if (presenterObserver!!.get() != null) {
            TaxLoanHistoryPst.getInstance().deleteObserver(presenterObserver!!.get())
            presenterObserver = null
        }
    }

    /**
     * Compares the cached business location against the SHANG_HAI category; it decides whether the
     * car-loan advert is shown.
     */
    private val isShanghaiCity: Boolean
        get() = MGlobalCache.loadBusLocation() == BusLocationType.SHANG_HAI.category

    private fun openServiceDescription() {
        val str = ResUtil.getString3(R.string.loan_house_loan_service_description)

        // The sync callback receives a string and passes it to openWebPage, which uses it as the
        // page URL.
        AppSynH5Tools.sync(childFragmentManager, URL.H5_BLOG_ID_LOAN_SERVICE_DESCRIPTION.idToH5Blog()) { openWebPage(this, str, it) }
    }

    private fun startCalculator() {
        val loanCalculator = R.string.loan_calculator.getAppString()
        val intent = Intent()
        intent.setClass(activity!!, JsBridgeWebActivity::class.java)

        // The calculator page receives the "id" argument and the SHANG_HAI category as its
        // parameters.
        val buildLoanCalculatorUrl = HouseCalculatorImpl.buildLoanCalculatorUrl(HashMap<String, String>().apply {
            put("id", "" + args.getString("id"))
            put("busLocationType", "" + BusLocationType.SHANG_HAI.category)
        })

        val url = H5TokenSynTools.buildSynUrlWithTokens(buildLoanCalculatorUrl)
        val data = Bundler.create().put("url", url)
                .put("titleBack", false)
                .put("navTitle", loanCalculator)
                .put("title", loanCalculator)
                .put("ignoreDensityAdapter", "true")
                .put("isShare", "0").build()
        intent.putExtras(data)
        // The H5 page sends its result back under REQUEST_CODE_CALCULATOR, and onActivityResult
        // picks it up.
        startActivityForResult(intent, REQUEST_CODE_CALCULATOR)
    }

    private fun openPreApproval() {
        val array = Bundler.create()
                .put("titleBack", false)
                .put("ignoreDensityAdapter", "true")
                .put("title", ResUtil.getString3(R.string.house_loan_pre_approval))
                .put("url", H5TokenSynTools.buildSynUrlWithTokens(URL.H5_LOAN_PRE_APPROVAL.toH5()))
                .build()
        UI.startActivity(activity, JsBridgeWebActivity::class.java, array)
    }

    private fun calculateLoan(totalPrice: Float) {
        //1 设置房屋总价
        loanBean.totalPrice = totalPrice.toString()
        // Non-residential loans use a 30% down payment; all others use defaultDownPaymentRatio.
        val feasibleDownPaymentRate = if (isNonResidential) 0.3f else defaultDownPaymentRatio

        // 2 设置首付比例
        val rounded = BigDecimal.valueOf((feasibleDownPaymentRate * 100).toDouble()).setScale(1, 4).toInt()
        loanBean.downPayment2 = rounded.toString()

        // 3 设置首付金额
        val downPayment = BigDecimal.valueOf(rounded.toLong()).multiply(BigDecimal.valueOf(totalPrice.toDouble())).divide(BigDecimal.valueOf(100L), 1, 4).toString()
        loanBean.downPayment1 = downPayment
        val loanInterestRate = getFirstRate()
        // Rates arrive as percents and the plan expects fractions, so they are divided by 100 here
        // and in getFirstRate and highFirstRate.
        val accumulationFundRate = loanRateInfo.gjjBase / 100f


        // totalPrice is in 万 and is converted to yuan (×10000) and rounded to a whole number, so
        // 512.8 becomes 5,128,000.
        val calc = Loan.buildLoanPlanWithRealCommercial(feasibleDownPaymentRate.toDouble(), loanInterestRate.toDouble(), highFirstRate.toDouble(), accumulationFundRate.toDouble(), completionYear, Math.round(totalPrice * 10000), isNonResidential, BusLocationType.SHANG_HAI.category)
        //4. 计算每月还款金额
        loanBean.monthlyPayment = formatDecimal(calc["loanMonth"] as Double, 1)
        //5. 商贷贷款金额
        loanBean.commercialAmount = formatDecimal(calc["commercialAmount"] as Double, 1)
        //6. 商贷利率
        loanBean.commercialRate = formatDecimal((calc["realCommercial"] as Double) * 100, 2)
        //7. 商贷年限
        loanBean.commercialYears = calc["commercialYears"].toString()
        //8. 公积金金额
        val publichoAmount = calc["publichoAmount"] as Double
        // As with the other map reads, a missing or non-Double entry makes the cast throw; this
        // amount keeps two decimals while the commercial amount keeps one.
        loanBean.providentFund = (formatDecimal(publichoAmount, 2))
        //9. 公积金利率
        loanBean.providentFundRate = formatDecimal((accumulationFundRate * 100).toDouble(), 3)
        //10. 公积金年限
        loanBean.providentFundYears = (calc["publichoYears"].toString())

        // Renders the bean and rebuilds calculatorUrl from the same values.
        updateResult(loanBean)
    }

    private fun updateResult(bean: LoanBean) {
        showLoanBean(bean)
        this.calculatorUrl = buildCalculatorUrl(bean)
    }

    /**
     * Locks on the fragment instance, so two renders cannot interleave their writes to the labels.
     */
    @Synchronized
    private fun showLoanBean(bean: LoanBean) {
        calculateInfoBinding.houseAmount.text = buildLabel("房屋总价", false, bean.totalPrice + "万")
        // The down payment is parsed, trimmed to two decimals and suffixed with 万; only a null
        // value shows a bare "0".
        val convertColorTags = if (bean.downPayment1 == null) "0" else Numb.trimDecimalZeros(Numb.formatTwoDecimals(bean.downPayment1!!.toFloat().toDouble())) + "万"
        calculateInfoBinding.firstPayAmount.text = buildLabel("首付金额", false, convertColorTags)
        calculateInfoBinding.firstPayRate.text = buildLabel("首付比例", true, bean.downPayment2 + "%")
        val commercial = if (bean.commercialAmount == null) {
            "0"
        } else {
            Numb.trimDecimalZeros(Numb.formatTwoDecimals(bean.commercialAmount!!.toFloat().toDouble())) + "万"
        }
        calculateInfoBinding.businessLoan.text = buildLabel("商业贷款", false, commercial)
        calculateInfoBinding.businessRate.text = buildLabel("商贷利率", true, bean.commercialRate + "%")
        calculateInfoBinding.businessLoanYear.text = buildLabel("贷款年限", false, bean.commercialYears + "年")
        val fund = if (bean.providentFund == null) "0" else bean.providentFund + "万"
        calculateInfoBinding.fundAmount.text = buildLabel("公积金贷", false, fund)
        calculateInfoBinding.foundLoanRate.text = buildLabel("公积金利率", false, bean.providentFundRate + "%")
        calculateInfoBinding.foundLoanYear.text = buildLabel("贷款年限", false, bean.providentFundYears + "年")
        // The monthly payment is in 元, while every other amount on this card is in 万.
        val monthlyPayment = Numb.trimDecimalZeros(Numb.douDecimal(bean.monthlyPayment))
        calculateInfoBinding.mouthPay.text = Html.fromHtml(TextTool.convertColorTags("每月还款： [#1E1E1E]${monthlyPayment}元[#GGGGGG]"))
        // Total loan is the commercial plus provident-fund amount, each parsed with Numb.toFloat;
        // 400 and 60 give 460万.
        val sum = Numb.toFloat(bean.commercialAmount) + Numb.toFloat(bean.providentFund)
        calculateInfoBinding.loanAmount.text = Html.fromHtml(TextTool.convertColorTags("贷款总额： [#1E1E1E]${Numb.trimDecimalZeros(Numb.formatTwoDecimals(sum.toDouble()))}万[#GGGGGG]"))

        // This swaps the total-loan line for the monthly payment in non-residential mode.
        if (isNonResidential) {
            calculateInfoBinding.loanAmount.text = Html.fromHtml(TextTool.convertColorTags("每月还款： [#1E1E1E]${monthlyPayment}元[#GGGGGG]"))
        }
    }

    private fun buildCalculatorUrl(bean: LoanBean): String {
        // Sends the current bean plus the raw rate fields as a query string, so the H5 calculator
        // opens with the same figures shown here.
        val builder = StringBuilder("?totalPrice=")
                .append(bean.totalPrice).append("&downPayment1=")
                .append(bean.downPayment1).append("&downPayment2=")
                .append(bean.downPayment2).append("&commercial=")
                .append(bean.commercialAmount).append("&commercialInterestRate=")
                .append(bean.commercialRate).append("&commercialYears=")
                .append(bean.commercialYears).append("&providentFund=")
                .append(bean.providentFund).append("&providentFundInterestRate=")
                .append(bean.providentFundRate).append("&providentFundYears=")
                .append(bean.providentFundYears).append("&useType=")
                .append(args.getString("useType")).append("&firstCommercialRate=")
                .append(loanRateInfo.zzSdFirst).append("&secondCommercialIncrease=")
                .append(loanRateInfo.zzSdSecond).append("&accumulationFundRate=")
                .append(loanRateInfo.gjjBase).append("&firstCommercialIncrease=")
                .append(loanRateInfo.zzSdFirst).append("&completionTime=")
                .append(completionYear).toString()
        // Tokens are added to the full URL after the query string is attached.
        return H5TokenSynTools.buildSynUrlWithTokens(URL.H5_CALCULATOR_LOAN.toH5() + builder)
    }

    fun getFirstRate(): Float {
        // Non-residential uses fzzFirst and residential uses zzSdFirstLow250901, with percent
        // converted to fraction, so 3.1 becomes 0.031.
        val value = (if (isNonResidential) loanRateInfo.fzzFirst else loanRateInfo.zzSdFirstLow250901) / 100f
        return value
    }

    fun openPolicy() {
        val label = ResUtil.getString3(R.string.sh_loan_policy)
        // The policy title is the sh_loan_policy format filled with the SHANG_HAI keyword;
        // bindViews builds the same text for the buyHouseLaw label.
        val format = String.format(label, BusLocationType.SHANG_HAI.keyword)

        AppSynH5Tools.sync(childFragmentManager, URL.H5_BLOG_ID_POLICY_COMMERCIAL_LOAN_PROVIDENT_FUND.idToH5Blog()) { openPolicyWebPage(this, format, it) }
    }

    private fun bindViews(rootView: View) {
        // onClick handles each of these ids.
        bindClicks(rootView, *intArrayOf(R.id.calculator_service_tv, R.id.use_right_service_tv, R.id.buy_house_law, R.id.car_apply_iv, R.id.calculator_phone_ll))
        calculateInfoBinding.buyHouseLaw.text = String.format(ResUtil.getString3(R.string.sh_loan_policy), BusLocationType.SHANG_HAI.keyword)
    }

    private fun initView() {
        headerBinding.subtitle.text = R.string.loan_calculator.getAppString()

        bottomDescBinding.desc.text = buildDescription()
        // Read only on the paths that call initView, that is useType 1 and the default case.
        totalPrice = args.getDouble("totalPrice")
        val completionTime = args.getString("completionTime")

        // The first four characters become the year, so "2015-06" gives 2015; a missing or shorter
        // value keeps 1980.
        completionYear = 1980
        if (!TextUtils.isEmpty(completionTime) && completionTime != null && completionTime.length >= 4) {
            val substring = completionTime.substring(0, 4)
            completionYear = Numb.toInt(substring)
        }

        calculateLoan(totalPrice.toFloat())
    }


    /**
     * Residential high first-home rate from zzSdFirstHigh250901, converted from percent to
     * fraction and passed to the loan plan.
     */
    private val highFirstRate: Float
        get() = loanRateInfo.zzSdFirstHigh250901 / 100f

    private fun buildDescription(): String {
        var desc = ""
        // Ids that are zero or negative are skipped, so either paragraph can be left out.
        if (textResIds[0] > 0) {
            desc = ResUtil.getString3(textResIds[0])
        }

        if (textResIds[1] > 0) {
            // After trimIndent the block is a line break followed by the text, which puts the
            // second paragraph on its own line.
            desc += """
                
                ${ResUtil.getString3(textResIds[1])}
                """.trimIndent()
        }

        return desc
    }

    private fun loadLoanRateInfo() {
        if (null != args) {
            // If parsing yields null, a default LendingRate is used in its place; when args is
            // null the field stays unset.
            val loanRateInfo = args.getString("loanModel")
            val lendingRate = JSON.parseObject(loanRateInfo, LendingRate::class.java)
            if (null != lendingRate) {
                this.loanRateInfo = lendingRate
            } else this.loanRateInfo = LendingRate()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.calculator_service_tv, R.id.use_right_service_tv -> openServiceDescription()
            R.id.calculator_phone_ll -> startCalculator()
            R.id.car_apply_iv -> openPreApproval()
            R.id.buy_house_law -> openPolicy()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the calculator's result is handled, and only when it carries a non-empty "getLoan"
        // JSON string.
        if (requestCode == REQUEST_CODE_CALCULATOR && data != null) {
            val stringExtra = data.getStringExtra("getLoan")
            if (!TextUtils.isEmpty(stringExtra)) {
                val h5LoanModel = JSON.parseObject(stringExtra, H5LoanModel::class.java)
                loanBean.downPayment2 = h5LoanModel.downPayment2.toString()
                loanBean.downPayment1 = h5LoanModel.downPayment1.toString()
                loanBean.totalPrice = h5LoanModel.totalPrice.toString()
                loanBean.commercialAmount = h5LoanModel.commercial.toString()
                loanBean.commercialRate = h5LoanModel.commercialInterestRate.toString()
                loanBean.commercialYears = h5LoanModel.commercialYears.toString()
                loanBean.providentFund = h5LoanModel.providentFund.toString()
                loanBean.providentFundYears = h5LoanModel.providentFundYears.toString()
                // The provident-fund rate is parsed and rounded to three decimals; the other
                // fields are copied as strings.
                loanBean.providentFundRate = formatDecimal(Numb.toDouble(h5LoanModel.providentFundInterestRate.toString()), 3)
                updateResult(loanBean)
            }
        }
    }

    private fun formatDecimal(value: Double, scale: Int): String {
        // Rounds half up (mode 4) to the given scale, so 2.345 at scale 2 gives "2.35".
        return BigDecimal.valueOf(value).setScale(scale, 4).toString()
    }

    // 创建一个方法，接收参数并生成HTML格式的Spanned对象
    private fun buildLabel(description: String, dim: Boolean, value: String): Spanned {
        // The label gets a wider HTML spacing when dim is true, so the rate labels line up with
        // the others; it is then shown grey above the value.
        val label = description + if (dim) "&#8194;&#8194;&#8201;" else "&#8201;"
        // The colour tags go through TextTool.convertColorTags before Html.fromHtml parses the
        // text.
        val htmlLabel = String.format(
                "[#888888]%s[#GGGGGG]<br>%s",
                label,
                replaceNullWithZero(value))

        return Html.fromHtml(TextTool.convertColorTags(htmlLabel))
    }

    // 辅助方法：替换"null"为"0"（如果存在）
    fun replaceNullWithZero(input: String?): String? {
        // Joining a null field into a string yields the text "null", so a null commercialYears
        // would show as "null年"; every occurrence is replaced, giving "0年".
        return if (input != null && input.contains("null")) {
            input.replace("null".toRegex(), "0")
        } else {
            input
        }
    }

    /**
     * No notifications are acted on; the method exists to satisfy the Observer interface.
     */
    override fun update(o: Observable, arg: Any) {
    }

    /**
     * Holds the displayed loan figures as strings in 万, percent or years; most getters pass the
     * stored text through Numb helpers before returning it.
     */
    class LoanBean {

        /**
         * The getter joins the field with "", so a null field reaches trimDecimalZeros as the text
         * "null".
         */
        var totalPrice: String? = null
            get() = Numb.trimDecimalZeros(field + "")

        var downPayment1: String? = null
            get() = Numb.trimDecimalZeros(field + "")

        var downPayment2: String? = null
            get() = Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toDouble(field))) + ""
            set(str) {
                field = Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toDouble(str))) + ""
            }

        var commercialAmount: String? = null
            get() = Numb.trimDecimalZeros(field + "")

        /**
         * Read through Numb.douDecimal rather than trimDecimalZeros, unlike the amount fields.
         */
        var commercialRate: String? = null
            get() = Numb.douDecimal(field + "")

        var commercialYears: String? = null

        var providentFund: String? = null
            get() = Numb.trimDecimalZeros(field + "")

        var providentFundRate: String? = null

        var providentFundYears: String? = null

        var monthlyPayment: String? = null
            get() = Numb.trimDecimalZeros(field + "")

    }
}

/**
 * Opens JsBridgeWebActivity from the fragment's activity, with content as the URL and str as both
 * titles.
 */
private fun openWebPage(fragment: HouseLoanFragment, str: String, content: String) {
    val array = Bundler.create().put("url", content)
            .put("titleBack", false)
            .put("navTitle", str)
            .put("title", str)
            .build()
    UI.startActivity(fragment.activity, JsBridgeWebActivity::class.java, array)
}

/**
 * Same launch as openWebPage; openPolicy uses it to open the policy page, titled with the
 * formatted policy label.
 */
private fun openPolicyWebPage(fragment: HouseLoanFragment, format: String, content: String) {
    val arr = Bundler.create().put("url", content)
            .put("titleBack", false)
            .put("navTitle", format)
            .put("title", format)
            .build()
    UI.startActivity(fragment.activity, JsBridgeWebActivity::class.java, arr)
}
