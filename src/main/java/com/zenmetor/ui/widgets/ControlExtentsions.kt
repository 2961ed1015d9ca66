/*
 * Runs an Observable's work on the IO scheduler, delivers its results on the Android main thread,
 * and hands the subscription's Disposable to the host's add(). Activities, MVP activities and list
 * fragments each get their own entry point, and all of them use the same transformer. The
 * network-wait dialog helpers share one file-level weak slot between activities and fragments.
 * Each show call passes that slot's dialog, if still reachable, to the factory and stores the
 * result, and each dismiss call empties the slot.
 */
package com.zenmetor.ui.widgets

import android.os.Build
import android.support.annotation.ColorInt
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.CommonListFragment
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

fun <T> CommonActivity.subscribeInActivity(observable: Observable<T>,
                                           onNext: Consumer<in T>) {
    add(applyIoMainSchedulers(observable)?.subscribe(onNext))
}

/**
 * The return type is nullable, so callers chain with ?. even though compose hands back the wrapped
 * stream.
 */
fun <T> applyIoMainSchedulers(observable: Observable<T>): Observable<T>? {
    return observable.compose(ioMainTransformer())
}

fun <T> CommonActivity.subscribeWithErrorInActivity(observable: Observable<T>,
                                                    onNext: Consumer<in T>,
                                                    onError: Consumer<in Throwable>) {
    add(applyIoMainSchedulers(observable)
            ?.subscribe(onNext, onError))
}

/**
 * True only while the activity is neither finishing nor destroyed.
 */
fun AppCompatActivity.isActivityAlive(): Boolean {
    return !isFinishing && !isDestroyed
}

fun <T> CommonMVPActivity<*, *>.subscribeInMvpActivity(observable: Observable<T>,
                                                       onNext: Consumer<in T>,
                                                       onError: Consumer<in Throwable>) {
    add(applyIoMainSchedulers(observable)
            ?.subscribe(onNext, onError))
}

/**
 * The disposable is both given to the fragment's add() and returned, so the caller can end this
 * subscription early.
 */
fun <T> CommonListFragment.subscribeInListFragment(observable: Observable<T>, onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable? {
    val disposable = applyIoMainSchedulers(observable)?.subscribe(onNext, onError)
    add(disposable)
    return disposable
}

/**
 * Lets compose() apply the scheduler pair; the work is done by ioMainSource.
 */
private fun <T> ioMainTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer<T, T> {
            upstream -> ioMainSource(upstream)
        }

/**
 * subscribeOn places the upstream work on the IO pool, and observeOn moves every emission and
 * error callback to the main thread.
 */
private fun <T> ioMainSource(upstream: Observable<T>): ObservableSource<T> {
    return upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/**
 * One slot serves every show and dismiss pair below, whether the host is an activity or a
 * fragment. The weak reference does not keep the dialog alive once nothing else holds it.
 */
private var netWaitDialogRef: WeakReference<NetWaitDialog>? = null

fun AppCompatActivity.showNetWaitActivity(canBackOut: Boolean = false, @ColorInt color: Int? = null): NetWaitDialog? {
    // Any dialog still reachable from an earlier show is handed to the factory along with this
    // activity, and the factory's result replaces the slot.
    netWaitDialogRef = WeakReference(NetWaitDialog.createNonCancelableInActivity(netWaitDialogRef?.get(), this))
    // The tint is applied only when a color is given and the device runs Lollipop or newer;
    // otherwise the dialog keeps its default look.
    if (color != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        netWaitDialogRef?.get()?.setTintColor(color)
    }
    // Both arguments receive canBackOut, so with the default false both cancellation paths are
    // turned off together.
    netWaitDialogRef?.get()?.setOnOutAndBackCancel(canBackOut, canBackOut)
    // Read through the weak reference again, so this can be null if the dialog has already been
    // collected.
    return netWaitDialogRef?.get()
}

fun AppCompatActivity.dismissNetWaitActivity() {
    dismissQuietly(netWaitDialogRef?.get())
    // Clearing the slot means the next show passes no previous dialog to the factory.
    netWaitDialogRef = null
}

fun Fragment.showNetWaitFragment(canBackOut: Boolean = false, @ColorInt color: Int? = null): NetWaitDialog? {
    // Same sequence as the activity variant, but the dialog is created against this fragment.
    netWaitDialogRef = WeakReference<NetWaitDialog>(NetWaitDialog.createNonCancelableInFragment(netWaitDialogRef?.get(), this))
    if (color != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        netWaitDialogRef?.get()?.setTintColor(color)
    }
    netWaitDialogRef?.get()?.setOnOutAndBackCancel(canBackOut, canBackOut)
    return netWaitDialogRef?.get()
}

fun Fragment.dismissNetWaitFragment() {
    dismissQuietly(netWaitDialogRef?.get())
    netWaitDialogRef = null
}

/**
 * A null dialog is ignored, and any exception thrown while dismissing is swallowed, so dismiss
 * calls never throw.
 */
private fun dismissQuietly(dialog: NetWaitDialog?) {
    if (dialog != null) {
        try {
            dialog.dismissAllowingStateLoss()
        } catch (e: Exception) {

        }
    }
}

fun Fragment.bindClickListeners(root: View?, vararg ids: Int) {
    ids.forEach {
        // The fragment itself becomes the listener when it implements View.OnClickListener;
        // otherwise a null listener is set. A null root or an id that is not found is skipped.
        root?.findViewById<View>(it)?.setOnClickListener(this as? View.OnClickListener)
    }
}
