/*
 * Shows a mortgage breakdown for one house and builds a matching link to an H5 loan calculator. It
 * reads the rates and house data from the arguments, then computes a default plan with a 20% down
 * ratio through Loan.buildLoanPlan. The results are stored as strings in LoanBean. refreshLoanInfo
 * then renders them and rebuilds the calculator URL. The calculator page returns JSON under
 * request code 208, which overwrites LoanBean and goes through the same refresh. The useType
 * argument picks one of three layouts. Other taps open description, policy and pre-approval pages
 * in JsBridgeWebActivity.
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
import com.alsavia.littlebusiness.model.sell.LoanRate
import com.alsavia.littlebusiness.provider.presenters.TaxLoanHistoryPst
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.model.H5LoanModel
import com.alsavia.nonui.BusLocationType
import com.alsavia.ui.toVisibility
import com.braledex.network.net.URL
import com.zenmetor.ui.helper.ResUtil
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Observable
import java.util.Observer

/**
 * Implements Observer so it can be registered with TaxLoanHistoryPst; its update callback does
 * nothing.
 */
class HouseLoanXinYuFragment : BaseFragment(), Observer {
    /**
     * Set in onCreateView and cleared in onDestroy once the fragment has been removed from
     * TaxLoanHistoryPst's observers.
     */
    private var observerRef: WeakReference<Observer>? = null

    /**
     * All four bindings are assigned in onCreateView before initData and setNavFuncIfNeeded run;
     * setNavFuncIfNeeded writes through loanInfoUi, so it must come after that assignment.
     */
    private lateinit var mUi: FragmentLoanBinding
    private lateinit var detailTitleUi: IncludeDetailModuleTitleBinding
    private lateinit var loanInfoUi: IncludeFragmentLoanCalculateInfoBinding
    private lateinit var detailDescUi: IncludeFragmentBottomDescBinding

    /**
     * Rebuilt by refreshLoanInfo on every plan change. It stays null until the first calculation,
     * so with useType 2 it is still null when the calculator is opened.
     */
    private var mCardUrl: String? = null

    /**
     * House price in 万, as the views append 万 to it.
     */
    private var mHousePrice = 0.0
    private var completeYear = 0

    /**
     * Fraction of the price paid up front; calculateLoan turns 0.2 into the whole percentage 20.
     */
    private var mDownRatio = 0.2f

    /**
     * One instance is reused by the local calculation and by H5 results; each setter overwrites
     * only its own field.
     */
    private var loanBean = LoanBean()
    /**
     * Assigned in initData and read by annualRate, calculateLoan and buildCalculatorUrl, so none
     * of these may run before initData.
     */
    private lateinit var loanModel: LoanRate
    /**
     * True only for useType 1. It switches annualRate to the non-residence rate and makes the
     * total line show the monthly payment.
     */
    private var isNonLocal = false

    /**
     * Two string resource ids joined by description; an entry of zero is skipped. onCreateView
     * changes them for useType 1 and 2 before description is read.
     */
    private var descs = intArrayOf(2131755307, 2131755306)

    /**
     * 跳转到贷款预审批
     */
    private fun showPreAuditPage() {
        val appCompatActivity = activity
        val args = Bundler.create()
        args.put("titleBack", false)
        args.put("title", ResUtil.getString(2131755347))
        // Tokens are added to the pre-approval page URL before it is handed to the web activity.
        val preAuditUrl = H5TokenSynTools.buildSynUrlWithTokens(URL.H5_LOAN_PRE_APPROVAL.toH5())
        args.put("url", preAuditUrl)
        UI.startActivity(appCompatActivity, JsBridgeWebActivity::class.java, args.build())
    }

    /**
     * 绑定点击事件，设置购房政策文案
     */
    private fun setNavFuncIfNeeded(root: View) {
        // bindClicks sends taps on these five views to onClick.
        bindClicks(root, *intArrayOf(R.id.tvClick, R.id.tvClose, R.id.tvProperty, R.id.ftContentCtr, R.id.llCondSaveCtr))
        // R.string.sh_loan_policy
        loanInfoUi.buyHouseLaw.text = String.format(ResUtil.getString(2131755578),
                BusLocationType.XIN_YU.keyword)
    }


