/*
 * Shows a decoration budget for a house and links to three web pages. On creation it reads house
 * detail JSON from the host activity, binds the included views and decides whether the fragment is
 * visible. It then builds a HouseInfoModel from the arguments and asks HouseDecorationPst for
 * figures; the presenter answers through onGetDecorateSuccess, which fills the shared
 * cachedDecorateModel and renders it. The calculator page, opened by a click, can send back its
 * own figures, which onActivityResult parses and renders the same way. cachedDecorateModel and
 * houseModel must be set in onFragmentCreated before any of these callbacks run.
 */
package com.android.app.fragement.house.decoration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.databinding.FragmentDecorateLeftGridBinding
import com.android.app.databinding.FragmentDecorateRightGridBinding
import com.android.app.databinding.FragmentDecorationBinding
import com.android.app.databinding.IncludeFragmentBottomDescBinding
import com.android.app.provider.CommonMvp
import com.android.lib.utils.Numb
import com.android.lib2.ui.mvp.BaseFragment
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.model.DecorateResp
import com.alsavia.main.component.model.H5DecorateModel
import com.alsavia.ui.toVisibility
import com.braledex.network.net.URL
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.orDash
import com.zenmetor.ui.widgets.bindClickListeners
import org.jetbrains.anko.internals.AnkoInternals

class HouseDecorationFragment : BaseFragment<CommonMvp.IHouseDecorationView, HouseDecorationPst>(), CommonMvp.IHouseDecorationView, View.OnClickListener {
    private lateinit var decorationBinding: FragmentDecorationBinding
    private lateinit var leftGridBinding: FragmentDecorateLeftGridBinding
    private lateinit var rightGridBinding: FragmentDecorateRightGridBinding
    private lateinit var headerBinding: IncludeDetailModuleTitleBinding
    private lateinit var bottomDescBinding: IncludeFragmentBottomDescBinding

    /**
     * Set in onAttach only when the host activity implements CCReactCall; otherwise it stays null
     * and no house detail is read.
     */
    private var reactCall: CCReactCall<*>? = null
    private var houseDetailJson: String? = null
    private var houseDetail: SellHouseDetailModel? = null

    /**
     * Used both as the header subtitle and as the calculator page's title.
     */
    private val title = "装修计算器"
    private lateinit var houseModel: HouseInfoModel
    /**
     * Holds the latest figures: created empty in onFragmentCreated, filled in place by the
     * presenter or replaced by a calculator result, and read when building the calculator URL.
     */
    private lateinit var cachedDecorateModel: H5DecorateModel
    /**
     * Sent to the web activity as h5_result_key and read back from the result intent under the
     * same key, so both uses must match.
     */
    private val decorationExtraKey = "getDecoration"

    override fun providePresenter(): HouseDecorationPst {
        return HouseDecorationPst()
    }

    override fun fragmentLayout(): Int {
        return R.layout.fragment_decoration
    }

    /**
     * Renders the amounts in units of ten thousand (万) into the left grid and rebuilds the bottom
     * description from a resource template.
     */
    private fun showDecorateModel(model: H5DecorateModel?) {
        if (model == null) return
        // A null model or a guide price of zero or less is ignored, so the placeholder text and
        // the previous cache stay as they are.
        if (model.returnGuidePrice <= 0) return
        cachedDecorateModel = model
        val area = Numb.formatTwoDecimals(model.returnGuidePrice) + "万"
        leftGridBinding.tvDecorateAmount.text = area
        // Main material and labor each add the toilet surcharge to their totals, while design and
        // demolition are shown as given.
        val mainFee = model.materialFeeTotal + model.toiletMaterialFeePlus
        leftGridBinding.tvMainMaterial.text = Numb.formatTwoDecimals(mainFee) + "万"
        val laborFee = model.laborCostTotal + model.toiletLaborCostPlus
        leftGridBinding.tvLabor.text = Numb.formatTwoDecimals(laborFee) + "万"
        leftGridBinding.tvDesign.text = Numb.formatTwoDecimals(model.designFeeTotal) + "万"
        leftGridBinding.tvDepreciation.text = Numb.formatTwoDecimals(model.demolitionFee) + "万"
        val desc = R.string.decorate_desc_hint.getAppString()
        // This is the price per unit of inside area: the guide price in 万 times 10000, divided by
        // the inside area floored at 1 so a zero area cannot divide by zero. Example: 12.5 and 80
        // give 125000 / 80 = 1562.5, shown as 1562.
        val sheshi = model.returnGuidePrice * 10000 / houseModel.insideArea.coerceAtLeast(1)
        var formatDec = desc.format(sheshi.toInt())
        // Each clause of the description starts on its own line
        formatDec = " ".toRegex().replace(formatDec, "")
        formatDec = "\\n".toRegex().replace(formatDec, "")
        formatDec = "辅料包含水电管线".toRegex().replace(formatDec, "\n辅料包含水电管线")
        formatDec = "设计包含实地测量".toRegex().replace(formatDec, "\n设计包含实地测量")
        formatDec = "拆旧费用为预估".toRegex().replace(formatDec, "\n拆旧费用为预估")
        formatDec = "本房装修预算为套内".toRegex().replace(formatDec, "\n本房装修预算为套内")
        // The first clause gets a leading break from the inserts above; only that first newline is
        // removed.
        val result = if (formatDec.startsWith("\n")) "\\n".toRegex().replaceFirst(formatDec, "") else formatDec
        bottomDescBinding.desc.text = result
    }


