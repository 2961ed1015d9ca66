/*
 * Seek-bar fragment that sets its type to the price slider at construction.
 */
package com.obrilio.searchstorage.fragment;

/**
 * 价格滑动
 */
public class FilterSavePriceBarFragment extends FilterBaseSeekBarFragment {
    public FilterSavePriceBarFragment() {
        super();
        setType(SeekBarType.PRICE);
    }
}
