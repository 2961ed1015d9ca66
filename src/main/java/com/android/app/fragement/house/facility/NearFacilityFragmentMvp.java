/*
 * Declares the nearby-facility view contract (refresh its facilities) and a presenter that loads a
 * commute destination.
 */
package com.android.app.fragement.house.facility;

import com.android.lib2.ui.mvp.BaseMvp;

public interface NearFacilityFragmentMvp {
    public interface View extends BaseMvp.FAView {

        void refreshFacilities();
    }

    interface Presenter {
        void loadCommuteDestination();
    }
}
