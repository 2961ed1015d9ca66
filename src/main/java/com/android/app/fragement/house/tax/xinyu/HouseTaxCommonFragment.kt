/*
 * Shows a house-sale tax breakdown inside a host activity: it requests tax figures through the
 * presenter and writes the results into data-bound views. onFragmentCreated binds the included
 * layouts and reads the house detail JSON from the host through reactCall, which onAttach
 * captures. For the XIN_YU bus location it sends a request map built from the fragment arguments;
 * for other locations it asks the presenter for the parameters. Either kind of result ends in
 * bindBottomDesc and bindTaxFields. Tapping a tax title opens a dialog whose text comes from a
 * city-specific TaxDescriptionBuilder, and several links open JsBridgeWebActivity with
 * token-synced URLs.
 */
package com.android.app.fragement.house.tax.xinyu

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.databinding.FragmentHouseTaxV3Binding
import com.android.app.databinding.FragmentTaxLeftGridBinding
import com.android.app.databinding.IncludeFragmentBottomDescBinding
import com.android.app.fragement.house.tax.HouseTaxUtil
import com.android.app.fragement.house.tax.TaxEnumType
import com.android.app.fragement.house.tax.common.CityTaxDescriptionFactoryImpl
import com.android.app.fragement.house.tax.common.TaxAttributes
import com.android.app.fragement.house.tax.common.TaxDescriptionBuilder
import com.android.app.provider.CommonMvp
import com.android.app.provider.HouseTaxXinYuModel
import com.android.lib.utils.Numb
import com.android.lib2.helper.Bundler
import com.company.lib.ktextension.otherwise
import com.company.lib.ktextension.yes
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.model.HouseH5TaxModel
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.extension.toJsonMap
import com.alsavia.nonui.model.BaseModel
import com.alsavia.sell.helper.trimZero2
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.net.URL
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonMVPFragment
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.net.domain.URLSManager
import com.zenmetor.ui.widgets.bindClickListeners
import java.math.BigDecimal

/**
 * 通用的税费计算
 */
class HouseTaxCommonFragment : CommonMVPFragment<CommonMvp.TaxView, CommonTaxPst<CommonMvp.TaxView>>(), CommonMvp.TaxView, View.OnClickListener {

    /**
     * Set only when the host activity implements CCReactCall. When it stays null, dataSetting
     * receives no house detail JSON.
     */
    private var reactCall: CCReactCall<*>? = null
    //所需的额外信息
    private var h5TaxModel: HouseH5TaxModel? = null
    /**
     * Raw JSON that dataSetting obtains from the host. houseDetailModel is parsed from it and may
     * stay null, so every reader of the model uses safe calls.
     */
    private var houseDetailJson: String? = null
    /**
     * Its houseCardInfo decides which tax rows bindTaxFields shows and which rule text
     * showTaxRuleDescription uses. It also supplies businessTypeSubclass for h5TaxModel.
     */
    private var houseDetailModel: SellHouseDetailModel? = null

    /**
     * 税费描述
     */
    private lateinit var taxDescBuilder: TaxDescriptionBuilder

    override fun providePresenter(): CommonTaxPst<CommonMvp.TaxView> {
        return CommonTaxPst<CommonMvp.TaxView>()
    }

    /**
     * These four bindings are assigned at the start of onFragmentCreated. onClick and the bind and
     * show methods read them, so none of those may run earlier.
     */
    private lateinit var mainBinding: FragmentHouseTaxV3Binding
    private lateinit var taxLeftBinding: FragmentTaxLeftGridBinding
    private lateinit var bottomDescBinding: IncludeFragmentBottomDescBinding
    private lateinit var headerBinding: IncludeDetailModuleTitleBinding

    /**
     * Request code passed to startActivityForResult when the common tax web page is opened.
     */
    private val requestCode = 1009
    /**
     * setTaxValue shows these values as they are instead of formatting them as an amount with the
     * 万 suffix. Only the first one, "--", also switches the text to the warning colour.
     */
    private val placeholders = arrayOf("--", "无")