    private fun buildCalculatorUrl(loanBean: LoanBean): String {
        // Combines the plan from LoanBean with the raw rates from loanModel and completeYear, so
        // the H5 page gets both the results and their inputs. Values are concatenated exactly as
        // the getters return them.
        val params = "?totalPrice=" + loanBean.getTotalPrice() +
                "&downPayment1=" + loanBean.getDownPayment1() +
                "&downPayment2=" + loanBean.getDownPayment2() +
                "&commercial=" + loanBean.getCommercial() +
                "&commercialInterestRate=" + loanBean.getCommercialInterestRate() +
                "&commercialYears=" + loanBean.getCommercialYears() +
                "&providentFund=" + loanBean.getProvidentFund() +
                "&providentFundInterestRate=" + loanBean.getProvidentFundInterestRate() +
                "&providentFundYears=" + loanBean.getProvidentFundYears() +
                "&useType=" + getArgs().getString("useType") +
                "&firstCommercialRate=" + loanModel.firstCommercialRate +
                "&secondCommercialIncrease=" + loanModel.secondCommercialIncrease +
                "&accumulationFundRate=" + loanModel.accumulationFundRate +
                "&firstCommercialIncrease=" + loanModel.firstCommercialIncrease +
                "&completionTime=" + completeYear +
                "&secondAccumulationFundIncrease=" + loanModel.secondAccumulationFundIncrease +
                "&nonResidenceCommercialRate=" + loanModel.nonResidenceCommercialRate;
        // Tokens are added after the query string has been joined to the base calculator URL.
        return H5TokenSynTools.buildSynUrlWithTokens(URL.H5_CALCULATOR_LOAN_XINYU.toH5() + params)
    }


    /**
     * Keeps the views and the calculator URL in step, since both read the same LoanBean. Every
     * change to the plan goes through here.
     */
    private fun refreshLoanInfo(loanBean: LoanBean) {
        updateLoanViews(loanBean)
        mCardUrl = buildCalculatorUrl(loanBean)
    }


    /**
     * 接收参数
     */
    private fun initData() {
        if (getArgs() != null) {
            // The loanModel argument is a JSON string. A null parse result falls back to an empty
            // LoanRate; without any args the property stays unassigned.
            val loanModel = JSON.parseObject(getArgs().getString("loanModel"), LoanRate::class.java)
            this.loanModel = if (loanModel == null) LoanRate() else loanModel
        }

    }

    /**
     * 根据用户数据，展示贷款信息
     */
    private fun initView() {
        detailTitleUi.subtitle.text = "贷款计算器"
        detailDescUi.desc.text = description
        // Price is read from the arguments, not from LoanBean, so each initView call starts from
        // the original value.
        mHousePrice = getArgs().getDouble("totalPrice")

        val completeDate = getArgs().getString("completionTime")


        // Only the first four characters count, so "2015-06" gives 2015. An empty or shorter value
        // keeps 1980.
        completeYear = 1980
        if (!TextUtils.isEmpty(completeDate) && (completeDate?.length ?: 0) >= 4) {
            completeYear = Numb.toInt(completeDate?.substring(0, 4))
        }
        // Runs the default plan straight away, so the views and mCardUrl are filled before any
        // click.
        calculateLoan(mHousePrice.toFloat())
    }


    /**
     * 贷款服务说明
     */
    private fun showLoanDescriptionCb() {
        // The title is resolved before the asynchronous sync, so the callback only reads a local
        // value.
        val titleName = ResUtil.getString(2131755296)
        // sync resolves the blog id to a URL and delivers it through onResult; activity is read at
        // callback time, not when the click happens.
        AppSynH5Tools.sync(childFragmentManager, URL.H5_BLOG_ID_LOAN_SERVICE_DESCRIPTION.idToH5Blog(), object : AppSynH5Tools.SynCallback {
            override fun onResult(url: String) {
                val appCompatActivity = activity
                val extras = Bundler.create()
                extras.put("url", url)
                extras.put("titleBack", false)
                extras.put("navTitle", titleName)
                extras.put("title", titleName)
                UI.startActivity(appCompatActivity, JsBridgeWebActivity::class.java, extras.build())
            }
        })
    }


    // 变量访问/判断

    private val description: String
        get() {
            // Returns the first text alone, or the first and second joined by a line break;
            // trimIndent drops the raw string's indentation and outer blank lines, leaving "A\nB".
            var desc = if (descs[0] > 0) ResUtil.getString(descs[0]) else ""
            if (descs[1] > 0) {
                desc += """
                
                ${ResUtil.getString(descs[1])}
                """.trimIndent()
            }
            return desc
        }

