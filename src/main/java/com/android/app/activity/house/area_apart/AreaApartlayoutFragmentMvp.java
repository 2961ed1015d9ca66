/*
 * Contract for the calls the presenter makes on the layout screen: hide content, show data and
 * report submit outcomes.
 */
package com.android.app.activity.house.area_apart;

import com.android.app.provider.modelv3.AreaApartLayoutModel;
import com.android.lib2.ui.mvp.BaseMvp;

interface AreaApartlayoutFragmentMvp {
    interface View extends BaseMvp.FAView {
        void hideContent();

        void showApartLayout(AreaApartLayoutModel targetData);

        void onSubmitSuccess();

        void onSubmitFailed();
    }
}
