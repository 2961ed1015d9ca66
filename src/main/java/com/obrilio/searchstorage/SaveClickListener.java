package com.obrilio.searchstorage;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.toast.UI;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.BaseRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.obrilio.searchstorage.dialog.FilterConditionSaveDialog;
import com.obrilio.searchstorage.dialogView.CommonTipsView;
import com.obrilio.searchstorage.net.AddSSNoRelationIdService;
import com.obrilio.searchstorage.net.AddSearchSaveService;
import com.obrilio.searchstorage.view.SaveMapView;
import com.tendcloud.tenddata.TCAgent;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

/**
 * The close and save taps of the save form: "save" checks the title and email, then sends the
 * search with the form's title, email and frequency added to its conditions.
 */
public class SaveClickListener implements OnSSConditionsListener {

    private final SearchStorageEnterView enterView;
    private final FilterConditionSaveDialog dialog;
    private final SaveMapView saveView;
    private final Bundle params;
    private final int count;

    public SaveClickListener(SearchStorageEnterView enterView, FilterConditionSaveDialog dialog, SaveMapView saveView,
                             Bundle params, int count) {
        this.enterView = enterView;
        this.dialog = dialog;
        this.saveView = saveView;
        this.params = params;
        this.count = count;
    }

    @Override
    public void saveClick(Object action) {
        if ("close".equals(action)) {
            dialog.dismissAllowingStateLoss();
            return;
        }
        if (!"save".equals(action)) {
            return;
        }
        if (TextUtils.isEmpty(saveView.getSaveTitle())) {
            UI.showToast("请输入标题");
            return;
        }
        final String email = saveView.getSaveEmail();
        if (!TextUtils.isEmpty(email) && !CheckUtil.isEmail(email)) {
            UI.showToast("请输入正确的邮箱");
            return;
        }
        params.putString("saveEmail", email);
        params.putInt("saveFrequency", saveView.getSaveFrequency());
        params.putString("saveTitle", saveView.getSaveTitle());
        BaseRequest request;
        if (TextUtils.isEmpty(params.getString("relationId"))) {
            AddSSNoRelationIdService service = new AddSSNoRelationIdService();
            service.initWithBundle(params);
            request = service;
        } else {
            AddSearchSaveService service = new AddSearchSaveService();
            service.initWithBundle(params);
            request = service;
        }
        final NetWaitDialog waitDialog = new NetWaitDialog();
        waitDialog.show(enterView.ftManager, "wait save");
        ServiceUtils.requestWithFields(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                waitDialog.dismissAllowingStateLoss();
                int result = 0;
                try {
                    result = response.get("result").getAsInt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == 1 || result == -3) {
                    dialog.dismissAllowingStateLoss();
                }
                if (result == 1) {
                    final FilterConditionSaveDialog tip = new FilterConditionSaveDialog();
                    CommonTipsView tipsView = new CommonTipsView(enterView.getContext());
                    if (!TextUtils.isEmpty(email) && !UserStore.isMailvalid()) {
                        tipsView.withMsg("保存成功。\n 请前往邮箱完成认证 \n 以免错过最新的挂牌");
                        tipsView.withTopTip("(如未收到邮件，请检查垃圾邮箱)");
                    } else {
                        tipsView.withMsg("保存成功。\n 你可以在“更多>我的搜索”中\n 进行查看和编辑");
                    }
                    tipsView.withBtListener(v -> {
                        enterView.setSearchSaveNumb(count + 1);
                        tip.dismissAllowingStateLoss();
                    });
                    tipsView.init();
                    tip.setContentView(tipsView);
                    tip.show(enterView.ftManager, "alter success");
                    TCAgent.onEvent(enterView.getContext(), "保存搜索005");
                } else if (result == -3) {
                    final FilterConditionSaveDialog tip = new FilterConditionSaveDialog();
                    CommonTipsView tipsView = new CommonTipsView(enterView.getContext());
                    tipsView.withMsg("该邮箱被占用，请更换其他邮箱");
                    tipsView.withBtListener(v -> tip.dismissAllowingStateLoss());
                    tipsView.init();
                    tip.setContentView(tipsView);
                    tip.show(enterView.ftManager, "unavailable email");
                } else {
                    UI.showToast("保存搜索失败");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                waitDialog.dismissAllowingStateLoss();
                String message = ErrorAnalysis.getErrorMessage(error.networkResponse);
                UI.showToast(TextUtils.isEmpty(message) ? "保存搜索失败" : message);
            }
        });
    }
}
