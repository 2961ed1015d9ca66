/*
 * Shows the tax and fee breakdown for a house being sold. The house detail JSON comes from the
 * host activity through CCReactCall, and the other inputs come from the fragment arguments. On
 * creation the code takes one of three paths. Card-subclass-zero houses and other non-use-right
 * houses build request parameters through the presenter and start a calculation. Use-right houses
 * (使用权房) get only a local model holding the total price, plus a fixed layout with no taxes.
 * Results from the showTaxModel view callback, or from the H5 calculator returned in
 * onActivityResult, both flow through showDescription and then fillTaxFields. The taxModel field
 * carries inputs and results between these paths.
 */
package com.android.app.fragement.house.tax

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.databinding.FragmentHouseTaxV3Binding
import com.android.app.databinding.FragmentTaxLeftGridBinding
import com.android.app.databinding.IncludeFragmentBottomDescBinding
import com.android.lib.utils.Numb
import com.android.lib2.helper.Bundler
import com.android.lib2.ui.mvp.BaseFragment
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.model.HouseH5TaxModel
import com.alsavia.main.component.modelv3.HouseTaxModel
import com.alsavia.nonui.BusLocationType
import com.alsavia.sell.helper.trimZero2
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.net.URL
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.net.domain.URLSManager
import com.zenmetor.ui.widgets.bindClickListeners
import java.math.BigDecimal

/**
 * 缴纳税费
 */
class HouseTaxFragment : BaseFragment<HouseTaxFragmentV3Mvp.View, HouseTaxFragmentV3Presenter>(), HouseTaxFragmentV3Mvp.View, View.OnClickListener {
    /**
     * Raw house-detail JSON fetched from the host in dataSetting; null when the host is not a
     * CCReactCall.
     */
    private var detailJson: String? = null
    private var houseDetail: SellHouseDetailModel? = null
    override fun fragmentLayout(): Int {
        return R.layout.fragment_house_tax_v3
    }

    /**
     * Request code used by openTaxWeb; onActivityResult ignores results that carry any other code.
     */
    private val requestCode = 1009
    private lateinit var mainBinding: FragmentHouseTaxV3Binding
    private lateinit var taxGridBinding: FragmentTaxLeftGridBinding
    private lateinit var bottomDescBinding: IncludeFragmentBottomDescBinding
    private lateinit var headerBinding: IncludeDetailModuleTitleBinding

    /**
     * Set only in onAttach, and only when the host activity implements CCReactCall.
     */
    private var reactCall: CCReactCall<*>? = null
    /**
     * Current calculator inputs and results. It is replaced wholesale by prepareTaxModel, by the
     * use-right branch, and by each accepted H5 result.
     */
    private var taxModel: HouseH5TaxModel? = null
    /**
     * Index 0 ("--") is shown verbatim and tinted pink by setAmountOrText; index 1 ("无") is the
     * default text that resetTaxViews writes into the tax fields.
     */
    private val placeholders = arrayOf("--", "无")

    // 公用的描述文本模板
    private val descriptionHtml = "<br/>悦居提供带看撮合，律师签约，房贷，过户等50+项专业服务，按劳取酬不吃差价！"
    /**
     * Matched against the clicked link text in setHtmlTextWithLink to tell the safety-service link
     * apart from the rule link.
     */
    private val safetyServiceTitle = "交易安全保障"
    override fun providePresenter(): HouseTaxFragmentV3Presenter {
        return HouseTaxFragmentV3Presenter()
    }

