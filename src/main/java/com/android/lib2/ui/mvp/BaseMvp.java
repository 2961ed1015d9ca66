/*
 * Shared MVP contract built on ThirtyInch. FAView lists the UI operations a screen offers: error
 * text, toasts, loading and progress indicators, message dialogs, and login and browser hooks.
 * FAPresenter receives failures through onError. Methods tagged CallOnMainThread are marked for
 * ThirtyInch to deliver on the main thread.
 */
package com.android.lib2.ui.mvp;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface BaseMvp {

    interface FAView extends TiView {
        @CallOnMainThread
        void showError(@NonNull String errorMessage);

        @CallOnMainThread
        void showToast(@StringRes int toastResId);

        @CallOnMainThread
        void showLongToast(@StringRes int toastResId);

        /**
         * 当不需要再显示整个Loading的时候调用
         */
        @CallOnMainThread
        void hideLoading();

        @CallOnMainThread
        void showProgress(@StringRes int resId);

        @CallOnMainThread
        void showBlockingProgress(@StringRes int resId);

        @CallOnMainThread
        void hideProgress();

        /**
         * Takes string resource ids, while the overload below takes ready-made text.
         */
        @CallOnMainThread
        void showMessage(@StringRes int titleRes, @StringRes int msgRes);

        @CallOnMainThread
        void showMessage(@NonNull String titleRes, @NonNull String msgRes);

        @CallOnMainThread
        void showErrorMessage(@NonNull String msgRes);

        /**
         * Unlike the display calls above, this method and the three hooks below carry no
         * main-thread marker.
         */
        boolean isLoggedIn();

        void onRequireLogin();

        void onLogoutPressed();

        void onOpenUrlInBrowser();
    }

    /**
     * Presenter side of the contract: runs server calls and reports their failures.
     */
    interface FAPresenter {

        void onError(@NonNull Throwable throwable);
    }
}
