package com.obrilio.searchstorage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsavia.littlebusiness.module.filter.FilterData;
import com.alsavia.littlebusiness.module.filter.SeekBarData;
import com.android.lib.view.DoubleSeekBar;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.tools.FilterSaveBusinessUtils;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;

/**
 * A range panel under a SearchStorageFilterView tab: dragging edits the range in the saved-search
 * filter data; closing after "submit" keeps it (the lists reload and the tab shows the range),
 * any other close puts back the range the panel opened with.
 */
public abstract class RangeTabFragment extends SearchTabFragment implements View.OnClickListener {

    private DoubleSeekBar seekBar;
    private boolean submitted = false;
    private SeekBarData openedWith;

    /** The range this panel edits. */
    protected abstract SeekBarData getRange(FilterData data);

    protected abstract void setRange(FilterData data, SeekBarData range);

    /** The range with nothing picked. */
    protected abstract SeekBarData fullRange();

    protected abstract String getTitle();

    protected abstract String getUnit();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_filter_seek_bar, null);
        view.findViewById(R.id.btnReset).setOnClickListener(this);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        view.findViewById(R.id.filter_container).setOnClickListener(this);
        seekBar = view.findViewById(R.id.seekBar);
        seekBar.setTitleString(getTitle());
        seekBar.setSeekBarChangedListener((start, end, total) -> {
            SeekBarData range = getRange(FilterSaveGlobalCache.INSTANCE.getFilterData());
            range.setStart(start);
            range.setEnd(end);
            range.setTotal(total);
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        openedWith = getRange(FilterSaveGlobalCache.INSTANCE.getFilterData()).clone();
        update();
    }

    private void update() {
        SeekBarData range = getRange(FilterSaveGlobalCache.INSTANCE.getFilterData());
        seekBar.setSeekBar(range.getStart(), range.getEnd(), range.getTotal());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnReset) {
            setRange(FilterSaveGlobalCache.INSTANCE.getFilterData(), fullRange());
            update();
        } else if (id == R.id.btnSubmit) {
            submitted = true;
            if (getListener() != null) {
                getListener().closeFragment();
            }
        } else if (id == R.id.filter_container) {
            if (getListener() != null) {
                getListener().closeFragment();
            }
        }
    }

    @Override
    public void onClose() {
        if (!submitted) {
            if (openedWith != null) {
                setRange(FilterSaveGlobalCache.INSTANCE.getFilterData(), openedWith);
            }
            return;
        }
        FilterSaveBusinessUtils.refreshMapHouse(false);
        FilterSaveBusinessUtils.refreshListHouse();
        SeekBarData range = getRange(FilterSaveGlobalCache.INSTANCE.getFilterData());
        if (getListener() != null) {
            getListener().setTabTitle(null, FilterBaseSeekBarFragment.getTabTitle(range.getTotal(), range.getStart(),
                    range.getEnd(), getUnit()), null);
        }
    }
}
