package com.obrilio.searchstorage.fragment;

import com.alsavia.littlebusiness.module.filter.FilterData;
import com.alsavia.littlebusiness.module.filter.SeekBarData;

/** The area tab's panel of a saved search: floor area in ㎡, 0 to 520 when nothing is picked. */
public class SearchFilterFragment extends RangeTabFragment {

    @Override
    protected SeekBarData getRange(FilterData data) {
        return data.getAreaSeekBar();
    }

    @Override
    protected void setRange(FilterData data, SeekBarData range) {
        data.setAreaSeekBar(range);
    }

    @Override
    protected SeekBarData fullRange() {
        return new SeekBarData(0, 520, 520);
    }

    @Override
    protected String getTitle() {
        return "面积(㎡)";
    }

    @Override
    protected String getUnit() {
        return "㎡";
    }
}
