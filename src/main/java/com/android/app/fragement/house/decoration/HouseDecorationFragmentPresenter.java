/*
 * Requests decoration data with a map of integer parameters, parses the JSON reply into a
 * DecorateResp and passes it to the view.
 */
package com.android.app.fragement.house.decoration;

import com.alibaba.fastjson.JSON;
import com.android.app.provider.request.Gist;
import com.android.lib2.ui.mvp.presenter.BasePresenter;

import java.util.HashMap;

public class HouseDecorationFragmentPresenter extends BasePresenter<HouseDecorationFragmentMvp.View> {
    public HouseDecorationFragmentPresenter() {
    }

    public void loadDecorations(HashMap<String, Integer> params) {
        this.makeThrowableCall(Gist.service().getDecorations(params), json -> {
            DecorateResp d = JSON.parseObject(json, DecorateResp.class);
            this.sendToView(view -> view.showDecorateResult(d));
        }, e -> this.sendToView(HouseDecorationFragmentMvp.View::showEmptyState));
    }
}
