/*
 * Shared fragment for a two-thumb range filter, either price or area depending on seekBarType. On
 * open it deep-copies the cached sell filter as a backup and shows the current range. Moving the
 * thumbs writes directly into the cached filter. When the filter is dismissed, the cancelled flag
 * decides the outcome: if false the chosen range is rolled back to the backup; if true the house
 * list is refreshed and the tab titles are rebuilt from the new range.
 */
package com.android.app.fragement.main.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.fragement.main.BusinessUtils;
import com.android.lib.base.FilterBaseFragment;
import com.android.lib.view.DoubleSeekBar;
import com.alsavia.sell.GlobalCache;
import com.alsavia.littlebusiness.module.filter.SeekBarData;
import com.alsavia.littlebusiness.module.filter.SellFilterData;
import com.zenmetor.ui.helper.Component;

public class FilterBaseSeekBarFragment extends FilterBaseFragment {

    /**
     * Subclasses choose the type in their constructor, before any lifecycle method reads it.
     */
    public enum SeekBarType {
        PRICE,
        AREA;
    }

    public SeekBarType seekBarType;
    private DoubleSeekBar seekBar;
    private TextView titleView;
    /**
     * Snapshot taken in onActivityCreated; onFilterDismissed restores only the area or price part
     * of it.
     */
    private SellFilterData backupFilter;
    /**
     * Set only by the textView_cancel button. It decides whether dismissal rolls back (false) or
     * applies the range (true).
     */
    private boolean cancelled = false;

    /**
     * Needs seekBar to be set already, so it is called from onCreateView after the lookup.
     */
    private void initView() {
        // Each move writes start, end and total straight into the cached sell filter, so the change is
        // live before the user confirms it.
        seekBar.setSeekBarChangedListener((start, end, total) -> {
            // Only the range matching seekBarType is changed; the other range in the cache is left
            // as it is.
            if (SeekBarType.AREA.equals(seekBarType)) {
                GlobalCache.INSTANCE.getSellFilterData().invoke().getAreaData().setStart(start);
                GlobalCache.INSTANCE.getSellFilterData().invoke().getAreaData().setEnd(end);
                GlobalCache.INSTANCE.getSellFilterData().invoke().getAreaData().setTotal(total);

                SeekBarData seekBarData = GlobalCache.INSTANCE.getSellFilterData().invoke().getAreaData();
                seekBarData.setStart(start);
                seekBarData.setEnd(end);
                seekBarData.setTotal(total);
            } else if (SeekBarType.PRICE.equals(seekBarType)) {
                GlobalCache.INSTANCE.getSellFilterData().invoke().getPriceData().setStart(start);
                GlobalCache.INSTANCE.getSellFilterData().invoke().getPriceData().setEnd(end);
                GlobalCache.INSTANCE.getSellFilterData().invoke().getPriceData().setTotal(total);

                SeekBarData seekBarData = GlobalCache.INSTANCE.getSellFilterData().invoke().getPriceData();
                seekBarData.setStart(start);
                seekBarData.setEnd(end);
                seekBarData.setTotal(total);
            }
        });
    }

    /*
     * 不点击确定，点击back、back弹出后都需要重置
     */
    @Override
    public void onFilterDismissed() {
        // The cached range is replaced with the backup's object, and then the bar is redrawn so it
        // shows the restored values.
        if (!cancelled) {
            if (SeekBarType.AREA.equals(seekBarType)) {
                GlobalCache.INSTANCE.getSellFilterData().invoke().areaSize = (
                        backupFilter.getAreaData());
            } else if (SeekBarType.PRICE == seekBarType) {
                GlobalCache.INSTANCE.getSellFilterData().invoke().price = (backupFilter.getPriceData());
            }

            updateSeekBar(GlobalCache.INSTANCE.getSellFilterData().invoke(), seekBarType);
        } else {
            // Refreshes the house list with the new range, then rebuilds the tab titles from it.
            BusinessUtils.refreshHouses(false);

            SellFilterData filter = GlobalCache.INSTANCE.getSellFilterData().invoke();
            String name = null;
            if (SeekBarType.AREA.equals(seekBarType)) {
                // Example: total 520, start 50, end 100 gives "50-100㎡"; a full range of 0 to 520
                // gives null, which is passed as the tab title.
                name = formatRange(filter.getAreaData().getTotal(),
                        filter.getAreaData().getStart(),
                        filter.getAreaData().getEnd(), "㎡");
            } else if (SeekBarType.PRICE == seekBarType) {
                name = formatRange(filter.getPriceData().getTotal(), filter
                        .getPriceData().getStart(), filter.getPriceData().getEnd(), "万");
            }

            getListener().setTabTitle(null, name, null);
            // Tab "4" shows filter label 4 followed by the more-filter count, for example "(3)"
            // when the count is 3, or null when the count is 0.
            getListener().setTabTitle(
                    "4",
                    GlobalCache.INSTANCE.getSellFilterData().invoke().getMoreTabCount() == 0 ? null : String
                            .format(Component.Companion.getFilterLabels()[4] + "(%d)",
                                    GlobalCache.INSTANCE.getSellFilterData().invoke().getMoreTabCount()), null);
        }
    }