    override fun fragmentLayout(): Int {
        return R.layout.fragment_house_tax_v3
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CCReactCall<*>) {
            reactCall = activity as CCReactCall<*>
        }
    }

    /**
     * Views are matched by identity against the bound instances. The five tax title views are
     * passed on to showTaxDescription, which then picks the description by view id.
     */
    override fun onClick(v: View) {
        if (v === bottomDescBinding.blue) {
            openServiceTerms()
        } else if (v === headerBinding.llModuleTitleRightCtr) {
            openCommonTaxPage()
        } else if (v === taxLeftBinding.deedTaxTitleText || v === taxLeftBinding.valueAddedTitleText
                || v === taxLeftBinding.personalIncomeTaxTitleText
                || v === taxLeftBinding.landAppreciationTitleText
                || v === taxLeftBinding.stampDutyTitleText) {
            showTaxDescription(v)
        }
    }

    /**
     * 查看常规页面
     */
    protected fun openCommonTaxPage() {
        // Does nothing while h5TaxModel is null, which is the case until buildTaxModel has run in
        // onFragmentCreated.
        h5TaxModel?.let { model ->
            val url = model.toCommonH5Url(MGlobalCache.loadBusLocation())
            openTaxWebPage(url)
        }
    }


    /**
     * 跳转到税费细则
     */
    private fun openTaxRuleBlog() {
        val path: String
        val title: String

        // Non-residential property gets the non-residential rule blog id and a fixed title.
        // Otherwise the title is prefixed with the keyword for the cached bus location. In both
        // cases the id is formatted into H5_BLOG_PATH and the result is appended to the H5 host.
        if (isNonResidential()) {
            path = String.format(URL.H5_BLOG_PATH.getHardCode(),
                    URL.H5_BLOG_ID_NO_RESIDENTIAL_TRADE_TAX_RULE.getHardCode())
            title = "非住宅产权房税费规则"
        } else {
            val loadBusLocation = MGlobalCache.loadBusLocation()
            val keywordByCategory = BusLocationType.getKeywordByCategory(loadBusLocation)
            title = keywordByCategory +
                    "现行二手房税费规则"
            path = String.format(URL.H5_BLOG_PATH.getHardCode(),
                    URL.H5_BLOG_ID_SH_SECOND_HAND_TAX_RULE.getHardCode())
        }

        val h5BlogUrl = URLSManager.getH5Url() + path
        // Adds the login tokens to the blog URL so the web page opens with the user's session.
        val url = H5TokenSynTools.buildSynUrlWithTokens(h5BlogUrl)
        UI.startActivity(JsBridgeWebActivity::class.java, Bundler.create()
                .putString("url", url)
                .putString("title", title)
                .putString("navTitle", title)
                .putBoolean("titleBack", false)
                .build())
    }

    /**
     * 查看服务条款
     */
    private fun openServiceTerms() {
        startServiceTerms()
    }

    /**
     * 显示描述
     */
    private val serviceDescHtml = "<br/>示例家提供带看撮合，律师签约，房贷，过户等50+项专业服务，按劳取酬不吃差价！"
    /**
     * setRuleText compares the clicked href against this tag to choose between the
     * safety-guarantee page and the tax rule blog.
     */
    private val safetyGuaranteeTag = "交易安全保障"

    /**
     * Order matters here. The bindings come first. dataSetting must run before anything uses
     * taxDescBuilder or houseDetailModel. buildTaxModel runs after the request is sent, so a
     * result delivered synchronously would still find h5TaxModel null, and its total price would
     * fall back to 0.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        //转换DataBinding
        mainBinding = FragmentHouseTaxV3Binding.bind(view)
        taxLeftBinding = mainBinding.includeTaxLeft
        bottomDescBinding = mainBinding.includeDesc
        headerBinding = mainBinding.includeHeader
        bindClickListeners(
                view, R.id.tax_calculate_text, R.id.msg_icon, R.id.deed_tax_title_text
                , R.id.value_added_title_text, R.id.personal_income_title_text
                , R.id.land_appreciation_title_text, R.id.stamp_duty_title_text)
        bottomDescBinding.blue.setOnClickListener(this)
        headerBinding.llModuleTitleRightCtr.setOnClickListener(this)

        dataSetting()

        // Shows the header's right control, which onClick routes to openCommonTaxPage.
        headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
        val busLocation = MGlobalCache.loadBusLocation()
        //新余按参数请求税费，其它城市单独取数据
        (BusLocationType.XIN_YU.category == busLocation).yes {
            requestTax()
        }.otherwise {
            val requestParams = presenter.getOthersSiteRequestParams(
                    busLocation, getArgs(), isOnlyHouse())
            presenter.getOthersTax(busLocation, requestParams)
        }
        buildTaxModel()
        val cb = taxLeftBinding.propertySafetyCheckBox
        // Removing the button drawable leaves only the checkbox text. A click shows the
        // property-safety description, and showTaxDescription matches it by the checkbox's id.
        cb.buttonDrawable = null
        cb.setOnClickListener { v ->
            showTaxDescription(v)
        }

        initView()
    }


    /**
     * 其它城市税费结果
     *
     * @param rstModel
     */
    override fun onOthersTaxDataResult(rstModel: HouseTaxXinYuModel?) {
        // A null result is ignored, so the views keep whatever they showed before.
        if (rstModel != null) {
            bindBottomDesc(rstModel)
            bindTaxFields(rstModel)
        }
    }

    override fun onTaxResultSuccess(result: String) {
        // Parses the response as BaseModel<HouseTaxXinYuModel>. Fastjson can still leave the
        // generic data field as a JSONObject, so the next block reparses that object into
        // HouseTaxXinYuModel.
        val baseModel = JSON.parseObject(result.toString(),
                object : TypeReference<BaseModel<HouseTaxXinYuModel>>() {

                })

        if (HouseTaxXinYuModel::class != JSONObject::class && (baseModel.data as Any?) is JSONObject) {
            val dataJson = baseModel?.data?.toString() ?: ""
            baseModel.data = JSON.parseObject(dataJson, HouseTaxXinYuModel::class.java)
        }

        // Views are updated only on a successful response. A failure leaves them unchanged.
        if (baseModel.isSuccess()) {
            bindBottomDesc(baseModel.data)
            bindTaxFields(baseModel.data)
        }
    }

    /**
     * 按用途请求税费数据
     */
    private fun requestTax() {
        // Non-residential requests send useType "1" and the buy-in price. Residential requests
        // send useType "0" plus yearsType resolved from the feature argument, the area, the
        // onlyHouse flag as 0 or 1, and houseCount "1". Numbers go through Numb and toString, so a
        // float total price of 120 is sent as "120.0".
        if ("非住宅" == getArgString("useType")) {
            val requestParamsMap = HashMap<String, String>()
            requestParamsMap.put("dfyServiceCost", "0")
            requestParamsMap.put("isOwner", Numb.toInt(getArgString("isOwner")).toString())
            requestParamsMap.put("useType", "1")//0住宅,1非住宅
            requestParamsMap.put("totalPrice", Numb.toFloat(getArgString("totalPric1")).toString())
            requestParamsMap.put("invoice", "1")
            requestParamsMap.put("buyInPrice", Numb.toFloat(getArgString("bidPrice")).toString())
            presenter.getNoResidentialTax(requestParamsMap)
        } else {
            val requestParamsMap = HashMap<String, String>()
            requestParamsMap.put("dfyServiceCost", "0")
            requestParamsMap.put("isOwner", Numb.toInt(getArgString("isOwner")).toString())
            requestParamsMap.put("useType", "0")
            requestParamsMap.put("yearsType", presenter.resolveYearsType(getArgString("feature")))
            requestParamsMap.put("totalPrice", Numb.toFloat(getArgString("totalPric1")).toString())
            requestParamsMap.put("totalArea", Numb.toFloat(getArgString("totalArea")).toString())
            requestParamsMap.put("onlyHouse", (isOnlyHouse()).booleanToInt().toString())
            requestParamsMap.put("houseCount", "1")
            presenter.getResidentialTax(requestParamsMap)
        }

    }

    /**
     * 设置数据
     */
    private fun dataSetting() {
        // Asks the host for the house detail under the "HOUSE_DETAIL_MODEL" key. Any result that
        // is not a String is treated as absent.
        val jsonData = reactCall?.action("HOUSE_DETAIL_MODEL", null)
        houseDetailJson = if (jsonData is String) {
            jsonData
        } else {
            null
        }
        houseDetailModel = JSON.parseObject<SellHouseDetailModel>(houseDetailJson, SellHouseDetailModel::class.java)
        // Chooses the description builder by the cached bus location. The property is lateinit, so
        // showTaxDescription depends on this having run.
        taxDescBuilder = CityTaxDescriptionFactoryImpl.getInstance().getTaxDescBuilder(MGlobalCache.loadBusLocation())
    }

    private fun buildTaxModel() {
        h5TaxModel = HouseH5TaxModel()
        h5TaxModel?.let {
            it.buyInPrice = Numb.toFloat(getArgString("bidPrice").toString())
            it.completionTime = Numb.toInt(getArgString("buildYear").toString())
            it.feature = getArgString("feature").toString()
            // A loopLine of 1 or more is lowered by one. For example, "3" becomes 2, "1" becomes
            // 0, and 0 stays 0.
            it.loopLine = Numb.toInt(getArgString("loopLine").toString()).let { i->
                if (i >= 1){i - 1}else{i}
            }
            it.totalArea = Numb.toFloat(getArgString("totalArea").toString())
            val value = Numb.toFloat(getArgString("totalPric1").toString())
            it.totalPrice = value
            it.useType = getArgString("useTypeValue").toString()
            it.isOwner = (Numb.toInt(getArgString("isOwner").toString()))
            it.invoice = 1
            it.firstHouse = 1
            it.onlyHouse = if (isOnlyHouse()) 1 else 0
            it.dfyServiceCost = 0f
            it.yearsType = (presenter.resolveYearsType(getArgString("feature").toString()))
            // Falls back to 1 when the house detail or its businessTypeSubclass is missing.
            it.businessTypeSubclass = (houseDetailModel?.houseCardInfo?.businessTypeSubclass?.let {it1->
                it1
            }?:1)
        }
    }

    /**
     * Builds the bottom HTML in this order: the alarm text in the warning colour, the tax info,
     * the service text, and then an optional bold savings sentence. The caller makes one phrase in
     * it clickable. A null model gives an empty string.
     */
    private fun buildDescriptionHtml(rstModel: HouseTaxXinYuModel?): String {
        val description = StringBuffer()

        rstModel?.let {
        if (CheckUtil.isNotEmpty(it.alarmInfo)) {
            description.append("<font color=\"#f25824\">")
            description.append(it.alarmInfo)
            description.append("</font>")
        }

        if (CheckUtil.isNotEmpty(it.taxInfo)) {
            description.append(it.taxInfo)
        }

        description.append("<br/>").append(serviceDescHtml)

        if (CheckUtil.isNotEmpty(it.reductionCostInfo)) {
            val taxInfo = it.reductionCostInfo ?: ""
            // Both markers are searched from the start of the text. The savings sentence is
            // rebuilt only when the first "万。" comes after "节省多至".
            val indexFirst = taxInfo.indexOf("节省多至", 0, false)
            val lastIndex = taxInfo.indexOf("万。", 0, false)
            if (indexFirst >= 0 && lastIndex > 0 && lastIndex > indexFirst) {
                val priceStr = taxInfo.substring(indexFirst + "节省多至".length, lastIndex)
                // The savings figure has the deed-tax value for the total price subtracted and is
                // rounded to two places, half up. For example, "节省多至3.5万。" with a deed value of
                // 1.25 becomes "节省多至2.25万。". A result of 0 or less drops the sentence.
                var price = BigDecimal.valueOf(Numb.toFloat(priceStr).toDouble())
                price = price.subtract(BigDecimal.valueOf(HouseTaxUtil.getDeedTaxRate(h5TaxModel?.totalPrice ?: 0f).toDouble()))
                val stripPrice = price.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                if (Numb.toFloat(stripPrice) > 0f) {
                    description.append("<br/>")
                    description.append("<b>")
                    description.append(taxInfo.substring(0, indexFirst))
                    description.append("节省多至").append(stripPrice).append("万。")
                    description.append("</b>")
                }
            }
        }
        }
        // Only one leading <br/> is removed. When the alarm and tax info are both empty, the text
        // still begins with the service text's own <br/>.
        return description.toString().let { if (it.startsWith("<br/>")) it.replaceFirst("<br/>".toRegex(), "") else it }
    }

    private fun bindBottomDesc(rstModel: HouseTaxXinYuModel?) {
        val description = buildDescriptionHtml(rstModel)
        val keyword = "交易安全保障服务"
        val clickableHtml = HtmlButter.wrapClickTag(keyword)
        // String.replace wraps every occurrence of the keyword. A click on any link in the text
        // opens the safety-service blog page.
        val html = description.replace(keyword, clickableHtml)
        HtmlButter.setClickableHtml(bottomDescBinding.desc, html,
				ResUtil.getColor2(R.color.color_blue_222dff)) { widget: View, spanText: String, href: String, start: Int, end: Int ->
            showWebPage(ResUtil.getString(R.string.safety_service_cost), URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog())
        }
    }

    /**
     * The service cost, deed tax, total tax and total cost are always filled in. When
     * HouseCardUtil.isSubclassZero holds, only the stamp duty is added. Otherwise residential
     * property hides the stamp-duty and land-appreciation rows, while non-residential property
     * shows every row. The insurance cost comes from h5TaxModel, not from the response.
     */
    private fun bindTaxFields(rstModel: HouseTaxXinYuModel?) {
        setWanText(taxLeftBinding.dfyAmountText, rstModel?.dfyServiceCost)
        setWanText(taxLeftBinding.qiShuiText, rstModel?.deed)
        setWanText(taxLeftBinding.taxAmountText, rstModel?.totalTax)
        setWanText(taxLeftBinding.tradeAmountText, rstModel?.totalCost)
        if (HouseCardUtil.isSubclassZero(houseDetailModel?.houseCardInfo)) {
            val stamp = Numb.douDecimal("${rstModel?.stamp}")
            setTaxValue(taxLeftBinding.stampDutyTitleText, stamp.trimZero2())
        } else {
            if (isResidential()) {
                taxLeftBinding.stampDutyContainer.visibility = View.GONE
                taxLeftBinding.landAppreciationContainer.visibility = View.GONE
                setWanText(taxLeftBinding.propertySafetyText, h5TaxModel?.insuranceCost)
                //没有土地增值税，个人所得税，印花税
                setTaxValue(taxLeftBinding.personalIncomeText, rstModel?.individualIncome)
                setTaxValue(taxLeftBinding.valueAddedSurchargeTitleText, rstModel?.valueAddedAndAdditional)
            } else {
                //全部显示
                taxLeftBinding.propertySafetyContainer.visibility = View.VISIBLE
                setWanText(taxLeftBinding.propertySafetyText, h5TaxModel?.insuranceCost)
                setTaxValue(taxLeftBinding.personalIncomeText, rstModel?.individualIncome)
                setTaxValue(taxLeftBinding.valueAddedSurchargeTitleText, rstModel?.valueAddedAndAdditional)
                setTaxValue(taxLeftBinding.landAppreciationTitleText, rstModel?.landValueIncrement)
                setTaxValue(taxLeftBinding.stampDutyTitleText, rstModel?.stamp)
            }

        }
    }

    /**
     * A null value is not among the placeholders, so it is passed on to setWanText.
     */
    private fun setTaxValue(textView: TextView?, value: String?) {
        if (placeholders.contains(value)) {
            textView?.text = value
            value?.let {
                if (it.contains(placeholders[0])) {
                    setWarnTextColor(textView)
                }
            }

        } else {
            setWanText(textView, value)
        }
    }

    /**
     * Trims trailing decimal zeros from the number and appends 万. A null textView is skipped.
     */
    private fun setWanText(textView: TextView?, value: String?) {
        if (textView != null) {
            textView.text = String.format("%s万", value.let { Numb.trimDecimalZeros(Numb.douDecimal(it)) })
        }
    }

    private fun setWarnTextColor(textView: TextView?) {
        val color = ResUtil.getColor2(R.color.color_warn_f25824)
        textView?.setTextColor(color)
    }

    /**
     * Returns "" for an empty name or a missing argument, so callers never receive null.
     */
    private fun getArgString(name: String): String {
        return if (CheckUtil.isEmpty(name)) {
            ""
        } else getArgs().getString(name, "")

    }

    private fun isNonResidential(): Boolean {
        return "非住宅" == (getArgString("useType"))
    }

    /**
     * Splits feature on "|" and drops blank parts. The result is true when no parts remain or when
     * any part equals "0". For example, "" and "1|0" give true, while "2|3" gives false.
     */
    private fun isOnlyHouse(): Boolean {
        val treeArray = getArgString("feature").split("\\|".toRegex()).filter {
            !NetUtil.isBlankText(it)
        }.toTypedArray()
        return treeArray.size == 0 || listOf(*treeArray).contains("0")
    }

    private fun isResidential(): Boolean {
        return !isNonResidential()
    }

    /**
     * 根据条件跳转
     *
     * @param view
     */
    private fun showTaxDescription(view: View) {
        // The non-residential flag reaches the builder only for personal income, deed and
        // value-added tax; the other descriptions are requested without params.
        val taxAttributes = TaxAttributes()
        taxAttributes.setFlag(isNonResidential())
        val params = taxAttributes.toJsonMap()
        val description = when (view.id) {
            R.id.stamp_duty_title_text -> taxDescBuilder.getDescription(TaxEnumType.STAMP_DUTY.category)
            R.id.personal_income_title_text -> taxDescBuilder.getDescription(TaxEnumType.PERSONAL_INCOME.category, params)
            R.id.land_appreciation_title_text -> taxDescBuilder.getDescription(TaxEnumType.LAND_APPRECiATION.category)
            R.id.deed_tax_title_text -> taxDescBuilder.getDescription(TaxEnumType.DEED.category, params)
            R.id.value_added_title_text -> taxDescBuilder.getDescription(TaxEnumType.ADDED_SURCHARGES.category, params)
            R.id.property_safety_title_text, taxLeftBinding.propertySafetyCheckBox.id -> taxDescBuilder.getDescription(TaxEnumType.PROPERTY_SAFETY.category)
            else -> null
        }
        // A view id with no matching case produces no description, so no dialog is shown.
        description?.let {
            val dialog = CommonDialog()
            dialog.setDefaultButtonStyle()
            dialog.setTitleAndContent(null, it.toString())
            dialog.setOkButtonDismissOnClick(ResUtil.getString(R.string.knowed))
            dialog.show(childFragmentManager, "taxDesc")
            // Only the property-safety and land-appreciation dialogs get clickable content. The
            // others keep the plain text set by setTitleAndContent.
            showTaxDialogByTag(view.id, it, dialog)
        }

    }

    /**
     * 对话的具体点击，
     *
     * @param description
     * @param dialog
     */
    private fun showTaxDialogByTag(viewId: Int, description: String, dialog: CommonDialog) {
        //备注：需要提供的为 描述内容，对话框网页URL，查看按钮的题目，点击内容的相关描述（蓝色内容）
        if (R.id.property_safety_title_text == viewId || taxLeftBinding.propertySafetyCheckBox.id == viewId) {
            // Prepends the clickable safety-service text to the description. A click opens the
            // safety blog under the safety-service-cost title.
            val warpedP1 = HtmlButter.wrapClickTag(resources.getString(R.string.safety_service_desc))
            val dialogOpenTitle = ResUtil.getString(R.string.safety_service_cost)
            val cardTitle = URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog()
            setDialogShowListener(dialog, dialogOpenTitle, cardTitle, warpedP1 + description)
        } else if (R.id.land_appreciation_title_text == viewId) {
            // The rule title inside the description is turned into a link. A click opens the
            // non-residential trade-tax rule blog titled with that same rule name.
            val warpedP1 = HtmlButter.wrapClickTag("《非住宅产权房屋交易的税费规则》")
            val targetString = "《非住宅产权房屋交易的税费规则》"
            val title = URL.H5_BLOG_ID_NO_RESIDENTIAL_TRADE_TAX_RULE.idToH5Blog()
            setDialogShowListener(dialog, targetString, title, description.replace(targetString, warpedP1))
        }
    }

    /**
     * 查看服务条款
     */
    private fun startServiceTerms() {
        // Opens the service terms on the BUY tab.
        val intent = ServiceTermsActivity.newIntent(context, ServiceTermsActivity.TAB.BUY)
        startActivity(intent)
    }

    /**
     * 跳转到Web
     *
     * @param url
     */
    private fun openTaxWebPage(url: String) {
        val intent = Intent()
        // activity!! throws if the fragment is no longer attached when this runs.
        intent.setClass(activity!!, JsBridgeWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("titleBack", false)
        intent.putExtra("navTitle", "税费计算")
        intent.putExtra("title", "税费计算")
        intent.putExtra("isShare", "0")
        startActivityForResult(intent, requestCode)
    }


    /**
     * 查看网页内容
     */
    private fun showWebPage(title: String, url: String) {
        val intent = Intent()
        intent.putExtra("title", title)
        // Token-syncs the URL before opening it, as the other web entry points do.
        intent.putExtra("url", H5TokenSynTools.buildSynUrlWithTokens(url))
        intent.setClass(requireContext(), JsBridgeWebActivity::class.java)
        startActivity(intent)
    }

    private fun setDialogShowListener(dialog: CommonDialog, openTitle: String, cardUrl: String, desc: String) {
        // The content is rewritten only once the dialog view exists. If the msg_tv view is
        // missing, the dialog keeps its plain text.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            if (dialog.view == null) {
                return@OnShowListener
            }
            //显示内容
            val content = dialog.view?.findViewById(R.id.msg_tv) as TextView?
            content?.let {
                // Newlines are turned into <br> because the content is rendered as HTML, which
                // would otherwise collapse them.
                val html = desc.replace("\n".toRegex(), "<br>")
                HtmlButter.setClickableHtml((content), html,
                        ResUtil.getColor2(R.color.color_blue_222dff)) { widget: View, spanText: String, href: String, start: Int, end: Int ->
                    showWebPage(openTitle, cardUrl)
                }
                // A transparent highlight keeps a tapped link from leaving a coloured background.
                content.setHighlightColor(resources.getColor(android.R.color.transparent))
            }
        })
    }

    private fun initView() {
        headerBinding.tvH1title.setText("缴税计算")
        headerBinding.subtitle.setText("缴税计算器")
        bottomDescBinding.blue.setText("示例家服务收费说明>>")
        // Shrinks the rule text by 2 px from its current size each time initView runs.
        mainBinding.tvRightDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainBinding.tvRightDesc.textSize - 2)
        showTaxRuleDescription()
    }

    /**
     * 显示税费规则
     */
    private fun showTaxRuleDescription() {
        // There are three cases: subclass zero, non-residential by the useType argument, or the
        // default policy text. Each text has a %s where setRuleText puts the clickable rule title.
        if (HouseCardUtil.isSubclassZero(houseDetailModel?.houseCardInfo)) {
            setRuleText("现行政策规定",
                    "根据%s，契税由买受方支付。示例家交易专家提供税费精算，合理把控成本。")
        } else {
            if (getArgs().getString("useType", "") == "非住宅") {
                setRuleText("非住宅产权房屋交易的税费规则",
                        """根据%s，非住宅产权房交易环节中产生的增值税及附加税、个人所得税、土地增值税应由出售方支付，契税由买受方支付，印花税买卖双方均需支付。""".trimMargin())
            } else {
                setRuleText("现行政策规定",
                        "根据%s，契税由买方出，其他税卖方出，交易实操中双方可协商约定。" +
                                "示例家交易专家提供税费精算，合理把控成本。")
            }
        }
    }

    private fun setRuleText(title: String, description: String) {
        //标题
        val titleText = HtmlButter.wrapClickTag(title)
        // String.format inserts the wrapped title at the single %s in the description.
        val ruleText = String.format(description, titleText)
        HtmlButter.setClickableHtml(mainBinding.tvRightDesc, ruleText, ResUtil.getColor2(R.color.color_blue_222dff)) { widget: View, spanText: String, href: String, start: Int, end: Int ->
            if (href.contains(safetyGuaranteeTag)) {
                UI.startActivity(JsBridgeWebActivity::class.java, Bundler.create()
                        .putString("url", H5TokenSynTools.buildSynUrlWithTokens(URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog()))
                        .putString("title", safetyGuaranteeTag)
                        .putString("navTitle", safetyGuaranteeTag)
                        .putBoolean("titleBack", false)
                        .build())
            } else {
                openTaxRuleBlog()
            }
        }
        mainBinding.tvRightDesc.highlightColor = ResUtil.getColor2(android.R.color.transparent)

    }

    companion object
}
