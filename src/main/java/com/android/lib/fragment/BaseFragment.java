package com.android.lib.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.lib.utils.Auto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Fragment base of the older screens: arguments that are never null, @Initialize / @Click view
 * injection, click binding, and a check that the fragment may still touch its views.
 */
public class BaseFragment extends Fragment implements View.OnClickListener, Handler.Callback {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps the subscription until the fragment is destroyed. */
    public Disposable add(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
        return disposable;
    }

    /** Runs the call off the main thread, answers on it, and drops it when the fragment is destroyed. */
    public <T> Disposable add(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        return add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError));
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /** The arguments, or an empty bundle when there are none. */
    @NonNull
    public Bundle getArgs() {
        Bundle args = getArguments();
        return args != null ? args : new Bundle();
    }

    /** True while the fragment is added, or its view is still in a window. */
    public boolean isSafe() {
        if (isAdded()) {
            return true;
        }
        View view = getView();
        return view != null && view.getWindowToken() != null;
    }

    /** Fills the annotated view fields from this fragment's view, ids taken from res (an R.id-like class). */
    public void findAllViewByRId(Class<?> res) {
        try {
            Auto.injectViews(res, getView(), this, this, getClass().getSimpleName());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /** The views with ids report their clicks to {@link #onClick(View)}. */
    public void bindClicks(int... ids) {
        bindClicks(getView(), ids);
    }

    /** As {@link #bindClicks(int...)}, for a root not yet set as this fragment's view (from onCreateView). */
    public void bindClicks(View root, int... ids) {
        if (root == null) {
            return;
        }
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /** Messages of a Handler made with this fragment as its callback; subclasses handle theirs. */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
