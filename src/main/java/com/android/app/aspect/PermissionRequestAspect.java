/*
 * Intercepts methods carrying certain marker annotations and, instead of running them at once,
 * shows a permission-request fragment over the top activity. The original method runs later, from
 * the fragment's result listener, and only if the result reports the permissions as granted.
 * Storage-marked methods ask for the storage read/write set. The three map-destination markers ask
 * for the map permission set, and the first of them also requires location to be on, showing a GPS
 * dialog that continues the call when dismissed. Every advice returns null to its caller straight
 * away, and the single aspect instance keeps the most recently created fragment in a shared field.
 */
package com.android.app.aspect;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.app.R;
import com.android.baidu.BDLocationUtils;
import com.alsavia.littlebusiness.module.permissoin.PermissionRequestFragment;
import com.alsavia.nonui.util.PermissionsUtil;
import com.alsavia.ui.base.CommonDialog;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import timber.log.Timber;

@Aspect
public class PermissionRequestAspect {

    /** The one instance, as the aspect weaver creates it; aspectOf hands it to the woven call sites. */
    private static PermissionRequestAspect perSingletonInstance;
    /**
     * Holds whatever the constructor threw in the static block, so aspectOf can attach it as the
     * cause when no instance exists.
     */
    private static Throwable initFailureCause;

