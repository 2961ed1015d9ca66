/*
 * Edits either the price or the area range of the shared FilterSaveGlobalCache filter data with a
 * two-thumb seek bar. onActivityCreated copies the filter data for rollback and then shows the
 * cached range through update. From then on every drag writes straight into the cache. Reset puts
 * back a full default range, and submit marks the close as a commit and asks the host to close.
 * onClose then either restores the copied range or refreshes the house map and list and sets the
 * tab labels. type has to be set before onActivityCreated, which the area subclass does in its
 * constructor.
 */
package com.obrilio.searchstorage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.lib.view.DoubleSeekBar;
import com.alsavia.littlebusiness.module.filter.FilterData;
import com.alsavia.littlebusiness.module.filter.SeekBarData;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.tools.FilterSaveBusinessUtils;

public class FilterBaseSeekBarFragment extends FilterBaseFragment {
    private DoubleSeekBar seekBar;
    private TextView unit;

    public enum SeekBarType {
        PRICE,
        AREA
    }

    public SeekBarType type;

    /**
     * Only the submit button sets this. It decides which branch onClose takes: false rolls the
     * range back, true commits it and relabels the tabs.
     */
    private boolean submitClose = false;
    /**
     * The copy is taken in onActivityCreated. onClose restores from it only the range that matches
     * type.
     */
    private FilterData roolbackCache;

    public void setType(SeekBarType type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_filter_seek_bar, null);
        view.findViewById(R.id.btnReset).setOnClickListener(this);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        seekBar = (DoubleSeekBar) view.findViewById(R.id.seekBar);
        unit = (TextView) view.findViewById(R.id.unit);
        // Taps on the container also reach onClick, which acts only on the reset and submit ids.
        view.findViewById(R.id.filter_container).setOnClickListener(this);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 保存回滚用的筛选缓存
        roolbackCache = FilterSaveGlobalCache.INSTANCE.getFilterData().copySelf();
        update(FilterSaveGlobalCache.INSTANCE.getFilterData(), type);
    }

    private void initView() {
        FilterBaseSeekBarFragment mineRef = this;
        // Each change writes start, end and max into the range chosen by type. If type is null,
        // neither range is written.
        seekBar.setSeekBarChangedListener((start, end, max) -> {
            if (SeekBarType.AREA.equals(mineRef.type)) {
                FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar().setStart(start);
                FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar().setEnd(end);
                FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar().setTotal(max);
            } else {
                if (SeekBarType.PRICE.equals(mineRef.type)) {
                    FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar().setStart(start);
                    FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar().setEnd(end);
                    FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar().setTotal(max);
                }
            }
        });
    }

    /**
     * Any type other than PRICE, null included, shows the area range, title and type tag.
     */
    public void update(FilterData data, SeekBarType type) {

        if (type == SeekBarType.PRICE) {
            seekBar.setTitleString("价格（万元）");
            seekBar.setType("price");
            seekBar.setSeekBar(data.getPriceSeekBar().getStart(), data.getPriceSeekBar().getEnd(), data.getPriceSeekBar().getTotal());
        } else {
            seekBar.setTitleString("面积(㎡)");
            seekBar.setType("area");
            seekBar.setSeekBar(data.getAreaSeekBar().getStart(), data.getAreaSeekBar().getEnd(), data.getAreaSeekBar().getTotal());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnReset) {
            // Any type other than AREA resets price. Both defaults have start 0 and end equal to
            // total, which is the full range, so getTabTitle later gives null for them.
            if (SeekBarType.AREA.equals(type)) {
                FilterSaveGlobalCache.INSTANCE.getFilterData().setAreaSeekBar(new SeekBarData(0, 520, 520));
            } else {
                FilterSaveGlobalCache.INSTANCE.getFilterData().setPriceSeekBar(new SeekBarData(0, 2100, 2100));
            }
            update(FilterSaveGlobalCache.INSTANCE.getFilterData(), type);
        } else if (id == R.id.btnSubmit) {
            submitClose = true;
            // submitClose is set before asking the host to close, so that a later onClose takes
            // the commit branch.
            listener.closeFragment();
        }
    }

    @Override
    public void onClose() {

        // Without a submit, only the range for this panel's type is put back from the snapshot and
        // shown again.
        if (!submitClose) {
            if (SeekBarType.AREA == type) {
                FilterSaveGlobalCache.INSTANCE.getFilterData().setAreaSeekBar(roolbackCache.getAreaSeekBar());
            } else if (SeekBarType.PRICE == type) {
                FilterSaveGlobalCache.INSTANCE.getFilterData().setPriceSeekBar(roolbackCache.getPriceSeekBar());
            }
            update(FilterSaveGlobalCache.INSTANCE.getFilterData(), type);
        } else {
            // On a commit, the house map and list are refreshed and then the tab labels are
            // rebuilt from the committed filter data.
            FilterSaveBusinessUtils.refreshMapHouse(false);
            FilterSaveBusinessUtils.refreshListHouse();
            String tabTitle = null;
            FilterData filterData = FilterSaveGlobalCache.INSTANCE.getFilterData();
            if (SeekBarType.AREA == type) {
                tabTitle = getTabTitle(filterData.getAreaSeekBar().getTotal(), filterData.getAreaSeekBar().getStart(), filterData.getAreaSeekBar().getEnd(), "㎡");
            } else if (SeekBarType.PRICE == type) {
                tabTitle = getTabTitle(filterData.getPriceSeekBar().getTotal(), filterData.getPriceSeekBar().getStart(), filterData.getPriceSeekBar().getEnd(), "万");
            }
            getListener().setTabTitle(null, tabTitle, null);

            // The tab keyed "4" shows the number of active filters, plus 1 when isNotBuildingTop
            // holds. For example, 2 active filters with isNotBuildingTop true give "(3)". With 0
            // active filters and isNotBuildingTop false the value is null.
            boolean showMore = FilterSaveGlobalCache.INSTANCE.getFilterData().countActiveFilters() > 0
                    || FilterSaveGlobalCache.INSTANCE.isNotBuildingTop();
            String moreTabValue = !showMore ? null : String.format("(%d)", FilterSaveGlobalCache.INSTANCE.getFilterData()
                    .countActiveFilters() + (FilterSaveGlobalCache.INSTANCE.isNotBuildingTop() ? 1 : 0));
            getListener().setTabTitle("4", moreTabValue, null);
        }
    }

    /**
     * Builds the label from the range. Worked with total 520: start 0 and end 520 gives null;
     * start 0 and end 100 gives "100㎡以下"; start 50 and end 520 gives "50㎡以上"; start 50 and end 100
     * gives "50-100㎡".
     */
    public static String getTabTitle(int total, int start, int end, String unit) {
        String defaultVal = null;

        if (end == total && start == 0) {
            defaultVal = null;
        } else if (end != total && start == 0) {
            defaultVal = end + unit + "以下";
        } else if (end == total && start != 0) {
            defaultVal = start + unit + "以上";
        } else {
            //上述情况均不满足是区间范围内的
            defaultVal = start + "-" + end + unit;
        }
        return defaultVal;
    }
}