    /**
     * Binds the views and reads the house detail, then configures the grid for one of three cases
     * before initView fills in the header and policy hint.
     */
    override fun onFragmentCreated(view: View, bundle: Bundle?) {
        mainBinding = FragmentHouseTaxV3Binding.bind(view)
        taxGridBinding = mainBinding.includeTaxLeft
        bottomDescBinding = mainBinding.includeDesc
        headerBinding = mainBinding.includeHeader
        bindClickListeners(view, R.id.fragment_dse_tv4, R.id.iv_bid_box_qsfy, R.id.tax_calculate_check, R.id.tax_declare_proxy_hint_checkbox, R.id.tax_declare_proxy_checkbox, R.id.tax_property_hint_checkbox, R.id.tv_zpsm)
        // Must run before the when below, because isSubclassZero reads houseDetail, which
        // dataSetting fills.
        dataSetting()
        // In the use-right branch, resetTaxViews hides this control again, so it stays visible
        // only on the other two paths.
        headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
        when {
            // Card-subclass-zero houses keep the stamp-duty row only when non-residential, and
            // they always drop the land, income and VAT rows.
            HouseCardUtil.isSubclassZero(houseDetail?.houseCardInfo) -> {
                taxGridBinding.stampDutyContainer.visibility = NetUtil.choose(isNonResidential(), View.VISIBLE, View.GONE)
                taxGridBinding.landAppreciationContainer.visibility = View.GONE
                taxGridBinding.personalIncomeContainer.visibility = View.GONE
                taxGridBinding.valueAddedTaxContainer.visibility = View.GONE
                prepareTaxModel()
            }
            // Any other house that is not use-right: the safety checkbox loses its check drawable,
            // and tapping it opens the explanation dialog instead.
            !isUseRightHouse() -> {
                prepareTaxModel()
                taxGridBinding.propertySafetyCheckBox.setButtonDrawable(null)
                taxGridBinding.propertySafetyCheckBox.setOnClickListener { v -> showTaxDialog(v) }
            }
            else -> {
                // Use-right houses skip the presenter entirely; the model holds only the total
                // price, which resetTaxViews uses for the safety amount.
                taxModel = HouseH5TaxModel()
                taxModel?.totalPrice = Numb.toFloat(getArgString("totalPric1"))

                resetTaxViews()
                showDescription(null)
                bindCheckListeners()
            }
        }
        // Runs after every branch, so the header texts and the policy hint are always set last.
        initView()
    }

    /**
     * True only when the "useType" argument is exactly 使用权房; a missing argument reads as "" and
     * gives false.
     */
    private fun isUseRightHouse(): Boolean {
        val useType = getArgString("useType")
        return "使用权房" == useType
    }

    /**
     * Dispatches by comparing the view's identity against binding views. Title texts route to
     * showTaxDialog, which shows nothing for ids absent from its mapping.
     */
    override fun onClick(v: View) {
        if (v === bottomDescBinding.blue) {
            onServiceTermsClicked()
        } else if (v === headerBinding.llModuleTitleRightCtr) {
            openTaxCalculatorWeb()
        } else if (v === taxGridBinding.deedTaxTitleText || v === taxGridBinding.valueAddedTitleText ||
                v === taxGridBinding.personalIncomeTaxTitleText || v === taxGridBinding.landAppreciationTaxText ||
                v === taxGridBinding.stampDutyText) {
            showTaxDialog(v)
        }
    }

    private fun onServiceTermsClicked() {
        openServiceTerms()
    }

    /**
     * Picks the policy sentence for the right-hand description. The card-subclass-zero check wins
     * over useType, and the %s in each template becomes the clickable rule title.
     */
    private fun showTaxPolicyHint() {
        if (HouseCardUtil.isSubclassZero(houseDetail?.houseCardInfo)) {
            setHtmlTextWithLink("现行政策规定", "根据%s，契税由买受方支付。悦居交易专家提供税费精算，合理把控成本。")
            return
        }
        // Same lookup as getArgString, with a missing argument read as "".
        val useType = getArgs().getString("useType", "")
        if ("使用权房" == useType) {
            setHtmlTextWithLink("使用权房交易说明规则", "根据%s，使用权房交易不涉及产权转让，各项房产交易税种均不征收")
        } else if ("非住宅" == useType) {
            setHtmlTextWithLink("非住宅产权房屋交易的税费规则", "根据%s，非住宅产权房交易环节中产生的增值税及附加税、个人所得税、土地增值税应由出售方支付，契税由买受方支付，印花税买卖双方均需支付。")
        } else {
            setHtmlTextWithLink("现行政策规定", "根据%s，契税由买方出，其他税卖方出，交易实操中双方可协商约定。悦居交易专家提供税费精算，合理把控成本。")
        }
    }

