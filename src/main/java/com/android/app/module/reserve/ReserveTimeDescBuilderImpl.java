/*
 * Builds the dispatch description text for the reservation screen and binds it to a TextView as
 * clickable HTML. setSelection stores the chosen adviser index and the dispatch mode. buildDesc
 * picks one of three base texts by mode, marks that text's labels as click tags, and appends a
 * hint when an adviser is chosen. bindDesc renders that text and sends a tap on each label to its
 * own web page. The remaining VIP count is read separately from the shared selected-data provider.
 */
package com.android.app.module.reserve;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.android.app.R;
import com.alsavia.main.component.model.VipUserInfoModel;
import com.alsavia.nonui.model.BusinessType;
import com.alsavia.nonui.util.MapUtils;
import com.alsavia.sell.provider.SellCC;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.ui.HtmlButterExtensionsKt;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;

public class ReserveTimeDescBuilderImpl {

    /**
     * Static, so it is resolved once when the class loads; it is the base text for mode 1.
     */
    public static String dispatchLabel = ResUtil.getString3(R.string.adviser_dispatch_desc);
    private final ReserveTimeSelectedDataProviderImpl dataProvider;
    private int dispatchMode;

    public final String systemDispatchDesc;
    public final String dispatchRuleDesc;

    private final String notAgencyLabel;
    private final String adviserDescLabel;
    private final String algorithmLabel;
    private final String howToWorkLabel;
    /**
     * It has no initializer, so it starts at 0; selectedAdviserIndex starts equal to it, and any
     * index other than 0 counts as a chosen adviser.
     */
    public static int noSelection;
    public static int invalidIndex = -1;

    private int selectedAdviserIndex = noSelection;

    /**
     * Mode 0 falls into buildDesc's default branch. The four labels are resolved once, and
     * bindDesc matches clicked text against these same strings, so they must stay equal to what
     * replaceClickTag wrapped.
     */
    public ReserveTimeDescBuilderImpl() {
        BusinessType.SELL.getCategory();
        dispatchMode = 0;

        dataProvider = ReserveTimeSelectedDataProviderImpl.Companion.getInstance();
        dispatchRuleDesc = "安居宝派单系统会在智能算法自动派单前优先发给你指定的社区顾问，建议和社区顾问提前沟通，确保接单。";
        systemDispatchDesc = "系统派单指安居宝系统根据智能算法派单给看房地址周边的社区顾问。如你想要由认识的社区顾问接单带看，须指定优先派单选项。";
        notAgencyLabel = ResUtil.getString3(R.string.why_not_agency);
        adviserDescLabel = ResUtil.getString3(R.string.what_is_adviser);
        algorithmLabel = ResUtil.getString3(R.string.how_dispatch_algorithm_work);
        howToWorkLabel = ResUtil.getString3(R.string.how_system_dispatch_orders);
    }

    /**
     * Must be called before buildDesc or bindDesc for a new mode or index to show; both values are
     * stored as given, with no range check.
     */
    public void setSelection(int business, int index, int mode) {
        selectedAdviserIndex = index;
        this.dispatchMode = mode;
    }

    /**
     * Gives the remaining count only when the user is logged in and both the VIP model and its
     * data are non-null; otherwise 0.
     */
    public int getSurplusCount() {
        VipUserInfoModel vipModel = dataProvider.getVipUserInfo();
        if (UserStore.isLogin() && vipModel != null && vipModel.getData() != null) {
            return vipModel.getData().getSurplusNumber();
        }
        return 0;
    }

    public String getAdviserSelectText() {
        String modeDesc = ResUtil.getString3(R.string.select_adviser_tip);
        if (selectedAdviserIndex != noSelection) {
            modeDesc = ResUtil.getString3(R.string.some_adviser);
        }
        return modeDesc;
    }

    /**
     * Mode 1 tags two labels, mode 2 tags the algorithm label, and every other value (0, 3, -1)
     * uses the rule text with the how-to label. Example: mode 2 with index 3 gives
     * systemDispatchDesc with algorithmLabel tagged, followed by the dispatch_order_hint string.
     */
    public String buildDesc() {
        String desc = "";
        if (dispatchMode == 1) {
            desc = dispatchLabel;
            desc = HtmlButterExtensionsKt.replaceClickTag(desc, notAgencyLabel);
            desc = HtmlButterExtensionsKt.replaceClickTag(desc, adviserDescLabel);
        } else if (dispatchMode == 2) {
            desc = systemDispatchDesc;
            desc = HtmlButterExtensionsKt.replaceClickTag(desc, algorithmLabel);
        } else {
            desc = dispatchRuleDesc;
            desc = HtmlButterExtensionsKt.replaceClickTag(desc, howToWorkLabel);
        }

        if (selectedAdviserIndex != noSelection) {
            desc += ResUtil.getString3(R.string.dispatch_order_hint);
        }

        // Guards against an empty result, such as a blank dispatchLabel resource, so callers get
        // "" and not an empty tagged string.
        if (CheckUtil.isEmpty(desc)) {
            return "";
        }
        return desc;
    }

    public void bindDesc(TextView textView, @Nullable Class<?> target) {
        if (textView == null) {
            return;
        }

        String text = buildDesc();
        // Labels are checked in this order and the first one the clicked text contains wins; a
        // click matching no label does nothing.
        HtmlButter.setClickableHtml(textView, text, ResUtil.getColor2(R.color.mystyle_e8540), (v, fullText, clickText, x, y) -> {

            if (clickText.contains(notAgencyLabel)) {
                SellCC.INSTANCE.navigateTokenWebViewWithTitle(URL.H5_BLOG_ID_WHY_DFY_IS_NOT_AGENCY.idToH5Blog(), ResUtil.getString3(R.string.dialog_title_why_this));
            } else if (clickText.contains(adviserDescLabel)) {
                // Unlike the other labels, this one opens a JS web view and passes the label as
                // its "title" parameter.
                String videoUrl = URL.H5_ADVISER_DESCRIPTION_VIDEO.toH5();
                MapUtils params = MapUtils.Companion.create();
                params.putParam("title", adviserDescLabel);
                SellCC.INSTANCE.navigateJsWebView(videoUrl, params.getParams());
            } else if (clickText.contains(algorithmLabel)) {
                SellCC.INSTANCE.navigateTokenWebViewWithTitle(URL.H5_BLOG_ID_DISPATCH_ORDER_RULE_ALGORITHM.idToH5Blog(), algorithmLabel);
            } else if (clickText.contains(howToWorkLabel)) {
                SellCC.INSTANCE.navigateTokenWebViewWithTitle(URL.H5_BLOG_ID_DISPATCH_ORDER_RULE_HOW_TO_WORK.idToH5Blog(), howToWorkLabel);
            }
        });
        // Both calls run after setClickableHtml and receive the same text that was rendered.
        HtmlButterExtensionsKt.resetHighlightColor(textView);
        HtmlButterExtensionsKt.enableClickTagLinks(textView, text);
    }
}