    /**
     * Returns false when the house detail or its card info is missing, because the null-safe chain
     * then yields null rather than 0.
     */
    private fun hasBusinessSubclassZero(): Boolean {
        return houseDetail?.houseCardInfo?.businessTypeSubclass == 0
    }


    override fun onGetDecorateSuccess(resp: DecorateResp) {
        // The presenter copies the response into the existing cached instance; showDecorateModel
        // then applies its price check and renders it.
        presenter.fillDecorateModel(cachedDecorateModel, resp)
        showDecorateModel(cachedDecorateModel)
    }

    override fun onGetDecorateFailure() {

    }

    override fun onClick(v: View?) {
        // Only the three ids registered in onFragmentCreated are handled; clicks on other views do
        // nothing.
        when (v?.id) {
            R.id.il_decorate_company -> openCompanyGuide()
            R.id.il_decorate_calculator -> openCalculator()
            R.id.il_decorate_ground -> openDecorationGuide()
        }
    }

    private fun openCalculator() {
        // The URL carries the house's areas and room counts plus the cached model's demolition and
        // decoration flags.
        val calculatorUrl = presenter.buildCalculatorUrl(houseModel, cachedDecorateModel)
        // Without a top activity nothing is opened. The page's figures come back to
        // onActivityResult under decorationExtraKey, with request code 1004.
        startActivityForResult(AnkoInternals.createIntent(KKActivityStack.getInstance().getTopActivity()
                ?: return, JsBridgeWebActivity::class.java,
                arrayOf("url" to calculatorUrl, "title" to title, "titleBack" to false,
                        "ignoreDensityAdapter" to NetUtil.instance.choose(true, "true", ""),
                        "from" to "resultKey", "h5_result_key" to decorationExtraKey)), 1004)
    }

    /**
     * Opens an article page with no token sync on its URL and expects no result.
     */
    private fun openDecorationGuide() {
        val titleStr = ResUtil.getString(R.string.decoration_ground_title_hint)
        val url = URL.H5_BLOG_PATH.toH5().format(URL.H5_BLOG_ID_DECORATE_DESCRIPTION.hardCode)
        // Returns without opening anything when there is no top activity.
        AnkoInternals.internalStartActivity(KKActivityStack.getInstance().getTopActivity()
                ?: return, JsBridgeWebActivity::class.java,
                arrayOf("url" to url, "title" to titleStr, "titleBack" to false,
                        "ignoreDensityAdapter" to NetUtil.instance.choose(false, "true", "")))
    }

    /**
     * Works like openDecorationGuide, but uses another article id and passes the URL through
     * buildSynUrlWithTokens first.
     */
    private fun openCompanyGuide() {
        val title = ResUtil.getString(R.string.decorate_company_title_hint)
        val url = URL.H5_BLOG_PATH.toH5().format(URL.H5_BLOG_ID_DECORATE_COMPANIES.hardCode)
        val synUrl = H5TokenSynTools.buildSynUrlWithTokens(url)
        AnkoInternals.internalStartActivity(KKActivityStack.getInstance().getTopActivity()
                ?: return, JsBridgeWebActivity::class.java,
                arrayOf("url" to synUrl, "title" to title, "titleBack" to false,
                        "ignoreDensityAdapter" to NetUtil.instance.choose(false, "true", "")))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CCReactCall<*>) {
            reactCall = activity as? CCReactCall<*>
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // resultCode is not checked, so any return from request 1004 that carries data is
            // parsed.
            requestCode == 1004 && data != null -> {
                val param = data.getStringExtra(decorationExtraKey)
                // A blank or missing extra leaves the current figures in place.
                if (!NetUtil.instance.isNotBlankText(param)) return
                val decorr = JSON.parseObject(param, H5DecorateModel::class.java)
                // The result goes through the same price check, and an accepted result replaces
                // cachedDecorateModel.
                showDecorateModel(decorr)
            }
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // This is null when no reactCall is attached or when the action returns something other
        // than a String.
        houseDetailJson = reactCall?.action("HOUSE_DETAIL_MODEL", null) as? String
        houseDetail = JSON.parseObject(houseDetailJson, SellHouseDetailModel::class.java)
        decorationBinding = FragmentDecorationBinding.bind(view)
        leftGridBinding = decorationBinding.includeDecorateLeft
        rightGridBinding = decorationBinding.includeDecorateRight
        headerBinding = decorationBinding.includeHeader
        bottomDescBinding = decorationBinding.includeDesc
        bindClickListeners(view, R.id.il_decorate_company, R.id.il_decorate_calculator, R.id.il_decorate_ground)
        headerBinding.subtitle.text = title
        headerBinding.tvH1title.text = "装修预算"
        bottomDescBinding.blue.setText(R.string.decorate_company_title_hint)
        rightGridBinding.tvRightDesc.text = "包含水电厨卫、墙面地板等基础工程。\n不包含家电、家居用品等设备和装饰。"
        // Placeholder description until figures arrive, with the value orDash gives for null in
        // the number slot.
        bottomDescBinding.desc.text = R.string.decorate_desc_hint.getAppString().format(null.orDash())
        headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
        val args = getArgs()
        // Created before the request below, so the success callback finds it initialized.
        cachedDecorateModel = H5DecorateModel()
        // The fragment is shown only when the isDfy argument is true and the business subclass is
        // not 0; a hidden fragment still requests figures.
        val isVisible = args.getBoolean("isDfy") && !hasBusinessSubclassZero()
        getView()?.visibility = toVisibility(isVisible)
        // Must be set before any figures render, because showDecorateModel divides by its inside
        // area.
        houseModel = presenter.buildHouseInfo(args)
        presenter.requestDecorations(presenter.buildParams(houseModel))
    }

    companion object
}