    /**
     * Lays out the use-right case: service cost 0, safety and trade totals equal to the deed-tax
     * figure when the checkbox is checked and 0 otherwise, and every tax row hidden.
     */
    private fun resetTaxViews() {
        val isChecked = taxGridBinding.propertySafetyCheckBox?.isChecked ?: false
        // Computed from totalPrice, which falls back to 0 when taxModel is null.
        val insuranceCost = HouseTaxUtil.calculateDeedTax(taxModel?.totalPrice ?: 0f)

        setWanAmount(taxGridBinding.dfyAmountText, 0f.toString())
        setWanAmount(taxGridBinding.propertySafetyText, (if (isChecked) insuranceCost else 0).toString())
        // Adds 0f, so the trade total always equals the safety amount shown above it.
        setWanAmount(taxGridBinding.tradeAmountText, ((if (isChecked) insuranceCost else 0f) + 0f).toString())

        //其他隐藏
        taxGridBinding.deedTaxContainer?.visibility = View.GONE
        taxGridBinding.taxAmountContainer?.visibility = View.GONE
        taxGridBinding.personalIncomeContainer?.visibility = View.GONE
        taxGridBinding.lineBelowTaxAmount?.visibility = View.GONE
        taxGridBinding.valueAddedTaxContainer?.visibility = View.GONE
        // Hides the whole grid root, so the per-row visibility settings only take effect if the
        // root is shown again elsewhere.
        taxGridBinding.root.visibility = View.GONE
        mainBinding.middleLine?.visibility = View.GONE

        //默认显示"无"
        taxGridBinding.qiShuiText?.setText(placeholders[1])
        taxGridBinding.taxAmountText?.setText(placeholders[1])
        taxGridBinding.personalIncomeText?.setText(placeholders[1])
        taxGridBinding.valueAddedSurchargeTitleText?.setText(placeholders[1])

        //印花税
        taxGridBinding.stampDutyContainer?.visibility = View.GONE
        taxGridBinding.landAppreciationContainer?.visibility = View.GONE
        headerBinding.llModuleTitleRightCtr?.visibility = View.GONE
        // The cast requires tvRightDesc to sit inside a LinearLayout; other layout params, or a
        // null view, throw here.
        var linearLayoutRightDesc = mainBinding.tvRightDesc?.layoutParams as LinearLayout.LayoutParams
        linearLayoutRightDesc.rightMargin = DensityUtils.dp2px(context, 16f)
        mainBinding.tvRightDesc?.layoutParams = linearLayoutRightDesc
        mainBinding.tvRightDesc?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    /**
     * Shows the safety row. A tap on its text opens the dialog, and each check change rebuilds
     * both the description and the use-right layout.
     */
    private fun bindCheckListeners() {
        taxGridBinding.propertySafetyContainer.visibility = View.VISIBLE
        taxGridBinding.propertySafetyCheckBox.setOnlyTextClickListener { v -> showTaxDialog(v) }
        taxGridBinding.propertySafetyCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            showDescription(null)
            resetTaxViews()
        }
    }

    /**
     * Formats s as a number, strips trailing decimal zeros, and appends 万 (ten thousand). A null
     * view is skipped silently.
     */
    private fun setWanAmount(view: TextView?, s: String?) {
        if (view != null) {
            val value = String.format("%s万", Numb.trimDecimalZeros(Numb.douDecimal(s)))
            view.text = value
        }
    }

    /**
     * Exact placeholder values are written as-is, and only "--" is also tinted pink. Anything
     * else, null included, is formatted as an amount by setWanAmount.
     */
    private fun setAmountOrText(view: TextView?, s: String?) {
        if (placeholders.contains(s)) {
            view?.text = s
            if (s != null && s.contains(placeholders[0])) {
                setAccentTextColor(view)
            }
        } else {
            setWanAmount(view, s)
        }
    }

    private fun setAccentTextColor(view: TextView?) {
        val color = ResUtil.getColor2(R.color.color_pink)
        view?.setTextColor(color)
    }


    private fun isNonResidential(): Boolean {
        return "非住宅" == getArgString("useType")
    }

    /**
     * Splits the "feature" argument on "|". Returns false only when a token equals "6", so "1|6"
     * gives false while "" or "16" gives true.
     */
    private fun isOnlyHouse(): Boolean {
        val feature = getArgString("feature")
        val features = feature.split("\\|".toRegex()).toTypedArray()
        val containsE = features.contains("6")
        return !containsE
    }

    private fun isStandardHouse(): Boolean {
        return !isUseRightHouse() && !isNonResidential()
    }

    /**
     * Returns "2" only when the tokens contain "4" but neither "6" nor "0". For example, "4|5"
     * gives "2", while "4|6", "5" and null give "0".
     */
    private fun computeYearsType(s: String?): String {
        val result = "0"
        if (s == null) return result
        val feature = s.split("\\|".toRegex()).toTypedArray()
        val indexOf6 = feature.indexOf("6")
        val indexOf0 = feature.indexOf("0")
        val indexOf4 = feature.indexOf("4")
        return if (indexOf6 >= 0 || indexOf0 >= 0 || indexOf4 < 0) {
            "0"
        } else "2"
    }

