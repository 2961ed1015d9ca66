/*
 * Binds history records into list rows with a time column and a clickable description. getView
 * reuses rows through a ViewHolder filled by Auto.injectViews. It formats the creation time as
 * either a full date-time or a relative time, depending on displayMode. Fixed phrases in the
 * content are wrapped as click tags with HtmlButter. A tapped phrase opens the VIP, WeChat binding
 * or deposit-free dialog; any other tagged text is reported to expandListener with the row
 * position. The two-argument constructor leaves displayMode at 0, so it always shows relative
 * time.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.util.Utils;
import com.android.lib.utils.TextTool;
import com.android.lib.utils.TimeUtils;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.helper.VipInterceptor;
import com.alsavia.littlebusiness.helper.WeChatUtil;
import com.android.lib.adapter.DataBaseAdapter;
import com.braledex.network.modle.HistoryRecordData;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;

public class HistoryRecordAdapter extends DataBaseAdapter<HistoryRecordData.DataListBean> {
    /**
     * Only the value 10 is checked; any other value, including the default 0, shows relative time.
     */
    int displayMode;
    /**
     * When false, the merged-count span of the content is wrapped as a click tag; when true it
     * stays plain text.
     */
    private boolean highlightEnabled;
    private OnClickExpandListener expandListener;

    public HistoryRecordAdapter(Context context,boolean highlightEnabled) {
        super(context);
        this.highlightEnabled=highlightEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryRecordAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_history_record, null);
            holder = new HistoryRecordAdapter.ViewHolder();
            try {
                // A failure is only logged, and the holder is still tagged and reused.
                Auto.injectViews(R.id.class, convertView, holder, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            convertView.setTag(holder);
        } else {
            holder = (HistoryRecordAdapter.ViewHolder) convertView.getTag();
        }
        // A creation date of 0 means no time is known and shows "--".
        if (getData().get(position).getCrtDate() == 0) {
            holder.time.setText("--");
        } else {
            if(displayMode==10){
                // Width 0 with weight 400 makes the time view take its share of the row's leftover
                // width by weight. These params are set again on every bind in this mode.
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,400);
                holder.time.setLayoutParams(layoutParams);
                long time = getData().get(position).getCrtDate();
                holder.time.setText(TimeUtils.formatDateTime(time));
                holder.time.setGravity(Gravity.CENTER);
            }else {
                holder.time.setText(TimeUtils.toRelativeTime(getData().get(position).getCrtDate()));
            }
        }

        HistoryRecordData.DataListBean record = getData().get(position);
        String recordContent = record.getContent();
        if (!highlightEnabled){
            // Only records with a non-empty merge level and a merge count of 0 or more than 2 get
            // the span; counts of 1 and 2 are skipped. For "A等5人" the first "等" is at 1 and the
            // first "人" at 3, so the span is "等5".
            if(!Utils.isEmpty(record.getMfMergeLevel()) && (record.getMfMergeCount() == 0 || record.getMfMergeCount() > 2)){
                int start = record.getContent().indexOf("等");
                int end = record.getContent().indexOf("人");
                String text = safeSubstring(recordContent,start,end);
                boolean result = CheckUtil.isNotEmpty(text);
                if (result) {
                    // String.replace wraps every occurrence of the span, not only the first.
                    recordContent = recordContent.replace(text, HtmlButter.wrapClickTag(text));
                }
            }
        }

        if (!TextTool.isEmptyOrNull(recordContent)) {
            if(recordContent.contains("VIP用户")) {
                recordContent = recordContent.replace("VIP用户", HtmlButter.wrapClickTag("VIP用户"));
            }
            if(recordContent.contains("微信绑定")) {
                recordContent = recordContent.replace("微信绑定", HtmlButter.wrapClickTag("微信绑定"));
            }
            // The test is for "免押金" but only "免押金用户" is replaced, so content holding "免押金" alone
            // is left unchanged.
            if(recordContent.contains("免押金")) {
                recordContent = recordContent.replace("免押金用户", HtmlButter.wrapClickTag("免押金用户"));
            }
        }
        int finalPosition = position;
        // urlStr is tested in this order: VIP, then WeChat binding, then deposit-free. Anything
        // else goes to expandListener, and nothing happens when no listener is set.
        HtmlButter.setClickableHtml(holder.descp, recordContent, ResUtil.getColor2(R.color.common_tag_blue) , (view, content, urlStr, start, end) -> {
            if (urlStr.contains("VIP用户")) {
                VipInterceptor.showVipDialog();
            } else if(urlStr.contains("微信绑定")) {
                WeChatUtil.instance.showBindDialogWithOpenWeChat(getContext());
            } else if(urlStr.contains("免押金用户")){
                VipInterceptor.showCreditDialog();
            } else {
                if(expandListener != null) {
                    expandListener.onExpand(finalPosition);
                }
            }
        });
        return convertView;
    }

    public HistoryRecordAdapter(Context context,boolean highlightEnabled, int displayMode) {
        super(context);
        this.highlightEnabled=highlightEnabled;
        this.displayMode = displayMode;
    }

    private static class ViewHolder {
        @Initialize
        TextView time;
        @Initialize
        TextView descp;
    }

    /**
     * Returns the text from start up to but not including end, or "" when the source is empty or
     * null, an index is -1, or end is not after start. For "A等5人" (length 4), start 1 and end 3
     * pass the length check (4 >= 3 + 1) and give "等5".
     */
    public String safeSubstring(String sourceStr,int start,int end){
        boolean result = !TextTool.isEmptyOrNull(sourceStr) && start >= 0 && end >= 0 && end > start            && sourceStr.length() >= end + 1;
        return result ? sourceStr.substring(start,end) : "";
    }
    public void setExpandListener(OnClickExpandListener expandListener) {
        this.expandListener = expandListener;
    }
    public interface OnClickExpandListener{
        void onExpand(int position);
    }
}
