/*
 * Shows a house loan estimate in a fragment and opens web pages for a detailed calculator, loan
 * service notes, provident fund notes and pre-approval. onCreateView inflates the bindings, reads
 * the rate arguments and picks a layout by useType. When arguments exist and useType is not 2,
 * initView reads the price and completion year, and calculateLoan fills the shared LoanBean from
 * Loan.calculate. Both the local result and the result returned from the calculator page under
 * request code 208 go through updateLoanResult, which renders the bean and rebuilds the calculator
 * URL from it. The fragment registers with the TaxLoanHistoryPst observable on creation and
 * unregisters in onDestroy.
 */
package com.android.app.fragement.house

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.AppSynH5Tools.SynCallback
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
import com.alsavia.littlebusiness.provider.presenters.TaxLoanHistoryPst
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.model.H5LoanModel
import com.braledex.network.net.URL
import com.zenmetor.ui.helper.ResUtil
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Observable
import java.util.Observer
import kotlin.math.roundToInt

/**
 * 计算贷款
 */
class HouseLoanFragment : BaseFragment(), Observer {
    /**
     * Assigned in onCreateView before any other method uses it; reading any of these bindings
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoanBinding
    private lateinit var headerBinding: IncludeDetailModuleTitleBinding
    private lateinit var calculateInfoBinding: IncludeFragmentLoanCalculateInfoBinding
    private lateinit var descBinding: IncludeFragmentBottomDescBinding

    /**
     * Stays null until the first updateLoanResult, so with useType 2, where nothing is calculated,
     * it is still null when openLoanCalculator runs.
     */
    private var calculatorUrl: String? = null

    /** 房屋总价 */
    private var totalPrice = 0.0

    /** 楼盘竣工时间年份 */
    private var completionYear = 0

    /** 首付比例 */
    private var downPaymentRatio = 0.3f

    /** 首套房还是二套房 */
    private var isSpecial = false

    /** 首套房最新基准利率 */
    private var firstCommercialRate = 0f

    /** 二套房最新基准利率变化值 */
    private var secondCommercialIncrease = 0f

    /** 最新公积金年利率 */
    private var accumulationFundRate = 0f

    /** 首套房最新基准利率变化值 */
    private var firstCommercialIncrease = 0f

    /** 观察者的弱引用 */
    private var observerRef: WeakReference<Observer>? = null

    /**
     * One instance is reused and changed in place by both the local calculation and the web
     * calculator result, so fields the result does not set keep their last local values.
     */
    private var loanBean = LoanBean()

    /** 描述信息ID列表 */
    private var descResIds = intArrayOf(R.string.loan_desc, R.string.loan_calculate_desc)

