/*
 * Loads the saved commute destination from the server, caches it as JSON in preferences under
 * commuteCache, and then tells the view to refresh its facilities.
 */
package com.android.app.fragement.house.facility;

import com.alibaba.fastjson.JSON;
import com.android.app.provider.request.Gist;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.braledex.net.comment.store.PrefHelper;

public class NearFacilityFragmentPresenter extends BasePresenter<NearFacilityFragmentMvp.View> implements NearFacilityFragmentMvp.Presenter {

    @Override
    public void loadCommuteDestination() {
        makeThrowableCall(Gist.service().getCommuteDestination(), model -> {
            PrefHelper.set("commuteCache", JSON.toJSONString(model));
            sendToView(view -> view.refreshFacilities());
        }, e -> sendToView(view -> view.refreshFacilities()));
    }
}
