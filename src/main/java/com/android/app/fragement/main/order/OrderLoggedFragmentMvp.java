/*
 * Contract pairing a view that shows order tab data or an empty state with a presenter.
 */
package com.android.app.fragement.main.order;

import com.android.app.provider.modelv3.TabOrderResp;
import com.android.lib2.ui.mvp.BaseMvp;

public interface OrderLoggedFragmentMvp {

    interface View extends BaseMvp.FAView {
        void showTabOrder(TabOrderResp tabOrderResp);
        void showEmpty();
    }

    /**
     * Adds nothing beyond the base presenter contract.
     */
    interface Presenter extends BaseMvp.FAPresenter {
    }
}
