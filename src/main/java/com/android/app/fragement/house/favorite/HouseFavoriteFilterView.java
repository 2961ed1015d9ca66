/*
 * Builds a row of filter labels (all, price drop, offline) from an inflated layout, each showing a
 * count, and reports the tapped filter's index through a Callback. On construction the children of
 * llFilterCtr are collected in layout order, the first one is highlighted and every count shows as
 * zero. When a label is tapped, selectedIndex is stored, the callback is told, and then the bold
 * style and black colour move to that label.
 */
package com.android.app.fragement.house.favorite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.provider.Callback;
import com.android.app.util.ResUtil;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 置业收藏筛选视图
 */
class HouseFavoriteFilterView extends FrameLayout {

    private Callback<Integer> callback;
    private int selectedIndex;
    /**
     * Holds the filter TextViews in layout order, so a label's position here is the index reported
     * to the callback and used by setFilterLabels.
     */
    final List<TextView> filterViews = new ArrayList<>();

    public HouseFavoriteFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        bindChildViews(LayoutInflater.from(context).inflate(R.layout.view_house_favorite_filter_0116, this));
    }

    //========== init方法 ==========================================

    public void setCallback(Callback<Integer> callback) {
        this.callback = callback;
    }

    // 初始化子类的控件
    private void bindChildViews(View view) {
        LinearLayout llFilterCtr= (LinearLayout) view.findViewById(R.id.llFilterCtr);
        // Each child's listener wraps this method in DotOnclickListener, so a tap reaches
        // onFilterClicked through that wrapper.
        OnClickListener clickListener = this::onFilterClicked;

        if (llFilterCtr != null) {
            for (int i = 0; i < llFilterCtr.getChildCount(); i++) {
                filterViews.add(((TextView) llFilterCtr.getChildAt(i)));
                llFilterCtr.getChildAt(i).setOnClickListener(DotOnclickListener.getDotOnclickListener(clickListener));
            }
        }

        // Shows the first filter as selected on start, and -1 counts make every label read "(0)"
        // until real counts arrive.
        highlightTab(0);
        setFilterLabels(-1, -1, -1);
    }

    //========== common =============================================

    public void setFilterLabels(int total, int down, int offline) {
        // Labels are written only when exactly three filter views were found; with any other count
        // the call does nothing.
        if (filterViews.size() == 3) {
            filterViews.get(0).setText(formatLabel(0, total));
            filterViews.get(1).setText(formatLabel(1, down));
            filterViews.get(2).setText(formatLabel(2, offline));
        }
    }

    //========== private ==========================================

    private String formatLabel(int index, int numb) {
        // Index 1 gives the price-drop text, index 2 the offline text, and any other index the all
        // text. Negative counts become 0, so formatLabel(1, -1) gives "降价(0)".
        return String.format("%s(%s)",
                index == 1 ? "降价" : index == 2 ? "下线" : "全部",
                Math.max(0, numb));
    }

    private void onFilterClicked(View v) {
        selectedIndex = filterViews.indexOf(v);
        // The callback is told before the labels are restyled, and it gets the same index that is
        // stored in selectedIndex.
        if (callback != null) callback.onResult(selectedIndex);
        for (TextView textView : filterViews) {
            textView.getPaint().setFakeBoldText(textView == v);
            textView.setTextColor(ResUtil.getColor(
                    textView == v ? com.zenmetor.ui.R.color.font_black : com.zenmetor.ui.R.color.font_grey));
        }
    }

    /**
     * 高亮某个筛选条件
     */
    private void highlightTab(int index) {
        for (TextView filterView : filterViews) {
            // The selected label is found by identity against filterViews.get(index), so index
            // must lie within the list.
            filterView.getPaint().setFakeBoldText(filterView == filterViews.get(index));
            filterView.setTextColor(ResUtil.getColor(filterView == filterViews.get(index)
                    ? com.zenmetor.ui.R.color.font_black : com.zenmetor.ui.R.color.font_grey));
        }
    }
}
