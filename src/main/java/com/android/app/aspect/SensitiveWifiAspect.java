/*
 * Intercepts network, Wi-Fi and location getters marked with SensitiveWifiFactory. On a mi device
 * while the app is not yet running, these calls are skipped. The five pointcuts group the targets
 * by what a skipped call returns: null, -3, or one of two fixed strings. In every other case the
 * call proceeds and its result is passed through, except that a null result from getBSSID2,
 * getBSSID4 or getBSSID5 still becomes that advice's replacement.
 */
package com.android.app.aspect;

import com.alsavia.nonui.util.RunningAppTools;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SensitiveWifiAspect {
    private static final String TAG = "SensitiveWifiAspect";

    /**
     * The pointcuts match by method name and parameter type on any declaring class, provided the
     * method carries the marker annotation.
     */
    @Pointcut("execution(@com.android.app.utils.SensitiveWifiFactory public * *.getSSID(android.net.wifi.WifiInfo)) ||execution(@com.android.app.utils.SensitiveWifiFactory public * *.getChannelId(android.net.wifi.WifiInfo))")
    public void getBSSID1() {
    }

    @Pointcut("execution(@com.android.app.utils.SensitiveWifiFactory public *.getBSSID(android.net.wifi.WifiInfo)) ||execution(@com.android.app.utils.SensitiveWifiFactory public *.getNetId(android.net.wifi.WifiInfo)) ||execution(@com.android.app.utils.SensitiveWifiFactory public static *.getLocation(com.baidu.location.BDLocation))")
    public void getBSSID2() {
    }

    @Pointcut("execution(@com.android.app.utils.SensitiveWifiFactory public *.getNetType(android.content.Context)) ||execution(@com.android.app.utils.SensitiveWifiFactory com.android.app.utils.NetUtil.getOperator(android.content.Context)) ||execution(@com.android.app.utils.SensitiveWifiFactory public *.getLocation(android.content.Context))")
    public void getBSSID3() {
    }

    @Pointcut("execution(@com.android.app.utils.SensitiveWifiFactory public * *.getBSSID(android.net.wifi.WifiInfo)) ||execution(@com.android.app.utils.SensitiveWifiFactory public * *.proveBssid()) ||execution(@com.android.app.utils.SensitiveWifiFactory public * *.getScanResultsInfo())")
    public void getBSSID4() {
    }

    @Pointcut("execution(@com.android.app.utils.SensitiveWifiFactory public static *.fetchWifiTssid())")
    public void getBSSID5() {
    }

    // Returns null instead of running the call when the app is not running and the device is a MI device
    private Object resultSensitiveSSID(ProceedingJoinPoint joinPoint) throws Throwable {
        // Only the combination suppresses: a mi device before isRunning turns true gets null,
        // while a non-mi device always proceeds.
        if (!RunningAppTools.Companion.getInstance().isRunning() && RunningAppTools.Companion.isMiDevice()) {
            return null;
        } else {
            return joinPoint.proceed();
        }
    }

    @Around("getBSSID1()")
    public Object getBSSID1(ProceedingJoinPoint joinPoint) throws Throwable {
        return resultSensitiveSSID(joinPoint);
    }

    @Around("getBSSID2()")
    public Object getBSSID2(ProceedingJoinPoint joinPoint) throws Throwable {
        // A proceeded call that itself returns null is also turned into -3, since this check
        // cannot tell it apart from a suppressed call.
        Object result = resultSensitiveSSID(joinPoint);
        if (result == null) {
            return -3;
        }
        return result;
    }

    @Around("getBSSID3()")
    public Object getBSSID3(ProceedingJoinPoint joinPoint) throws Throwable {
        return resultSensitiveSSID(joinPoint);
    }

    @Around("getBSSID4()")
    public Object getBSSID4(ProceedingJoinPoint joinPoint) throws Throwable {
        Object result = resultSensitiveSSID(joinPoint);
        // As in getBSSID2, a genuine null result also becomes this placeholder string.
        return result == null ? "&wf=424444444444;44;" : result;
    }

    @Around("getBSSID5()")
    public Object getBSSID5(ProceedingJoinPoint joinPoint) throws Throwable {
        Object result = resultSensitiveSSID(joinPoint);
        // Any null result, whether suppressed or returned by the real method, becomes this fixed
        // string.
        return result == null ? "424444444444" : result;
    }
}
