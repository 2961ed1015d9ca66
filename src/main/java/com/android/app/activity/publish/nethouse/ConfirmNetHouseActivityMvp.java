package com.android.app.activity.publish.nethouse;

import android.os.Bundle;

import com.android.lib2.ui.mvp.BaseMvp;
import com.alsavia.littlebusiness.model.common.NeighborDetail;
import com.alsavia.main.component.model.PublishResultModel;
import com.braledex.network.service.request.PublishHouseStep1;
import com.alsavia.nonui.model.PicModel;

import java.util.ArrayList;

public interface ConfirmNetHouseActivityMvp {
    interface View extends BaseMvp.FAView {
        void showPicList(ArrayList<PicModel> picList);

        void hideProgress();

        /** The house is not listed yet: the publish goes on. */
        void showRejected();

        /** The house is listed already: the bundle describes the earlier order. */
        void showSuccess(Bundle repeatOrder);

        void showNeighbor(NeighborDetail detail);
    }

    interface Presenter extends BaseMvp.FAPresenter {
        void handlePublishResult(PublishHouseStep1 houseData, PublishResultModel pubRel);

        void loadNeighborDetail(String nbhId);
    }
}
