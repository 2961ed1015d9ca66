package com.android.app.activity.house.reserve.connect;

import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.android.volley.VolleyError;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.InspectVipServiceInfoRequest;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;

/**
 * Presenter of the contact-the-owner form: tells the user how many viewings they have left, since
 * a request made here uses one.
 */
public class ConnectOwnerServingActivityPresenter extends BasePresenter<ConnectOwnerServingActivityMvp.View> {

    /** Logged out the tip stays without a count. */
    public void refreshSurplusNumber() {
        if (!UserStore.isLogin()) {
            sendToView(v -> v.showRemainingTimesTips(""));
            return;
        }
        ServiceUtils.requestWithParams(new InspectVipServiceInfoRequest(), InspectVipInfoResp.class, new ResponseListener<InspectVipInfoResp>() {
            @Override
            public void onSuccessResponse(InspectVipInfoResp response) {
                String tips = "";
                if (response != null && response.getData() != null) {
                    tips = "<br>你目前剩余预约看房次数：" + response.getData().getSurplusNumber() + "次。";
                }
                final String text = tips;
                sendToView(v -> v.showRemainingTimesTips(text));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                sendToView(v -> v.showRemainingTimesTips(""));
            }
        });
    }
}