    /**
     * Asks the host for the detail JSON and parses it into houseDetail; with no reactCall the JSON
     * stays null.
     */
    private fun dataSetting() {
        detailJson = reactCall?.action("HOUSE_DETAIL_MODEL", null) as? String
        houseDetail = JSON.parseObject(detailJson, SellHouseDetailModel::class.java)
    }

    /**
     * Sets the fixed header and link texts, shrinks the right-hand description, then writes the
     * policy hint into it.
     */
    private fun initView() {
        headerBinding.tvH1title.text = "缴税计算"
        headerBinding.subtitle.text = "缴税计算器"
        bottomDescBinding.blue.text = "悦居服务收费说明>>"

        // textSize is in pixels and is set back in pixels, so this shrinks the text by 2px;
        // 36px becomes 34px.
        val textSize = (mainBinding.tvRightDesc?.textSize ?: 0.0f) - 2
        mainBinding.tvRightDesc?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        showTaxPolicyHint()
    }

    /**
     * Builds presenter parameters according to house type and starts the calculation, then fills
     * taxModel from the same arguments for later use by the H5 calculator.
     */
    private fun prepareTaxModel() {
        val nonResident = isNonResidential()
        val isNonResidential = if (nonResident) 1 else 0
        // Three cases: card subclass zero, non-residential (invoice parameters), or standard. The
        // chosen builder's result is what loadTaxCalculation receives.
        val map = if (HouseCardUtil.isSubclassZero(houseDetail?.houseCardInfo)) {
            //卡经纪
            val feature: String = getArgString("feature")
            // Loop line is shifted down by one with no floor here, so "3" becomes 2, while "0" or
            // a missing value becomes -1.
            val line = Numb.toInt(getArgString("loopLine")) - 1
            val totalPric1 = Numb.toFloat(getArgString("totalPric1"))
            val totalArea = Numb.toFloat(getArgString("totalArea"))
            val yearsType = computeYearsType(getArgString("feature"))
            val onlyHouse = if (isOnlyHouse()) 1 else 0
            val bidPrice = Numb.toFloat(getArgString("bidPrice"))
            val isOwner = Numb.toInt(getArgString("isOwner"))
            // 缺少businessTypeSubclass时默认传递1
            presenter.buildTaxParamsWithBusinessType(isNonResidential, feature, line, totalPric1, totalArea, yearsType, onlyHouse, 1, bidPrice, isOwner, houseDetail?.houseCardInfo?.businessTypeSubclass
                    ?: 1)

        } else if (nonResident) {
            // Non-residential houses pass owner flag, build year, total price and bid price, with
            // 1 as the last argument.
            presenter.buildInvoiceParams(isNonResidential, Numb.toInt(getArgString("isOwner")), Numb.toInt(getArgString("buildYear")), Numb.toFloat(getArgString("totalPric1")), Numb.toFloat(getArgString("bidPrice")), 1)
        } else {
            val feature: String = getArgString("feature")
            val line = Numb.toInt(getArgString("loopLine")) - 1
            val totalPric1 = Numb.toFloat(getArgString("totalPric1"))
            val totalArea = Numb.toFloat(getArgString("totalArea"))
            val yearsType = computeYearsType(getArgString("feature"))
            val onlyHouse = if (isOnlyHouse()) 1 else 0
            val bidPrice = Numb.toFloat(getArgString("bidPrice"))
            val isOwner = Numb.toInt(getArgString("isOwner"))
            presenter.buildTaxParams(isNonResidential, feature, line, totalPric1, totalArea, yearsType, onlyHouse, 1, bidPrice, isOwner)
        }
        presenter.loadTaxCalculation(map)
        taxModel = HouseH5TaxModel().apply {
            this.buyInPrice = Numb.toFloat(getArgString("bidPrice"))
            this.completionTime = Numb.toInt(getArgString("buildYear"))
            this.feature = getArgString("feature")
            // Unlike the presenter parameters above, this decrement stops at 0: "3" becomes 2, but
            // "0" stays 0.
            var line = Numb.toInt(getArgString("loopLine"))
            if (line >= 1) {
                line--
            }
            this.loopLine = line
            this.totalArea = Numb.toFloat(getArgString("totalArea"))
            this.totalPrice = Numb.toFloat(getArgString("totalPric1"))
            // Reads "useTypeValue", not the "useType" argument that drives the branch checks.
            this.useType = getArgString("useTypeValue")
            this.isOwner = Numb.toInt(getArgString("isOwner"))
            this.invoice = 1
            this.firstHouse = 1
            this.onlyHouse = if (isOnlyHouse()) 1 else 0
            this.dfyServiceCost = 0f
            this.yearsType = computeYearsType(getArgString("feature"))
            // 缺少businessTypeSubclass时默认传递1
            this.businessTypeSubclass = houseDetail?.houseCardInfo?.businessTypeSubclass ?: 1
        }
    }

