/*
 * Guards process-name and package lookups inside SDK classes marked with
 * SensitivePermissionsFactory, letting them run only once the app's authorize flag is set. Until
 * then the advice return substitutes. The anet.channel.util.Utils process-name getters and the
 * httpdns Utils01 method get the app's own package name. The mapsdk process-name methods and any
 * other anet.channel.util.Utils getters get an empty string. No state is kept between calls.
 */
package com.android.app.aspect;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.alsavia.nonui.base.AppConfig;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import timber.log.Timber;

@Aspect
public class SensitivePermissionsAspect {
    private static final String TAG = "SensitivePermissionsAspect";

    @Pointcut("execution(@com.android.app.utils.SensitivePermissionsFactory * com.alibaba.sdk.android.httpdns.utils.Utils01.getProcessName())")
    public void aliClientInfoPkgInfo() {
    }

    /**
     * The get* pattern matches every no-argument method on that class whose name starts with
     * "get", so the advice below must also handle names it does not single out.
     */
    @Pointcut("execution(@com.android.app.utils.SensitivePermissionsFactory * anet.channel.util.Utils.get*())")
    public void aliChannelsUtils() {
    }

    //com.baidu.mapsdkplatform.comapi.util.SyncSysInfo.getProcessName()
    @Pointcut("execution(@com.android.app.utils.SensitivePermissionsFactory * com.baidu.mapsdkplatform.comapi.util.SyncSysInfo.getProcessName())")
    public void baiduMethod1() {
    }

    //com.baidu.mapsdkplatform.comapi.base.a.getCurProcessName() /com.baidu.mapapi.bikenavi.a.b.getCurProcessName()
    @Pointcut("execution(@com.android.app.utils.SensitivePermissionsFactory * com.baidu.mapsdkplatform.comapi.base.a.getCurProcessName()) ||execution(@com.android.app.utils.SensitivePermissionsFactory * com.baidu.mapapi.bikenavi.a.b.getCurProcessName())")
    public void baiduMethods() {
    }

    /**
     * Returns null when the join point is null or its signature is not a method signature.
     */
    private MethodSignature getJoinedMethod(final ProceedingJoinPoint joinPoint) {
        if (joinPoint != null && joinPoint.getSignature() instanceof MethodSignature) {
            return (MethodSignature) joinPoint.getSignature();
        } else {
            return null;
        }
    }

    @Around("aliChannelsUtils()")
    public Object aliChannelsUtils(ProceedingJoinPoint joinPoint) throws Throwable {
        // A null join point or a non-method signature falls through to the empty string.
        if (joinPoint != null && joinPoint.getSignature() instanceof MethodSignature) {
            Timber.i("%s::%s", TAG, "anet.channel.util.Utils.get");
            // Once authorized, the real getter runs and its result is returned unchanged.
            if (AppConfig.INSTANT.getRunningAppAuthorizeFlag()) {
                return joinPoint.proceed();
            } else {
                MethodSignature method = getJoinedMethod(joinPoint);
                if (method != null) {
                    String name = method.getMethod().getName();
                    // Only getMainProcessName and getProcessName get the package name; an
                    // unauthorized call to any other matched getter falls through to "".
                    if ("getMainProcessName".equals(name)) {
                        return AppConfig.INSTANT.getApp().getPackageName();
                    } else if ("getProcessName".equals(name)) {
                        return AppConfig.INSTANT.getApp().getPackageName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Shared by both mapsdk advice: the real method runs once the authorize flag is set, and an
     * empty string is returned before that.
     */
    private Object baiduGetProcessName(ProceedingJoinPoint joinPoint) throws Throwable {
        if (AppConfig.INSTANT.getRunningAppAuthorizeFlag()) {
            return joinPoint.proceed();
        } else {
            return "";
        }
    }

    @Around("baiduMethods()")
    public Object baiduMethods(ProceedingJoinPoint joinPoint) throws Throwable {
        // Logs every interception, authorized or not.
        Timber.i("%s::%s", TAG, "baiduMethods");
        return baiduGetProcessName(joinPoint);
    }

    @Around("baiduMethod1()")
    public Object baiduMethod1(ProceedingJoinPoint joinPoint) throws Throwable {
        return baiduGetProcessName(joinPoint);
    }

    @Around("aliClientInfoPkgInfo()")
    public Object aliClientInfoPkgInfo(ProceedingJoinPoint joinPoint) throws Throwable {
        if (AppConfig.INSTANT.getRunningAppAuthorizeFlag()) {
            return joinPoint.proceed();
        } else {
            // Build the package info from app config instead of querying the system
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.versionCode = AppConfig.INSTANT.getAppVersionCode();
            packageInfo.versionName = AppConfig.INSTANT.getAppVersionName();
            // setLongVersionCode exists only from API 28, hence the guard; older devices rely on
            // versionCode alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.setLongVersionCode(AppConfig.INSTANT.getAppVersionCode());
            }
            packageInfo.packageName = AppConfig.INSTANT.getApp().getPackageName();
            return packageInfo.packageName;
        }
    }
}