    public void setSeekBarType(SeekBarType seekBarType) {
        this.seekBarType = seekBarType;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taken before any thumb moves, so it holds the range as it was when the filter opened.
        backupFilter = GlobalCache.INSTANCE.getSellFilterData().invoke().deepCopy();
        updateSeekBar(GlobalCache.INSTANCE.getSellFilterData().invoke(), seekBarType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_clear:
                if (SeekBarType.AREA.equals(seekBarType)) {
                    // Resets to the full span, with start 0 and end equal to total (520 for area,
                    // 3200 for price), which formatRange treats as no limit.
                    GlobalCache.INSTANCE.getSellFilterData().invoke().areaSize = (
                            new SeekBarData(0, 520, 520));
                } else {
                    GlobalCache.INSTANCE.getSellFilterData().invoke().price = (
                            new SeekBarData(0, 3200, 3200));
                }
                updateSeekBar(GlobalCache.INSTANCE.getSellFilterData().invoke(), seekBarType);
                break;
            // The only path that sets cancelled to true before closing, so onFilterDismissed takes
            // the apply branch.
            case R.id.textView_cancel:
                cancelled = true;
                getListener().closeFragment();
                break;
            // Closes without setting the flag, so the range rolls back to the backup.
            case R.id.title_left_back_imgbtn:
                getListener().closeFragment();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Click listeners are attached here, before onActivityCreated, because that method calls
        // updateSeekBar.
        View view = inflater.inflate(R.layout.fragment_seek_bar_filter, null);

        view.findViewById(R.id.textView_clear).setOnClickListener(this);
        view.findViewById(R.id.textView_cancel).setOnClickListener(this);

        this.seekBar = (DoubleSeekBar) view.findViewById(R.id.view_demo);
        this.titleView = (TextView) view.findViewById(R.id.tvTitle);

        view.findViewById(R.id.title_left_back_imgbtn)
                .setOnClickListener(this);

        initView();
        return view;
    }

    /*
     * 更新控件，标题等，面积。价格等切换的时候调用
     */
    public void updateSeekBar(SellFilterData filterData, SeekBarType seekbarType) {
        // Any type other than PRICE, including null, shows the area range.
        if (seekbarType == SeekBarType.PRICE) {
            titleView.setText("价格(万元)");
            seekBar.setType("price");
            seekBar.setSeekBar(filterData.getPriceData().getStart(),
                    filterData.getPriceData().getEnd(), filterData.getPriceData()
                            .getTotal());
        } else {
            titleView.setText("面积(㎡)");
            seekBar.setType("area");
            seekBar.setSeekBar(filterData.getAreaData().getStart(), filterData
                    .getAreaData().getEnd(), filterData.getAreaData()
                    .getTotal());
        }
    }


    /**
     * Builds a tab label from a range. Start 0 with end at max returns null; start 0 alone gives
     * end + suffix + "以下"; end at max alone gives start + suffix + "以上"; anything else gives
     * "start-end" + suffix. Example: max 3200, start 0, end 500, suffix "万" gives "500万以下".
     */
    public static String formatRange(int max, int start, int end, String suffix) {
        if (end == max && start == 0) {
            return null;
        }
        if (end != max && start == 0) {
            return end + suffix + "以下";
        }
        if (end == max && start != 0) {
            return start + suffix + "以上";
        }
        return start + "-" + end + suffix;
    }
}
