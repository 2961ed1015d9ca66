package com.android.app.activity.publish.success;

import com.android.lib2.ui.mvp.presenter.BasePresenter;

public class PublishSuccessActivityPresenter extends BasePresenter<PublishSuccessActivityMvp.View>
        implements PublishSuccessActivityMvp.Presenter {
}
