/*
 * Shows a small fixed-size waiting dialog inside an activity or fragment, and keeps a static list
 * of weak references to registered dialogs so that one can be found by its tag and dismissed. The
 * static create methods first dismiss a previous dialog, then build a new one, register it and
 * show it. Showing generates the tag and ties the dialog to the host's lifecycle, so the host
 * stopping or being destroyed dismisses it. onDestroyView undoes this: it drops the dialog from
 * the list, unregisters the host observer and disposes the Rx subscriptions passed to add. While
 * shown, the dialog displays either a frame animation or a tinted progress bar, chosen by an app
 * config check.
 */
package com.zenmetor.ui.widgets.dialog;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alsavia.nonui.base.AppConfig;
import com.alsavia.nonui.presenter.IProvider;
import com.zenmetor.ui.R;
import com.zenmetor.ui.helper.DensityUtils;
import com.zenmetor.ui.helper.GistHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import timber.log.Timber;

/**
 * 全局等待界面
 */
public class NetWaitDialog extends BaseDialog implements IProvider {

    /**
     * Shared by all instances. Entries are weak so a dialog can be collected; a collected entry
     * has a null tag, so removeByTag never matches it, and dismissTop prunes it only when it is
     * last.
     */
    private static ArrayList<WeakReference<NetWaitDialog>> dialogStack = new ArrayList<WeakReference<NetWaitDialog>>();

    /**
     * Set by generateTag when the dialog is shown and null before that, so removeByTag cannot find
     * a dialog that has not been shown.
     */
    private String tag;

    //进度条着色
    private @ColorInt
    int tintColor = 0;

    //是否使用帧动画
    private boolean animated = false;

    /**
     * Set only when animated is true, and cleared in onDestroyView.
     */
    private WeakReference<AnimationDrawable> animationRef;

    /**
     * Owns the subscriptions passed to add and is disposed in onDestroyView; after that, RxJava
     * disposes anything further added to it at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Width and height in dp, applied in setShowPosition.
     */
    int size = 70;

    private DialogInterface.OnDismissListener dismissListener;

    private DialogInterface.OnShowListener showListener;

    private Lifecycle hostLifecycle;