    static {
        try {
            perSingletonInstance = new PermissionRequestAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    /**
     * Woven code reaches the aspect through this accessor; it throws NoAspectBoundException,
     * carrying initFailureCause, if the static block failed to create the instance.
     */
    public static PermissionRequestAspect aspectOf() {
        if (perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("com.android.app.aspect.PermissionRequestAspect", initFailureCause);
        }
        return perSingletonInstance;
    }
    /**
     * Selects executions of methods annotated RequestOnlyStorage; the args clause binds the
     * method's argument to message, typed String by this pointcut's parameter.
     */
    @Pointcut("execution(@com.android.app.utils.RequestOnlyStorage * *(..)) &&args(message)")
    public void commonStorageCheck(String message) {
    }

    /**
     * This pointcut and the two below each select one marker annotation; their advice differ only
     * in whether a location check follows the grant.
     */
    @Pointcut("execution(@com.android.app.utils.RequestMapDestinationPermissions * *(..))")
    public void destinationNavi() {
    }

    @Pointcut("execution(@com.android.app.utils.RequestMapDestinationPermissionsLocation * *(..))")
    public void destinationNavi02() {
    }

    @Pointcut("execution(@com.android.app.utils.RequestMapDestinationPermissionsLocation01 * *(..))")
    public void destinationNavi03() {
    }

    /**
     * Every call to either process method replaces this field, so with overlapping requests only
     * the last fragment stays referenced here.
     */
    private PermissionRequestFragment request;

    /**
     * Defers joinPoint.proceed to the fragment's result callback, and enable decides whether
     * location must also be on. If the top activity is not a FragmentActivity, nothing is shown
     * and the intercepted method never runs. Null is returned either way, before the user answers.
     */
    private Object processDestinationPermissions(final ProceedingJoinPoint joinPoint, final boolean enable) {
        // The fragment attaches to whichever activity is on top of the app's activity stack, which
        // need not be the caller's.
        final Activity topActivity = KKActivityStack.Companion.getInstance().getTopActivity();
        if (topActivity instanceof FragmentActivity) {
            request = new PermissionRequestFragment();
            Bundle arg = new Bundle();
            arg.putString("KEY_UN_GRANT_TIPS", ResUtil.getString(R.string.no_permission_destination_tips));
            arg.putStringArray("KEY_REQUEST_PERMISSIONS", PermissionsUtil.INSTANCE.getMAP_PERMISSIONS());
            request.setArguments(arg);
            // The fragment can be cancelled neither by outside touch nor by back, so the user must
            // answer the request.
            request.setCancelable(false);
            request.setOnOutAndBackCancel(false, false);
            request.showInActivity((FragmentActivity) topActivity);
            request.setOnFragmentActivityResultListener((requestCode, resultCode, data) -> {
                // A missing Intent or extra is read as -1, the value of PERMISSION_DENIED, so the
                // call is dropped.
                final int permission = data == null ? -1 : data.getIntExtra("KEY_REQUEST_PERMISSIONS", -1);
                // Both conditions are needed: for example, RESULT_OK with an extra of -1 does
                // nothing, and the original method is silently skipped.
                if (resultCode == Activity.RESULT_OK && permission == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // With enable false the location check is bypassed, so destinationNavi02
                        // and destinationNavi03 proceed right after the grant.
                        if (BDLocationUtils.INSTANCE.isLocationEnabled(topActivity) || !enable) {
                            // The original method's return value is discarded here, since the
                            // advice has already returned null.
                            joinPoint.proceed();
                        } else {
                            // Ask the user to switch on GPS, then continue once the dialog is closed
                            CommonDialog dialog = new CommonDialog();
                            dialog.setTitleAndContent(null,
                                    "\u4e3a\u4e86\u66f4\u597d\u7684\u4e3a\u60a8\u670d\u52a1\uff0c\u8bf7\u6253\u5f00\u624b\u673aGPS\u5f00\u5173\u3002");
                            dialog.setOkButtonDismissOnClick(ResUtil.getString(R.string.ok));
                            dialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), "GPS-tips");
                            // Proceeds on dismissal whether or not location was switched on
                            // meanwhile.
                            dialog.setOnDismissListener(d -> {
                                try {
                                    joinPoint.proceed();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                        }
                    } catch (Throwable throwable) {
                        // Failures from the proceeded method are logged rather than rethrown,
                        // because no caller is waiting to receive them.
                        Timber.e(throwable);
                    }
                }
            });
        }
        return null;
    }

    /**
     * Same flow as processDestinationPermissions, but for the storage read/write permission set
     * and with no location step.
     */
    private Object processStoragePermissions(ProceedingJoinPoint joinPoint) {
        final Activity topActivity = KKActivityStack.Companion.getInstance().getTopActivity();
        if (topActivity instanceof FragmentActivity) {
            String tips = ResUtil.getString(R.string.no_permission_storage_tips);
            // A second argument that is not empty as text is prefixed to the standard tip; for
            // example, a second argument "Saving photos. " yields "Saving photos. " followed by
            // the storage tip. Concatenation turns a null argument into "null".
            if (joinPoint.getArgs() != null && joinPoint.getArgs().length >= 2 && CheckUtil.isNotEmpty(joinPoint.getArgs()[1] + "")) {
                tips = joinPoint.getArgs()[1] + tips;
            }
            request = new PermissionRequestFragment();
            Bundle arg = new Bundle();
            arg.putString("KEY_UN_GRANT_TIPS", tips);
            arg.putStringArray("KEY_REQUEST_PERMISSIONS", PermissionsUtil.INSTANCE.getSTORAGE_WRITE_READ());
            request.setArguments(arg);
            request.setCancelable(false);
            request.setOnOutAndBackCancel(false, false);
            request.showInActivity((FragmentActivity) topActivity);
            request.setOnFragmentActivityResultListener((requestCode, resultCode, data) -> {
                final int permission = data == null ? -1 : data.getIntExtra("KEY_REQUEST_PERMISSIONS", -1);
                if (resultCode == Activity.RESULT_OK && permission == PackageManager.PERMISSION_GRANTED) {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable throwable) {
                        Timber.e(throwable);
                    }
                }
            });
        }
        return null;
    }

    /**
     * The bound message is not used here; processStoragePermissions reads arguments through
     * joinPoint.getArgs instead.
     */
    @Around("commonStorageCheck(String)")
    public Object commonStorageCheck(ProceedingJoinPoint joinPoint) throws Throwable {
        return processStoragePermissions(joinPoint);
    }

    @Around("destinationNavi()")
    public Object destinationNavi(ProceedingJoinPoint joinPoint) throws Throwable {
        // True: after the grant, location must also be enabled before the call proceeds.
        return processDestinationPermissions(joinPoint, true);
    }

    @Around("destinationNavi02()")
    public Object destinationNavi02(ProceedingJoinPoint joinPoint) throws Throwable {
        // False: the call proceeds as soon as the permissions are granted, with no location check.
        return processDestinationPermissions(joinPoint, false);
    }

    @Around("destinationNavi03()")
    public Object destinationNavi03(ProceedingJoinPoint joinPoint) throws Throwable {
        return processDestinationPermissions(joinPoint, false);
    }
}
