/*
 * Backs a vertical timeline list of HouseTimelineCellView entries and shows only the first
 * visibleLimit (3) until showAllCells reveals all of them. addCells replaces the full list and
 * rebuilds the visible subset. getView inflates or reuses a row and stores its ViewHolder in the
 * shared holder field; bindHolder and setLinkedContent then fill that same holder, so they must
 * run right after getView sets it. The first row is styled as the current step and later rows as
 * past steps, with connector lines hidden at the ends.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.util.Utils;
import com.zenmetor.ui.helper.CheckUtil;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.main.component.modelv3.HouseTimelineCellView;
import com.alsavia.main.component.modelv3.PublishHouseVisitAdd;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.ui.helper.ResUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HouseTimelineCellAdapter extends BaseAdapter{

    private Context context;
    /**
     * allCells holds every cell from the last addCells; shownCells is the leading part that
     * getCount and bindHolder read.
     */
    ArrayList<HouseTimelineCellView> allCells = new ArrayList<>();
    ArrayList<HouseTimelineCellView> shownCells = new ArrayList<>();
    /**
     * Points at the row currently being bound; every getView call reassigns it rather than keeping
     * one per row.
     */
    ViewHolder holder;
    private boolean topLineVisible;
    /**
     * Caps the visible rows. showAllCells raises it to the full count, and later addCells and
     * exceedsLimit calls use the raised value.
     */
    private int visibleLimit = 3;

    public HouseTimelineCellAdapter(Context context) {
        this.context = context;
    }

    private void bindHolder(final int position){
        if (holder == null) {
            return;
        }
        holder.cell = shownCells.get(position);
        // getTime is read as epoch milliseconds and formatted to minute precision as
        // year-month-day hour:minute.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.timeView.setText(inputFormat.format(new Date(holder.cell.getTime())));
        PublishHouseVisitAdd additionalData = holder.cell.getAdditionalData();
        // Cells with additional data get a clickable adviser name and phone; other cells show
        // their plain content.
        if(additionalData != null){
           setLinkedContent(additionalData);
        }else {
            holder.contentView.setText(holder.cell.getContent());
        }

        // With three cells, row 0 gets the "now" icon and a bottom line, with the top line set by
        // topLineVisible. Row 1 gets the "pass" icon with a bottom line, and row 2, the last,
        // loses its bottom line. Row 0 keeps its bottom line even when it is the only row.
        if (position == 0) {
            if (topLineVisible) {
                holder.topLine.setVisibility(View.VISIBLE);
            } else {
                holder.topLine.setVisibility(View.GONE);
            }
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.drawable.icon_timeline_now);
        } else {
            holder.topLine.setVisibility(View.GONE);
            if (position == shownCells.size() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
            holder.iconView.setImageResource(R.drawable.icon_timeline_pass);
        }
    }
    public void addCells(List<HouseTimelineCellView> cellViewList) {
        if (cellViewList != null) {
            allCells.clear();
            allCells.addAll(cellViewList);
            // subList is a view over allCells and is copied into shownCells at once. Null input
            // leaves both lists and the display unchanged.
            List<HouseTimelineCellView> visibleCells = allCells.subList(0, Math.min(visibleLimit, allCells.size()));
            shownCells.clear();
            shownCells.addAll(visibleCells);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return shownCells.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // A null view means there is no row to recycle, so a new one is inflated and its holder is
        // cached in the view's tag for reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_house_timeline_cell_0115, null);
            holder.timeView = (TextView) view.findViewById(R.id.time_view);
            holder.contentView = (TextView) view.findViewById(R.id.content_view);
            holder.iconView = (ImageView) view.findViewById(R.id.icon_view);
            holder.bottomLine = view.findViewById(R.id.bottom_line);
            holder.topLine = view.findViewById(R.id.top_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindHolder(position);
        return view;
    }

    /**
     * Takes effect the next time row 0 is bound; it does not refresh the list itself.
     */
    public void setTopLineVisible(boolean visible) {
        this.topLineVisible = visible;
    }

    private class ViewHolder {
        TextView timeView;
        TextView contentView;
        ImageView iconView;
        View      topLine;
        View      bottomLine;
        HouseTimelineCellView cell;
    }

    /**
     * True only when count is strictly above the current visibleLimit: 4 against the default 3
     * gives true, and 3 gives false.
     */
    public boolean exceedsLimit(int count) {
        return count > visibleLimit;
    }

    private void setLinkedContent(PublishHouseVisitAdd publishHouseVisitAdd) {
        final String adviserId = publishHouseVisitAdd.getAdviserId();
        final String adviserName = publishHouseVisitAdd.getAdviserName();
        final String adviserPhone = publishHouseVisitAdd.getAdviserPhone();
        boolean phoneIsDigit = adviserPhone != null && CheckUtil.isPhoneNumber(adviserPhone);

        // Links are added only when both the adviser id and name are non-empty; the phone is
        // wrapped only if it also passes the phone-number check. String.replace wraps every
        // occurrence.
        boolean linked = CheckUtil.isNotEmpty(adviserId) && CheckUtil.isNotEmpty(adviserName);
        String content = holder.cell.getContent();
        if (linked) {
            content = content.replace(adviserName, HtmlButter.wrapClickTag(adviserName));
            if (phoneIsDigit) {
                content = content.replace(adviserPhone, HtmlButter.wrapClickTag(adviserPhone));
            }

        }
        // On a click the name test runs first, so text containing both the name and the phone
        // opens the adviser detail rather than placing a call.
        HtmlButter.setClickableHtml(holder.contentView, content, ResUtil.getColor(R.color.clickable_text_blue), (view, text, fullText, start, end) -> {
            if (fullText.contains(adviserName)) {
                WebUtils.openAdviserDetail(adviserId);
            } else if (fullText.contains(adviserPhone)) {
                Utils.callPhone(adviserPhone);
            }
        });
    }

    /**
     * Needs an already measured row. On API 20 (KITKAT_WATCH) and below, when the row has a
     * blank_view and a bottom line that is not GONE, that line is stretched to the row height
     * minus the icon height; for example, 120 minus 40 gives 80.
     */
    public void adjustDividerHeight(View view) {
        View iconView = view.findViewById(R.id.icon_view);
        View bottomLine = view.findViewById(R.id.bottom_line);
        View blankView = view.findViewById(R.id.blank_view);
        if (iconView == null | bottomLine == null) {
            return;
        }
        if (blankView != null) {
            if (bottomLine.getVisibility() != View.GONE && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                ViewGroup.LayoutParams layoutParams = bottomLine.getLayoutParams();
                layoutParams.height = view.getMeasuredHeight() - iconView.getMeasuredHeight();
                bottomLine.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Unlike addCells, this copies the whole list with no cap.
     */
    public void showAllCells() {
        visibleLimit = allCells.size();
        shownCells.clear();
        shownCells.addAll(allCells);
        notifyDataSetChanged();
    }
}
