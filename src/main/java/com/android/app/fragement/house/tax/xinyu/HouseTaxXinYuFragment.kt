/*
 * Shows a house-tax calculator screen: it reads the listing's arguments, asks the presenter for a
 * residential or non-residential tax estimate, and fills a grid of amounts in 万 plus an HTML
 * description with clickable links. onAttach captures the host activity as a CCReactCall,
 * onFragmentCreated parses the house detail from it, builds the request and the HouseH5TaxModel,
 * then sets the static texts. The JSON handed to onTaxResultSuccess drives bindDescription and
 * bindTaxResult. Clickable spans, tax-term dialogs and the title bar's right control open
 * JsBridgeWebActivity pages, either tax-rule articles or the full H5 calculator built from
 * taxModel.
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
import com.android.app.provider.CommonMvp
import com.android.app.provider.HouseTaxXinYuModel
import com.android.lib.utils.Numb
import com.android.lib2.helper.Bundler
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.model.HouseH5TaxModel
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BaseModel
import com.alsavia.sell.helper.trimZero2
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.net.URL
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.SpanClick
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonMVPFragment
import com.zenmetor.ui.toFlag
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.domain.URLSManager
import com.zenmetor.ui.widgets.setOnClickListener
import java.math.BigDecimal
import java.util.HashMap

class HouseTaxXinYuFragment : CommonMVPFragment<CommonMvp.TaxView, CommonTaxPst<CommonMvp.TaxView>>(), CommonMvp.TaxView, View.OnClickListener {

    private lateinit var mMainBinding: FragmentHouseTaxV3Binding
    private lateinit var mLeftBinding: FragmentTaxLeftGridBinding
    private lateinit var mBottomDescBinding: IncludeFragmentBottomDescBinding
    private lateinit var mTitleNavBinding: IncludeDetailModuleTitleBinding

    /**
     * Set only when the host activity implements CCReactCall; dataSetting asks it for the house
     * detail JSON, so a different host leaves houseDetailJson null.
     */
    private var reactCall: CCReactCall<*>? = null
    /**
     * Built in initData from the fragment arguments; openTaxResultWeb turns it into the H5
     * calculator URL, and the result binders read its insuranceCost and totalPrice.
     */
    private var taxModel: HouseH5TaxModel? = null
    private var houseDetailJson: String? = null
    private var houseDetail: SellHouseDetailModel? = null

    /**
     * Request code passed to startActivityForResult when the H5 calculator page is opened.
     */
    private val requestCode = 1009
    /**
     * Server placeholders that setValueOrAlarm shows verbatim instead of formatting as an amount;
     * only the first one, "--", also turns the text to the alarm color.
     */
    private val noValueArr = arrayOf("--", "无")
    /**
     * Begins with a line break so it sits on its own line after the tax info in buildTaxInfoHtml.
     */
    private val promotionDescription = "<br/>${"示例网提供带看撮合，律师签约，房贷，过户等${50}+项专业服务，按劳取酬不吃差价！"}"

    /**
     * Span text that setRightDesc checks to send a click to the safety-service page instead of the
     * tax-rule page.
     */
    private val safetyServiceTag = "交易安全保障"

    companion object {}

    override fun fragmentLayout() = R.layout.fragment_house_tax_v3

    override fun providePresenter(): CommonTaxPst<CommonMvp.TaxView> {
        return CommonTaxPst()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // Reads the fragment's activity property; the is-check keeps reactCall null for any host
        // that is not a CCReactCall.
        val activity: Any? = activity
        if (activity is CCReactCall<*>) {
            reactCall = activity
        }

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mMainBinding = FragmentHouseTaxV3Binding.bind(view)
        mLeftBinding = mMainBinding.includeTaxLeft
        mBottomDescBinding = mMainBinding.includeDesc
        mTitleNavBinding = mMainBinding.includeHeader

        setOnClickListener(view, R.id.llCondSaveCtr, R.id.tv2, R.id.tvSave, R.id.tvSearchButton,
            R.id.tvSaveEmail, R.id.tvFoundLoanRate, R.id.tvRefuse)

        // Must run before initData and initView, which read houseDetail for businessTypeSubclass
        // and for the subclass-zero check in setPrivilegePolicyText.
        dataSetting()

        mTitleNavBinding.llModuleTitleRightCtr.visibility = View.VISIBLE

        initData()

        // Removing the button drawable hides the check mark, so the box acts as a plain tappable
        // label; showTaxDialog opens a dialog only if its id is one of the ids it maps.
        mLeftBinding.propertySafetyCheckBox.buttonDrawable = null
        mLeftBinding.propertySafetyCheckBox.setOnClickListener { view1 -> showTaxDialog(view1) }

        initView()

    }

    override fun onClick(v: View?) {
        when (v) {
            mBottomDescBinding.blue -> onServiceTermsClick()
            mTitleNavBinding.llModuleTitleRightCtr -> openTaxResultWeb()
            mLeftBinding.personalIncomeTaxTitleText, mLeftBinding.stampDutyText, mLeftBinding.valueAddedTitleText,
            mLeftBinding.landAppreciationTaxText, mLeftBinding.deedTaxTitleText -> showTaxDialog(v!!)
        }
    }

    /**
     * Does nothing until initData has built taxModel; the current bus location from MGlobalCache
     * is passed into the URL builder.
     */
    protected fun openTaxResultWeb() {
        if (taxModel != null) {
            //打开Web
            openTaxWeb(taxModel!!.toCommonH5Url(MGlobalCache.loadBusLocation()))
        }
    }

    /**
     * This screen asks only for the Xinyu residential or non-residential tax, never the other
     * cities' request that answers here.
     */
    override fun onOthersTaxDataResult(taxModel: HouseTaxXinYuModel?) {
    }

    override fun onTaxResultSuccess(s: String) {
        // Parses the envelope with its generic type kept through the anonymous TypeReference
        // subclass; if data still comes back as a raw JSONObject, it is re-serialized and parsed
        // again into HouseTaxXinYuModel.
        val model = JSON.parseObject(s, object : TypeReference<BaseModel<HouseTaxXinYuModel>>() {

        })
        if (model.data != null) {
            val data = model.data
            if (HouseTaxXinYuModel::class != JSONObject::class) {
                if (data is JSONObject) {
                    val newString = data.toString()
                    model.data = JSON.parseObject(newString, HouseTaxXinYuModel::class.java)
                }
            }
        }
        // The description and the grid are bound only when the envelope reports success; a failed
        // response leaves the views as they were.
        if (model != null && model.isSuccess()) {
            bindDescription(model.data)
            bindTaxResult(model.data)
        }
    }

    private fun bindTaxResult(data: HouseTaxXinYuModel?) {
        // These four totals are filled in every branch; the branch below picks which tax rows are
        // shown, based on the card subclass first and the use type second.
        setWanValue(mLeftBinding.dfyAmountText, data?.dfyServiceCost)

        setWanValue(mLeftBinding.qiShuiText, data?.deed)

        setWanValue(mLeftBinding.taxAmountText, data?.totalTax)

        setWanValue(mLeftBinding.tradeAmountText, data?.totalCost)
        // Subclass-zero cards show only the stamp duty, run through Numb.douDecimal and trimZero2,
        // and the other rows' visibility is left untouched.
        if (HouseCardUtil.isSubclassZero(houseDetail?.houseCardInfo)) {
            val stampDutyValue = Numb.douDecimal(data?.stamp.toString())
            setValueOrAlarm(mLeftBinding.stampDutyTitleText, stampDutyValue.trimZero2())
        } else if (isResidential()) {
            mLeftBinding.stampDutyContainer.visibility = View.GONE
            mLeftBinding.landAppreciationContainer.visibility = View.GONE

            setWanValue(mLeftBinding.propertySafetyText, taxModel?.insuranceCost)
            setValueOrAlarm(mLeftBinding.personalIncomeText, data?.individualIncome)
            setValueOrAlarm(mLeftBinding.valueAddedSurchargeTitleText, data?.valueAddedAndAdditional)
        } else {
            // Non-residential use shows the property-safety row and fills every tax line,
            // including land appreciation and stamp duty.
            mLeftBinding.propertySafetyContainer.visibility = View.VISIBLE

            setWanValue(mLeftBinding.propertySafetyText, taxModel?.insuranceCost)
            setValueOrAlarm(mLeftBinding.personalIncomeText, data?.individualIncome)
            setValueOrAlarm(mLeftBinding.valueAddedSurchargeTitleText, data?.valueAddedAndAdditional)
            setValueOrAlarm(mLeftBinding.landAppreciationTitleText, data?.landValueIncrement)
            setValueOrAlarm(mLeftBinding.stampDutyTitleText, data?.stamp)
        }
    }

    private fun setValueOrAlarm(tv: TextView?, value: String?) {
        // Only an exact match with a placeholder skips formatting: "--" is shown in the alarm
        // color, "无" is shown in the normal color, and any other value goes through setWanValue.
        if (value != null && noValueArr.contains(value)) {
            tv?.text = value
            if (value.contains(noValueArr[0])) {
                setAlarmColor(tv)
            }
        } else {
            setWanValue(tv, value)
        }
    }

    private fun setWanValue(tv: TextView?, value: String?) {

        // Parses the value with Numb.douDecimal, trims trailing decimal zeros and appends 万; a
        // null value still yields a formatted string rather than an empty view.
        tv?.text = String.format("%s万", Numb.trimDecimalZeros(Numb.douDecimal(value)))

    }

    private fun setAlarmColor(tv: TextView?) {
        val color = ResUtil.getColor(R.color.Text_AlarmText)
        tv?.setTextColor(color)
    }

    private fun bindDescription(data: HouseTaxXinYuModel?) {
        val annotation = buildTaxInfoHtml(data)

        // Wraps the first-found phrase as a click tag and then replaces every occurrence of it in
        // the built HTML, so each copy links to the safety-service article.
        val processAnnotation = HtmlButter.wrapClickTag("交易安全保障服务")
        val tips = annotation.replace("交易安全保障服务", processAnnotation)

        HtmlButter.setClickableHtml(mBottomDescBinding.desc, tips, ResUtil.getColor(R.color.Text_Action), object : SpanClick {
            override fun onSpanClick(view: View?, fullText: String?, clickText: String?, start: Int, end: Int) {
                openWebPage(ResUtil.getString(R.string.safety_service_cost), URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog())
            }
        })

    }

    /**
     * Builds the bottom description in this order: the alarm text in orange, the tax info, a break
     * plus the promotion line, and an optional bold savings line; a null model gives an empty
     * string.
     */
    private fun buildTaxInfoHtml(data: HouseTaxXinYuModel?): String {
        val sb = StringBuffer()
        if (data != null) {
            if (CheckUtil.isNotEmpty(data.alarmInfo)) {
                sb.append("<font color=\"#f25824\">")
                sb.append(data.alarmInfo)
                sb.append("</font>")
            }
            if (CheckUtil.isNotEmpty(data.taxInfo)) {
                sb.append(data.taxInfo)
            }

            //内容
            sb.append("<br/>")
            sb.append(promotionDescription)

            if (CheckUtil.isNotEmpty(data.reductionCostInfo)) {
                val costDescription = data.reductionCostInfo ?: ""
                val startIndex = costDescription.indexOf("节省多至")
                val endIndex = costDescription.indexOf("万。")
                // Takes the first "节省多至" and the first "万。"; if either is missing, or the end
                // comes before the start, no savings line is added.
                if (startIndex >= 0 && endIndex > 0 && endIndex > startIndex) {
                    // Skips the four characters of "节省多至" to cut out the number. For "…节省多至3.5万。",
                    // costNumber is "3.5"; if getDeedTaxRate returns 1.2, realCost is "2.30" after
                    // HALF_UP rounding to two places.
                    val costNumber = costDescription.substring(startIndex + 4, endIndex)
                    val sub = BigDecimal.valueOf(Numb.toFloat(costNumber).toDouble())
                        .subtract(BigDecimal.valueOf(HouseTaxUtil.getDeedTaxRate(taxModel?.totalPrice?:0f).toDouble()))
                    val realCost = sub.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toString()
                    // A zero or negative remainder drops the savings sentence entirely, so only a
                    // positive saving is shown.
                    if (Numb.toFloat(realCost) > 0) {
                        sb.append("<br/>")
                        sb.append("<b>")
                        sb.append(costDescription.substring(0, startIndex))
                        sb.append("节省多至")
                        sb.append(realCost)
                        sb.append("万。")
                        sb.append("</b>")
                    }

                }
            }



        }

        var description = sb.toString()
        // With no alarm or tax info, the text starts with the separator break followed by the
        // promotion's own break; only the first break is removed, so one leading break remains.
        if (description.startsWith("<br/>")) {
            description = Regex("<br/>").replaceFirst(description, "")
        }
        return description
    }

    private fun openServiceTerms() {
        startActivity(ServiceTermsActivity.newIntent(context, ServiceTermsActivity.TAB.BUY))
    }

    private fun openTaxWeb(url: String?) {
        val intent = Intent()
        // Needs the fragment to be attached, because activity is force-unwrapped; the request code
        // lets this screen receive the web page's result.
        intent.setClass(activity!!, JsBridgeWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("titleBack", false)
        intent.putExtra("navTitle", "税费计算")
        intent.putExtra("title", "税费计算")
        intent.putExtra("isShare", "0")

        startActivityForResult(intent, requestCode)
    }

    /**
     * A null or empty key gives an empty string, and so does a missing argument, because of the
     * default passed to getString.
     */
    private fun getArgString(key: String?): String {
        var s = ""
        if (!CheckUtil.isEmpty(key)) {
            s = getArgs().getString(key, "")
        }
        return s
    }

    private fun dataSetting() {

        // A null reactCall, or an action result that is not a String, leaves houseDetailJson null.
        houseDetailJson = reactCall?.action("HOUSE_DETAIL_MODEL", null) as? String

        houseDetail = JSON.parseObject(houseDetailJson, SellHouseDetailModel::class.java)

    }

    private fun initData() {
        val useType = getArgString("useType")
        //非住宅

        if (("非住宅" == useType)) {

            val map = HashMap<String, String>()
            map["dfyServiceCost"] = "0"
            map["isOwner"] = Numb.toInt(getArgString("isOwner")).toString()
            map["useType"] = "1"
            // The price is read from the "totalPric1" argument in both requests and again for
            // taxModel, so all three stay in step.
            map["totalPrice"] = Numb.toFloat(getArgString("totalPric1")).toString()
            map["invoice"] = "1"
            map["buyInPrice"] = Numb.toFloat(getArgString("bidPrice")).toString()

            presenter.getNoResidentialTax(map)

        } else {
            //住宅
            val map = HashMap<String, String>()
            map["dfyServiceCost"] = "0"
            map["isOwner"] = Numb.toInt(getArgString("isOwner")).toString()
            map["useType"] = "0"
            map["yearsType"] = resolveYearsType(getArgString("feature"))
            map["totalPrice"] = Numb.toFloat(getArgString("totalPric1")).toString()
            map["totalArea"] = Numb.toFloat(getArgString("totalArea")).toString()

            map["onlyHouse"] = (if (isOnlyHouse()) 1 else 0).also {
                (it == 1).toFlag()
            }.toString()
            map["houseCount"] = "1"

            presenter.getResidentialTax(map)
        }

        // taxModel is assigned after the request is sent; the result handlers reach it only
        // through safe calls.
        taxModel = HouseH5TaxModel()

        taxModel?.buyInPrice = Numb.toFloat(getArgString("bidPrice"))
        taxModel?.completionTime = Numb.toInt(getArgString("buildYear"))
        taxModel?.feature = getArgString("feature")

        // Stored one lower for values of 1 or more: a loopLine of 3 becomes 2, while 0 or an
        // unparsable value stays 0.
        var loop = Numb.toInt(getArgString("loopLine"))
        if (loop >= 1) {
            loop -= 1
        }
        taxModel?.loopLine = loop
        taxModel?.totalArea = Numb.toFloat(getArgString("totalArea"))
        taxModel?.totalPrice = Numb.toFloat(getArgString("totalPric1"))
        taxModel?.useType = getArgString("useTypeValue")
        taxModel?.isOwner = Numb.toInt(getArgString("isOwner"))
        taxModel?.invoice = 1
        taxModel?.firstHouse = 1
        taxModel?.onlyHouse = if (isOnlyHouse()) 1 else 0
        taxModel?.dfyServiceCost = 0f
        taxModel?.yearsType = resolveYearsType(getArgString("feature"))

        taxModel?.let {
            // Falls back to subclass 1 when the house detail or its card info is missing.
            it.businessTypeSubclass = houseDetail?.houseCardInfo?.businessTypeSubclass ?: 1
        }


    }

    /**
     * Splits the pipe-separated feature codes: "6" or "0" gives "gte5", otherwise "4" gives
     * "gte2", otherwise "lt2". For example, "4|6" gives "gte5", "4" gives "gte2", and null gives
     * "lt2".
     */
    private fun resolveYearsType(type: String?): String {
        var yearsType = "lt2"
        if (type != null) {
            val arrFeature = Regex("\\|").split(type)
            val inherit = arrFeature.indexOf("6")
            val buyGt10 = arrFeature.indexOf("0")
            val buyBt5And2 = arrFeature.indexOf("4")
            yearsType = if (inherit >= 0 || buyGt10 >= 0) {
                "gte5"
            } else if (buyBt5And2 >= 0) {
                "gte2"
            } else {
                "lt2"
            }
        }
        return yearsType
    }

    private fun initView() {

        mTitleNavBinding.tvH1title.text = "缴税计算"
        mTitleNavBinding.subtitle.text = "缴税计算器"
        mBottomDescBinding.blue.text = "示例网服务收费说明>>"

        // Shrinks the right-hand description by 2 pixels from its current size, so each call makes
        // it smaller again.
        mMainBinding.tvRightDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMainBinding.tvRightDesc.textSize - 2)

        setPrivilegePolicyText()
    }

    private fun setPrivilegePolicyText() {
        // Subclass-zero cards get the deed-tax-only policy text; all others get the residential or
        // non-residential text chosen from the use type argument.
        val isTransferCalculate = HouseCardUtil.isSubclassZero(houseDetail?.houseCardInfo)
        if (isTransferCalculate) {
            val formatHtml = "根据%s，契税由买受方支付。示例网交易专家提供税费精算，合理把控成本。"

            setRightDesc("现行政策规定", formatHtml)
        } else {
            setResidentialPrivilegePolicy()
        }

    }

    private fun setResidentialPrivilegePolicy() {
        val arg = getArgString("useType")
        if (("非住宅" == arg)) {
            setRightDesc("非住宅产权房屋交易的税费规则",
                "根据%s，非住宅产权房交易环节中产生的增值税及附加税、个人所得税、土地增值税应由出售方支付，契税由买受方支付，印花税买卖双方均需支付。")
        } else {
            setRightDesc("现行政策规定",
                "根据%s，契税由买方出，其他税卖方出，交易实操中双方可协商约定。示例网交易专家提供税费精算，合理把控成本。")
        }
    }

    /**
     * Non-residential use opens the non-residential rule article; otherwise the title is prefixed
     * with the keyword for the current bus location and the second-hand rule article opens. Both
     * URLs get tokens attached by H5TokenSynTools.
     */
    private fun openTaxRuleWeb() {
        val nonResidential = isNonResidential()
        var title = "现行二手房税费规则"
        val idPath: String
        if (nonResidential) {
            title = "非住宅产权房税费规则"
            idPath = String.format(
                URL.H5_BLOG_PATH.hardCode,
                URL.H5_BLOG_ID_NO_RESIDENTIAL_TRADE_TAX_RULE.hardCode)
        } else {
            title = BusLocationType.getKeywordByCategory(MGlobalCache.loadBusLocation()) + title
            idPath = String.format(
                URL.H5_BLOG_PATH.hardCode,
                URL.H5_BLOG_ID_SH_SECOND_HAND_TAX_RULE.hardCode)
        }
        val url = H5TokenSynTools.buildSynUrlWithTokens(URLSManager.getH5Url() + idPath)
        val bundler = Bundler.create()
        bundler.putString("url", url)
        bundler.putString("title", title)
        bundler.putString("navTitle", title)
        bundler.putBoolean("titleBack", false)
        UI.startActivity(JsBridgeWebActivity::class.java, bundler.build())
    }

    private fun setRightDesc(title: String, desc: String) {
        // desc must hold exactly one %s, which becomes the clickable title. The click handler
        // checks the clicked text, so a title containing safetyServiceTag leads to the safety
        // page.
        val span = String.format(desc, HtmlButter.wrapClickTag(title))
        HtmlButter.setClickableHtml(mMainBinding.tvRightDesc, span, ResUtil.getColor(R.color.Text_Action), object : SpanClick {
            override fun onSpanClick(view: View?, fullText: String?, clickText: String, start: Int, end: Int) {
                if (clickText.contains(safetyServiceTag)) {
                    val bundler = Bundler.create()
                    bundler.putString("url", H5TokenSynTools.buildSynUrlWithTokens(URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog()))
                    bundler.putString("title", safetyServiceTag)
                    bundler.putString("navTitle", safetyServiceTag)
                    bundler.putBoolean("titleBack", false)
                    UI.startActivity(JsBridgeWebActivity::class.java, bundler.build())
                } else {
                    openTaxRuleWeb()
                }
            }
        })
        // A transparent highlight stops the pressed span from flashing a background color.
        mMainBinding.tvRightDesc.highlightColor = ResUtil.getColor(android.R.color.transparent)
    }

    //非住宅
    private fun isNonResidential(): Boolean {
        return getArgString("useType") == "非住宅"
    }

    /** 是否为唯一住宅  */
    private fun isOnlyHouse(): Boolean {
        // True when any pipe-separated feature code is "0"; an empty feature splits into a single
        // empty item and gives false.
        val feature = getArgString("feature")
        val arrFeature = Regex("\\|").split(feature)
        return arrFeature.contains("0")
    }

    private fun isResidential(): Boolean {
        return !isNonResidential()
    }

    fun onServiceTermsClick() {
        openServiceTerms()
    }


    private fun openWebPage(title: String, idUrl: String?) {

        val intent = Intent()
        intent.putExtra("title", title)
        intent.putExtra("url", H5TokenSynTools.buildSynUrlWithTokens(idUrl ?: ""))
        intent.setClass(requireContext(), JsBridgeWebActivity::class.java)
        startActivity(intent)

    }

    /**
     * Maps the tapped view's id to a string resource, choosing a different text for three ids when
     * use is non-residential; an id outside this list leaves descId at -1 and no dialog is shown.
     */
    fun showTaxDialog(v: View) {
        val id = v.id
        val desc: String
        var descId = -1
        when (id) {
            R.id.tvFoundLoanRate -> descId = 2131755689

            R.id.tvRefuse -> descId = 2131755690

            R.id.tvSave -> if (isNonResidential()) {
                descId = 2131755684
            } else {
                descId = 2131755367
            }

            R.id.tvSaveEmail -> if (isNonResidential()) {
                descId = 2131755687
            } else {
                descId = 2131755368
            }

            R.id.tvSaveTitle -> descId = 2131755357

            R.id.tvSearchButton -> if (isNonResidential()) {
                descId = 2131755688
            } else {
                descId = 2131755369
            }
        }

        if (descId != -1) {
            desc = resources.getString(descId)
            val dialog = CommonDialog()
            dialog.setDefaultButtonStyle()
            dialog.setTitleAndContent(null, desc)
            dialog.setOkButtonDismissOnClick(ResUtil.getString(R.string.Yes))
            dialog.show(childFragmentManager, "taxDesc")

            // Only tvSaveTitle and tvFoundLoanRate get clickable links; every other dialog keeps
            // its plain text.
            showDialogForId(v.id, desc, dialog)
        }
    }

    private fun showDialogForId(id: Int, desc: String, dialog: CommonDialog) {
        if (R.id.tvSaveTitle == id) {
            // For tvSaveTitle, a clickable heading taken from another string resource is placed in
            // front of the dialog text and links to the safety-service article.
            val key = HtmlButter.wrapClickTag(resources.getString(2131755358))
            val text = key + desc
            val title = ResUtil.getString(R.string.safety_service_cost)
            setHtmlClickWhenShown(dialog,
                title,
                URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog(),
                text)
        } else if (R.id.tvFoundLoanRate == id) {
            val key = HtmlButter.wrapClickTag("《非住宅产权房屋交易的税费规则》")
            // If the text lacks the bracketed rule title, nothing is wrapped and the dialog shows
            // no link.
            val text = desc.replace("《非住宅产权房屋交易的税费规则》", key)
            setHtmlClickWhenShown(dialog,
                "《非住宅产权房屋交易的税费规则》",
                URL.H5_BLOG_ID_NO_RESIDENTIAL_TRADE_TAX_RULE.idToH5Blog(),
                text)
        }
    }

    private fun setHtmlClickWhenShown(dialog: CommonDialog, title: String, idUrl: String, desc: String) {
        // The content TextView is looked up only once the dialog is showing, because its view is
        // not available earlier; a null view or a missing text view leaves the plain text.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            val contentView = dialog.view ?: return@OnShowListener
            val tv = contentView.findViewById<TextView>(R.id.dialog_text_content)
            tv?.let {
                // Newlines are turned into <br> tags because the text is rendered as HTML, and
                // every span in it opens the same page.
                HtmlButter.setClickableHtml(it, Regex("\n").replace(desc, "<br>"), ResUtil.getColor(R.color.Text_Action), object : SpanClick {
                    override fun onSpanClick(view: View?, fullText: String?, clickText: String?, start: Int, end: Int) {
                        openWebPage(title, idUrl)
                    }
                })
                it.highlightColor = resources.getColor(android.R.color.transparent)
            }
        })
    }

}
