/*
 * Ties Rx disposables to a TiPresenter's lifecycle through an observer registered in the
 * constructor, which ignores state changes flagged as coming from a bundle. Disposables given to
 * addDisposable go into one CompositeDisposable, which is disposed and dropped on DESTROYED;
 * adding after that throws. A separate composite is created on each VIEW_ATTACHED and disposed on
 * VIEW_DETACHED.
 */
package net.grandcentrix.thirtyinch.rx2;

import android.support.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.grandcentrix.thirtyinch.TiLifecycleObserver;
import net.grandcentrix.thirtyinch.TiPresenter;

/**
 * Collects disposables of a TiPresenter and disposes them when the presenter is destroyed.
 */

public class RxTiPresenterDisposableHandler {

    private CompositeDisposable presenterDisposables = new CompositeDisposable();
    private CompositeDisposable viewDisposables;

    public RxTiPresenterDisposableHandler(TiPresenter presenter) {
        presenter.addLifecycleObserver(new TiLifecycleObserver() {
            @Override
            public void onChange(TiPresenter.State state, boolean fromBundle) {
                if (state == TiPresenter.State.VIEW_DETACHED && !fromBundle) {
                    // Clearing the field after dispose means a second detach with no attach in
                    // between does nothing.
                    if (viewDisposables != null) {
                        viewDisposables.dispose();
                        viewDisposables = null;
                    }
                }
                if (state == TiPresenter.State.VIEW_ATTACHED && !fromBundle) {
                    viewDisposables = new CompositeDisposable();
                }

                if (state == TiPresenter.State.DESTROYED && !fromBundle) {
                    presenterDisposables.dispose();
                    // Null marks the destroyed state, so addDisposable throws instead of adding to
                    // a composite that is already disposed.
                    presenterDisposables = null;
                }
            }
        });
    }

    /**
     * Returns the same disposable it was given, so a call can wrap a subscribe expression in
     * place.
     */
    public Disposable addDisposable(@NonNull Disposable disposable) {
        if (presenterDisposables != null) {
            presenterDisposables.add(disposable);
        } else {
            throw new IllegalStateException("disposable handling doesn't work when the presenter " +
                    "has reached the DESTROYED state");
        }
        return disposable;
    }

    /**
     * Added in array order; once the presenter is destroyed the first call throws, so none of them
     * are added.
     */
    public void addDisposables(@NonNull Disposable... disposables) {
        for (int i = 0; i < disposables.length; i++) {
            addDisposable(disposables[i]);
        }
    }
}
