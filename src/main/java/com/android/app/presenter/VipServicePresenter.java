/*
 * Singleton that loads VIP service info with the Volley-based ServiceUtils and caches the latest
 * reply. loadVipInfo stores the reply before checking it, then calls onSuccess only if the reply
 * carries data, the same test hasVipData applies to the cache. reset empties the cache and drops
 * the singleton.
 */
package com.android.app.presenter;

import com.android.volley.VolleyError;
import com.braledex.network.service.ErrorAnalysis;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.InspectVipServiceInfoRequest;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.braledex.network.tools.ResponseListener;

@Deprecated
public class VipServicePresenter {

    /**
     * Created eagerly; getInstance builds a new one only after reset has set this to null.
     */
    private static VipServicePresenter instance = new VipServicePresenter();

    public static VipServicePresenter getInstance() {
        if (instance == null) {
            synchronized (VipServicePresenter.class) {
                instance = new VipServicePresenter();
            }
        }
        return instance;
    }


    private InspectVipInfoResp vipInfo;

    private VipServicePresenter() {
    }

    public void reset() {
        vipInfo = null;
        instance = null;
    }

    public InspectVipInfoResp getVipInfo() {
        return vipInfo;
    }

    public boolean hasVipData() {
        return vipInfo != null && vipInfo.getData() != null;
    }

    public void setVipInfo(InspectVipInfoResp vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void loadVipInfo(final NetResponseCallback<InspectVipInfoResp> netCallback) {
        ServiceUtils.requestWithParams(new InspectVipServiceInfoRequest(), InspectVipInfoResp.class, new ResponseListener<InspectVipInfoResp>() {
            @Override
            public void onSuccessResponse(InspectVipInfoResp model) {
                // Cached before the check, so a reply without data, or a null reply, still
                // replaces the earlier cache.
                vipInfo = model;
                if (netCallback != null && model != null && model.getData() != null) {
                    netCallback.onSuccess(model);
                } else if (netCallback != null) {
                    netCallback.onError();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error toast shows whether or not a callback was given, and the cache is left
                // unchanged.
                ErrorAnalysis.showErrorToast(error);
                if (netCallback != null) {
                    netCallback.onError();
                }
            }
        });
    }
}
