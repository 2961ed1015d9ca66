/*
 * Lets callers push a keyed filter value with extra bundle data and query filter state.
 */
package com.android.lib.filter;

import android.os.Bundle;

public interface IFilterFragment {
    void applyFilter(String key, String value, Bundle bundle);
    boolean hasActiveFilter();
    boolean getViewFlag();
}
