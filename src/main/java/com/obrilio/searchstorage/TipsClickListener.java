package com.obrilio.searchstorage;

import android.view.View;

import com.android.app.helper.UserSession;
import com.android.lib.toast.UI;
import com.obrilio.searchstorage.activity.SearchConditionListActivity;
import com.obrilio.searchstorage.tools.Common;
import com.obrilio.searchstorage.tools.SearchStorageClsUtil;

/**
 * The "我的搜索（n）" tip of SearchStorageEnterView: opens the saved-search list, or the log-in page
 * for a user who is not logged in.
 */
public class TipsClickListener implements View.OnClickListener {

    private final SearchStorageEnterView enterView;

    public TipsClickListener(SearchStorageEnterView enterView) {
        this.enterView = enterView;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            SearchStorageClsUtil clsUtil = SearchStorageClsUtil.build();
            Common.jumpAy(clsUtil.getContext(), clsUtil.getClass("login"));
            return;
        }
        UI.startActivity(enterView.getContext(), SearchConditionListActivity.class);
    }
}
