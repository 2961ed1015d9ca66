/*
 * Shows a property-sale tax breakdown built from the fragment's arguments and switches behaviour
 * on the "useType" argument. For non-residential and standard houses, requestTaxCalculation asks
 * the presenter to compute taxes, which come back through showTaxModel. It also keeps an
 * HouseH5TaxModel that can be sent to a web calculator, whose result returns through
 * onActivityResult. Both results become a HouseTaxModel and go through showDescription and
 * bindTaxation. Right-of-use houses skip the request entirely: the amounts are computed locally
 * from the total price and the optional safety-guarantee checkbox. Clickable HTML text and
 * tap-to-explain dialogs open rule pages in JsBridgeWebActivity.
 */
package com.android.app.fragement.house.tax;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.app.R;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.alsavia.ui.base.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.Numb;
import com.android.lib2.ui.mvp.BaseFragment;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.main.component.model.HouseH5TaxModel;
import com.alsavia.main.component.modelv3.HouseTaxModel;
import com.alsavia.ui.widget.KKCheckBox;
import com.zenmetor.ui.net.domain.URLSManager;
import com.braledex.network.net.URL;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;

import java.util.Arrays;
import java.util.Map;

/**
 * 税费计算
 */
public class HouseTaxFragmentV3 extends BaseFragment<HouseTaxFragmentV3Mvp.View, HouseTaxFragmentV3Presenter>
        implements HouseTaxFragmentV3Mvp.View {

    /**
     * Sent with the web calculator request and checked in onActivityResult, so results from other
     * requests are ignored.
     */
    final int requestCode = 0x03F1;
    /**
     * Index 0 marks a value that gets the alert colour in setTaxValue; index 1 is the "none" text
     * shown for right-of-use taxes.
     */
    final String[] placeholders = {"--", "无"};
    /**
     * Put in front of the right-of-use description in buildDescription.
     */
    final String disclaimer = "样例通不是中介也没有中介抽佣，样例通平台按劳取酬明码标价，且无任何隐形收费。";
    /**
     * Serves as clickable link text and as the key that tells a safety-guarantee click apart from
     * a rule-page click in setRightDescription.
     */
    private final String safeguardTitle = "交易安全保障";
    /**
     * Mirror of the request inputs, later replaced by the web calculator's result; right-of-use
     * houses hold only the total price here.
     */
    private HouseH5TaxModel h5TaxModel;

    @BindView(R.id.sub_title)
    TextView subtitle;
    @BindView(R.id.tv_h1title)
    TextView tvH1title;
    @BindView(R.id.tv_blue)
    TextView tvBlue;
    @BindView(R.id.tv_dfy_amount)
    TextView tvDfyAmount;
    @BindView(R.id.tv_qs)
    TextView tvQiShui;
    @BindView(R.id.tv_taxAmount)
    TextView tvTaxAmount;
    @BindView(R.id.tv_geRenSuoDe)
    TextView tvGeRenSuoDe;
    @BindView(R.id.tv_zengZhiFuJia)
    TextView tvZengZhiFuJia;
    @BindView(R.id.tv_yinHua)
    TextView tvYinHua;
    @BindView(R.id.tv_tuDiZengZhi)
    TextView tvTuDiZengZhi;
    @BindView(R.id.tv_tradeAmount)
    TextView tvTradeAmount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_rightDesc)
    TextView tvRightDesc;
    @BindView(R.id.ll_right_sub_title_ctr)
    LinearLayout titleRightCtr;
    @BindView(R.id.ll_deed_tax_ctr)
    LinearLayout llDeedTaxCtr;
    @BindView(R.id.ll_tax_amount_ctr)
    LinearLayout llTaxAmountCtr;
    @BindView(R.id.ll_personalIncome_tax_ctr)
    LinearLayout llPersonalIncomeCtr;
    @BindView(R.id.ll_valueAdded_tax_ctr)
    LinearLayout llValueAddedTaxCtr;
    @BindView(R.id.ll_propertySafety_tax_ctr)
    LinearLayout llPropertySafetyCrt;
    @BindView(R.id.ll_yinHuaSuoDe_tax_ctr)
    LinearLayout llYinHuaSuoDeCrt;
    @BindView(R.id.ll_tuDiZengZhi_tax_ctr)
    LinearLayout llTuDiZengZhiCrt;
    @BindView(R.id.tv_propertySafety)
    KKCheckBox tvTitlePropertySafety;
    @BindView(R.id.tv_aprice)
    TextView tvSafetyPrice;
    @BindView(R.id.view_line_below_tax_amount)
    View lineBelowTaxAmount;

    /**
     * Only called for houses that are not right-of-use. It starts the presenter request and fills
     * h5TaxModel with the same inputs.
     */
    private void requestTaxCalculation() {
        String useType = getArgOrEmpty("useType");
        boolean isNonResident = "非住宅".equals(useType);
        // Non-residential is taxType 1; every other use type here is 0.
        int taxType = isNonResident ? 1 : 0;

        Map<String, String> params;
        if ("非住宅".equals(useType)) {
            // Non-residential houses use the invoice-style parameters: owner flag, build year,
            // total price and purchase price. Invoice is fixed at 1.
            params = getPresenter().buildInvoiceParams(
                    taxType,
                    Numb.toInt(getArgOrEmpty("isOwner")),
                    Numb.toInt(getArgOrEmpty("buildYear")),
                    Numb.toFloat(getArgOrEmpty("totalPric1")),
                    Numb.toFloat(getArgOrEmpty("bidPrice")),
                    1
            );
        } else {
            // The ring-road argument is reduced by one unconditionally here. The years type and
            // only-house flag come from the "|"-separated feature codes.
            params = getPresenter().buildTaxParams(
                    taxType,
                    getArgOrEmpty("feature"),
                    Numb.toInt(getArgOrEmpty("loopLine")) - 1,
                    Numb.toFloat(getArgOrEmpty("totalPric1")),
                    Numb.toFloat(getArgOrEmpty("totalArea")),
                    getYearsType(getArgOrEmpty("feature")),
                    isOnlyHouse() ? 1 : 0,
                    1,
                    Numb.toFloat(getArgOrEmpty("bidPrice")),
                    Numb.toInt(getArgOrEmpty("isOwner"))
            );
        }
        getPresenter().loadTaxCalculation(params);

        // Built for the web calculator opened from the right-hand subtitle; invoice and
        // first-house are fixed at 1.
        h5TaxModel = new HouseH5TaxModel();
        // The cast truncates the purchase price, so 123.9 becomes 123.
        h5TaxModel.setBuyInPrice((int) Numb.toFloat(getArgOrEmpty("bidPrice")));
        h5TaxModel.setCompletionTime(Numb.toInt(getArgOrEmpty("buildYear")));
        h5TaxModel.setFeature(getArgOrEmpty("feature"));
        int loopline = Numb.toInt(getArgOrEmpty("loopLine"));
        // Converts to zero-based, but a value of 0 stays 0, so this copy never goes negative.
        if (loopline >= 1) {
            loopline--;
        }
        h5TaxModel.setLoopLine(loopline);
        h5TaxModel.setTotalArea(Numb.toFloat(getArgOrEmpty("totalArea")));
        float totalPrice = Numb.toFloat(getArgOrEmpty("totalPric1"));
        h5TaxModel.setTotalPrice(totalPrice);
        h5TaxModel.setUseType(getArgOrEmpty("useTypeValue"));
        h5TaxModel.setOwner(Numb.toInt(getArgOrEmpty("isOwner")));
        h5TaxModel.setInvoice(1);
        h5TaxModel.setFirstHouse(1);
        h5TaxModel.setOnlyHouse(isOnlyHouse() ? 1 : 0);
        h5TaxModel.setDfyServiceCost(HouseTaxUtil.INSTANCE.getDeedTaxRate(totalPrice));
        h5TaxModel.setYearsType(getYearsType(getArgOrEmpty("feature")));
    }

    /**
     * Only sets the clickable rule text beside the title; no dialog is shown. Each text carries a
     * %s that setRightDescription fills with the linked title.
     */
    private void showTaxRuleDialog() {
        Bundle args = this.getArgs();
        String useType = args.getString("useType", "");
        switch (useType) {
            case "非住宅":
                setRightDescription(
                        "非住宅产权房屋交易的税费规则",
                        "根据%s，非住宅产权房交易环节中产生的增值税及附加税、个人所得税、土地增值税应由出售方支付，契税由买受方支付，印花税买卖双方均需支付。"
                );
                break;
            case "使用权房":
                setRightDescription(
                        "使用权房交易说明规则",
                        "根据%s，使用权房交易不涉及产权转让，各项房产交易税种均不征收"
                );
                break;
            default:
                // This text holds two links: the rule title and the safety guarantee.
                // setRightDescription tells them apart by the clicked text.
                setRightDescription(
                        "上海现行二手房税费政策",
                        "根据%s，契税由买方出，其他税种都由卖方出，实际交易中的双方可协商约定。样例通" + HtmlButter.wrapClickTag(safeguardTitle) + "买卖双方均可投保购买。");
                break;
        }
    }

    /**
     * 更新金额显示，主要是安全保障和交易总金额
     */
    private void updateTaxAmounts() {
        // Runs only for right-of-use houses. Every tax is shown as "none", so the total is the
        // service cost plus the safety price when the box is ticked.
        boolean isPropertySafetyChecked = tvTitlePropertySafety.isChecked();

        float dfyServiceCost = HouseTaxUtil.INSTANCE.getDeedTaxRate(this.h5TaxModel.getTotalPrice());
        float safeGuard = Numb.toFloat(this.h5TaxModel.getInsuranceCost());

        setAmountText(tvDfyAmount, String.valueOf(dfyServiceCost));
        setAmountText(tvSafetyPrice, String.valueOf(isPropertySafetyChecked ? safeGuard : 0));
        // Example: a service cost of 2 with a ticked box and an insurance cost of 0.5 shows 2.5万.
        // With the box unticked it shows 2万.
        setAmountText(tvTradeAmount, String.valueOf(dfyServiceCost + (isPropertySafetyChecked ? safeGuard : 0)));

        // Right-of-use trades levy no taxes, so the tax rows and the right-hand rule link are
        // hidden.
        llDeedTaxCtr.setVisibility(View.GONE);
        llTaxAmountCtr.setVisibility(View.GONE);
        llPersonalIncomeCtr.setVisibility(View.GONE);
        lineBelowTaxAmount.setVisibility(View.GONE);
        llValueAddedTaxCtr.setVisibility(View.GONE);

        tvQiShui.setText(placeholders[1]);
        tvTaxAmount.setText(placeholders[1]);
        tvGeRenSuoDe.setText(placeholders[1]);
        tvZengZhiFuJia.setText(placeholders[1]);

        llYinHuaSuoDeCrt.setVisibility(View.GONE);
        llTuDiZengZhiCrt.setVisibility(View.GONE);
        titleRightCtr.setVisibility(View.GONE);
    }

    /**
     * Used only for right-of-use houses, where the checkbox really toggles the safety guarantee.
     */
    private void initPropertySafety() {
        llPropertySafetyCrt.setVisibility(View.VISIBLE);
        tvTitlePropertySafety.setOnlyTextClickListener(this::onTaxTitleClick);
        // Toggling changes both the savings text and the totals, so both are rebuilt. Passing null
        // is enough because the right-of-use branch of buildDescription ignores the model.
        tvTitlePropertySafety.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showDescription(null);
            updateTaxAmounts();
        });

    }

    /**
     * 将字符串转换成金额的文本格式
     */
    private void setAmountText(TextView tv, String val) {
        // All amounts are shown in units of 万 with trailing decimal zeros removed.
        tv.setText(String.format("%s万", Numb.trimDecimalZeros(Numb.douDecimal(val))));
    }

    private void setTaxValue(TextView tv, String val) {
        // Placeholder strings are shown as they are instead of being parsed as numbers. Only "--"
        // also gets the alert colour.
        if (Arrays.asList(placeholders).contains(val)) {
            tv.setText(val);
            if (val != null && val.contains(placeholders[0])) {
                setAlertColor(tv);
            }

        } else {
            setAmountText(tv, val);
        }
    }

    /**
     * The description can contain HTML tags such as font, b and br, so it is parsed rather than
     * set as plain text.
     */
    private void showDescription(HouseTaxModel model) {
        String desc = buildDescription(model);
        tvDesc.setText(Html.fromHtml(desc));
    }

    private void bindTaxation(HouseTaxModel model) {
        // Expects data and taxation to be non-null; both callers supply them.
        HouseTaxModel.TaxationEntity taxation = model.getData().getTaxation();

        setAmountText(tvDfyAmount, taxation.getDfyServiceCost());
        setAmountText(tvQiShui, taxation.getDeed());
        setAmountText(tvTaxAmount, taxation.getTotalTax());

        setAmountText(tvTradeAmount, taxation.getTotalCost());

        // Standard houses show the personal income and VAT rows but hide the stamp and
        // land-value-increment rows. Non-residential houses also fill those two rows and make the
        // safety row visible.
        if (this.isStandardHouse()) {
            //普通产权房
            llYinHuaSuoDeCrt.setVisibility(View.GONE);
            llTuDiZengZhiCrt.setVisibility(View.GONE);

            setAmountText(tvSafetyPrice, h5TaxModel.getInsuranceCost());
            setTaxValue(tvGeRenSuoDe, taxation.getIndividualIncome());
            setTaxValue(tvZengZhiFuJia, taxation.getValueAddedAndAdditional());
        } else {
            //非住宅
            llPropertySafetyCrt.setVisibility(View.VISIBLE);
            setAmountText(tvSafetyPrice, h5TaxModel.getInsuranceCost());
            setTaxValue(tvGeRenSuoDe, taxation.getIndividualIncome());
            setTaxValue(tvZengZhiFuJia, taxation.getValueAddedAndAdditional());
            setTaxValue(tvTuDiZengZhi, taxation.getLandValueIncrement());
            setTaxValue(tvYinHua, taxation.getStamp());
        }
    }

    private void initView() {
        tvH1title.setText("税费计算");
        subtitle.setText("税费计算器");
        tvBlue.setText(R.string.openServiceTerms);

        // getTextSize returns pixels, so the smaller size must be set in pixel units. Otherwise 2
        // px less would be read as sp and scaled again.
        float taxDescriptionNameSize = tvRightDesc.getTextSize() - 2;
        tvRightDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, taxDescriptionNameSize);

        showTaxRuleDialog();
    }

    public void openServiceTerms() {
        startActivity(ServiceTermsActivity.newIntent(getContext(), ServiceTermsActivity.TAB.BUY));
    }

    /**
     * Picks the rule page by use type and fills its id into the blog path. It then prefixes the H5
     * base URL and adds login tokens before opening the web view.
     */
    public void openTaxRuleH5() {
        String url;
        String title;
        if (this.isNonResidential()) {
            url = String.format(
                    URL.H5_BLOG_PATH.getHardCode(),
                    URL.H5_BLOG_ID_NO_RESIDENTIAL_TRADE_TAX_RULE.getHardCode()
            );
            title = "非住宅产权房税费规则";
        } else if (this.isRightOfUseHouse()) {
            url = String.format(
                    URL.H5_BLOG_PATH.getHardCode(),
                    URL.H5_BLOG_ID_USING_HOUSE_TRADE_DESCRIPTION.getHardCode()
            );
            title = "使用权房交易说明";
        } else {
            url = String.format(URL.H5_BLOG_PATH.getHardCode(), URL.H5_BLOG_ID_SH_SECOND_HAND_TAX_RULE.getHardCode());
            title = "上海现行二手房税费规则";
        }
        url = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(URLSManager.INSTANCE.getH5Url() + url);
        UI.startActivity(JsBridgeWebActivity.class, Bundler.create()
                .put("url", url)
                .put("title", title)
                .put("navTitle", title)
                .put("titleBack", false)
                .build()
        );
    }

    /**
     * Never returns null: an empty key or an absent argument gives "".
     */
    private String getArgOrEmpty(String key) {
        if (CheckUtil.isEmpty(key)) {
            return "";
        }
        return this.getArgs().getString(key, "");
    }

    /**
     * Feature codes are "|"-separated. "0" or "6" gives "0", anything else gives "1". Example:
     * "2|6" gives "0", "3" gives "1", and null gives "1".
     */
    private String getYearsType(String feature) {
        String userType = "1";
        if (null != feature) {
            String[] features = feature.split("\\|");
            int yearIndex = Arrays.asList(features).indexOf("6");
            int allIndex = Arrays.asList(features).indexOf("0");
            if (yearIndex >= 0 || allIndex >= 0) {
                userType = "0";
            }
        }
        return userType;
    }

    @Override
    public HouseTaxFragmentV3Presenter providePresenter() {
        return new HouseTaxFragmentV3Presenter();
    }

    @Override
    protected int fragmentLayout() {
        return R.layout.activity_our_house_trade_tax_details_v3;
    }

    @Override
    protected void onFragmentCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Made visible first, though updateTaxAmounts hides it again for right-of-use houses.
        titleRightCtr.setVisibility(View.VISIBLE);
        if (!this.isRightOfUseHouse()) {
            requestTaxCalculation();
            // With the check drawable removed, the safety checkbox works only as a title whose
            // click opens the explanation dialog.
            tvTitlePropertySafety.setButtonDrawable(null);
            tvTitlePropertySafety.setOnClickListener(this::onTaxTitleClick);
        } else {
            // No request is made for right-of-use houses: a local model holds just the total
            // price, and amounts and savings are computed from it.
            this.h5TaxModel = new HouseH5TaxModel();
            this.h5TaxModel.setTotalPrice(Numb.toFloat(getArgOrEmpty("totalPric1")));
            updateTaxAmounts();
            showDescription(null);
            this.initPropertySafety();

        }
        // Runs last for every use type, so the right-hand rule text is always set.
        initView();
    }

    @OnClick(R.id.ll_right_sub_title_ctr)
    protected void onRightSubTitleClick() {
        // h5TaxModel is set in both branches of onFragmentCreated, so this check only matters
        // before creation finishes.
        if (h5TaxModel != null) {
            this.openTaxWebPage(h5TaxModel.toString());
        }
    }

    boolean isNonResidential() {
        return "非住宅".equals(getArgOrEmpty("useType"));
    }

    boolean isOnlyHouse() {
        // True when feature code "0" is present, the same code that also makes getYearsType return
        // "0".
        String[] features = getArgOrEmpty("feature").split("\\|");
        return Arrays.asList(features).contains("0");
    }

    /**
     * Standard means neither right-of-use nor non-residential, including an empty use type.
     */
    boolean isStandardHouse() {
        return !(this.isRightOfUseHouse() || this.isNonResidential());
    }

    boolean isRightOfUseHouse() {
        return "使用权房".equals(getArgOrEmpty("useType"));
    }

    /**
     * The string passed in, the model's toString output, goes out as the "url" extra. The result
     * comes back to onActivityResult under requestCode.
     */
    private void openTaxWebPage(String params) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), JsBridgeWebActivity.class);
        intent.putExtra("url", params);
        intent.putExtra("titleBack", false);
        intent.putExtra("navTitle", "税费计算");
        intent.putExtra("title", "税费计算");
        intent.putExtra("isShare", "0");
        startActivityForResult(intent, requestCode); // 税费计算器回调
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns quietly when there is no data, no "getTax" JSON, or the request code does not
        // match.
        if (data == null) return;
        String taxH5Json = data.getStringExtra("getTax");
        if (!CheckUtil.isNotEmpty(taxH5Json) || requestCode != this.requestCode) return;
        HouseH5TaxModel taxH5Model = JSON.parseObject(taxH5Json, HouseH5TaxModel.class);
        if (this.h5TaxModel != null) {
            // Feature, use type, total price and completion time are kept from the model sent out,
            // not taken from the returned JSON.
            taxH5Model.setFeature(this.h5TaxModel.getFeature());
            taxH5Model.setUseType(this.h5TaxModel.getUseType());
            taxH5Model.setTotalPrice(this.h5TaxModel.getTotalPrice());
            taxH5Model.setCompletionTime(this.h5TaxModel.getCompletionTime());
        }
        this.h5TaxModel = taxH5Model;
        // Repackages the web result in the presenter's model shape, so the same description and
        // binding code renders both sources.
        HouseTaxModel taxModel = new HouseTaxModel();

        HouseTaxModel.DataEntity dataEntity = new HouseTaxModel.DataEntity();
        HouseTaxModel.TaxationEntity taxationEntity = new HouseTaxModel.TaxationEntity();
        taxationEntity.setTotalTax(this.h5TaxModel.getTotalTax());
        taxationEntity.setDfyServiceCost(this.h5TaxModel.getDfyServiceCost() + "");
        taxationEntity.setIndividualIncome(this.h5TaxModel.getIndividualIncome());
        taxationEntity.setValueAddedAndAdditional(this.h5TaxModel.getValueAddedAndAdditional());
        taxationEntity.setAlarmInfo(this.h5TaxModel.getAlarmInfo());
        taxationEntity.setReductionCost(this.h5TaxModel.getReductionCost());
        taxationEntity.setDeed(this.h5TaxModel.getDeed());
        taxationEntity.setTotalCost(this.h5TaxModel.getTotalCost());
        taxationEntity.setReductionCostInfo(this.h5TaxModel.getReductionCostInfo());
        taxationEntity.setDfyServiceInfo(this.h5TaxModel.getDfyServiceInfo());
        taxationEntity.setTaxInfo(this.h5TaxModel.getTaxInfo());
        taxationEntity.setStamp(this.h5TaxModel.getStamp());
        taxationEntity.setLandValueIncrement(this.h5TaxModel.getLandvalueIncrement());
        dataEntity.setTaxation(taxationEntity);
        taxModel.setData(dataEntity);

        this.showDescription(taxModel);
        this.bindTaxation(taxModel);
    }

    @Override
    public void showTaxModel(HouseTaxModel data) {
        this.showDescription(data);
        this.bindTaxation(data);
    }

    /**
     * Right-of-use example: for a total price of 300, 3% is 9. If getDeedTaxRate returns 2 and the
     * box is unticked, the text says up to 7万 can be saved. The savings sentence is left out when
     * the result is 0 or less.
     */
    private String buildDescription(HouseTaxModel model) {
        if (this.isRightOfUseHouse()) {
            String output = "";
            String safetyPriceString = h5TaxModel == null ? "0" : h5TaxModel.getTotalPrice() + "";
            float safetyPrice = Numb.toFloat(Numb.multiply2(safetyPriceString, "0.03"));
            float dfyServiceCost = HouseTaxUtil.INSTANCE.getDeedTaxRate(h5TaxModel.getTotalPrice());
            float saveMoney = safetyPrice - dfyServiceCost - (tvTitlePropertySafety.isChecked() ? Numb.toFloat(h5TaxModel.getInsuranceCost()) : 0);
            if (saveMoney > 0) {
                String save = String.format("通过样例通交易，买卖双方家庭共可节省多至%s万。", Numb.trimDecimalZeros(Numb.formatTwoDecimals(saveMoney)));
                output = "<b>" + save + "</b>";
            }
            return disclaimer + output;
        }
        StringBuffer desc = new StringBuffer();
        // For other houses the parts are joined in a fixed order: the alarm in orange, the tax
        // info, the service info after a break, and the reduction info in bold. A null model gives
        // an empty string.
        if (null != model && null != model.getData() && null != model.getData().getTaxation()) {
            HouseTaxModel.TaxationEntity data = model.getData().getTaxation();
            if (CheckUtil.isNotEmpty(data.getAlarmInfo())) {
                desc.append("<font color=\"#f25824\">").append(data.getAlarmInfo()).append("</font>");
            }
            if (CheckUtil.isNotEmpty(data.getTaxInfo())) {
                desc.append(data.getTaxInfo());
            }
            if (CheckUtil.isNotEmpty(data.getDfyServiceInfo())) {
                desc.append("<br/>").append(data.getDfyServiceInfo());
            }
            if (CheckUtil.isNotEmpty(data.getReductionCostInfo())) {
                desc.append("<b>").append(data.getReductionCostInfo()).append("</b>");
            }
        }
        String text = desc.toString();
        // Drops a leading break, which appears when only the service info or later parts are
        // present.
        return text.startsWith("<br/>") ? text.replaceFirst("<br/>", "") : text;
    }

    private void setRightDescription(final String title, final String htmlString) {
        // The %s in the text becomes the clickable title, drawn in red.
        HtmlButter.setClickableHtml(
                tvRightDesc,
                String.format(htmlString, HtmlButter.wrapClickTag(title)),
                ResUtil.getColor(R.color.colorRed),
                (view, showText, text, start, end) -> {
                    if (text.contains(safeguardTitle)) {
                        UI.startActivity(
                                JsBridgeWebActivity.class,
                                Bundler.create()
                                        .put("url", H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog()))
                                        .put("title", safeguardTitle)
                                        .put("navTitle", safeguardTitle)
                                        .put("titleBack", false)
                                        .build()
                        );
                    } else {
                        this.openTaxRuleH5();
                    }
                }
        );
        // A transparent highlight stops the span flashing a background colour when it is tapped.
        tvRightDesc.setHighlightColor(ResUtil.getColor(R.color.transparent));
    }

    /**
     * 根据点击的内容构建对应的内容显示出来
     */
    private void setupDialogContent(int id, String description, CommonDialog dialog) {
        // The safety dialog gets a clickable link title before its text. In the non-residential
        // dialog the rule title is made clickable where it appears in the text. Other ids keep the
        // plain dialog.
        if (R.id.tv_propertySafety == id) {
            String safeGuardDesc = HtmlButter.wrapClickTag(getResources().getString(R.string.safeguardLinkTitle)) + description;
            showDialogHtml(dialog, ResUtil.getString(R.string.disclaimer), URL.H5_BLOG_ID_DFY_SAFETY.idToH5Blog(), safeGuardDesc);
        } else if (R.id.tv_title_no_residential == id) {
            description = description.replace("《非住宅产权房屋交易的税费规则》", HtmlButter.wrapClickTag("《非住宅产权房屋交易的税费规则》"));
            showDialogHtml(dialog, "《非住宅产权房屋交易的税费规则》", URL.H5_BLOG_ID_NO_RESIDENTIAL_TRADE_TAX_RULE.idToH5Blog(), description);
        }
    }

    /**
     * 显示跳转H5页面
     */
    private void showDialogHtml(CommonDialog dialog, String title, String path, String description) {
        // The content TextView is looked up only once the dialog is shown. If the view or the
        // TextView is absent, it returns without linking.
        dialog.setOnShowListener((DialogInterface.OnShowListener) di -> {
            if (dialog.getView() == null) return;
            TextView tvDesc = (TextView) dialog.getView().findViewById(R.id.tv_content);
            if (tvDesc == null) return;
            // Raw newlines would vanish when the text is parsed as HTML, so they become br tags.
            // Every link in the text opens the same page.
            HtmlButter.setClickableHtml(tvDesc, description.replaceAll("\n", "<br>"), ResUtil.getColor(R.color.colorRed), (view, showText, text, start, end) -> {
                this.openH5Page(title, path);
            });
            tvDesc.setHighlightColor(getResources().getColor(R.color.transparent));
        });
    }

    @OnClick(R.id.tv_blue)
    protected void onServiceClick() {
        openServiceTerms();
    }

    @OnClick({
            R.id.tv_yinhua_desc, R.id.tv_valueAdded_desc, R.id.tv_personalIncome_desc,
            R.id.tv_title_no_residential, R.id.tv_title_tax_desc
    })
    public void onTaxTitleClick(View view) {
        // -1 means the clicked view has no explanation text, and then no dialog is shown.
        int descRes = -1;

        switch (view.getId()) {
            // The safety title is not in the @OnClick list; it reaches here through the listeners
            // set in onFragmentCreated and initPropertySafety.
            case R.id.tv_propertySafety:
                descRes = R.string.safeguardDesc;
                break;
            case R.id.tv_title_no_residential:
                descRes = R.string.title_no_residential_Desc;
                break;
            case R.id.tv_title_tax_desc:
                descRes = R.string.title_tax_Desc;
                break;
            case R.id.tv_yinhua_desc:
                // The stamp, personal income and VAT explanations each have a separate
                // non-residential text.
                if (isNonResidential()) {
                    descRes = R.string.noResidential_yinHuaDesc;
                } else {
                    descRes = R.string.yinHuaDesc;
                }
                break;
            case R.id.tv_personalIncome_desc:
                if (isNonResidential()) {
                    descRes = R.string.noResidential_personalIncomeDesc;
                } else {
                    descRes = R.string.personalIncomeDesc;
                }
                break;
            case R.id.tv_valueAdded_desc:
                if (isNonResidential()) {
                    descRes = R.string.noResidential_valueAddedDesc;
                } else {
                    descRes = R.string.valueAddedDesc;
                }
                break;
        }

        if (-1 != descRes) {
            String description = getResources().getString(descRes);
            CommonDialog dialog = new CommonDialog().setDefaultButtonStyle()
                    .setTitleAndContent(null, description)
                    .setOkButtonDismissOnClick(ResUtil.getString(R.string.ii_know));
            // The dialog is shown first; setupDialogContent then attaches the show listener that
            // turns parts of the text into links.
            dialog.show(getChildFragmentManager(), "taxDesc");
            setupDialogContent(view.getId(), description, dialog);
        }
    }

    /**
     * 设置字符串的颜色
     */
    private void setAlertColor(TextView textView) {
        // Only the colour changes; the tag read next is not used.
        textView.setTextColor(ResUtil.getColor(R.color.alert));
        String tag = (String) textView.getTag();
    }

    /**
     * 打开对应的H5
     */
    private void openH5Page(String title, String path) {
        // The page opens only through the callback, with the URL returned by AppSynH5Tools rather
        // than the raw path.
        AppSynH5Tools.sync(null, path, h5Url -> {
            Intent intent = new android.content.Intent();
            intent.putExtra("url", h5Url);
            intent.putExtra("title", title);
            intent.setClass(requireContext(), JsBridgeWebActivity.class);
            startActivity(intent);
        });
    }
}
