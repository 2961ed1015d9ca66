/*
 * Contract between the photo-editing screen and its presenter: the presenter drives the screen
 * only through these callbacks, to refresh the photo grid, show recommended layouts, collapse that
 * grid, close, or report a successful update.
 */
package com.android.app.activity.publish.housephoto;

import com.alsavia.main.component.model.ApartLayoutListBean;
import com.android.lib2.ui.mvp.BaseMvp;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

interface PublishedHouseEditPhotosActivityMvp {
    interface View extends BaseMvp.FAView {
        @CallOnMainThread
        void notifyPhotosChanged();

        @CallOnMainThread
        void onPhotosUpdated(ArrayList<String> urls, ArrayList<String> ids);

        void onUpdateSuccess();

        void collapseApartGrid();

        void closeView();

        //显示精选房源和户型
        @CallOnMainThread
        void showApartLayouts(List<ApartLayoutListBean> apartLayouts);
    }
}
