package com.android.app.activity.publish.housephoto;

import com.android.app.provider.model.PublishApartLayoutModel;
import com.android.lib2.ui.mvp.BaseMvp;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PublishedPhotosEditActivityMvp {
    interface View extends BaseMvp.FAView {

        /**
         * Methods marked CallOnMainThread are posted to the UI thread by ThirtyInch. The unmarked
         * ones run on the caller's thread.
         */
        @CallOnMainThread
        void showPhotos(ArrayList<String> urlList, ArrayList<String> idList);

        @CallOnMainThread
        void showLayoutList(List<PublishApartLayoutModel.ApartLayoutListBean> data);

        @CallOnMainThread
        void hideProgress();

        void dismissDialog();

        void refreshPhotos();

        void clearPhotos();
    }
}
