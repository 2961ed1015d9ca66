// Stand-in for the ThirtyInch MVP library, written for this project from its callers (not the library's code).
package net.grandcentrix.thirtyinch;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.internal.CallOnMainThreadHandler;
import net.grandcentrix.thirtyinch.internal.UiThreadExecutor;
import net.grandcentrix.thirtyinch.util.AnnotationUtil;

import java.lang.reflect.Proxy;

/**
 * An activity with a presenter from providePresenter(): created in onCreate, the view attached in
 * onStart and detached in onStop, destroyed in onDestroy.
 */
public abstract class TiActivity<P extends TiPresenter<V>, V extends TiView> extends AppCompatActivity {
    private P presenter;
    private V view;

    @NonNull
    public abstract P providePresenter();

    public P getPresenter() {
        return presenter;
    }

    /** This activity as its view; methods marked @CallOnMainThread go through a proxy posting them to the main thread. */
    @SuppressWarnings("unchecked")
    @NonNull
    protected V provideView() {
        Class<?> viewInterface = AnnotationUtil.findImplementedInterface(getClass(), TiView.class);
        if (viewInterface == null) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " must implement a TiView interface");
        }
        if (!AnnotationUtil.hasInterfaceAnnotation(this, CallOnMainThread.class)) {
            return (V) this;
        }
        return (V) Proxy.newProxyInstance(viewInterface.getClassLoader(), new Class<?>[]{viewInterface},
                new CallOnMainThreadHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = providePresenter();
        presenter.setUiThreadExecutor(new UiThreadExecutor());
        presenter.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (view == null) {
            view = provideView();
        }
        presenter.attachView(view);
    }

    @Override
    protected void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
