/*
 * Builds and shows a house-loan breakdown: total price, down payment, commercial and
 * provident-fund loan amounts, their rates and terms, and the monthly payment. onCreateView reads
 * the fragment arguments, parses "loanModel" into a LendingRate and uses "useType" to pick a mode.
 * In the default and commercial-only modes, initView calls calculateLoan, which calls
 * Loan.buildLoanPlan, stores the results as strings in LoanBean, and then showLoanInfo renders
 * them. The "calculate" button opens a web calculator with request code 208, and onActivityResult
 * overwrites LoanBean with the JSON that comes back. The fragment registers with TaxLoanHistoryPst
 * when its view is created and unregisters in onDestroy.
 */
package com.android.app.fragement.house.loan.xinyu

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
import com.android.app.fragement.house.loan.HouseCalculatorImpl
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
import java.util.HashMap
import java.util.Observable
import java.util.Observer

class HouseLoanCommonFragment : BaseFragment(), Observer {
    private lateinit var loanBinding: FragmentLoanBinding
    private lateinit var headerBinding: IncludeDetailModuleTitleBinding
    private lateinit var calculateInfoBinding: IncludeFragmentLoanCalculateInfoBinding
    private lateinit var bottomDescBinding: IncludeFragmentBottomDescBinding

    /**
     * Total house price in units of 万, read from the "totalPrice" argument in initView;
     * calculateLoan multiplies it by 10000 to get yuan.
     */
    private var totalPrice = 0.0
    /**
     * Year passed to Loan.buildLoanPlan; initView sets it to 1980 unless "completionTime" has at
     * least four characters.
     */
    private var completionYear = 0
    private var commercialOnly = false

    private lateinit var lendingRate: LendingRate
    private val loanBean = LoanBean()
    /**
     * Index 0 holds the first description paragraph and index 1 the second; a value of 0 makes the
     * description getter skip that paragraph. onCreateView changes entries per mode before the
     * description is read.
     */
    private var descResIds: IntArray = intArrayOf(R.string.loan_calculate_desc, R.string.loan_free_hint)