    /**
     * 打开税费规则展示博客页
     */
    fun openTaxRuleBlog() {
        // Picks the rule article and title by house type; non-residential is checked before
        // use-right. The standard title is prefixed with the keyword for the cached location.
        val url: String
        val title: String
        if (isNonResidential()) {
            url = String.format(URL.H5_BLOG_PATH.hardCode, URL.H5_BLOG_ID_NO_RESIDENTIAL_TRADE_TAX_RULE.hardCode)
            title = "非住宅产权房税费规则"
        } else if (isUseRightHouse()) {
            url = String.format(URL.H5_BLOG_PATH.hardCode, URL.H5_BLOG_ID_USING_HOUSE_TRADE_DESCRIPTION.hardCode)
            title = "使用权房交易说明"
        } else {
            val type = BusLocationType.getKeywordByCategory(MGlobalCache.loadBusLocation())
            title = "${type}现行二手房税费规则"
            url = String.format(URL.H5_BLOG_PATH.hardCode, URL.H5_BLOG_ID_SH_SECOND_HAND_TAX_RULE.hardCode)
        }
        // The relative article path is appended to the H5 base URL, and then tokens are attached
        // before the web page opens.
        H5TokenSynTools.buildSynUrlWithTokens(URLSManager.getH5Url() + url).let {
            val aBundle: Bundle = Bundler.create().apply {
                putString("url", it)
                putString("title", title)
                putString("navTitle", title)
                putBoolean("titleBack", false)
            }.build()
            UI.startActivity(JsBridgeWebActivity::class.java, aBundle)
        }
    }

    /**
     * View callback that renders a HouseTaxModel; the description is built first and the amount
     * fields filled second.
     */
    override fun showTaxModel(data: HouseTaxModel) {
        showDescription(data)
        fillTaxFields(data)
    }

    /**
     * 打开h5税费计算器
     */
    protected fun openTaxCalculatorWeb() {
        // Does nothing while taxModel is null; otherwise passes the model's string form to
        // openTaxWeb.
        taxModel?.run {
            openTaxWeb(taxModel.toString())
        }
    }

