package com.android.app.activity.house.areatype;

import com.android.app.provider.modelv3.AreaApartLayoutModel;
import com.android.lib2.ui.mvp.BaseMvp;

interface AreaApartlayoutFragmentMvp {
    /**
     * Callbacks the presenter uses to show layouts, loading and error states.
     */
    interface View extends BaseMvp.FAView{

        void showLayouts(AreaApartLayoutModel apartLayoutModel);

        void showLoading();

        void hideLoading2();

        void showError();

    }
}
