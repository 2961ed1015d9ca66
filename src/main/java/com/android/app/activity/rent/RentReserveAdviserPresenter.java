/*
 * Holds booking state shared by the adviser-choice screens in a process-wide singleton: the launch
 * arguments, the adviser list and the adviser bound to the booking. A bound id supplied in the
 * arguments is fixed, and setBoundAdviserId is ignored until clearBoundAdviser or release. It also
 * sends the booking-status request, whose subscription is tracked so release can dispose it, and
 * the adviser lock and unlock requests. After release, the next getInstance creates a fresh
 * presenter.
 */
package com.android.app.activity.rent;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.app.presenter.CommonModel;
import com.android.app.provider.Callback;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.request.Gist;
import com.android.volley.VolleyError;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.provider.modelv3.RentUserBookStatusModel;
import com.alsavia.nonui.util.MapUtils;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.zenmetor.ui.helper.CheckUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RentReserveAdviserPresenter {
    /**
     * Created lazily by getInstance and set to null by release.
     */
    private static RentReserveAdviserPresenter instance;
    private Bundle bundle;
    private List<RentUserBookStatusModel.AdviserPerfItem> adviserList;
    private String boundAdviserId;
    /**
     * True only when the last bundle passed to setBundle carried a non-empty bound id.
     */
    private boolean hasBoundAdviser = false;
    CompositeDisposable disposables = new CompositeDisposable();

    private RentReserveAdviserPresenter() {

    }

    public static RentReserveAdviserPresenter getInstance() {
        if (instance == null) {
            synchronized (RentReserveAdviserPresenter.class) {
                if (instance == null) {
                    instance = new RentReserveAdviserPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * A null bundle leaves the earlier bound state as it was. A bundle without the key clears the
     * flag but keeps any earlier boundAdviserId.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        if (bundle != null) {
            String boundId = bundle.getString("reserve_bound_adviser_id");
            hasBoundAdviser = CheckUtil.isNotEmpty(boundId);
            if (hasBoundAdviser) {
                this.boundAdviserId = boundId;
            }
        }
    }

    public void clearBoundAdviser() {
        hasBoundAdviser = false;
        boundAdviserId = null;
    }

    public boolean isFromDfy() {
        if (bundle != null && "Dfy".equalsIgnoreCase(bundle.getString("source"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Disposes the tracked booking-status subscription. Setting instance to null makes the next
     * getInstance build a new object, while callers still holding this one keep its list and
     * bundle.
     */
    public void release() {
        if (disposables != null) {
            disposables.dispose();
        }
        instance = null;
        hasBoundAdviser = false;
        boundAdviserId = null;
    }

    /** The tenant's note is shown only when the booking came with its arguments. */
    public boolean isShowTenantInfo() {
        return bundle != null;
    }

    public boolean isBoundAdviserValid() {
        return hasBoundAdviser;
    }

    /**
     * Returns a new list on each call holding the same item objects, or an empty list if none was
     * set.
     */
    public ArrayList<RentUserBookStatusModel.AdviserPerfItem> getAdviserList(){
        ArrayList<RentUserBookStatusModel.AdviserPerfItem> list = new ArrayList<>();
        if(this.adviserList != null) {
            list.addAll(adviserList);
        }
        return list;
    }

    public boolean isAdviserListEmpty(){
        return this.adviserList == null || adviserList.size() == 0;
    }

    public String getBoundAdviserId(){
        return boundAdviserId;
    }
    /**
     * Reads the id from the bundle each time, unlike getBoundAdviserId, whose value
     * setBoundAdviserId may have changed.
     */
    public String readBoundAdviserId(){
        return bundle != null ? bundle.getString("reserve_bound_adviser_id") : null;
    }
    public void setAdviserList(List<RentUserBookStatusModel.AdviserPerfItem> adviserList) {
        this.adviserList = adviserList;
    }

    /**
     * Does nothing while the bound adviser came from the bundle, so that choice cannot be replaced
     * from the picker.
     */
    public void setBoundAdviserId(String id){
        if (hasBoundAdviser) {
            return;
        }
        boundAdviserId = id;
    }


    /**
     * Sends an empty orderId when there is no bundle. Success and failure both reach the callback
     * as a RentUserBookStatusModel, the failure one built from the throwable, so callers check the
     * model rather than a separate error path.
     */
    public void loadBookStatus(Callback<RentUserBookStatusModel> callback) {
        String id = "";
        if (bundle != null) {
            id = bundle.getString("id");
        }
        MapUtils params = MapUtils.Companion.create();
        params.putParam("orderId", id);
        disposables.add(CommonModel.subscribeAsync(Gist.service().postUrl(URL.RENT_POST_USER_BOOK_STATE.toString(),
                params.getParams()),
                s -> {
                    callback.onResult(JSON.parseObject(s, RentUserBookStatusModel.class));
            },
                throwable -> {
                    callback.onResult(OKErrorAnalysis.getErrorModel(RentUserBookStatusModel.class, throwable));
                }));
    }

    public void updateAdviserLock(String adviserId, boolean isLock, Callback<BaseModelV3> callback) {
        // true selects the lock endpoint and false the unlock endpoint; the adviser id is sent as
        // a URL parameter.
        String url = isLock ? URL.GET_LOCK_ADVISER.toString() : URL.GET_UNLOCK_ADVISER.toString();
        URLParam urlParam = URLParam.Companion.create(url);
        urlParam.addParam("adviserId", adviserId);
        ServiceUtils.requestAuto(urlParam.build(), BaseModelV3.class, new ResponseListener<BaseModelV3>() {
            @Override
            public void onSuccessResponse(BaseModelV3 response) {
                if (callback != null) {
                    callback.onResult(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley error is converted to a BaseModelV3, so callers handle failures with
                // the same respOk check as successes. A null callback is allowed.
                if (callback != null) {
                    callback.onResult(OKErrorAnalysis.getErrorModel(BaseModelV3.class, error));
                }
            }
        });
    }
}