    /**
     * Accepts a result only when an intent is present, its "getTax" extra is non-empty, and the
     * request code matches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        val getTax = data.getStringExtra("getTax")
        if (CheckUtil.isNotEmpty(getTax) && requestCode == this.requestCode) {
            val model = JSON.parseObject(getTax, HouseH5TaxModel::class.java)
            // When a previous model exists, its feature, use type, total price and completion time
            // override whatever the returned JSON held.
            taxModel?.let {
                model.feature = it.feature
                model.useType = it.useType
                model.totalPrice = it.totalPrice
                model.completionTime = it.completionTime
                // 缺少businessTypeSubclass时默认传递1
                model.businessTypeSubclass = houseDetail?.houseCardInfo?.businessTypeSubclass ?: 1
            }
            taxModel = model
            // Wraps the returned fields in a HouseTaxModel so that the result renders through the
            // same path as showTaxModel.
            val houseTaxModel = HouseTaxModel()
            val dataEntity = HouseTaxModel.DataEntity()
            val taxationEntity = HouseTaxModel.TaxationEntity()
            taxationEntity.totalTax = taxModel?.totalTax
            taxationEntity.dfyServiceCost = "${taxModel?.dfyServiceCost}"
            taxationEntity.individualIncome = taxModel?.individualIncome
            taxationEntity.valueAddedAndAdditional = taxModel?.valueAddedAndAdditional
            taxationEntity.alarmInfo = taxModel?.alarmInfo
            taxationEntity.reductionCost = taxModel?.reductionCost
            taxationEntity.deed = taxModel?.deed
            taxationEntity.totalCost = taxModel?.totalCost
            taxationEntity.reductionCostInfo = taxModel?.reductionCostInfo
            taxationEntity.dfyServiceInfo = taxModel?.dfyServiceInfo
            taxationEntity.taxInfo = taxModel?.taxInfo
            taxationEntity.stamp = taxModel?.stamp
            taxationEntity.landValueIncrement = taxModel?.landvalueIncrement
            dataEntity.taxation = taxationEntity
            houseTaxModel.data = dataEntity
            showDescription(houseTaxModel)
            fillTaxFields(houseTaxModel)
        }
    }

    /**
     * Always fills service cost, deed, total tax and trade total. Which of the remaining rows are
     * filled depends on the house type.
     */
    private fun fillTaxFields(data: HouseTaxModel) {
        val taxation = data.data?.taxation
        setWanAmount(taxGridBinding.dfyAmountText, taxation?.dfyServiceCost)
        setWanAmount(taxGridBinding.qiShuiText, taxation?.deed)
        setWanAmount(taxGridBinding.taxAmountText, taxation?.totalTax)
        setWanAmount(taxGridBinding.tradeAmountText, taxation?.totalCost)
        // Card subclass zero: only stamp duty, normalized and trimmed before the placeholder
        // check.
        if (HouseCardUtil.isSubclassZero(houseDetail?.houseCardInfo)) {
            setAmountOrText(taxGridBinding.stampDutyTitleText, (Numb.douDecimal("${taxation?.stamp}")).trimZero2())
        } else if (isStandardHouse()) {
            taxGridBinding.stampDutyContainer?.visibility = View.GONE
            taxGridBinding.landAppreciationContainer?.visibility = View.GONE
            //标准房
            setWanAmount(taxGridBinding.propertySafetyText, taxModel?.insuranceCost)
            setAmountOrText(taxGridBinding.personalIncomeText, taxation?.individualIncome)
            setAmountOrText(taxGridBinding.valueAddedSurchargeTitleText, taxation?.valueAddedAndAdditional)
        } else {
            taxGridBinding.propertySafetyContainer?.visibility = View.VISIBLE
            setWanAmount(taxGridBinding.propertySafetyText, taxModel?.insuranceCost)
            setAmountOrText(taxGridBinding.personalIncomeText, taxation?.individualIncome)
            setAmountOrText(taxGridBinding.valueAddedSurchargeTitleText, taxation?.valueAddedAndAdditional)
            setAmountOrText(taxGridBinding.landAppreciationTitleText, taxation?.landValueIncrement)
            setAmountOrText(taxGridBinding.stampDutyTitleText, taxation?.stamp)
        }
    }

    /**
     * Captures the host as CCReactCall before the view is created, so dataSetting can query it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CCReactCall<*>) {
            reactCall = activity as CCReactCall<*>
        }
    }

    //打开缴税的网页
    private fun openTaxWeb(url: String?) {
        // Throws if the fragment is detached, because activity is force-unwrapped.
        val intent = Intent()
        intent.setClass(activity!!, JsBridgeWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("titleBack", false)
        intent.putExtra("navTitle", "税费计算")
        intent.putExtra("title", "税费计算")
        intent.putExtra("isShare", "0")
        intent.putExtra("ignoreDensityAdapter", "true")
        // Started for a result, so the calculator's answer returns through onActivityResult with
        // this requestCode.
        startActivityForResult(intent, requestCode)
    }

    /**
     * 展示底部的税费说明
     */
    private fun showDescription(data: HouseTaxModel?) {
        // Builds the bottom description and turns each occurrence of 交易安全保障服务 into a link; if the
        // text has none, nothing is clickable.
        val description = buildDescription(data)

        val tagStr = "交易安全保障服务"
        // 包装标题为可点击样式
        val linkedTitle = HtmlButter.wrapClickTag(tagStr)

        // 替换原标题为带可点击标签的版本
        val modifiedDescription = description.replace(tagStr, linkedTitle)

        // 设置可点击的 HTML 内容
        HtmlButter.setClickableHtml(
                bottomDescBinding.desc,  // 目标 TextView
                modifiedDescription,  // 包含可点击标签的 HTML 文本
                ResUtil.getColor2(R.color.color_blue),  // 链接颜色
        ) { view, tag, text, instanceId, textTagLinks ->
            // 处理点击事件
            openWebPage(ResUtil.getString3(R.string.safety_service_cost), URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog())

        }
    }