    /**
     * 根据总价，自行计算贷款
     *
     * @param totalPrice float	房屋总价
     */
    private fun calculateLoan(totalPrice: Float) {
        // 房屋总价
        loanBean.totalPrice = totalPrice.toString()
        // 首付比例
        var downPaymentRatio = downPaymentRatio
        // The isSpecial case overrides the field's ratio with a fixed 50% in a local copy, so the
        // field itself stays at 0.3.
        if (isSpecial) {
            downPaymentRatio = 0.50f
        }
        // Turns the ratio into a whole percent, e.g. 0.3 becomes 30.0 after rounding to one
        // decimal and then 30.
        val downPayment2 = BigDecimal.valueOf((downPaymentRatio * 100f).toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toInt()
        loanBean.downPayment2 = downPayment2.toString()
        // 首付金额
        val downPayment1 = BigDecimal.valueOf(downPayment2.toLong())
            .multiply(BigDecimal.valueOf(totalPrice.toDouble()))
            .divide(BigDecimal.valueOf(100L), 1, BigDecimal.ROUND_HALF_UP)
            .toString()
        // The down payment is percent times price over 100, rounded half-up to one decimal, e.g.
        // 30 × 300.5 / 100 = 90.15, stored as 90.2 (in the same unit as the price).
        loanBean.downPayment1 = downPayment1

        //计算贷款
        val commercialRate = commercialRate
        // The commercialRate getter adds firstCommercialRate to secondCommercialIncrease when
        // isSpecial, otherwise to firstCommercialIncrease, then divides by 100, e.g. (4.9 + 0.5) /
        // 100 = 0.054. The provident fund rate is divided on a local copy, so the field keeps the
        // percentage that buildCalculatorUrl sends.
        var accumulationFundRate = accumulationFundRate
        accumulationFundRate /= 100f
        // Converts 万 to yuan, rounded to a whole yuan, e.g. 300.5 becomes 3,005,000.
        val map = Loan.calculate(
            downPaymentRatio, commercialRate, accumulationFundRate, completionYear,
            (totalPrice * 10000).roundToInt(), isSpecial
        )
        //贷款结果
        // 每月还款额
        val loanMonth = map["loanMonth"] as Double
        // The casts need Loan.calculate to put Double values under these keys; a missing key or
        // another type throws here.
        loanBean.loanMonth = formatDecimal(loanMonth, 1)
        // 商贷金额
        val commercialAmount = map["commercialAmount"] as Double
        // The commercial amount keeps one decimal, while the provident fund amount below keeps
        // two.
        loanBean.commercial = formatDecimal(commercialAmount, 1)
        // 商贷利率
        loanBean.commercialRate = formatDecimal((commercialRate * 100f).toDouble(), 2)
        // 商贷年限
        loanBean.commercialYears = "" + map["commercialYears"].toString()

        // 公积金贷
        // 公积金贷金额
        val publichoAmount = map["publichoAmount"] as Double
        // Rates are shown again as percentages with two decimals, e.g. 0.054 × 100 becomes "5.40".
        loanBean.providentFund = formatDecimal(publichoAmount, 2)
        // 公积金利率
        loanBean.providentFundRate = formatDecimal((accumulationFundRate * 100f).toDouble(), 2)
        // 公积金贷年限
        loanBean.providentFundYears = "" + map["publichoYears"].toString()
        // Renders the bean and refreshes calculatorUrl so the web calculator opens with these same
        // figures.
        updateLoanResult(loanBean)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners(contentView: View) {
        // These are the ids that onClick dispatches on.
        bindClicks(
            contentView,
            R.id.tv_credit_privilege, R.id.tv_loan_desc, R.id.tv_provident_fund_desc, R.id.tv_apply,
            R.id.tv_calculate_loan
        )
    }

    /**
     * 更新贷款信息结果
     */
    private fun updateLoanResult(bean: LoanBean) {
        // Rendering comes before building the URL, but the two steps do not depend on each other's
        // output.
        renderLoanInfo(bean)
        calculatorUrl = buildCalculatorUrl(bean)
    }

    /**
     * 初始化数据，传递的参数
     */
    private fun initData() {
        // Must run before initView, because calculateLoan reads these rates through commercialRate
        // and accumulationFundRate.
        val arguments = args
        if (arguments != null) {
            this.firstCommercialRate = arguments.getFloat("firstCommercialRate")
            this.secondCommercialIncrease = arguments.getFloat("secondCommercialIncrease")
            this.accumulationFundRate = arguments.getFloat("accumulationFundRate")
            this.firstCommercialIncrease = arguments.getFloat("firstCommercialIncrease")
        }
    }

    /**
     * 初始化
     */
    private fun initView() {
        // The text set on the header's right-hand title.
        headerBinding.tvModuleTitleRight.text = "贷款计算器"
        //init底部描述
        descBinding.tvDesc.text = buildDescText()
        val arguments = args
        // The price is taken as given, in the same unit the page shows with 万.
        totalPrice = arguments.getDouble("totalPrice")
        val completionTime = arguments.getString("completionTime")
        // 1980 is the fallback whenever completionTime is null, empty or shorter than four
        // characters.
        completionYear = 1980
        if (!TextUtils.isEmpty(completionTime) && completionTime != null) {
            if (completionTime.length >= 4) {
                // Only the first four characters are parsed, e.g. "2015-06" gives 2015.
                completionYear = Numb.toInt(completionTime.substring(0, 4))
            }
        }
        // The first calculation happens here, so isSpecial and descResIds must already be set by
        // the caller.
        calculateLoan(totalPrice.toFloat())
    }

    /**
     * 描述信息
     */
    private fun showLoanServiceDesc() {
        // The title is read before the asynchronous sync, and the callback then launches the web
        // page with the resolved URL.
        val title = ResUtil.getString(R.string.loan_service_desc_title)
        AppSynH5Tools.synH5(childFragmentManager, URL.H5_BLOG_ID_LOAN_SERVICE_DESCRIPTION.idToH5Blog(), object : SynCallback() {
            override fun onSyn(url: String?) {
                val activity = activity
                val bundler = Bundler.create()
                bundler.put("url", url)
                bundler.put("titleBack", false)
                bundler.put("navTitle", title)
                bundler.put("title", title)
                UI.startActivity(activity, JsBridgeWebActivity::class.java, bundler.build())
            }
        })
    }

    /**
     * 动态拼装文本信息
     */
    private fun buildDescText(): String {
        var text = ""
        // A resource id of 0 means that part is left out; case 2 in onCreateView uses this to drop
        // the second paragraph.
        if (descResIds.get(0) > 0) {
            text = ResUtil.getString(descResIds.get(0))
        }
        if (descResIds.get(1) > 0) {
            val content = ResUtil.getString(descResIds.get(1))
            // trimIndent removes the first and last blank lines and the common indent, leaving a
            // single leading newline, so the second text starts on a new line below the first.
            text += """
                
                $content
                """.trimIndent()
        }
        return text
    }

    /**
     * 打开预批准信息
     */
    private fun openPreApproval() {
        val activity: FragmentActivity? = activity
        val bundler = Bundler.create()
        bundler.put("titleBack", false)
        bundler.put("title", ResUtil.getString(R.string.loan_pre_approval_desc_title))
        // Unlike the other web pages, the URL here is token-synced directly instead of through an
        // AppSynH5Tools callback.
        val format = URL.H5_LOAN_PRE_APPROVAL.toH5()
        bundler.put("url", H5TokenSynTools.synToken(format))
        UI.startActivity(activity, JsBridgeWebActivity::class.java, bundler.build())
    }

    //商业贷款基准利率（不同首套/二套都有不同的基准利率！
    val commercialRate
        get() = if (isSpecial) {
            (firstCommercialRate + secondCommercialIncrease) / 100f
        } else {
            (firstCommercialRate + firstCommercialIncrease) / 100f
        }

    /**
     * 打开贷款计算
     */
    fun openLoanCalculator() {
        val intent = Intent()
        // The non-null assertion throws if the fragment is not attached to an activity.
        intent.setClass(activity!!, JsBridgeWebActivity::class.java)
        val bundler = Bundler.create()
        bundler.put("url", calculatorUrl)
        bundler.put("titleBack", false)
        bundler.put("navTitle", "贷款计算")
        bundler.put("title", "贷款计算")
        bundler.put("isShare", "0")
        intent.putExtras(bundler.build())
        // Request code 208 must match the check in onActivityResult, or the returned figures are
        // ignored.
        startActivityForResult(intent, 208)
    }

    /**
     * 公积金说明
     */
    fun openProvidentFundDesc() {
        val commercialLoanProvidentFundInstruction = ResUtil.getString(R.string.commercial_loan_provident_fund_title)
        AppSynH5Tools.synH5(
            childFragmentManager, URL.H5_BLOG_ID_POLICY_COMMERCIAL_LOAN_PROVIDENT_FUND.idToH5Blog(), object : SynCallback() {
                override fun onSyn(url: String?) {
                    val activity = activity
                    val bundler = Bundler.create()
                    bundler.put("url", url)
                    bundler.put("titleBack", false)
                    bundler.put("navTitle", commercialLoanProvidentFundInstruction)
                    bundler.put("title", commercialLoanProvidentFundInstruction)
                    UI.startActivity(activity, JsBridgeWebActivity::class.java, bundler.build())
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var result: String?
        if (requestCode == 208 && data != null) {
            // The calculator page returns its figures as a JSON string under the "getLoan" extra.
            result = data.getStringExtra("getLoan")
            //使用返回的值，进行业务逻辑
            if (!TextUtils.isEmpty(result)) {
                // Malformed JSON makes fastjson throw here, since nothing catches it.
                val model = JSON.parseObject(result, H5LoanModel::class.java)
                // toString() on a null value gives "null"; for displayed fields, formatItemHtml
                // later swaps that text for "0".
                loanBean.downPayment2 = model.getDownPayment2().toString() + ""
                loanBean.downPayment1 = model.getDownPayment1().toString() + ""
                loanBean.totalPrice = model.getTotalPrice().toString() + ""
                loanBean.commercial = model.getCommercial().toString() + ""
                loanBean.commercialRate = model.getCommercialInterestRate().toString() + ""
                loanBean.commercialYears = model.getCommercialYears().toString() + ""
                loanBean.providentFundRate = model.getProvidentFundInterestRate().toString() + ""
                loanBean.providentFund = model.getProvidentFund().toString() + ""
                loanBean.providentFundYears = model.getProvidentFundYears().toString() + ""
                // loanMonth is not set from the returned model, so the monthly payment stays from
                // the last local calculation.
                updateLoanResult(loanBean)
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The loan description and the credit privilege entries both open the same loan service
        // page.
        if (id == R.id.tv_loan_desc || id == R.id.tv_credit_privilege) {
            showLoanServiceDesc()
        } else if (id == R.id.tv_provident_fund_desc) {
            openProvidentFundDesc()
        } else if (id == R.id.tv_calculate_loan) {
            openLoanCalculator()
        } else if (id == R.id.tv_apply) {
            openPreApproval()
        }
    }

    /**
     * 根据参数 useType 区分展示
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //贷款结果观察者
        observerRef = WeakReference(this)
        // The observer is registered through the weak reference's referent, which is the fragment
        // itself and so cannot be null at this point.
        val observable: Observable = TaxLoanHistoryPst.getObservable()
        observable.addObserver(observerRef!!.get())
        binding = FragmentLoanBinding.inflate(inflater, null, false)
        headerBinding = binding.includeHeader
        calculateInfoBinding = binding.includeLonInfo
        descBinding = binding.includeDesc
        // Bindings are assigned first because initData, bindClickListeners and the useType
        // branches all use them.
        initData()
        bindClickListeners(binding.root)
        headerBinding.tvModuleTitle.setText("贷款计算")
        val arguments = args
        if (arguments != null) {
            // useType arrives as a string and is parsed to an int for the branch choice.
            val useType = Numb.toInt(arguments.getString("useType"))
            when (useType) {
                1 -> {
                    // isSpecial and the second description id must be set before initView, since
                    // it builds the description and runs the calculation.
                    isSpecial = true
                    descResIds[1] = R.string.loan_calculate_desc_second
                    binding.carLoanAdvertCtr.visibility = View.VISIBLE
                    calculateInfoBinding.tvProvidentFund.visibility = View.GONE
                    calculateInfoBinding.tvProvidentFundRate.visibility = View.GONE
                    calculateInfoBinding.tvProvidentFundYears.visibility = View.GONE
                    calculateInfoBinding.providentFundLine.visibility = View.GONE
                    headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
                    calculateInfoBinding.providentFundDescCtr.visibility = View.GONE
                    initView()
                }
                2 -> {
                    // No calculation is run for this type: the result block is hidden and only the
                    // single description text is shown.
                    calculateInfoBinding.root.visibility = View.GONE
                    descResIds[0] = R.string.loan_desc_not_live
                    descResIds[1] = 0
                    binding.notLiveCtr.visibility = View.VISIBLE
                    headerBinding.llModuleTitleRightCtr.visibility = View.GONE
                    //init底部描述
                    descBinding.tvDesc.text = buildDescText()
                }
                else -> {
                    // The default branch keeps isSpecial false and the original description ids.
                    binding.carLoanAdvertCtr.visibility = View.VISIBLE
                    headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
                    initView()
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is removed only when the weak reference still has its referent, and only
        // then is the reference cleared.
        val ref = observerRef!!.get()
        if (null != ref) {
            val observable: Observable = TaxLoanHistoryPst.getObservable()
            observable.deleteObserver(observerRef!!.get())
            observerRef = null
        }
    }

    /**
     * 构建html5链接
     */
    private fun buildCalculatorUrl(bean: LoanBean): String {
        // Appends the bean's current values, the raw rate arguments as percentages, and
        // completionYear under the completionTime key; the values are joined as they stand,
        // without URL encoding.
        val url = "?totalPrice=" + bean.totalPrice + "&downPayment1=" + bean.downPayment1 + "&downPayment2=" + bean.downPayment2 + "&commercial=" + bean.commercial + "&commercialInterestRate=" + bean.commercialRate + "&commercialYears=" + bean.commercialYears + "&providentFund=" + bean.providentFund + "&providentFundInterestRate=" + bean.providentFundRate + "&providentFundYears=" + bean.providentFundYears + "&useType=" + args.getString("useType") + "&firstCommercialRate=" + firstCommercialRate + "&secondCommercialIncrease=" + secondCommercialIncrease + "&accumulationFundRate=" + accumulationFundRate + "&firstCommercialIncrease=" + firstCommercialIncrease + "&completionTime=" + completionYear
        // The query is appended to the calculator page address, and the whole URL is passed
        // through synToken.
        return H5TokenSynTools.synToken(URL.H5_CALCULATOR_LOAN.toH5() + url)
    }

    fun replaceNullWithZero(text: String?): String? {
        // Every occurrence of "null" is replaced, e.g. "null年" becomes "0年".
        return if (text != null && text.contains("null")) text.replace("null".toRegex(), "0") else text
    }

    private fun formatDecimal(value: Double, len: Int): String {
        // Rounds half-up to len decimals and keeps trailing zeros, e.g. 1234.56 with len 1 gives
        // "1234.6" and 4.9 with len 2 gives "4.90".
        return BigDecimal.valueOf(value).setScale(len, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 格式化条目HTML
     */
    private fun formatItemHtml(title: String, isCenter: Boolean, value: String): Spanned {
        // Items with isCenter get extra spacing entities after the title; the others get one.
        val t = (title + if (isCenter) "&#8194;&#8194;&#8201;" else "&#8201;")
        // The title and value are put on separate lines with <br>, using TextTool's colour
        // markers, and are then parsed as HTML.
        return Html.fromHtml(TextTool.toHtml(String.format("[#888888]%s[#GGGGGG]<br>%s", t, replaceNullWithZero(value))))
    }

    /**
     * 设置数据与UI绑定
     *
     * @param bean 展示
     */
    @Synchronized
    private fun renderLoanInfo(bean: LoanBean) {
        // 房屋总价
        calculateInfoBinding.tvTotalPrice.setText(formatItemHtml("房屋总价", false, bean.totalPrice + "万"))
        val downPayment1 = bean.downPayment1
        // The amount is parsed to a float and reformatted with trailing zeros trimmed before the 万
        // unit is added.
        val downPayment1Text = if (downPayment1 == null) "0" else Numb.trimDecimalZeros(Numb.formatFloat(downPayment1.toFloat())) + "万"
        // 首付金额
        calculateInfoBinding.tvDownPayment.setText(formatItemHtml("首付金额", false, downPayment1Text))
        // 首付比例
        calculateInfoBinding.tvDownPaymentRatio.setText(formatItemHtml("首付比例", true, bean.downPayment2 + "%"))
        val commercial = bean.commercial
        val commercialText = if (commercial == null) "0" else Numb.trimDecimalZeros(Numb.formatFloat(commercial.toFloat())) + "万"
        // 商业贷款
        calculateInfoBinding.tvCommercialLoan.setText(formatItemHtml("商业贷款", false, commercialText))
        // 商贷利率
        calculateInfoBinding.tvCommercialRate.setText(formatItemHtml("商贷利率", true, bean.commercialRate + "%"))
        // 贷款年限
        calculateInfoBinding.tvCommercialYears.setText(formatItemHtml("贷款年限", false, bean.commercialYears + "年"))
        // 公积金贷款
        calculateInfoBinding.tvProvidentFund.setText(
            formatItemHtml(
                "公积金贷", false, (if (bean.providentFund == null) "0" else bean.providentFund + "万")
            )
        )
        // 公积金贷款利率
        calculateInfoBinding.tvProvidentFundRate.setText(formatItemHtml("公积金利率", false, bean.providentFundRate + "%"))
        // 贷款年限
        calculateInfoBinding.tvProvidentFundYears.setText(formatItemHtml("贷款年限", false, bean.providentFundYears + "年"))
        // 每月还款额
        val monthlyPayment = Numb.trimDecimalZeros(Numb.formatNumber(bean.loanMonth))
        // The monthly payment is shown in 元, unlike the other amounts in 万.
        calculateInfoBinding.tvMonthlyPayment.setText(Html.fromHtml(TextTool.toHtml("每月还款： [#1E1E1E]" + monthlyPayment + "元[#GGGGGG]")))

        // The loan total is the commercial amount plus the provident fund amount, e.g. 210.3 + 0
        // shows as "210.3万".
        val m = Numb.toFloat(bean.commercial) + Numb.toFloat(bean.providentFund)
        calculateInfoBinding.tvLoanTotal.setText(Html.fromHtml(TextTool.toHtml("贷款总额： [#1E1E1E]" + Numb.trimDecimalZeros(Numb.formatFloat(m)) + "万[#GGGGGG]")))
        if ("非住宅" == args.getString("useType")) {
            calculateInfoBinding.tvLoanTotal.setText(Html.fromHtml(TextTool.toHtml("每月还款： [#1E1E1E]$monthlyPayment元[#GGGGGG]")))
        }
    }

    /**
     * Notifications from the observable are accepted but change nothing on screen.
     */
    override fun update(o: Observable, arg: Any) {
    }

    /**
     * Holds every figure as text for display and for the calculator URL; most getters normalize
     * the stored text on each read, passing a null field on as the string "null".
     */
    class LoanBean {
        /** 房屋总价  */
        var totalPrice: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")

        /** 首付金额  */
        var downPayment1: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")

        /** 首付比例  */
        var downPayment2: String? = null
            get() = "" + Numb.trimDecimalZeros(Numb.formatFloat(Numb.toFloat(field)))
            set(value) {
                // downPayment2 is normalized on write as well as on read, so values from both the
                // calculation and the web result are stored in the same form.
                field = "" + Numb.trimDecimalZeros(Numb.formatFloat(Numb.toFloat(value)))
            }

        /** 商业贷款  */
        var commercial: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")

        /** 商贷利率  */
        var commercialRate: String? = null
            get() = Numb.formatNumber(field.toString() + "")

        /** 商贷年限  */
        var commercialYears: String? = null

        /** 公积金贷款  */
        var providentFund: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")

        /** 公积金利率  */
        var providentFundRate: String? = null
            get() = Numb.formatNumber(field.toString() + "")

        /** 贷款年限  */
        var providentFundYears: String? = null

        /** 每月还款额  */
        var loanMonth: String? = null
            get() = Numb.trimDecimalZeros(field.toString() + "")
    }

    companion object {}
}
