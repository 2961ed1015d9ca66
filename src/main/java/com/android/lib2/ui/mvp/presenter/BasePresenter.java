package com.android.lib2.ui.mvp.presenter;

import android.support.annotation.NonNull;

import com.android.lib2.ui.mvp.BaseMvp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import net.grandcentrix.thirtyinch.TiPresenter;

/**
 * Presenter of the MVP screens: runs server calls off the main thread, hands results back on it,
 * and drops the calls still running when the presenter is destroyed.
 */
public abstract class BasePresenter<V extends BaseMvp.FAView> extends TiPresenter<V> implements BaseMvp.FAPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps subscriptions so they end with the presenter. */
    public void manageDisposable(Disposable... disposable) {
        if (disposable != null) {
            for (Disposable d : disposable) {
                if (d != null) {
                    disposables.add(d);
                }
            }
        }
    }

    /** Subscribes to observable on the io thread; onNext gets each result on the main thread, failures go to {@link #onError}. */
    public <T> void makeRestCall(@NonNull Observable<T> observable, @NonNull final Consumer<T> onNext) {
        manageDisposable(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }
                }));
    }

    /** As makeRestCall, with the failures going to onError instead of {@link #onError}. */
    public <T> void makeThrowableCall(@NonNull Observable<T> observable, @NonNull Consumer<T> onNext,
                                      @NonNull Consumer<Throwable> onError) {
        makeThrowableCall4Result(observable, onNext, onError);
    }

    /** As makeThrowableCall, and hands back the subscription so the caller can cancel it. */
    public <T> Disposable makeThrowableCall4Result(@NonNull Observable<T> observable, @NonNull Consumer<T> onNext,
                                                  @NonNull Consumer<Throwable> onError) {
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
        manageDisposable(disposable);
        return disposable;
    }

    /** Hides the progress and shows what went wrong. */
    @Override
    public void onError(@NonNull final Throwable throwable) {
        sendToView(view -> {
            view.hideProgress();
            String message = throwable.getMessage();
            if (message != null) {
                view.showErrorMessage(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