    /**
     * Converts a percentage to a fraction. Non-local buyers use nonResidenceCommercialRate;
     * everyone else uses the first rate plus its increase, so 4.2 + 0.3 gives 0.045.
     */
    private val annualRate: Float
        get() = (if (isNonLocal) loanModel.nonResidenceCommercialRate else loanModel.firstCommercialRate + loanModel.firstCommercialIncrease) / 100

    /**
     * Compares the cached location with the SHANG_HAI category; only the car loan advert
     * visibility depends on it.
     */
    private val isShanghai: Boolean
        get() {
            return MGlobalCache.loadBusLocation() == BusLocationType.SHANG_HAI.category
        }

    /**
     * 打开贷款计算器详情页面
     */
    fun openCalculatorPage() {
        val intent = Intent()
        val appCompatActivity = activity
        val cls = JsBridgeWebActivity::class.java
        // activity!! requires the fragment to be attached when the calculator is opened.
        intent.setClass(appCompatActivity!!, cls)
        val bundler = Bundler.create()
        bundler.put("url", mCardUrl)
        bundler.put("titleBack", false)
        bundler.put("navTitle", "贷款计算")
        bundler.put("title", "贷款计算")
        bundler.put("isShare", "0")
        intent.putExtras(bundler.build())
        // The page's answer comes back in onActivityResult under this same request code.
        startActivityForResult(intent, 208)
    }

