/*
 * Fetches house detail and house status over the network and keeps an in-memory map of detail
 * responses. Each fetch builds a listener that turns the response into either the data or null and
 * hands it to the optional callback, so callers test for null rather than receiving an error.
 * Failed detail requests also show a toast; failed status requests stay silent. The cache is a
 * static map shared by the whole process, filled through putCache under keys made by
 * buildCacheKey.
 */
package com.android.app.presenter;

import com.android.app.R;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.provider.modelv3.HouseDetailResp;
import com.android.app.provider.modelv3.HouseStatus;
import com.android.app.util.ResUtil;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.HouseDetailStatusRequest;
import com.braledex.network.tools.ResponseListener;

import java.util.HashMap;

import lombok.NonNull;

public class FakeHouseDetailPresenter {

    /**
     * Not synchronized; entries live until removeCache drops them or the process ends.
     */
    private static HashMap<String, HouseDetailResp.DataBean> detailCache = new HashMap<>();


    /**
     * 用 houseId + 当前时间 生成 key 值.
     */
    public static String buildCacheKey(String houseId) {
        // Example: houseId "42" at time 1000 ms gives "42|1000"; two calls in the same millisecond
        // give the same key, and the later put replaces the earlier entry.
        return houseId + "|" + System.currentTimeMillis();
    }


    /**
     * 添加进缓存.
     */
    public static void putCache(@NonNull String key, @NonNull HouseDetailResp.DataBean resp) {
        detailCache.put(key, resp);
    }


    /**
     * 删除指定key的cache.
     */
    public static void removeCache(String houseId) {
        // Removes only when CheckUtil.isNotEmpty accepts the argument, which is then used as the
        // map key exactly as given.
        if (CheckUtil.isNotEmpty(houseId)) {
            detailCache.remove(houseId);
        }
    }


    /**
     * 请求房源详情数据.
     */
    public static void fetchHouseDetail(String houseId, FakeCallback<HouseDetailResp> resultCallback) {
        // The house id fills the format placeholder in the detail URL template.
        final String targetUrl = String.format(URL.HOUSE_DETIAL_V3.toString(), houseId);
        final ResponseListener listener = new ResponseListener<HouseDetailResp>() {
            @Override
            public void onSuccessResponse(HouseDetailResp response) {
                handleDetailResponse(response);
            }

            public void handleDetailResponse(HouseDetailResp respData) {
                // Success needs both the shared response check and a non-null data object;
                // otherwise the callback gets null.
                boolean isOk = BaseModelV3.respOk(respData) && respData.getData() != null;
                if (resultCallback != null) {
                    resultCallback.onResult(isOk ? respData : null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                String defaultMsg = ResUtil.getString2(R.string.error_neterror);
                String msg = defaultMsg;
                // Without a network response the generic network-error string is shown; with one,
                // the message is extracted from that response.
                if (error != null && error.networkResponse != null) {
                    msg = ErrorAnalysis.getErrorMessage(error.networkResponse);
                }
                UI.showToast(msg);
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                }
            }
        };
        // The listener is the only place the callback is invoked, so if no response or error
        // reaches it the callback never runs.
        ServiceUtils.requestIfLoggedIn(targetUrl, HouseDetailResp.class, listener);

    }


    /**
     * 接口获取房源状态.
     */
    public static void fetchHouseStatus(String houseId, FakeCallback<HouseStatus> resultCallback) {
        HouseDetailStatusRequest request = new HouseDetailStatusRequest();
        // Unlike the detail fetch, the id travels as a request field rather than in the URL.
        request.setId(houseId);
        ResponseListener listener = new ResponseListener<HouseStatus>() {
            @Override
            public void onSuccessResponse(HouseStatus response) {
                handleStatusResponse(response);
            }

            public void handleStatusResponse(HouseStatus statusData) {
                // A status with a null or empty roles list counts as failure, so callers only ever
                // receive statuses with at least one role.
                boolean isOk = statusData != null && statusData.getRoles() != null && statusData.getRoles().size() > 0;
                if (resultCallback != null) {
                    resultCallback.onResult(isOk ? statusData : null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors show no toast here; the callback just gets null.
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                }
            }
        };
        ServiceUtils.requestWithFields(request, HouseStatus.class, listener);
    }
}
