/*
 * Area variant of the seek-bar filter panel.
 */
package com.obrilio.searchstorage.fragment;

public class FilterSaveAreaBarFragment extends FilterBaseSeekBarFragment {
    public FilterSaveAreaBarFragment() {
        setType(SeekBarType.AREA);
    }
}
