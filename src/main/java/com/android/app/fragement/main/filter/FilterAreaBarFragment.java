/*
 * Seek-bar filter fragment fixed to the area range at construction.
 */
package com.android.app.fragement.main.filter;

public class FilterAreaBarFragment extends FilterBaseSeekBarFragment {

    public FilterAreaBarFragment() {
        setSeekBarType(SeekBarType.AREA);
    }
}
