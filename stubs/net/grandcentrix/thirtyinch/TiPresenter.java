// Stand-in for the ThirtyInch MVP library, written for this project from its callers (not the library's code).
package net.grandcentrix.thirtyinch;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A presenter outliving view attach/detach: create() once, attachView/detachView with the view's
 * start/stop, destroy() at the end. sendToView runs an action on the main thread as soon as a view
 * is attached, queuing it while none is.
 */
public abstract class TiPresenter<V extends TiView> {

    public enum State {
        INITIALIZED, VIEW_DETACHED, VIEW_ATTACHED, DESTROYED
    }

    private final List<TiLifecycleObserver> observers = new ArrayList<>();
    private final List<ViewAction<V>> pendingActions = new ArrayList<>();
    private State state = State.INITIALIZED;
    private V view;
    private Executor uiThreadExecutor;

    public final void create() {
        if (state != State.INITIALIZED) {
            return;
        }
        moveTo(State.VIEW_DETACHED, false);
        onCreate();
        moveTo(State.VIEW_DETACHED, true);
    }

    public final void attachView(@NonNull V view) {
        if (state == State.DESTROYED) {
            throw new IllegalStateException("presenter is destroyed, no view can be attached");
        }
        if (state == State.INITIALIZED) {
            create();
        }
        if (this.view == view) {
            return;
        }
        if (this.view != null) {
            detachView();
        }
        this.view = view;
        moveTo(State.VIEW_ATTACHED, false);
        onAttachView(view);
        moveTo(State.VIEW_ATTACHED, true);
        List<ViewAction<V>> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (ViewAction<V> action : actions) {
            action.call(view);
        }
    }

    public final void detachView() {
        if (state != State.VIEW_ATTACHED) {
            return;
        }
        moveTo(State.VIEW_DETACHED, false);
        onDetachView();
        view = null;
        moveTo(State.VIEW_DETACHED, true);
    }

    public final void destroy() {
        if (state == State.DESTROYED) {
            return;
        }
        detachView();
        moveTo(State.DESTROYED, false);
        onDestroy();
        pendingActions.clear();
        moveTo(State.DESTROYED, true);
    }

    @CallSuper
    protected void onCreate() {
    }

    @CallSuper
    protected void onAttachView(@NonNull V view) {
    }

    @CallSuper
    protected void onDetachView() {
    }

    @CallSuper
    protected void onDestroy() {
    }

    @Nullable
    public V getView() {
        return view;
    }

    public V getViewOrThrow() {
        if (view == null) {
            throw new IllegalStateException("no view attached");
        }
        return view;
    }

    public State getState() {
        return state;
    }

    public boolean isViewAttached() {
        return state == State.VIEW_ATTACHED;
    }

    public boolean isDestroyed() {
        return state == State.DESTROYED;
    }

    public void addLifecycleObserver(TiLifecycleObserver observer) {
        observers.add(observer);
    }

    public void setUiThreadExecutor(@Nullable Executor executor) {
        uiThreadExecutor = executor;
    }

    /** Runs on the main thread now when a view is attached there, else queues until attach. */
    public void sendToView(final ViewAction<V> action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state == State.DESTROYED) {
                    return;
                }
                if (view != null) {
                    action.call(view);
                } else {
                    pendingActions.add(action);
                }
            }
        });
    }

    /** Older name of sendToView. */
    public void deliverToView(ViewAction<V> action) {
        sendToView(action);
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else if (uiThreadExecutor != null) {
            uiThreadExecutor.execute(runnable);
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private void moveTo(State newState, boolean hasLifecycleMethodBeenCalled) {
        state = newState;
        for (TiLifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onChange(newState, hasLifecycleMethodBeenCalled);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{view=" + view + ", state=" + state + "}";
    }
}