    /**
     * Holds the display strings. Most getters reformat the stored value through Numb on every
     * read, so a read never returns the raw assigned text.
     */
    class LoanBean {
        // 商贷利率
        var commercialRate: String? = null
            get() = Numb.douDecimal(field.toString() + "")
        // 房屋总价
        var totalPrice: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")
        // 首付比
        var downPaymentRatio: String? = null
            get() = Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toDouble(field))) + ""
            set(value) {
                // The ratio is normalised on write and again on read, so a value read back has
                // been through the Numb chain twice.
                field = Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toDouble(value))) + ""
            }
        // 商业贷款金额
        var commercialLoan: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")
        // 每月还款
        var monthlyPayment: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")
        // 公积金贷款金额
        var providentFund: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")
        //公积金贷款利率
        var providentFundRate: String? = null
        //公积金贷款年限
        var providentFundYears: String? = null
        // 商贷年限
        var commercialYears: String? = null
        // 首付金额
        var downPayment: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")
    }

    /**
     * Weak reference to this fragment, used both to add it to TaxLoanHistoryPst and to remove it
     * later; onDestroy clears it once removed.
     */
    private var observerRef: WeakReference<Observer>? = null


    /**
     * totalPriceW is in 万. Worked example for the default mode with 300: ratio 0.15, percentage
     * 15.0, ratio text "15", down payment 15×300/100 = 45.0. In commercial-only mode the ratio is
     * 0.5, giving "50" and 150.0.
     */
    private fun calculateLoan(totalPriceW: Float) {
        loanBean.totalPrice = totalPriceW.toString()

        // 计算首付比例 (0.0-1.0)
        var firstPayment: Float
        var downPaymentRatio: Float
        if (commercialOnly) {
            // 纯商贷模式
            firstPayment = 0.5f
            // Loan.buildLoanPlan receives this fraction (0.5 or 0.15), not the percentage shown on
            // screen.
            downPaymentRatio = firstPayment
        } else {
            firstPayment = defaultDownPaymentRate
            downPaymentRatio = firstPayment
        }

        // 0.15f×100 carries float error, so rounding to one decimal HALF_UP brings it back to 15.0
        // before any use.
        val percentage: BigDecimal = BigDecimal.valueOf((firstPayment * 100).toDouble())
        val roundedPercentage: BigDecimal = percentage.setScale(1, BigDecimal.ROUND_HALF_UP)

        // toInt drops the decimal, so the ratio is stored as a whole percent such as "15".
        loanBean.downPaymentRatio = roundedPercentage.toInt().toString()


        // 计算首付金额
        val bigDecimal1 = BigDecimal.valueOf(roundedPercentage.toLong())
        // Built from roundedPercentage.toLong(), so any fractional percent is dropped before
        // multiplying; the division by 100 keeps one decimal, HALF_UP.
        val bigDecimal2 = BigDecimal.valueOf(totalPriceW.toDouble())
        val besultBigDecimals = bigDecimal1.multiply(bigDecimal2)
        val resultBigDecimals = besultBigDecimals.divide(100.toBigDecimal(), 1, BigDecimal.ROUND_HALF_UP).toString()

        loanBean.downPayment = resultBigDecimals

        // The commercial rate comes from fzzFirst or zzSdFirst as a fraction, and gjjBase is
        // likewise divided by 100. The city type is always XIN_YU. totalPriceW is truncated before
        // ×10000, so 300.7 becomes 3,000,000 yuan.
        val firstPayRate = firstPayRate

        // 转换公积金利率格式
        val gjjRate: Float = lendingRate
            .gjjBase / 100.0f

        // 获取城市类型
        val cityType = BusLocationType.XIN_YU.category

        // 房屋总价（万元，取整）换算为元
        val loanAmount: Int = totalPriceW.toInt() * 10000

        // 调用Loan.buildLoanPlan计算结果

        val result = Loan.buildLoanPlan(
            downPaymentRatio.toDouble(),
            firstPayRate.toDouble(),
            gjjRate.toDouble(),
            completionYear,
            loanAmount,
            commercialOnly,
            cityType
        )

        // 更新loanBean属性
        loanBean.monthlyPayment = formatNumber(result.get("loanMonth") as Double, 1)
        // Each result key is cast straight to Double, so a missing key or a non-Double value
        // throws here. The monthly payment and the commercial amount keep one decimal.
        loanBean.commercialLoan = formatNumber(result.get("commercialAmount") as Double, 1)
        // realCommercial is a fraction; ×100 turns it into the percent shown with "%", kept to two
        // decimals.
        loanBean.commercialRate = formatNumber((result.get("realCommercial") as Double) * 100, 2)
        loanBean.commercialYears = "" + result.get("commercialYears")
        // The provident-fund amount is kept to two decimals.
        loanBean.providentFund = formatNumber(result.get("publichoAmount") as Double * 1, 2)
        // Converts the rate back to a percent at three decimals, so a gjjBase of 3.1 displays as
        // 3.100.
        loanBean.providentFundRate = formatNumber((gjjRate * 100f).toDouble(), 3)
        loanBean.providentFundYears = "" + result.get("publichoYears")

        // Renders the bean just filled in.
        bindLoanBean(loanBean)
    }

    //    加载 贷款利率数据
    private fun loadLendingRate() {
        // The lendingRate field is only assigned when arguments exist; a null parse result falls
        // back to an empty LendingRate.
        if (getArgs() != null) {
            var str = getArgs().getString("loanModel")
            lendingRate = JSON.parseObject(str, LendingRate::class.java) ?: LendingRate()
        }
    }

    /**
     * Compares the cached location category with Shanghai; onCreateView uses the result to show or
     * hide the car-loan advert.
     */
    private fun isShanghai(): Boolean {
        return (MGlobalCache.loadBusLocation()
                == BusLocationType.SHANG_HAI.category)
    }


    /**
     * Routes taps on these five views to onClick, and fills the policy label with the keyword for
     * the cached location.
     */
    private fun setupViews(rootView: View) {
        bindClicks(
            rootView, *intArrayOf(
                R.id.using_right_house_loan_service,
                R.id.using_right_house_loan_service_detail,
                R.id.tv_provident_fund_detail,
                R.id.tv_preview_approval,
                R.id.calculate
            )
        )
        calculateInfoBinding.buyHouseLaw.text = String.format(
            ResUtil.getString(R.string.sh_loan_policy),
            BusLocationType.getKeywordByCategory(MGlobalCache.loadBusLocation())
        )
    }

    /**
     * Each id opens a different page; the two loan-service ids share one target.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.using_right_house_loan_service, R.id.using_right_house_loan_service_detail -> {
                openLoanServiceDescription()
            }

            R.id.tv_provident_fund_detail -> {
                openProvidentFundPolicy()
            }

            R.id.calculate -> {
                openCalculator()
            }

            R.id.tv_preview_approval -> {
                openPreApprovalPage()
            }
        }
    }


    /**
     * Converts the Double to a BigDecimal and rounds HALF_UP, so formatNumber(1234.56, 1) gives
     * "1234.6" and trailing zeros are kept at the given scale.
     */
    private fun formatNumber(value: Double, scale: Int): String {
        return value.toBigDecimal().setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registration happens on every view creation, but removal happens only in onDestroy.
        this.observerRef = WeakReference(this)
        TaxLoanHistoryPst.getInstance().addObserver(this.observerRef!!.get())
        loanBinding = FragmentLoanBinding.inflate(inflater, null, false)
        // The sub-bindings must be assigned before setupViews and initView, which write to them.
        headerBinding = loanBinding.includeHeader
        calculateInfoBinding = loanBinding.includeLonInfo
        bottomDescBinding = loanBinding.includeDesc
        // Must run before initView, because calculateLoan reads the lateinit lendingRate.
        loadLendingRate()
        setupViews(loanBinding.root)
        headerBinding.tvH1title.text = R.string.loan_product_calculator.getAppString()
        if (getArgs() != null) {
            // useType arrives as a string and is converted with Numb.toInt; 1 selects
            // commercial-only mode, 2 selects the rent-hint mode, and anything else selects the
            // default calculation.
            val useType: Int = Numb.toInt(getArgs().getString("useType"))
            if (useType == 1) {
                commercialOnly = true
                // Replaces the second description paragraph before initView reads the description.
                descResIds[1] = R.string.loan_upload_hint
                loanBinding.carLoanAdvertCtr.visibility = toVisibility(isShanghai())
                calculateInfoBinding.fundAmount.visibility = View.GONE
                calculateInfoBinding.foundLoanRate.visibility =
                    View.GONE
                calculateInfoBinding.foundLoanYear.visibility =
                    View.GONE
                calculateInfoBinding.buyHouseLaw.visibility = View.GONE
                headerBinding.llModuleTitleRightCtr.visibility =
                    View.VISIBLE
                calculateInfoBinding.monthPayLayout.visibility =
                    View.GONE
                // Runs only after commercialOnly is set, so calculateLoan uses the 0.5 ratio and
                // fzzFirst.
                initView()
            } else if (useType == 2) {
                // Rent mode hides the whole calculation block and runs no calculation; with
                // descResIds[1] set to 0, the description is only the rent hint.
                calculateInfoBinding.root.visibility = View.GONE
                descResIds[0] = R.string.loan_rent_hint
                descResIds[1] = 0
                loanBinding.usingRightHouseParentLl.visibility = View.VISIBLE
                headerBinding.llModuleTitleRightCtr.visibility = View.GONE
                bottomDescBinding.desc.text = this.description
            } else {
                loanBinding.carLoanAdvertCtr.visibility = toVisibility(isShanghai())
                headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
                initView()
            }
        }
        return loanBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only while the weak reference still points to this fragment.
        if (this.observerRef!!.get() != null) {
            TaxLoanHistoryPst.getInstance().deleteObserver(observerRef!!.get())
            this.observerRef = null
        }
    }

    /**
     * 计算器
     */
    private fun openCalculator() {
        // Missing "id" or "busLocationType" arguments become the text "null" through string
        // concatenation. Request code 208 is the one onActivityResult checks.
        val navTitle = R.string.loan_simulate_calculate.getAppString()

        val intent = Intent()
        intent.setClass(getActivity()!!, JsBridgeWebActivity::class.java)

        val bundler = Bundler.create()
        val url = HouseCalculatorImpl.buildLoanCalculatorUrl(
            HashMap<String, String>().apply {
                put("id", "" + getArgs().getString("id"))
                put("busLocationType", "" + getArgs().getString("busLocationType"))
            }
        )
        bundler.put("url", url)
        bundler.put("titleBack", false)
        bundler.put("navTitle", navTitle)
        bundler.put("title", navTitle)
        bundler.put("isShare", "0")
        intent.putExtras(bundler.build())
        startActivityForResult(intent, 208)
    }

    /**
     * 贷款产品，预审批
     */
    private fun openPreApprovalPage() {
        val bundler: Bundler = Bundler.create()
        bundler.put("titleBack", false)
        bundler.put("title", ResUtil.getString(R.string.loan_product))
        val url1: String = URL.H5_LOAN_PRE_APPROVAL.toH5()
        bundler.put("url", H5TokenSynTools.buildSynUrlWithTokens(url1))
        UI.startActivity(activity, JsBridgeWebActivity::class.java, bundler.build())
    }


    /**
     * 绑定
     */
    private fun bindLoanBean(bean: LoanBean) {
        showLoanInfo(bean)
    }

    /**
     * resultCode is not checked; any result for 208 that carries a non-empty "getLoan" string
     * replaces the bean fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 208) {
            if (data != null) {
                val getLoan = data.getStringExtra("getLoan")
                if (!TextUtils.isEmpty(getLoan)) {
                    val loadModel = JSON.parseObject(
                        getLoan,
                        H5LoanModel::class.java
                    )
                    // downPayment2 holds the ratio and downPayment1 the amount; both pass through
                    // the LoanBean accessors.
                    loanBean.downPaymentRatio = loadModel.downPayment2.toString()
                    loanBean.downPayment = loadModel.downPayment1.toString()
                    loanBean.totalPrice = loadModel.totalPrice.toString()
                    loanBean.commercialLoan = loadModel.commercial.toString()
                    loanBean.commercialRate = loadModel.commercialInterestRate.toString()
                    loanBean.commercialYears = loadModel.commercialYears.toString()
                    loanBean.providentFundRate = loadModel.providentFundInterestRate.toString()
                    loanBean.providentFundYears = loadModel.providentFundYears.toString()
                    // The provident-fund amount from the web page is kept to three decimals,
                    // unlike the two used in calculateLoan.
                    loanBean.providentFund = formatNumber(Numb.toDouble(loadModel.providentFund.toString()), 3)
                    bindLoanBean(loanBean)
                }
            }
        }
    }

    /**
     * 公积金 政策 页面
     */
    private fun openProvidentFundPolicy() {
        // The title is built the same way as the buyHouseLaw label in setupViews.
        val navTitle =
            String.format(
                ResUtil.getString(R.string.sh_loan_policy),
                BusLocationType.getKeywordByCategory(MGlobalCache.loadBusLocation())
            )

        // AppSynH5Tools.sync supplies the page URL to the callback, which opens the policy page.
        AppSynH5Tools.sync(
            childFragmentManager, URL.H5_BLOG_ID_POLICY_COMMERCIAL_LOAN_PROVIDENT_FUND.idToH5Blog()
        ) { url -> openPolicyPage(this@HouseLoanCommonFragment, navTitle, url) }
    }

    /**
     * Builds the web-page extras and starts JsBridgeWebActivity from the given fragment's
     * activity.
     */
    private fun openServicePage(frag: HouseLoanCommonFragment, navTitle: String, url: String) {
        val bundler = Bundler.create()
        bundler.put("url", url)
        bundler.put("titleBack", false)
        bundler.put("navTitle", navTitle)
        bundler.put("title", navTitle)
        UI.startActivity(frag.activity, JsBridgeWebActivity::class.java, bundler.build())
    }

    private fun openPolicyPage(frag: HouseLoanCommonFragment, navTitle: String, url: String) {
        val bundler = Bundler.create()
        bundler.put("url", url)
        bundler.put("titleBack", false)
        bundler.put("navTitle", navTitle)
        bundler.put("title", navTitle)
        UI.startActivity(frag.activity, JsBridgeWebActivity::class.java, bundler.build())
    }

    private val description: String
        get() {
            // A resource id of 0 or less gives an empty string for that paragraph.
            var str = if (descResIds[0] > 0) ResUtil.getString(descResIds[0]) else ""
            if (descResIds[1] > 0) {
                // trimIndent drops the blank first and last lines and the shared 16-space indent,
                // so this appends a single line break followed by the second string.
                str += "\n                \n                ${ResUtil.getString(descResIds[1])}\n                ".trimIndent()
            }
            return str
        }

    /**
     * 打开 贷款服务说明 页面
     */
    private fun openLoanServiceDescription() {
        // The title is fixed from a resource; the URL comes from the sync callback.
        val navTitle = ResUtil.getString(R.string.loan_service)

        AppSynH5Tools.sync(
            childFragmentManager,
            URL.H5_BLOG_ID_LOAN_SERVICE_DESCRIPTION.idToH5Blog()
        ) { url -> openServicePage(this@HouseLoanCommonFragment, navTitle, url) }
    }

    /**
     * A fraction, not a percent; calculateLoan multiplies it by 100 for display.
     */
    private val defaultDownPaymentRate: Float
        /**
         * 默认首付比例：0.15=15%
         */
        get() = 0.15f

    /**
     * 商贷利率（百分数转为小数），纯商贷模式取 fzzFirst，否则取 zzSdFirst
     */
    private val firstPayRate: Float
        get() = (if (commercialOnly) lendingRate
            .fzzFirst else lendingRate
            .zzSdFirst) / 100.0f

    /**
     * Must run after loadLendingRate and after the mode flags are set, since it ends by calling
     * calculateLoan.
     */
    private fun initView() {
        headerBinding.subtitle.text = R.string.loan_simulate_calculate.getAppString()
        bottomDescBinding.desc.text = this.description
        totalPrice = getArgs().getDouble("totalPrice")
        val completionTime = getArgs().getString("completionTime")
        completionYear = 1980
        //取前4位
        if (!TextUtils.isEmpty(completionTime) && completionTime!!.length >= 4) {
            // Only the first four characters are parsed, so any text after them is ignored.
            completionYear = Numb.toInt(
                completionTime!!.substring(0, 4)
            )
        }
        calculateLoan(totalPrice.toFloat())
    }

    /**
     * The grey title is padded with two en spaces and a thin space when noEnter is true, and with
     * only a thin space otherwise. A <br> follows, and the content goes under it after "null" has
     * been replaced.
     */
    private fun buildInfoLabel(title: String, noEnter: Boolean, conted: String): Spanned {
        val str = title + (if (noEnter) "&#8194;&#8194;&#8201;" else "&#8201;")
        return Html.fromHtml(
            TextTool.convertColorTags(
                String.format(
                    "[#888888]%s[#GGGGGG]<br>%s",
                    str,
                    replaceNullWithZero(conted)
                )
            )
        )
    }

    /**
     * Every "null" substring is replaced, including one inside a longer word, so "null万" becomes
     * "0万".
     */
    fun replaceNullWithZero(content: String?): String? {
        if (content?.contains("null") == true) {
            val regex = "null".toRegex()
            return regex.replace(content, "0")
        }
        return content
    }

    /**
     * Both calculateLoan and onActivityResult reach this method through bindLoanBean.
     */
    @Synchronized
    private fun showLoanInfo(bean: LoanBean) {
//        字符采用全角书写
        calculateInfoBinding.houseAmount.text =
            buildInfoLabel("房屋总价", false, bean.totalPrice + "万")
        // The amount is parsed with toFloat, so non-numeric text throws here; it is rounded to two
        // decimals and shown with 万.
        calculateInfoBinding.firstPayAmount.text = buildInfoLabel(
            "首付金额", false,
            if ((bean.downPayment == null)) "0" else Numb.trimDecimalZeros(
                Numb.formatTwoDecimals(
                    bean.downPayment!!.toFloat().toDouble()
                )
            ).toString() + "万"
        )
        calculateInfoBinding.firstPayRate.text = buildInfoLabel(
            "首付比例", true,
            bean.downPaymentRatio + "%"
        )
        calculateInfoBinding.businessLoan.text = buildInfoLabel(
            "商业贷款", false,
            if (bean.commercialLoan == null) "0" else Numb.trimDecimalZeros(
                Numb.formatTwoDecimals(
                    bean.commercialLoan!!.toFloat().toDouble()
                )
            ).toString() + "万"
        )
        calculateInfoBinding.businessRate.text = buildInfoLabel(
            "商贷利率", true,
            bean.commercialRate + "%"
        )
        calculateInfoBinding.businessLoanYear.text = buildInfoLabel(
            "贷款年限", false,
            bean.commercialYears + "年"
        )
        calculateInfoBinding.fundAmount.text = buildInfoLabel(
            "公积金贷", false,
            (if ((bean.providentFund == null)) "0" else bean.providentFund + "万")
        )
        calculateInfoBinding.foundLoanRate.text = buildInfoLabel(
            "公积金利率", false,
            bean.providentFundRate + "%"
        )
        calculateInfoBinding.foundLoanYear.text = buildInfoLabel(
            "贷款年限", false,
            bean.providentFundYears + "年"
        )
        // The monthly payment is shown in yuan, while all the other amounts are shown in 万.
        val monthPay = Numb.trimDecimalZeros(Numb.douDecimal(bean.monthlyPayment))
        calculateInfoBinding.mouthPay.text = Html.fromHtml(
            TextTool.convertColorTags(
                "每月还款：" + " [#1E1E1E]" + monthPay + "元[#GGGGGG]"
            )
        )
        // The total is the commercial loan plus the provident-fund loan in 万; for example, 255
        // plus 0 shows as 255万.
        val totalPrice = Numb.toFloat(bean.commercialLoan) + Numb.toFloat(bean.providentFund)
        calculateInfoBinding.loanAmount.text =
            Html.fromHtml(
                TextTool.convertColorTags(
                    "贷款总额：" + " [#1E1E1E]" +
                            Numb.trimDecimalZeros(Numb.formatTwoDecimals(totalPrice.toDouble())) + "万[#GGGGGG]"
                )
            )
        // In commercial-only mode, or when the raw useType argument matches the text value, the
        // loan-total line shows the monthly payment instead.
        if (commercialOnly || "非住宅" == getArgs().getString("useType")) {
            calculateInfoBinding.loanAmount.text =
                Html.fromHtml(
                    TextTool.convertColorTags(
                        "每月还款：" + " [#1E1E1E]" + monthPay + "元[#GGGGGG]"
                    )
                )
        }
    }

    /**
     * Notifications from TaxLoanHistoryPst are received but ignored.
     */
    override fun update(o: Observable, arg: Any) {}

    companion object
}
