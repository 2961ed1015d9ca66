/*
 * Presenter that sends house-state and house-detail requests through makeRestExceptCall and hands
 * the results back on the UI thread. Each method passes one success handler and one error handler.
 * A null callback makes both handlers return at once, so the request still runs but its result is
 * dropped. Errors are handled differently per method: the online-state call reports failure as a
 * null model. The detail call instead builds a model flagged as failed, so callers must check its
 * result field rather than test for null.
 */
package com.android.app.presenter;

import com.android.app.provider.Callback;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.request.Gist;
import com.alsavia.main.component.modelv3.EditHouseDetailModel;
import com.android.app.provider.modelv3.HouseOnlineModel;
import com.android.app.presenter.NoHostPresenter;
/**
 * 房屋状态修改、房屋详情编辑presenter
 *
 */

public class HouseStateDetailPst extends NoHostPresenter {
    /**
     * 修改房源至上架、续费
     *
     * @param houseId   房屋id
     * @param callback  回调
     * @param rentState 是否出租状态参数
     */
    public void setHouseOnlineState(final String houseId, final Callback<HouseOnlineModel> callback, boolean rentState) {
        // rentState picks the endpoint: false calls setHouseOnline and true calls
        // setRentHouseOnline, both with the same houseId.
        makeRestExceptCall(!rentState ? Gist.service().setHouseOnline(houseId) : Gist.service().setRentHouseOnline(houseId),
                (model) -> {
                    if (callback == null)
                        return;
                    // The handlers may run off the main thread, so the callback is posted to the
                    // UI thread before it touches views.
                    runOnUiThread(() -> callback.onResult(model));
                }, (e) -> {
                    if (callback == null)
                        return;
                    runOnUiThread(() -> callback.onResult(null));
                });
    }

    public void loadEditHouseDetail(final String houseId, final Callback<EditHouseDetailModel> callback) {
        makeRestExceptCall(Gist.service().getEditHouseDetail(houseId),
                model -> {
                    if (callback == null)
                        return;
                    runOnUiThread(() -> callback.onResult(model));
                }, (error) -> {
                    if (callback == null)
                        return;
                    // Turns the throwable into a tip message without a response body, so callers
                    // get readable text instead of an exception.
                    final String errorTips = OKErrorAnalysis.getErrorTips(null, error);
                    final EditHouseDetailModel model = new EditHouseDetailModel();
                    // A result of -1 marks the model as failed, which lets the callback tell this
                    // synthetic model from a real server reply.
                    model.setResult(-1);
                    model.setErrorCodeMsg(errorTips);
                    runOnUiThread(() -> callback.onResult(model));
                });
    }

}
