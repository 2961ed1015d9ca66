/*
 * Requests VIP info through the RxJava service and answers a non-null callback on the UI thread
 * with an InspectVipInfoResp. On success that is the server's reply; on failure it is one built
 * with result -1 and error tips.
 */
package com.android.app.presenter;

import com.android.app.provider.Callback;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.request.Gist;
import com.android.app.presenter.NoHostPresenter;
import com.braledex.network.service.response.InspectVipInfoResp;

@Deprecated
public class VipInfoPst extends NoHostPresenter {

    private void deliverVipInfo(Callback<InspectVipInfoResp> callback, InspectVipInfoResp data) {
        if (callback != null) {
            runOnUiThread(() -> {
                callback.onResult(data);
            });
        }
    }

    public void loadVipInfo(Callback<InspectVipInfoResp> callback) {
        // Both arguments are fixed literals, so every call asks for the same cityCode and yys.
        makeRestExceptCall(Gist.service().getVipInfo("SHS", 3),
                (data) -> {
                    deliverVipInfo(callback, data);
                },
                (it) -> {
                    InspectVipInfoResp data = new InspectVipInfoResp();
                    data.setResult(-1);
                    data.setErrorCodeMsg(OKErrorAnalysis.getErrorTips(null, it));
                    deliverVipInfo(callback, data);
                });
    }
}
