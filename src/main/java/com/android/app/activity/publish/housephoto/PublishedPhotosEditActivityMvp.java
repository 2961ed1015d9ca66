package com.android.app.activity.publish.housephoto;

import com.alsavia.main.component.model.ApartLayoutListBean;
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
        void showSelectedPhotos(ArrayList<String> filenames, ArrayList<String> locations);

        @CallOnMainThread
        void showApartList(List<ApartLayoutListBean> list);

        /** A photo was uploaded and added. */
        void notifyDataChanged();

        /** A layout photo from the suggestions was added. */
        void onDataReset();

        /** The photos were saved: back to the listing with its new cover. */
        void onUpdateSuccess();

        /** New photos were committed. */
        void close();
    }

    interface Presenter extends BaseMvp.FAPresenter {
    }
}
