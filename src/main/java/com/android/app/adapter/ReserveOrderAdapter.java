/*
 * Renders rows for viewing appointments still being arranged, on top of the shared order adapter.
 * Each row adds the first and spare viewing times, a clickable service note and the timeline. A
 * new row is inflated once, and its view holder is filled by annotation-based injection and kept
 * in the row's tag for reuse. getView then calls bindView with the position before reading the
 * current card. Rows whose card has no house id count as not yet appointed and show placeholders
 * instead of price and room details.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.set.web.WebActivity;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.TextTool;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.main.component.adapter.BaseOrderAdapter;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.ui.helper.ResUtil;

public class ReserveOrderAdapter extends BaseOrderAdapter {

    public ReserveOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.order_item_progress, null);
            // Injection failures are only printed, so the row is still returned and later field
            // reads may find unset views.
            try {
                setViewHandler(new ReserveViewHandler());
                Auto.injectViews(R.id.class, convertView, getViewHandler(), null, null);
                convertView.setTag(getViewHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setViewHandler((ReserveViewHandler) convertView.getTag());
        }
        bindView(position);
        final ReserveViewHandler vh = (ReserveViewHandler) getViewHandler();
        // formatDate's output is split on a space into a date part and a time part, with the
        // Chinese weekday inserted between them; the spare time below uses the same layout.
        String maiPhnoneTime = DateUtil.formatDate(getCurrentCard().getFirstTime(), DateUtil.DEFAULT_FORMAT);
        String[] arrayFirst = maiPhnoneTime.split(" ");
        vh.time1.setText("首选看房时间:" + arrayFirst[0] + " (" + DateUtil.getChineseWeekday(getCurrentCard().getFirstTime()) + ") " + arrayFirst[1]);
        String maiPhnoneTime2 = DateUtil.formatDate(getCurrentCard().getSpareTime(), DateUtil.DEFAULT_FORMAT);
        String[] arraySpare = maiPhnoneTime2.split(" ");
        vh.time2.setText("备选看房时间:" + arraySpare[0] + " (" + DateUtil.getChineseWeekday(getCurrentCard().getSpareTime()) + ") " + arraySpare[1]);

        // An empty or null house-card id marks the card as not appointed.
        boolean isAppointed = !TextTool.isEmptyOrNull(vh.getCard().getHouseCardInfo().getId());

        // Stage 0 is passed here and to navigateJsWebView below; the timeline is shown only for
        // appointed cards with at least one timeline entry.
        getViewHandler().getTimeline().setData(getData().get(position), 0);
        getViewHandler().getTimeline().setVisibility(isAppointed && getData().get(position).getTimeline() != null && getData().get(position).getTimeline().size() > 0 ? View.VISIBLE : View.GONE);


        vh.content.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮

        String appointmentFooter = ("正在联系业主预约看房，请耐心等待并保持手机畅通。确认后，<clickTag>青橙社区顾问志愿者会提供带看房服务</clickTag>。").toString();
        // Only the text inside the clickTag span is clickable, and a tap on it opens WebActivity.
        HtmlButter.setClickableHtml(vh.content, appointmentFooter, ResUtil.getColor2(R.color.message_content), (view, tag, span, start, end) -> {
            openActivity(WebActivity.class);
        });
        vh.content.setFocusable(false);
        if (!isAppointed) {
            vh.getFavoriteArea().setVisibility(View.GONE);
            vh.getTvNewOrDownPrice().setVisibility(View.GONE);
            vh.getTvPrice().setText("-- ");
            vh.getTvRoomInfo().setText("--");
        }

        getViewHandler().getTimeline().setRightSubTitleClickListener(view -> {
            navigateJsWebView(position, 0);
        });
        return convertView;
    }

    public class ReserveViewHandler extends ViewHandler {
        @Initialize
        TextView time1;
        @Initialize
        TextView time2;
        @Initialize
        TextView content;
    }
}
