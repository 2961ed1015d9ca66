/*
 * Wraps selected MLink methods that carry the SensitiveMagicWindowFactory marker and suppresses
 * them in strict mode while the app is not yet running. Strict mode holds when the platform tag or
 * the channel identifies the "mi" or "honor" group. Suppressed calls return null instead of
 * executing. The switchMainAy advice also reports failure by reflectively calling onFailed on its
 * callback argument. Otherwise each advice proceeds with the original call and returns its result.
 */
package com.android.app.aspect;

import com.alsavia.nonui.base.AppConfig;
import com.alsavia.nonui.model.FlavorChannel;
import com.alsavia.nonui.util.RunningAppTools;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SensitiveMagicWindowAspect {

    /** The one instance, as the aspect weaver creates it; aspectOf hands it to the woven call sites. */
    private static SensitiveMagicWindowAspect perSingletonInstance;
    /**
     * Keeps the constructor's failure from the static block so aspectOf can pass it to
     * NoAspectBoundException.
     */
    private static Throwable initFailureCause;

    static {
        try {
            perSingletonInstance = new SensitiveMagicWindowAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    /**
     * Throws NoAspectBoundException when the static block left no instance to return.
     */
    public static SensitiveMagicWindowAspect aspectOf() {
        if (perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("com.android.app.aspect.SensitiveMagicWindowAspect", initFailureCause);
        }
        return perSingletonInstance;
    }

    /**
     * Each pointcut here needs both the marker annotation and the exact MLink signature with fully
     * qualified parameter types, so a changed MLink signature stops the advice from applying.
     */
    @Pointcut("execution(@com.android.app.utils.SensitiveMagicWindowFactory * com.magicwindow.mlink.MLink.activityForward(*, *, com.android.app.feature.channels.SensitiveMLinkPlusGlobalListener, *, *))")
    public void enableMainAy() {
    }

    @Pointcut("execution(@com.android.app.utils.SensitiveMagicWindowFactory * com.magicwindow.mlink.MLink.register(android.content.Context, com.android.app.feature.channels.SensitiveMLinkPlusGlobalListener))")
    public void register() {
    }

    @Pointcut("execution(@com.android.app.utils.SensitiveMagicWindowFactory * com.magicwindow.mlink.MLink.switchMainAy(android.app.Activity, com.android.app.feature.channels.SensitiveCallback, java.lang.String))")
    public void switchMainAy() {
    }

    @Pointcut("execution(@com.android.app.utils.SensitiveMagicWindowFactory * com.magicwindow.mlink.MLink.initSplashConfig(android.content.Context, com.magicwindow.mlink.SplashConfig))")
    public void splashConfig() {
    }

    @Pointcut("execution(@com.android.app.utils.SensitiveMagicWindowFactory * com.magicwindow.mlink.MLink.exitSession(android.content.Context))")
    public void exitSession() {
    }

    @Pointcut("execution(@com.android.app.utils.SensitiveMagicWindowFactory * com.magicwindow.mlink.MLink.startApplicationSession(android.app.Application))")
    public void applicationSession() {
    }

    private static final String TAG = "MagicWindowAspect";

    /**
     * True when the platform tag is exactly "honor" or the channel equals the HONER flavor
     * category; calling equals on the literal means a null platform tag gives false rather than
     * throwing.
     */
    private boolean isHornorChannelsOrDevices() {
        return "honor".equals(AppConfig.INSTANT.getPlatformTag()) || FlavorChannel.HONER.getCategory().equals(AppConfig.INSTANT.getChannel());
    }

    private boolean isMiChannelsOrDevices() {
        return "mi".equals(AppConfig.INSTANT.getPlatformTag()) || FlavorChannel.MI.getCategory().equals(AppConfig.INSTANT.getChannel());
    }

    /**
     * Either group turns strict handling on; on any other channel, every call proceeds.
     */
    private boolean isStrictMode() {
        return isMiChannelsOrDevices() || isHornorChannelsOrDevices();
    }


    /**
     * Shared by five of the advice. For example, a mi-channel build calling register before
     * isRunning turns true gets null and register does not run. Once the app is running, or on any
     * other channel, the call proceeds.
     */
    private Object resultMagicWindowAspect(ProceedingJoinPoint joinPoint) throws Throwable {
        if (!RunningAppTools.Companion.getInstance().isRunning() && isStrictMode()) {
            String message = joinPoint.getSignature().getName() + "::=> null";
            return null;
        } else {
            String message = joinPoint.getSignature().getName() + "::=>proceed";
            return joinPoint.proceed();
        }
    }


    @Around("applicationSession()")
    public Object applicationSession(ProceedingJoinPoint joinPoint) throws Throwable {
        return resultMagicWindowAspect(joinPoint);
    }

    @Around("enableMainAy()")
    public Object enableMainAy(ProceedingJoinPoint joinPoint) throws Throwable {
        return resultMagicWindowAspect(joinPoint);
    }

    @Around("exitSession()")
    public Object exitSession(ProceedingJoinPoint joinPoint) throws Throwable {
        return resultMagicWindowAspect(joinPoint);
    }

    @Around("register()")
    public Object register(ProceedingJoinPoint joinPoint) throws Throwable {
        return resultMagicWindowAspect(joinPoint);
    }

    @Around("splashConfig()")
    public Object splashConfig(ProceedingJoinPoint joinPoint) throws Throwable {
        return resultMagicWindowAspect(joinPoint);
    }

    @Around("switchMainAy()")
    public Object switchMainAy(ProceedingJoinPoint joinPoint) throws Throwable {

        // Same condition as resultMagicWindowAspect, repeated here so the callback can be notified
        // before null is returned.
        if (!RunningAppTools.Companion.getInstance().isRunning() && isStrictMode()) {
            // Skip the call and report failure through the callback passed as second argument
            Object[] args = joinPoint.getArgs();
            if (args != null && args.length >= 2) {
                Object failCallback = args[1];
                if (failCallback != null) {
                    try {
                        // getDeclaredMethod searches only the callback's runtime class, so
                        // onFailed must be a no-argument method declared on that class itself. If
                        // it is only inherited, NoSuchMethodException is caught and printed, and
                        // no notification happens.
                        Method onFailed = failCallback.getClass().getDeclaredMethod("onFailed");
                        // setAccessible lets the invocation reach an onFailed that is not public.
                        onFailed.setAccessible(true);
                        onFailed.invoke(failCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // Null is returned whether or not the callback could be notified.
            return null;
        } else {
            return joinPoint.proceed();
        }
    }
}
