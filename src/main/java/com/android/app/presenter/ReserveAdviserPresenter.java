/*
 * Holds booking-screen state in a lazily created singleton: the bundle from the previous screen, a
 * cached adviser list and the bound adviser id. setBundle reads the bound id from the bundle and,
 * if one is present, locks it, so setBoundAdviserId is ignored until clearBoundAdviser or release.
 * loadBookingState runs through CommonModel and is tracked in a CompositeDisposable, while
 * updateAdviserLock runs through ServiceUtils. Both pass failures to the Callback as a model built
 * from the error.
 */
package com.android.app.presenter;

import android.os.Bundle;

import com.android.app.provider.Callback;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.request.Gist;
import com.android.volley.VolleyError;
import com.alsavia.littlebusiness.model.sell.AdviserPerfItem;
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity;
import com.alsavia.littlebusiness.model.sell.UserBookStatusModel;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.nonui.model.BaseModel;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.zenmetor.ui.helper.CheckUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务于预约看房的临时变量，如：顾问相关的内容
 */
@Deprecated
public class ReserveAdviserPresenter {

    /**
     * Tracks the booking-state subscription so release can dispose it; after release, getInstance
     * builds a new presenter with a fresh container.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 用于缓存顾问数据
     */
    private List<AdviserPerfItem> adviserPerfItems;
    /**
     * 用于缓存当前绑定的顾问ID
     */
    private String boundAdviserId;
    /**
     * 用于判断当前顾问是否已绑定
     */
    private boolean adviserBound = false;

    /**
     * Null until setBundle; getReserveBoundAdviserId, isFromDfy and loadBookingState read from it
     * on every call.
     */
    private Bundle bundle;

    /**
     * 用以获取上个界面传递过来的参数
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        if (bundle != null) {
            String reserveBoundAdviserId = bundle.getString("reserve_bound_adviser_id");
            // The flag takes CheckUtil.isNotEmpty's answer, and boundAdviserId is replaced only
            // when that answer is true, so a false answer clears the flag but leaves any earlier
            // id in place.
            adviserBound = CheckUtil.isNotEmpty(reserveBoundAdviserId);
            if (adviserBound) {
                boundAdviserId = reserveBoundAdviserId;
            }
        }
    }

    public void clearBoundAdviser() {
        this.adviserBound = false;
        this.boundAdviserId = null;
    }

    /**
     * 实现顾问资料数据的防御性拷贝
     */
    public ArrayList<AdviserPerfItem> copyAdviserPerfItems() {
        // Returns a new list on every call, empty when nothing is cached; the list holds the same
        // item objects as the cache.
        ArrayList<AdviserPerfItem> items = new ArrayList<>();
        if (this.adviserPerfItems != null) {
            items.addAll(this.adviserPerfItems);
        }
        return items;
    }

    /**
     * 当前传递过来的顾问ID
     */
    public String getBoundAdviserId() {
        return boundAdviserId;
    }

    /**
     * 获取当前顾问ID
     */
    public String getReserveBoundAdviserId() {
        // Reads the bundle each time, so the result can differ from getBoundAdviserId once
        // setBoundAdviserId or clearBoundAdviser has changed the field.
        if (bundle != null) {
            return bundle.getString("reserve_bound_adviser_id");
        }
        return null;
    }

    /**
     * 判断顾问资料是否为空
     *
     * @return true:为空；否则，为false
     */
    public boolean isAdviserPerfEmpty() {
        return adviserPerfItems == null || adviserPerfItems.size() == 0;
    }

    /**
     * 判断当前顾问是否已绑定
     */
    public boolean isAdviserBound() {
        return this.adviserBound;
    }

    /**
     * 判断来源
     */
    public boolean isFromDfy() {
        // Calling equalsIgnoreCase on the literal makes a missing source key give false instead of
        // throwing a NullPointerException.
        return bundle != null && "Dfy".equalsIgnoreCase(bundle.getString("source"));
    }

    public void loadBookingState(Callback<UserBookStatusModel> callback) {
        // Without a bundle the request goes out with an empty id; a bundle that lacks "id" passes
        // null on.
        String id = "";
        if (bundle != null) {
            id = bundle.getString("id");
        }
        disposables.add(CommonModel.subscribeAsync(Gist.service().userBookingState(id),
                callback::onResult,
                it -> {
                    // A failure becomes a UserBookStatusModel with result -1 and the parsed error
                    // text, so the callback must check the result to tell the two outcomes apart.
                    BaseModel<UserBookDataEntity> model = new UserBookStatusModel();
                    model.setResult(-1);
                    model.setErrorCodeMsg(BaseModel.Companion.getErrorModel(it).getErrors());
                    ((Callback) callback).onResult(model);
                }));
    }

    public void setAdviserPerfItems(List<AdviserPerfItem> items) {
        this.adviserPerfItems = items;
    }

    public void setBoundAdviserId(String boundAdviserId) {
        // Ignored while an id from the bundle holds the lock, so the bundle's adviser wins over
        // later choices.
        if (this.adviserBound) {
            return;
        }
        this.boundAdviserId = boundAdviserId;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (disposables != null) {
            disposables.dispose();
        }
        // Clearing the singleton makes the next getInstance build a new presenter; this object
        // still holds its bundle and its cached items.
        instance = null;
        adviserBound = false;
        boundAdviserId = null;
    }


    /**
     * 更新顾问服务状态
     */
    public void updateAdviserLock(String adviserId, boolean isLocked, final Callback<BaseModelV3> resultCallback) {
        // isLocked picks the lock or unlock URL, and the id is added as the adviserId parameter.
        String urlNeedReq = isLocked ? URL.GET_LOCK_ADVISER.toString() : URL.GET_UNLOCK_ADVISER.toString();
        URLParam paramUtil = URLParam.Companion.fromUrl(urlNeedReq);
        paramUtil.addParam("adviserId", adviserId);
        ServiceUtils.requestAuto(paramUtil.build(), BaseModelV3.class, new ResponseListener<BaseModelV3>() {
            @Override
            public void onSuccessResponse(BaseModelV3 baseModel) {
                if (resultCallback != null) {
                    resultCallback.onResult(baseModel);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

                if (resultCallback != null) {
                    // OKErrorAnalysis turns the Volley error into a BaseModelV3, so the callback
                    // receives a model on both paths.
                    BaseModelV3 errorModel = OKErrorAnalysis.getErrorModel(BaseModelV3.class, error);
                    resultCallback.onResult(errorModel);
                }
            }
        });
    }

    private ReserveAdviserPresenter() {
    }

    private static ReserveAdviserPresenter instance;

    /**
     * Creates the presenter on first use, or again after release set the field to null, checking a
     * second time under the class lock.
     */
    public static ReserveAdviserPresenter getInstance() {
        if (instance == null) {
            synchronized (ReserveAdviserPresenter.class) {
                if (instance == null) {
                    instance = new ReserveAdviserPresenter();
                }
            }
        }
        return instance;
    }
}
