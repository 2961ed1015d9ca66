/*
 * Loads notices one page at a time for the notice screen and hands each result to the view, and
 * separately asks the server to clear notices. loadNotices keeps its page position in the shared
 * listIndicator. A fresh load resets it, and a successful non-empty page advances it, so later
 * pages depend on earlier calls having run. Before delivery, each message's additional-data string
 * is unescaped and parsed into an Addition object attached to that message.
 */
package com.android.app.activity.messageboard;

import com.alibaba.fastjson.JSON;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.request.Gist;
import com.android.lib.utils.ListIndicator;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.model.ListModelV3;
import com.alsavia.main.component.modelv3.NotifyModel;
import com.zenmetor.ui.helper.CheckUtil;

import net.grandcentrix.thirtyinch.ViewAction;

import timber.log.Timber;

public class NotifyAllActivityPresenter extends BasePresenter<NotifyAllActivityMvp.View> implements NotifyAllActivityMvp.Presenter {

    /**
     * Page cursor shared by every loadNotices call; its count is sent as the page argument, and
     * only the success path moves it forward.
     */
    ListIndicator listIndicator = ListIndicator.create();

    @Override
    public void loadNotices(boolean isFresh, String category, String readNotify) {

        // A refresh restarts from the first page; otherwise the request uses wherever the last
        // non-empty page left the cursor.
        if (isFresh) listIndicator.reset();

        // Page size is fixed at "16"; readNotify and category are passed to the request unchanged.
        makeThrowableCall(Gist.service().getNoticeList(listIndicator.countAsString(), "16", readNotify, category),
                model -> {
                    // The flag is set before branching so the view can tell a refresh from an
                    // appended page in both outcomes.
                    model.setFreshFlag(isFresh);
                    if (BaseModelV3.respOk(model)) {
                        if (model.getDataList() != null) {
                            // The cursor advances only when the page has items, so after an empty
                            // page the next request asks for the same page again.
                            if (!model.getDataList().isEmpty()) {
                                listIndicator.increment();
                            }
                            for (NotifyModel.Message msg : model.getDataList()) {
                                String adds = msg.getAdditionalData();
                                if (CheckUtil.isNotEmpty(adds)) {
                                    // strip escaping backslashes before parsing
                                    adds = adds.replaceAll("\\\\", "");
                                    try {
                                        NotifyModel.Addition additions = JSON.parseObject(adds, NotifyModel.Addition.class);
                                        msg.setLateInitialAdd(additions);
                                    } catch (Exception e) {
                                        Timber.e(e);
                                    }
                                }

                            }
                        }
                        // The view gets the model whether or not respOk holds, so showNotice must
                        // check the response itself.
                        deliverToView(new ViewAction<NotifyAllActivityMvp.View>() {
                            @Override
                            public void call(NotifyAllActivityMvp.View view) {
                                view.showNotice(model);
                            }
                        });
                    } else {
                        deliverToView(new ViewAction<NotifyAllActivityMvp.View>() {
                            @Override
                            public void call(NotifyAllActivityMvp.View view) {
                                view.showNotice(model);
                            }
                        });
                    }
                }, error -> {

                    // Failures are turned into a list model with the same freshness flag, so the
                    // view handles them through showNoticeList too.
                    final ListModelV3 model = OKErrorAnalysis.getErrorModel(ListModelV3.class, error);
                    model.setFreshFlag(isFresh);
                    deliverToView(new ViewAction<NotifyAllActivityMvp.View>() {
                        @Override
                        public void call(NotifyAllActivityMvp.View view) {
                            view.showNoticeList(model);
                        }
                    });
                });
    }

    @Override
    public void clearNotices() {
        // The success callback is empty, so the view is never told whether clearing worked.
        makeRestCall(Gist.service().clearNotice(), model -> {
        });
    }
}
