/*
 * Card for one recharge package from InspectVipInfoResp. bindData takes one of two paths.
 * Ali-credit packages get setCreditAliInfo, which shows a credit-verification prompt and hides the
 * sale block. Other packages get setPriceInfo, which builds colored HTML with the price and
 * appointment count, and then setCountdownInfo, which fills the countdown and discount block.
 * setBottomSaleVisible remembers tvPgTips's original height in tipsHeight, so the text can stretch
 * while the block is hidden and shrink back when it shows.
 */
package com.android.app.itemview;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.app.R;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tendcloud.dot.DotOnclickListener;

public class RechargePkgItemView extends FrameLayout  {

    @BindView(R.id.tvPgTips)
    TextView tvPgTips;
    @BindView(R.id.tvCreditTips)
    TextView tvCreditTips;
    @BindView(R.id.tvPgInfo)
    TextView tvPgInfo;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.bottomSaleInfoLl)
    View bottomSaleInfoLl;
    /**
     * Inflating with this as the root returns this, so setOnClick puts the listener on the whole
     * card.
     */
    private View rootView;
    private InspectVipInfoResp.DataBean.CgListBean bindBean;
    /**
     * Null until the sale block is first hidden. It then holds tvPgTips's height from before any
     * stretching.
     */
    private Integer tipsHeight;

    public RechargePkgItemView(@NonNull Context context) {
        this(context, null);
    }

    public RechargePkgItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.cell_dialog_open_vip_item, this);
        ButterKnife.bind(this, rootView);
    }

    public void bindData(InspectVipInfoResp.DataBean.CgListBean bean, boolean isCDeposit) {
        bindBean = bean;
        // A null bean keeps the texts from the previous bind but still replaces what getBindBean
        // returns.
        if (bindBean != null) {
            if (bindBean.isAliCredit()) {
                setCreditAliInfo(bindBean);
            } else {
                // Discount mode depends only on discount_price being a non-empty string.
                boolean hasDiscount = !TextUtils.isEmpty(bindBean.getDiscount_price());
                setPriceInfo(bindBean, hasDiscount,isCDeposit);
                setCountdownInfo(bindBean, hasDiscount);
            }
        }
    }

    public InspectVipInfoResp.DataBean.CgListBean getBindBean() {
        return bindBean;
    }

    public void setOnClick(OnClickListener onClickListener) {
        // The listener is wrapped by DotOnclickListener.getDotOnclickListener before it is set.
        rootView.setOnClickListener(DotOnclickListener.getDotOnclickListener(onClickListener));
    }

    public void setBottomSaleVisible(int visible) {
        bottomSaleInfoLl.setVisibility(visible);
        // Only GONE stretches tvPgTips to MATCH_PARENT, and showing the block again restores the
        // earlier height. The cast needs tvPgTips to sit in a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvPgTips.getLayoutParams();
        if (visible == GONE) {
            // Only the first GONE stores the height. Later GONE calls would otherwise record
            // MATCH_PARENT and lose the original.
            if (tipsHeight == null) tipsHeight = lp.height;
            lp.height = LayoutParams.MATCH_PARENT;
            tvPgTips.setLayoutParams(lp);
        } else if (tipsHeight != null) {
            lp.height = tipsHeight;
            tvPgTips.setLayoutParams(lp);
        }
    }

    private void setPriceInfo(InspectVipInfoResp.DataBean.CgListBean bean, boolean hasDiscount, boolean is_apartment_deposit) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.format("%s   ", is_apartment_deposit ? "押金" : "服务费").toLowerCase());
        // A discounted price is enlarged one level and a regular price two. The color tags around
        // the price are turned into markup by TextTool.convertColorTags.
        if (hasDiscount) {
            stringBuilder.append("<big>[#f25824]¥");
            stringBuilder.append(Numb.trimDecimalZeros(bean.getDiscount_price()));
            stringBuilder.append("[#GGGGGG]</big>");
        } else {
            stringBuilder.append("<big><big>[#f25824]¥");
            stringBuilder.append(Numb.toTrimmedString(bean.getPrice()));
            stringBuilder.append("[#GGGGGG]</big></big>");
        }
        // content must be a JSON object with an integer "number". Bad JSON, a non-object or a
        // missing key throws here, and nothing in this class catches it.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(bindBean.getContent());
        int countAll = jsonObject.get("number").getAsInt();
        String desc = Numb.toChineseNumber(Integer.valueOf(countAll));
        stringBuilder.append("<big>[#484848] ").append(desc).append("次预约带看服务[#GGGGGG]</big>");
        // Color tags are converted first, and the result is then parsed as HTML for the size tags.
        tvPgTips.setText(Html.fromHtml(TextTool.convertColorTags(stringBuilder.toString())));
    }

    private void setCountdownInfo(InspectVipInfoResp.DataBean.CgListBean bean, boolean hasDiscount) {
        // Despite its name, "second" holds milliseconds. For example, 9,000,000 is 150 minutes,
        // which shows "2小时30分钟后结束". 7,200,000 shows "2小时1分钟" because a zero minute count becomes
        // 1. Under an hour only the minutes show. Once the time has passed, tvPgInfo is cleared.
        long second = Numb.toLong(bean.getDiscount_end_time()) - System.currentTimeMillis();
        if (second > 0) {
            long minute = second / 60000;
            int hour = (int) (minute / 60);
            int minuteRemain = (int) (minute % 60);
            String countDownText = "";
            if (hour > 0) {
                countDownText = hour + "小时" + (minuteRemain > 0 ? minuteRemain : 1) + "分钟后结束";
            } else {
                countDownText = (minuteRemain > 0 ? minuteRemain : 1) + "分钟后结束";
            }
            tvPgInfo.setText(Html.fromHtml(countDownText));
        } else {
            tvPgInfo.setText("");
        }

        // The credit note is only for the Ali-credit path, so the price path always hides it.
        tvCreditTips.setVisibility(GONE);
        if (!hasDiscount) {
            // Without a discount the sale block is hidden, which also stretches tvPgTips to full
            // height.
            setBottomSaleVisible(GONE);
        } else {
            setBottomSaleVisible(VISIBLE);
            // A percentage of 8 gives "限时特惠8折". The price string is the value appended to an empty
            // string, then passed through Numb.trimDecimalZeros.
            String discount = "限时特惠" + bean.getDiscount_percentage() + "折";
            String price = "原价: " + Numb.trimDecimalZeros("" + bean.getPrice()) + " 元";

            String originalPrice = "<strike>" + price + "</strike>";
            tvOriginalPrice.setText(Html.fromHtml(originalPrice));
            // Paint.setFlags replaces the whole flag set, which clears anti-aliasing. That is why
            // the next line turns it back on.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 抗锯齿
            tvOriginalPrice.getPaint().setAntiAlias(true);
            tvDiscount.setText(discount);
        }
    }

    private void setCreditAliInfo(InspectVipInfoResp.DataBean.CgListBean bean) {
        // bindData only calls this for Ali-credit beans, so the guard matters only for other
        // callers.
        if (!bean.isAliCredit()) {
            return;
        }
        setBottomSaleVisible(GONE);
        tvCreditTips.setVisibility(VISIBLE);
        // tvPgInfo, tvDiscount and tvOriginalPrice are not touched on this path, so they keep
        // values from any earlier bind.
        StringBuilder stringBuilder = new StringBuilder("验证  ");
        stringBuilder.append("<big>[#484848]")
                .append("芝麻信用免费获得更多带看服务")
                .append("[#GGGGGG]</big>");
        String verify_label = "芝麻信用验证成功界面会显示“减免预付”，实际无需付费";
        tvCreditTips.setText(verify_label);
        tvPgTips.setText(Html.fromHtml(TextTool.convertColorTags(stringBuilder.toString())));
    }
}
