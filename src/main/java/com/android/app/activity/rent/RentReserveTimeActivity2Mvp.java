/*
 * Declares only the view callbacks of a rental reservation screen, with no presenter interface,
 * and the interface is package-private. The view supplies its VIP service presenter and handles
 * payment checks, submission, occupied times, toasts, wait dialogs, phone binding and the
 * reservation result.
 */
package com.android.app.activity.rent;

import com.android.app.presenter.VipServicePresenter;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.braledex.network.service.response.PostOccupiedTimeResponse;

/**
 * 用于描述：约租界面的mvp
 */
interface RentReserveTimeActivity2Mvp {

    interface View {

        void dismissWaitDialog();

        void checkFakeCashPay(InspectVipInfoResp resp);

        void submitReservation(InspectVipInfoResp resp, boolean flag);

        void onOccupiedTimeLoaded(PostOccupiedTimeResponse resp);

        void showToast(String str);

        void showWaitDialog();

        void startBindPhone();

        VipServicePresenter getVipServicePresenter();

        void onReserveResult(boolean success, String message);
    }
}
