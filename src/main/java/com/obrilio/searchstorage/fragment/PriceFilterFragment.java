package com.obrilio.searchstorage.fragment;

import com.alsavia.littlebusiness.module.filter.FilterData;
import com.alsavia.littlebusiness.module.filter.SeekBarData;

/** The price tab's panel of a saved search: total price in 万, 0 to 2100 when nothing is picked. */
public class PriceFilterFragment extends RangeTabFragment {

    @Override
    protected SeekBarData getRange(FilterData data) {
        return data.getPriceSeekBar();
    }

    @Override
    protected void setRange(FilterData data, SeekBarData range) {
        data.setPriceSeekBar(range);
    }

    @Override
    protected SeekBarData fullRange() {
        return new SeekBarData(0, 2100, 2100);
    }

    @Override
    protected String getTitle() {
        return "价格（万元）";
    }

    @Override
    protected String getUnit() {
        return "万";
    }
}
