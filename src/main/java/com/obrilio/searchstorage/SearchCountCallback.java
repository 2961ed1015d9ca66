package com.obrilio.searchstorage;

import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.obrilio.searchstorage.dialog.FilterConditionSaveDialog;
import com.obrilio.searchstorage.dialogView.CommonTipsView;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

/**
 * Answer of the saved-search count asked before saving: shows the count, then opens the save form,
 * or the limit tip once five searches are saved.
 */
public class SearchCountCallback implements ResponseListener<JsonObject> {

    private final SearchStorageEnterView enterView;
    private final Bundle params;
    /** The wait dialog of this request; a later request replaces the view's field. */
    private final NetWaitDialog waitDialog;

    public SearchCountCallback(SearchStorageEnterView enterView, Bundle params) {
        this.enterView = enterView;
        this.params = params;
        this.waitDialog = enterView.vWaitDialog;
    }

    @Override
    public void onSuccessResponse(JsonObject response) {
        dismissWait();
        int count = 0;
        try {
            count = response.get("count").getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        enterView.setSearchSaveNumb(count);
        if (count >= 5) {
            final FilterConditionSaveDialog dialog = new FilterConditionSaveDialog();
            CommonTipsView tipsView = new CommonTipsView(enterView.getContext());
            tipsView.withMsg("你最多可以保存5条定制搜索，\n 可以在“更多>我的搜索”中 \n进行查看或编辑。");
            tipsView.withBtListener(v -> dialog.dismissAllowingStateLoss());
            tipsView.init();
            dialog.setContentView(tipsView);
            dialog.show(enterView.ftManager, "alter 5 ");
            return;
        }
        enterView.saveSearchAction(params, count);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dismissWait();
        Toast.makeText(enterView.getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    private void dismissWait() {
        if (waitDialog != null) {
            waitDialog.dismissAllowingStateLoss();
        }
    }
}
