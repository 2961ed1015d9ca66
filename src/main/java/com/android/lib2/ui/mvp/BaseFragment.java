package com.android.lib2.ui.mvp;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.lib2.ui.mvp.presenter.BasePresenter;

/**
 * Fragment of the MVP screens: inflates {@link #fragmentLayout()}, and keeps its presenter from
 * onCreate to onDestroy, attached while the fragment is started.
 */
public abstract class BaseFragment<V extends BaseMvp.FAView, P extends BasePresenter<V>> extends Fragment implements BaseMvp.FAView {

    private P presenter;
    private boolean loggedIn;

    @LayoutRes
    protected abstract int fragmentLayout();

    protected abstract void onFragmentCreated(@NonNull View view, @Nullable Bundle savedInstanceState);

    @NonNull
    public abstract P providePresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = providePresenter();
        presenter.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = fragmentLayout();
        return layout != 0 ? inflater.inflate(layout, container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFragmentCreated(view, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView((V) this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** The arguments, or an empty Bundle when none were set. */
    public Bundle getArgs() {
        Bundle args = getArguments();
        return args != null ? args : new Bundle();
    }

    /** Safe while added, or while its view still has a window token. */
    public boolean isSafe() {
        return isAdded() || (getView() != null && getView().getWindowToken() != null);
    }

    private void toast(String message, int length) {
        if (getContext() != null && message != null) {
            Toast.makeText(getContext(), message, length).show();
        }
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        toast(errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(@StringRes int toastResId) {
        toast(getString(toastResId), Toast.LENGTH_SHORT);
    }

    @Override
    public void showLongToast(@StringRes int toastResId) {
        toast(getString(toastResId), Toast.LENGTH_LONG);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showProgress(@StringRes int resId) {
        showBlockingProgress(resId);
    }

    @Override
    public void showBlockingProgress(@StringRes int resId) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showMessage(@StringRes int titleRes, @StringRes int msgRes) {
        toast(getString(msgRes), Toast.LENGTH_SHORT);
    }

    @Override
    public void showMessage(@NonNull String titleRes, @NonNull String msgRes) {
        toast(msgRes, Toast.LENGTH_SHORT);
    }

    @Override
    public void showErrorMessage(@NonNull String msgRes) {
        toast(msgRes, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRequireLogin() {
    }

    @Override
    public void onLogoutPressed() {
    }

    @Override
    public void onOpenUrlInBrowser() {
    }
}