    /**
     * 税费区域描述
     */
    private fun buildDescription(data: HouseTaxModel?): String {
        // Use-right houses get the fixed service text, plus a bold savings line when 3% of the
        // total price exceeds the deed-tax rate figure. For example, a total of 300 gives 9, and
        // the line appears only if getDeedTaxRate(300) is below 9.
        if (isUseRightHouse()) {
            //使用权房
            val total = Numb.toFloat(Numb.multiply2(if (taxModel == null) "0" else "" + taxModel?.totalPrice, "0.03"))
            val diff = total - HouseTaxUtil.getDeedTaxRate(taxModel?.totalPrice ?: 0f)
            var line = ""
            if (diff > 0) {
                line = "<br/><b>" + String.format("通过悦居交易，买卖双方家庭共可节省多至%s万。", Numb.formatTwoDecimals(diff.toDouble())) + "</b>"
            }
            return descriptionHtml + line
        }
        // Other houses build the text from the server taxation: alarm text in orange, then tax
        // info, a break, the service text, and an optional bold savings line. A null taxation
        // yields "".
        val sb = StringBuffer()
        val taxation = data?.data?.taxation
        if (taxation != null) {
            if (CheckUtil.isNotEmpty(taxation.alarmInfo)) {
                sb.append("<font color=\"#f25824\">")
                sb.append(taxation.alarmInfo)
                sb.append("</font>")
            }
            if (CheckUtil.isNotEmpty(taxation.taxInfo)) {
                sb.append(taxation.taxInfo)
            }
            sb.append("<br/>")
            sb.append(descriptionHtml)
            //加粗
            if (CheckUtil.isNotEmpty(taxation.reductionCostInfo)) {
                // Re-derives the savings figure between 节省多至 and 万。 after subtracting the deed-tax
                // rate figure. For example, 5.5 minus 4.3 is rounded half-up to "1.20", giving a
                // line ending "节省多至1.20万。".
                val temp = taxation.reductionCostInfo ?: ""
                val start = temp.indexOf("节省多至")
                val end = temp.indexOf("万。")
                if (start >= 0 && end > 0 && end > start) {
                    var temp1 = temp.substring(start + 4, end)
                    var temp1Float = BigDecimal.valueOf(Numb.toFloat(temp1).toDouble())
                    temp1Float = temp1Float.subtract(BigDecimal.valueOf(HouseTaxUtil.getDeedTaxRate(taxModel?.totalPrice
                            ?: 0f).toDouble()))

                    // 使用 setScale 确保精度（例如 2 位小数）
                    temp1 = temp1Float.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    // The bold line is dropped when the adjusted savings are zero or negative.
                    if (Numb.toFloat(temp1) > 0) {
                        val temp0 = temp.substring(0, start)
                        sb.append("<br/>") //换行
                        sb.append("<b>")
                        sb.append(temp0)
                        sb.append("节省多至")
                        sb.append(temp1)
                        sb.append("万。")
                        sb.append("</b>")
                    }
                }
            }
        }
        // Removes only the first leading break. The use-right branch returns early, so its text
        // keeps its leading "<br/>".
        var finalText = sb.toString()
        if (finalText.startsWith("<br/>")) {
            finalText = finalText.replaceFirst("<br/>".toRegex(), "")
        }
        return finalText
    }


    /**
     * Writes the template into tvRightDesc with title wrapped as a link. A click on text
     * containing 交易安全保障 opens the safety article; any other click opens the rule blog.
     */
    private fun setHtmlTextWithLink(title: String, template: String) {
        // 包装要点击的文本
        val linkedText = mainBinding.tvRightDesc
        val dialogTax = String.format(template, HtmlButter.wrapClickTag(title))
        HtmlButter.setClickableHtml(
                linkedText,
                dialogTax,
                ResUtil.getColor2(R.color.color_blue)
        ) { view, tag, text, instanceId, textTagLinks ->
            if (text.contains(safetyServiceTitle)) {
                // 处理第一个链接的点击事件
                Bundler.create().apply {
                    putString("url", H5TokenSynTools.buildSynUrlWithTokens(URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog()))
                    putString("title", safetyServiceTitle)
                    putString("navTitle", safetyServiceTitle)
                    putBoolean("titleBack", false)
                }.build().run {
                    UI.startActivity(JsBridgeWebActivity::class.java, this)
                }
            } else {
                openTaxRuleBlog()
            }

        }
        // 去掉点击时的高亮背景
        mainBinding.tvRightDesc?.setHighlightColor(ResUtil.getColor2(android.R.color.transparent))
    }

    /**
     * Empty keys and missing arguments both yield "", so callers never see null.
     */
    private fun getArgString(key: String): String {
        if (CheckUtil.isEmpty(key)) return ""
        return getArgs().getString(key, "")
    }

