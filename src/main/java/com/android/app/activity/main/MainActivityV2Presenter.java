package com.android.app.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import com.android.app.activity.message.NotifyAllActivity;
import com.android.app.module.update.UpdateHelper;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.provider.request.Gist;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.alsavia.ui.base.CommonDialog;
import com.braledex.network.LoginManager;
import com.example.xh.toolsdk.update.AnyVersion;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of the main screen: the update check on start, and for a logged-in user the unread
 * message count (badge of the more tab) and the viewings paid back as tickets. These run in the
 * background, so a failure is only logged.
 */
public class MainActivityV2Presenter extends BasePresenter<MainActivityV2Mvp.View> {
    /** Request code under which MainActivityV2 reads the result of the notices screen. */
    private static final int REQUEST_NOTIFY = 10010;

    /** The unread-messages dialog shows at most once per main screen. */
    private boolean ownerDialogShown;

    public void checkUpdate(FragmentActivity activity) {
        // Versions the user chose to ignore are not offered again on start.
        UpdateHelper.INSTANCE.checkUpdate(activity, AnyVersion.checkType.IGNORE);
    }

    public void loadInspectCount() {
        quietCall(Gist.service().getVipInfo("SHS", 3), resp -> {
            if (resp.getResult() != 1 || resp.getData() == null) {
                return;
            }
            int count = resp.getData().getInspectFailedBackNumber();
            if (count > 0) {
                sendToView(view -> view.showReserveFailureTickets(count));
            }
        });
    }

    public void checkUnreadMessages() {
        if (!LoginManager.isLoggedIn()) {
            sendToView(view -> view.updateMoreBadge(0));
            return;
        }
        quietCall(Gist.service().getUnreadMessageNumb(), model -> {
            if (!BaseModelV3.respOk(model)) {
                return;
            }
            int count = model.getUnReadCount();
            sendToView(view -> {
                view.updateMoreBadge(count);
                view.onUnreadCountLoaded(count);
            });
        });
    }

    /**
     * Tells a user who comes back with unread messages how many there are and offers the notices
     * screen.
     */
    public void showOwnerLoginDialog(int count, Activity activity) {
        if (ownerDialogShown || !(activity instanceof AppCompatActivity) || activity.isFinishing()) {
            return;
        }
        ownerDialogShown = true;
        CommonDialog dialog = new CommonDialog();
        dialog.setTitleAndContent(null, "您有" + count + "条未读消息");
        dialog.setOkAndCancelButtons("查看", v -> {
            CommonDialog.dismissSafely(dialog);
            activity.startActivityForResult(new Intent(activity, NotifyAllActivity.class), REQUEST_NOTIFY);
        }, "稍后", v -> CommonDialog.dismissSafely(dialog));
        dialog.setDefaultButtonStyle();
        dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "unreadMessages");
    }

    /**
     * After a log-in (any screen's result comes here), the logged-in data is loaded again.
     */
    public void onLoginResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && LoginManager.isLoggedIn()) {
            loadInspectCount();
            checkUnreadMessages();
        }
    }

    private <T> void quietCall(@NonNull Observable<T> observable, @NonNull Consumer<T> onNext) {
        manageDisposable(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, Timber::e));
    }
}