    /**
     * 打开商贷公积金政策
     */
    fun openProvidentFundPolicy() {
        // R.string.sh_loan_policy
        val titleName = String.format(ResUtil.getString(2131755578), BusLocationType.XIN_YU.keyword)
        // Same lookup pattern as showLoanDescriptionCb, using the policy blog id and the formatted
        // policy title.
        AppSynH5Tools.sync(childFragmentManager, URL.H5_BLOG_ID_POLICY_COMMERCIAL_LOAN_PROVIDENT_FUND.idToH5Blog(), object : AppSynH5Tools.SynCallback {
            override fun onResult(url: String) {
                val appCompatActivity = activity
                val args = Bundler.create()
                args.put("url", url)
                args.put("titleBack", false)
                args.put("navTitle", titleName)
                args.put("title", titleName)
                UI.startActivity(appCompatActivity, JsBridgeWebActivity::class.java, args.build())
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 208 with a non-empty getLoan extra is handled. Each LoanBean field is
        // replaced except loanMonth, which keeps the last locally computed value.
        if (requestCode == 208 && data != null) {
            val jsonStr = data.getStringExtra("getLoan")
            if (!TextUtils.isEmpty(jsonStr)) {
                val loanModel = JSON.parseObject(jsonStr, H5LoanModel::class.java)
                // setDownPayment2 normalises the ratio to at most two decimals with trailing zeros
                // trimmed.
                loanBean.setDownPayment2(loanModel.downPayment2.toString() + "")//首付比例
                loanBean.setDownPayment1(loanModel.downPayment1.toString() + "")//首付金额
                loanBean.setTotalPrice(loanModel.totalPrice.toString() + "") //房屋总价
                loanBean.setCommercial(loanModel.commercial.toString() + "")//商业贷款
                loanBean.setCommercialInterestRate(loanModel.commercialInterestRate.toString() + "")//商业利率
                loanBean.setCommercialYears(loanModel.commercialYears.toString() + "")//商业贷款年限
                loanBean.setProvidentFundInterestRate(loanModel.providentFundInterestRate.toString() + "")//公积金利率
                loanBean.setProvidentFund(loanModel.providentFund.toString() + "")//公积金借款
                loanBean.setProvidentFundYears(loanModel.providentFundYears.toString() + "")//公积金贷款年限
                refreshLoanInfo(loanBean)
            }

        }
    }

    /**
     * tvClick and tvClose both open the service description; llCondSaveCtr opens the calculator
     * with whatever mCardUrl currently holds.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvClick -> {
                showLoanDescriptionCb()
            }
            R.id.tvClose -> {
                showLoanDescriptionCb()
            }
            R.id.tvProperty -> {
                openProvidentFundPolicy()
            }
            R.id.llCondSaveCtr -> {
                openCalculatorPage()
            }
            R.id.ftContentCtr -> {
                showPreAuditPage()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        observerRef = WeakReference<Observer>(this)
        // addObserver receives the fragment itself, taken from the WeakReference, so the presenter
        // keeps it until onDestroy removes it.
        TaxLoanHistoryPst.getInstance().addObserver(observerRef!!.get())
        mUi = FragmentLoanBinding.inflate(inflater, null, false)
        detailTitleUi = mUi.includeHeader
        loanInfoUi = mUi.includeLonInfo
        detailDescUi = mUi.includeDesc
        // initData comes before the useType branch because initView and calculateLoan read
        // loanModel.
        initData()
        setNavFuncIfNeeded(mUi.root)
        detailTitleUi.tvH1title.text = "贷款计算"
        if (getArgs() != null) {
            // useType arrives as a string and is parsed into the branch key.
            when (Numb.toInt(getArgs().getString("useType"))) {
                // Type 2 hides the loan info, shows usingRightHouseParentLl with a single
                // description and runs no calculation.
                2 -> {
                    loanInfoUi.root.visibility = View.GONE

                    descs[0] = 2131755297
                    descs[1] = 0
                    mUi.usingRightHouseParentLl.visibility = View.VISIBLE

                    detailTitleUi.llModuleTitleRightCtr.visibility = View.GONE
                    detailDescUi.desc.text = description
                }
                1 -> {
                    // isNonLocal and descs must be set before initView, which reads them through
                    // annualRate, calculateLoan and description.
                    isNonLocal = true
                    descs[1] = 2131755304
                    mUi.carLoanAdvertCtr.visibility = toVisibility(isShanghai)
                    loanInfoUi.fundAmount.visibility = View.GONE
                    loanInfoUi.foundLoanRate.visibility = View.GONE
                    loanInfoUi.foundLoanYear.visibility = View.GONE
                    loanInfoUi.buyHouseLaw.visibility = View.GONE
                    detailTitleUi.llModuleTitleRightCtr.visibility = View.VISIBLE
                    loanInfoUi.monthPayLayout.visibility = View.GONE
                    initView()
                }
                else -> {
                    // Any other type keeps every loan row visible and runs the full calculation.
                    mUi.carLoanAdvertCtr.visibility = toVisibility(isShanghai)
                    detailTitleUi.llModuleTitleRightCtr.visibility = View.VISIBLE
                    initView()
                }
            }
        }

        return mUi.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is removed only if the weak reference still resolves; after that the
        // reference is dropped.
        if (observerRef!!.get() != null) {
            TaxLoanHistoryPst.getInstance().deleteObserver(observerRef!!.get())
            observerRef = null
        }
    }

    /**
     * 贷款计算
     *
     * @param totalPrice 房屋总价
     */

    private fun calculateLoan(totalPrice: Float) {
        // The total is stored in 万 as the float's text, so 350f becomes "350.0".
        loanBean.setTotalPrice(totalPrice.toString() + "")

        // 0.2 × 100 = 20.0, rounded to one decimal and truncated to the whole percentage 20.
        val downRatio = BigDecimal.valueOf((mDownRatio * 100f).toDouble())
                .setScale(1, BigDecimal.ROUND_HALF_UP).toInt()
        loanBean.setDownPayment2(downRatio.toString())


        //首付金额
        val output = BigDecimal.valueOf(downRatio.toLong()).multiply(
                BigDecimal.valueOf(totalPrice.toDouble()))
                .divide(BigDecimal.valueOf(100L), 1, BigDecimal.ROUND_HALF_UP).toString()
        loanBean.setDownPayment1(output)

        val commercialLoan = annualRate
        // The provident fund rate is turned into a fraction the same way, so 3.1 becomes 0.031.
        val accumulationfundloan = (loanModel.accumulationFundRate / 100f)
        // Price goes from 万 to yuan, rounded to Int, e.g. 350.6 becomes 3506000. Int
        // limits this to prices below 214748 万. The result map must hold these keys as Double
        // values, or the casts below throw.
        val dictionary = Loan.buildLoanPlan(mDownRatio.toDouble(), commercialLoan.toDouble(), accumulationfundloan.toDouble(), completeYear, Math.round(totalPrice * 10000f), isNonLocal, BusLocationType.XIN_YU.category)
        //月还款金额
        loanBean.setLoanMonth(formatDecimal(dictionary["loanMonth"] as Double, 1))
        //商业贷款金额
        loanBean.setCommercial(formatDecimal(dictionary["commercialAmount"] as Double, 1))
        //商业利率
        loanBean.setCommercialInterestRate(formatDecimal((commercialLoan * 100f).toDouble(), 2))
        //商业贷款年限
        loanBean.setCommercialYears("" + dictionary["commercialYears"].toString())
        // 公积金借款
        loanBean.setProvidentFund(formatDecimal((dictionary["publichoAmount"] as Double), 2))
        //公积金利率
        loanBean.setProvidentFundInterestRate(formatDecimal((accumulationfundloan * 100f).toDouble(), 2))
        //公积金贷款年限
        loanBean.setProvidentFundYears("" + dictionary["publichoYears"].toString())

        // Local results go through the same refresh as H5 results, so the calculator URL always
        // reflects this plan.
        refreshLoanInfo(loanBean)
    }

    /**
     * Replaces every "null" substring, so "null万" becomes "0万". A null input is returned
     * unchanged.
     */
    fun replaceNullWithZero(input: String?): String? {
        return if (input != null && input.contains("null")) input.replace("null".toRegex(), "0") else input
    }

    /**
     * BigDecimal.valueOf works from the double's decimal text, so 2.345 at scale 2 rounds half-up
     * to "2.35".
     */
    private fun formatDecimal(input: Double, scale: Int): String {
        return BigDecimal.valueOf(input)
                .setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * Puts the title in one colour tag and the content on the next line. needAndw pads the title
     * with two en spaces and a thin space instead of a single thin space. The colour tags are
     * converted by TextTool before Html.fromHtml parses the result.
     */
    private fun buildSpannedItem(title: String, needAndw: Boolean, content: String?): Spanned {
        return Html.fromHtml(
                TextTool.convertColorTags(
                        String.format(
                                "[#888888]%s[#GGGGGG]<br>%s",
                                title + (if (needAndw) "&#8194;&#8194;&#8201;" else "&#8201;"),
                                replaceNullWithZero(content))))
    }

    /**
     * Locks on the fragment instance, so two refreshes cannot interleave their view writes.
     */
    @Synchronized
    private fun updateLoanViews(loanBean: LoanBean) {
        val ui = loanInfoUi
        ui.houseAmount.text = buildSpannedItem("房屋总价", false, loanBean.getTotalPrice() + "万")
        // The down payment and commercial amount are reformatted to two decimals with zeros
        // trimmed; the null check applies to what the getter returns.
        ui.firstPayAmount.text = buildSpannedItem("首付金额", false, if (loanBean.getDownPayment1() == null) "0" else Numb.trimDecimalZeros(Numb.formatTwoDecimals(loanBean.getDownPayment1()!!.toDouble())) + "万")
        ui.firstPayRate.text = buildSpannedItem("首付比例", true, loanBean.getDownPayment2() + "%")
        ui.businessLoan.text = buildSpannedItem("商业贷款", false, if (loanBean.getCommercial() == null) "0" else Numb.trimDecimalZeros(Numb.formatTwoDecimals(loanBean.getCommercial()!!.toDouble())) + "万")
        ui.businessRate.text = buildSpannedItem("商贷利率", true, loanBean.getCommercialInterestRate() + "%")
        ui.businessLoanYear.text = buildSpannedItem("贷款年限", false, loanBean.getCommercialYears() + "年")
        // Unlike the other amounts, the provident fund is not reformatted here; calculateLoan
        // already stored it at two decimals.
        ui.fundAmount.text = buildSpannedItem("公积金贷", false, if (loanBean.getProvidentFund() == null) "0" else loanBean.getProvidentFund() + "万")
        ui.foundLoanRate.text = buildSpannedItem("公积金利率", false, loanBean.getProvidentFundInterestRate() + "%")
        ui.foundLoanYear.text = buildSpannedItem("贷款年限", false, loanBean.getProvidentFundYears() + "年")
        // The monthly payment is in 元, while the other amounts are in 万.
        val loanmonth = Numb.trimDecimalZeros(Numb.douDecimal(loanBean.getLoanMonth()))
        ui.mouthPay.text = Html.fromHtml(TextTool.convertColorTags("每月还款： [#1E1E1E]${loanmonth}元[#GGGGGG]"))
        // The total loan is commercial plus provident fund in 万, so 280 + 0 gives 280.
        val loanamountraw = Numb.toFloat(loanBean.getCommercial()) + Numb.toFloat(loanBean.getProvidentFund())
        val loanamount = Numb.trimDecimalZeros(Numb.formatTwoDecimals(loanamountraw.toDouble()))
        ui.loanAmount.text = Html.fromHtml(TextTool.convertColorTags("贷款总额： [#1E1E1E]${loanamount}万[#GGGGGG]"))

        // In non-residential mode, the total line repeats the monthly payment instead.
        if (isNonLocal) {
            ui.loanAmount.text = Html.fromHtml(TextTool.convertColorTags("每月还款： [#1E1E1E]${loanmonth}元[#GGGGGG]"))
        }

    }

    override fun update(o: Observable, arg: Any) {
    }


    /**
     * Holds the plan as strings. Most getters pass the stored value through Numb formatting, so
     * what is read back can differ from what was set. The year fields are returned exactly as
     * stored.
     */
    class LoanBean {

        // 房屋总价
        private var totalPrice: String? = null
        // 首付金额
        private var downPayment1: String? = null
        // 首付百分比
        private var downPayment2: String? = null
        // 商业贷款金额
        private var commercial: String? = null
        // 商业利率
        private var commercialInterestRate: String? = null
        // 商业贷款年限
        private var commercialYears: String? = null
        // 公积金贷款金额
        private var providentFund: String? = null
        // 公积金利率
        private var providentFundInterestRate: String? = null
        // 公积金贷款年限
        private var providentFundYears: String? = null
        // 月还款金额
        private var loanmonth: String? = null


        // 房屋总价
        fun getTotalPrice(): String? {
            // Appending "" turns an unset field into the text "null" before trimming.
            return Numb.trimDecimalZeros(totalPrice + "")
        }

        fun setTotalPrice(totalPrice: String) {
            this.totalPrice = totalPrice
        }

        // 月还款金额
        fun getLoanMonth(): String? {
            return Numb.trimDecimalZeros(loanmonth + "")
        }

        fun setLoanMonth(totalPrice: String) {
            this.loanmonth = totalPrice
        }

        // 首付金额
        fun getDownPayment1(): String? {
            return Numb.trimDecimalZeros(downPayment1 + "")
        }

        fun setDownPayment1(downPayment1: String) {
            this.downPayment1 = downPayment1
        }

        // 首付百分比
        fun getDownPayment2(): String {
            // The ratio is normalised again on read, so values set before or after normalisation
            // come out the same.
            return "" + Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toFloat(downPayment2).toDouble()))
        }

        fun setDownPayment2(downPayment2: String) {
            this.downPayment2 = "" + Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toFloat(downPayment2).toDouble()))
        }

        // 商业贷款金额
        fun getCommercial(): String? {
            return Numb.trimDecimalZeros(commercial + "")
        }

        fun setCommercial(commercial: String) {
            this.commercial = commercial
        }

        // 商业利率
        fun getCommercialInterestRate(): String? {
            // Rates pass through Numb.douDecimal on read, while amounts are only trimmed.
            return Numb.douDecimal(commercialInterestRate + "")
        }

        fun setCommercialInterestRate(commercialInterestRate: String) {
            this.commercialInterestRate = commercialInterestRate
        }

        // 商业贷款年限
        fun getCommercialYears(): String? {
            return commercialYears
        }

        fun setCommercialYears(commercialYears: String) {
            this.commercialYears = commercialYears
        }

        // 公积金贷款金额
        fun getProvidentFund(): String? {
            return Numb.trimDecimalZeros(providentFund + "")
        }

        fun setProvidentFund(providentFund: String) {
            this.providentFund = providentFund
        }

        // 公积金利率
        fun getProvidentFundInterestRate(): String? {
            return Numb.douDecimal(providentFundInterestRate + "")
        }

        fun setProvidentFundInterestRate(providentFundInterestRate: String) {
            this.providentFundInterestRate = providentFundInterestRate
        }

        // 公积金贷款年限
        fun getProvidentFundYears(): String? {
            return providentFundYears
        }

        fun setProvidentFundYears(providentFundYears: String) {
            this.providentFundYears = providentFundYears
        }
    }

}
