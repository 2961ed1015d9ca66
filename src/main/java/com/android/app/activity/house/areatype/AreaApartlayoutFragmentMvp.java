/*
 * View contract for the area apartment layout fragment: show layouts, confirm a report, show a
 * placeholder and hide content.
 */
package com.android.app.activity.house.areatype;

import com.alsavia.main.component.modelv3.AreaApartLayoutModel;
import com.android.lib2.ui.mvp.BaseMvp;

public interface AreaApartlayoutFragmentMvp {
    interface View extends BaseMvp.FAView{

        void showApartLayouts(AreaApartLayoutModel apartLayoutModel);

        void onReportSuccess();

        void onPlaceholder();

        void hideContent();

    }
}
