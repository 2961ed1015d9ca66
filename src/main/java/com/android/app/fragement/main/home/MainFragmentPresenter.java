/*
 * Fetches the saved-search count and the saved-search history through the Gist service and pushes
 * the parsed results to the view with sendToView.
 */
package com.android.app.fragement.main.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.app.provider.request.Gist;
import com.android.lib2.ui.mvp.presenter.BasePresenter;

public class MainFragmentPresenter extends BasePresenter<MainFragmentMvp.View> implements
        MainFragmentMvp.Presenter {

    public void loadSearchNumb(){
        makeRestCall(Gist.service().getSearchSaveNumb(), this::handleSearchNumbResponse);
    }

    public void handleSearchNumbResponse(String result){
        // A missing "count" key leaves the count at 0 rather than failing.
        JSONObject json = JSON.parseObject(result);
        int count = 0;
        if (json.containsKey("count")) {
            count = json.getIntValue("count");
        }
        // The copy exists because the lambda below needs an effectively final variable.
        int finalCount = count;
        sendToView(mvpView -> mvpView.showSearchSaveCount(finalCount));
    }
    public void loadSearchHistory(){
        makeRestCall(Gist.service().getSearchSaveHistory(), this::handleSearchHistoryResponse);
    }
    public void handleSearchHistoryResponse(String result){
        JSONObject json = JSON.parseObject(result);
        boolean hasResult1 = json.containsKey("result");
        boolean hasResult2 = json.containsKey("last_send_time");
        boolean hasResult3 = json.containsKey("last_save_time");
        // All three keys must be present; otherwise nothing is sent to the view.
        if(!(hasResult1&&hasResult2&&hasResult3)) {
           return;
        }
        int resultCode = json.getIntValue("result");
        long lastSendTime = json.getLongValue("last_send_time");
        long lastSaveTime = json.getLongValue("last_save_time");
        if(resultCode ==1){
            // True only when both timestamps are positive; for example, 0 and 1500 give min 0, so
            // the result is false.
            boolean isSellInfo = Math.min(lastSendTime,lastSaveTime)>0;
            sendToView(mvpView ->mvpView.showSearchSaveState(isSellInfo));
        }
    }
}
