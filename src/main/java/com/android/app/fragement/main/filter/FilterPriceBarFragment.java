/*
 * Seek-bar filter fragment fixed to the price range at construction.
 */
package com.android.app.fragement.main.filter;

public class FilterPriceBarFragment extends FilterBaseSeekBarFragment {

    public FilterPriceBarFragment() {
        setSeekBarType(SeekBarType.PRICE);
    }
}
