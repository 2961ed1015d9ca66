/*
 * View contract for a price-graph screen: it receives one HousePrice to display.
 */
package com.android.app.fragement.house.graph;

import com.android.app.provider.modelv3.HousePrice;
import com.android.lib2.ui.mvp.BaseMvp;

public interface PriceGraphFragmentMvp {
    public interface View extends BaseMvp.FAView {
        void showPrice(HousePrice price);
    }
}