    fun openServiceTerms() {
        startActivity(ServiceTermsActivity.newIntent(context, ServiceTermsActivity.TAB.BUY))
    }

    /**
     * 获取缴税的规则表述
     */
    private fun showTaxDialog(v: View) {
        // Maps the tapped view's id to an explanation string. Non-residential houses get alternate
        // texts for three ids, and ids not listed leave -1 so that no dialog appears.
        var resourceId = -1
        when (v.id) {
            R.id.tax_property_hint_checkbox -> resourceId = R.string.dialog_no_residential_property_right
            R.id.tv_zpsm -> resourceId = R.string.dialog_doc_xie_yi
            R.id.tax_calculate_check -> resourceId = if (isNonResidential()) {
                R.string.dialog_tax_calculate_check_2
            } else {
                R.string.dialog_tax_calculate_check
            }
            R.id.tax_declare_proxy_checkbox -> resourceId = if (isNonResidential()) R.string.dialog_tax_transaction_price_2 else R.string.dialog_tax_transaction_price_1
            R.id.tax_property_safety_checkbox -> resourceId = R.string.dialog_property_safety
            R.id.tax_declare_proxy_hint_checkbox -> resourceId = if (isNonResidential()) {
                R.string.dialog_tax_proxy_tax_2
            } else {
                R.string.dialog_tax_proxy_tax
            }
        }
        if (resourceId != -1) {
            val str = resources.getString(resourceId)
            val commonDialog = CommonDialog()
            commonDialog.setDefaultButtonStyle()
            commonDialog.setTitleAndContent(null, str)
            commonDialog.setOkButtonDismissOnClick(ResUtil.getString3(R.string.given_up))
            commonDialog.show(childFragmentManager, "taxDesc")
            // Called after show(), so the links are attached through the show listener once the
            // dialog's content view exists.
            applyDialogLinks(v.id, str, commonDialog)
        }
    }

    /**
     * Safety checkbox: the article link is prepended to the text. Property hint: the bracketed
     * rule title inside the text becomes the link. Other ids get no link.
     */
    private fun applyDialogLinks(id: Int, str: String, commonDialog: CommonDialog) {
        if (R.id.tax_property_safety_checkbox == id) {
            val linkText = HtmlButter.wrapClickTag(resources.getString(R.string.dialog_property_safety_html_url)) + str
            setupDialogLink(commonDialog, ResUtil.getString3(R.string.safety_service_cost), URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog(), linkText)
        } else if (R.id.tax_property_hint_checkbox == id) {
            val link = HtmlButter.wrapClickTag("《非住宅产权房屋交易的税费规则》")
            val replacedText = str.replace("《非住宅产权房屋交易的税费规则》", link)
            setupDialogLink(commonDialog, "《非住宅产权房屋交易的税费规则》", URL.H5_BLOG_ID_NO_RESIDENTIAL_TRADE_TAX_RULE.idToH5Blog(), replacedText)
        }
    }

    /**
     * Registers a show listener that rewrites the dialog's tv_content as clickable HTML; any link
     * click opens url under linkTitle.
     */
    private fun setupDialogLink(commonDialog: CommonDialog, linkTitle: String, url: String, replacedText: String) {
        commonDialog.setOnShowListener { dialog: DialogInterface? ->
            if (commonDialog.view == null) return@setOnShowListener
            val tv = commonDialog.view?.findViewById<TextView>(R.id.tv_content)
            if (tv != null) {
                // Newlines become <br> because HTML rendering would otherwise collapse them.
                HtmlButter.setClickableHtml(
                        tv, replacedText.replace("\n".toRegex(), "<br>"),
                        ResUtil.getColor2(R.color.color_blue)
                ) { view, tag, text, instanceId, textTagLinks ->
                    // 处理点击事件
                    openWebPage(linkTitle, url)
                }
                tv.highlightColor = resources.getColor(android.R.color.transparent)
            }
        }
    }

    // 抽取的公用方法
    private fun openWebPage(title: String, url: String) {
        // Opens the web activity with tokens attached to url, and passes only a title, with no
        // navTitle or titleBack extras.
        val intent = Intent().apply {
            putExtra("title", title)
            putExtra("url", H5TokenSynTools.buildSynUrlWithTokens(url))
            setClass(requireContext(), JsBridgeWebActivity::class.java)
        }
        startActivity(intent)
    }

    companion object
}