    /**
     * Registered on hostLifecycle by the show methods and kept so onDestroyView can remove it.
     */
    private NetWaitLifeListener hostObserver;

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }


    public void add(Disposable disposable) {
        // Null disposables are ignored.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Listeners are attached here because the Dialog exists only once the fragment creates it;
        // showListener set after this point is not applied.
        Dialog mDialog = super.onCreateDialog(savedInstanceState);

        if (mDialog != null ) {
            if(showListener != null) {
                mDialog.setOnShowListener(showListener);
            }
        }

        if (mDialog != null ) {
            if(dismissListener != null) {
                mDialog.setOnDismissListener(dismissListener);
            }
        }
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.ui_dialog_net_wait, container, false);
        ImageView iv = dialogView.findViewById(R.id.progress);
        ProgressBar pb = dialogView.findViewWithTag("waitingProgress");
        // Decided each time the view is created; the result also gates the animation stop and
        // start in onPause, onResume and onDestroyView.
        animated = supportsAnimation();
        if(animated) {
            // Requires the layout's image drawable to be an AnimationDrawable when animation is
            // supported, since it is cast here.
            animationRef = new WeakReference<AnimationDrawable>((AnimationDrawable) iv.getDrawable());
            animationRef.get().start();
            iv.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
        } else if(null != pb && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A tint of 0 counts as unset, so the bg_yellow resource color is used; any other
            // value from setTintColor is kept.
            tintColor = (0 == tintColor) ? getResources().getColor(R.color.bg_yellow) : tintColor;
            pb.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            pb.setIndeterminateTintList(ColorStateList.valueOf(tintColor));
        }
        return dialogView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(animated && null != animationRef && null != animationRef.get()) {
            animationRef.get().stop();
            animationRef = null;
        }
        // Takes this dialog out of the shared list however it was dismissed, so a later dismissTop
        // does not find it.
        removeByTag(tag);
        if(null != hostLifecycle && null != hostObserver) {
            hostLifecycle.removeObserver(hostObserver);
            hostObserver = null;
        }
        disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the frame animation while the dialog is in the background; onResume starts it
        // again.
        if(animated && null != animationRef && null != animationRef.get()) {
            animationRef.get().stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(animated && null != animationRef && null != animationRef.get()) {
            animationRef.get().start();
        }
    }

    /**
     * 尺寸改为固定值
     */
    @Override
    public void setShowPosition(WindowManager.LayoutParams lp) {
        super.setShowPosition(lp);
        Context context = getContext();
        if(null != context) {
            // Fixed square: with size 70 the dialog is 70dp by 70dp in pixels, replacing what the
            // base class set. Left unchanged when no Context is attached.
            lp.width = DensityUtils.dp2px(context, size);
            lp.height = DensityUtils.dp2px(context, size);
        }
    }

    /**
     * 检测当前机型是否支持帧动画
     */
    private boolean supportsAnimation() {
        boolean validOS = AppConfig.INSTANT.getSiHongMengOS();
        String systemVersion = AppConfig.INSTANT.getHongMengOSVersion();
        if(!TextUtils.isEmpty(systemVersion)) {
            // Dots are stripped so the version parses as one integer; for example "2.1.0" becomes
            // 210 and passes the check below, while "1.0" becomes 10 and fails it.
            systemVersion = systemVersion.replaceAll("\\.", "");
        }
        int sysVersion = 0;
        try {
            // An empty, null or non-numeric version leaves sysVersion at 0, which turns animation
            // off.
            sysVersion = Integer.parseInt(systemVersion);
        } catch (Exception e) {
            //ignored
        }
        return validOS && (sysVersion >= 201);
    }

    public static void dismissSafely(NetWaitDialog dialog) {
        // Skips null dialogs and dialogs already being removed. Dismissing with state loss lets
        // this run after the host saved its state, and any exception is swallowed.
        if(null != dialog && !dialog.isRemoving()) {
            try {
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                //ignored
            }
        }
    }

    @Nullable
    public static NetWaitDialog removeByTag(String key) {
        NetWaitDialog dialog = null;
        try {
            WeakReference<NetWaitDialog> removeWeakRef = null;
            synchronized (dialogStack) {
                // An empty or null key removes nothing and returns null.
                if(!TextUtils.isEmpty(key)) {
                    // The whole list is scanned and the last match wins.
                    for(WeakReference<NetWaitDialog> dialogRef : dialogStack) {
                        String oldTag = (dialogRef.get() == null) ? null : dialogRef.get().tag;
                        if(key.equals(oldTag)) {
                            removeWeakRef = dialogRef;
                        }
                    }
                }
                if(null != removeWeakRef) {
                    dialogStack.remove(removeWeakRef);
                    dialog = removeWeakRef.get();
                    removeWeakRef.clear();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return dialog;
    }

    /**
     * Dismisses the tagged dialog when the hosting activity stops or is destroyed. After the first
     * of these events the tag is gone from the list, so the second finds nothing and dismissSafely
     * receives null.
     */
    private static class ActivityWaitingLifeListener extends NetWaitLifeListener {
        private final String tag;

        public ActivityWaitingLifeListener(String tag) {
            this.tag = tag;
        }

        @Override
        void onDestroy() {
            NetWaitDialog mDialog = removeByTag(tag);
            dismissSafely(mDialog);
        }

        @Override
        void onStop() {
            NetWaitDialog mDialog = removeByTag(tag);
            dismissSafely(mDialog);
        }
    }

    /**
     * Behaves the same as the activity listener, but is registered on a fragment's lifecycle.
     */
    private static class FragmentWaitingLifeListener extends NetWaitLifeListener {
        private final String tag;

        public FragmentWaitingLifeListener(String tag) {
            this.tag = tag;
        }

        @Override
        void onDestroy() {
            NetWaitDialog mDialog = removeByTag(tag);
            dismissSafely(mDialog);
        }

        @Override
        void onStop() {
            NetWaitDialog mDialog = removeByTag(tag);
            dismissSafely(mDialog);
        }
    }

    /**
     * Dismisses the most recently registered dialog. If its weak reference is already cleared,
     * that slot is pruned under the lock and the later calls receive null, so nothing is dismissed
     * on this call.
     */
    public static void dismissTop() {
        if(!dialogStack.isEmpty()) {
            NetWaitDialog dialog = dialogStack.get(dialogStack.size() - 1).get();
            if(dialog == null) {
                synchronized (dialogStack) {
                    int last = dialogStack.size() - 1;
                    if(last >= 0 && dialogStack.get(last).get() == null) {
                        dialogStack.remove(last);
                    }
                }
            }
            removeByTag(dialog == null ? null : dialog.tag);
            dismissSafely(dialog);
        }
    }

    public void showInActivity(FragmentActivity activity) {
        // The tag is generated first so the fragment transaction and the lifecycle listener share
        // it.
        String tag = generateTag("activity");
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(this, tag);
        // Committing with state loss lets this run even after the activity has saved its state.
        transaction.commitAllowingStateLoss();
        ActivityWaitingLifeListener listener = new ActivityWaitingLifeListener(tag);
        hostLifecycle = activity.getLifecycle();
        hostObserver = listener;
        hostLifecycle.addObserver(listener);
    }

    public <T> Disposable add(Observable<T> observable) {
        // Subscribes with no callbacks; the disposable is also kept so the subscription ends with
        // the dialog's view.
        Disposable disposable = GistHelper.wrap(observable).subscribe();
        add(disposable);
        return disposable;
    }

    @Override
    public <T> Disposable add(Observable<T> observable, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        Disposable disposable = GistHelper.wrap(observable).subscribe(onSuccess, onError);
        add(disposable);
        return disposable;
    }

    /**
     * Passing the dialog currently shown replaces it; the instance returned is the new one.
     */
    public static NetWaitDialog createNonCancelableInActivity(@Nullable NetWaitDialog dialog, FragmentActivity activity) {
        return createInActivity(dialog, activity, false);
    }

    public static NetWaitDialog createCancelableInActivity(@Nullable NetWaitDialog dialog, FragmentActivity activity) {
        return createInActivity(dialog, activity, true);
    }

    public static NetWaitDialog createNonCancelableInFragment(@Nullable NetWaitDialog dialog, Fragment fragment) {
        return createInFragment(dialog, fragment, false);
    }

    public static NetWaitDialog createCancelableInFragment(@Nullable NetWaitDialog dialog, Fragment fragment) {
        return createInFragment(dialog, fragment, true);
    }

    private static NetWaitDialog createInActivity(NetWaitDialog oldDialog, FragmentActivity activity, boolean cancelable) {
        if(null != oldDialog) {
            //移除已显示的对话框
            removeByTag(oldDialog.tag);
            dismissSafely(oldDialog);
        }
        // A new instance is always built; oldDialog is reused only as a variable.
        oldDialog = new NetWaitDialog();
        oldDialog.setCancelable(cancelable);
        oldDialog.setOnOutAndBackCancel(cancelable, cancelable);

        try {
            // Registered before showing, while its tag is still null. The list holds the instance
            // itself, so lookups by tag work once showInActivity has set the tag.
            registerDialog(oldDialog);
            oldDialog.showInActivity(activity);
        } catch (Exception e) {
            Timber.e(e);
        }
        return oldDialog;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setTintColor(@ColorInt int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Mirrors createInActivity but attaches the dialog to the fragment's child fragment manager.
     */
    private static NetWaitDialog createInFragment(NetWaitDialog oldDialog, Fragment fragment, boolean cancelable) {
        if(null != oldDialog) {
            //移除已显示的对话框
            removeByTag(oldDialog.tag);
            dismissSafely(oldDialog);
        }
        oldDialog = new NetWaitDialog();
        oldDialog.setCancelable(cancelable);
        oldDialog.setOnOutAndBackCancel(cancelable, cancelable);
        try {
            registerDialog(oldDialog);
            oldDialog.showInFragment(fragment);
        } catch (Exception e) {
            Timber.e(e);
        }
        return oldDialog;
    }

    private static void registerDialog(final NetWaitDialog dialog) {
        final WeakReference<NetWaitDialog> dialogRef = new WeakReference<NetWaitDialog>(dialog);
        if (dialogRef.get() != null) {
            dialogStack.add(dialogRef);
            // The dismiss hook is attached only when the fragment already has a Dialog; on
            // dismissal it drops the entry by tag.
            Dialog innerDialog = dialogRef.get().getDialog();
            if(null != innerDialog) {
                innerDialog.setOnDismissListener(dialogInterface -> {
                    if(dialogRef.get() != null) {
                        removeByTag(dialogRef.get().tag);
                    }
                });
            }
        }
    }

    public void showInFragment(Fragment fragment) {
        String tag = generateTag("fragment");
        FragmentWaitingLifeListener waitingLife = new FragmentWaitingLifeListener(tag);
        // The child fragment manager makes the dialog belong to this fragment rather than its
        // activity.
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        hostLifecycle = fragment.getLifecycle();
        hostObserver = waitingLife;
        hostLifecycle.addObserver(waitingLife);
    }

    private String generateTag(String type) {
        // The tag is stored on this instance as well as returned, e.g.
        // "NetWaitDialogfragment:<millis>" followed by a random float, so two dialogs shown in the
        // same millisecond still differ with near certainty.
        tag = String.format("%s%s:%s", "NetWaitDialog", type, System.currentTimeMillis());
        tag += new Random().nextFloat();
        return tag;
    }

}
