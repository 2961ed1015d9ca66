/*
 * Bound Android service that lets clients start processing of cached log files and routes the
 * upload results back. Through the binder, checkWaitingUploadLogs runs the shared LogFileManager
 * and relays its result to the single deprecated callback. checkLogsByType passes a given manager
 * through an AspectJ aspect and relays its results only to callbacks registered under the same log
 * type with addLogsUploadCallback. onCreate builds a one-thread scheduled executor and a runnable
 * that posts to a handler while the timer flag is set.
 */
package com.melnera.tracker.process.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.app.aspect.QiNiuSensitiveAspect;
import com.melnera.tracker.api.LogFileManager;
import com.melnera.tracker.process.file.AbstractLogFileManager;
import com.tmall.wireless.viewtracker.internal.globals.GlobalsContext;
import com.tmall.wireless.viewtracker.internal.util.TrackerLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 日志缓存目标目录 检查
 */

public class LogsTimerService extends Service {

    /**
     * Static join-point description for checkingLocalLogs, filled once in the static initializer
     * before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static ITimerTick mTimeTick;

    private ScheduledExecutorService timerService;
    private TimerRunnable timerRunnable;
    private ImageHandler imageHandler;

    private boolean timerValidFlag = true;

    private ITimerBinder binder;

    private ILogsUploadCallback mLogsUploadCallback;

    /**
     * Callbacks keyed by log type, one per type; access is guarded by synchronizing on the map
     * itself.
     */
    private final HashMap<String, ILogsUploadCallback> logsUploadCallbacks = new HashMap<>();

    /**
     * 计时 起始时间
     */
    private static long timerStartTime;

    static {
        // Runs when the class is loaded, so ajc$tjp_0 is ready before checkingLocalLogs can be
        // called.
        ajc$preClinit();
    }

    {
        // Each service instance gets its own binder, which onBind returns to every client.
        binder = new ITimerBinder();
    }

    public LogsTimerService() {

    }

    // join point of the advised checkingLocalLogs execution
    private static void ajc$preClinit() {
        Factory factory = new Factory("LogsTimerService.java", LogsTimerService.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkingLocalLogs", "com.melnera.tracker.process.service.LogsTimerService",
                        "java.lang.String:com.melnera.tracker.process.file.AbstractLogFileManager", "logType:fileManager", "",
                        "void"), 154);
    }


    /**
     * 检查缓存的 日志文件夹 需要再 {@link AbstractLogFileManager} 实现具体逻辑， 此处直接调用 管理类的 上传 等接口规则即可
     */
    private void checkLocalLogs() {
        LogFileManager instant = LogFileManager.getInstant();
        // The relay is set before processing starts, so a result reported during
        // processCachedLogFiles already reaches it.
        instant.setLogsUploadCallback(new ILogsUploadCallback() {
            @Override
            public void onLogsUploaded(boolean success, String[] errPaths) {
                // mLogsUploadCallback is read when a result arrives, so a callback set later still
                // receives it; with none set, the result is dropped.
                if (mLogsUploadCallback != null) {
                    mLogsUploadCallback.onLogsUploaded(success, errPaths);
                }
            }
        });
        instant.processCachedLogFiles(getApplication());
    }

    // QiNiuSensitiveAspect runs around this call; the actual work is in checkingLocalLogs_aroundBody0
    private void checkingLocalLogs(final String logType, final AbstractLogFileManager fileManager) {
        try {
            // The join point records this service as both this and target, plus the two arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, logType, fileManager);
            QiNiuSensitiveAspect aspect = QiNiuSensitiveAspect.aspectOf();
            Object[] state = {this, logType, fileManager, joinPoint};
            // The aspect decides whether the closure runs; if it never proceeds, no logs are
            // processed and no callback fires.
            aspect.interceptLogTimerService(new LogsTimerService$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked ones included, is rethrown unchanged;
            // sneakyThrow always throws, so this throw itself never executes.
            throw sneakyThrow(throwable);
        }
    }

    static final void checkingLocalLogs_aroundBody0(final LogsTimerService service, final String logType,
            final AbstractLogFileManager fileManager, JoinPoint joinPoint) {
        // A null manager or type ends the call with nothing processed and no callback fired.
        if (fileManager == null || logType == null) {
            return;
        }
        fileManager.setLogsUploadCallback(new ILogsUploadCallback() {
            @Override
            public void onLogsUploaded(boolean success, String[] errPaths) {
                // Locks the same map as addLogsUploadCallback, so a concurrent add cannot change
                // it during iteration.
                synchronized (service.logsUploadCallbacks) {
                    Set<String> types = service.logsUploadCallbacks.keySet();
                    ILogsUploadCallback uploadCallback;
                    // Only the entry whose key equals logType is called; e.g. with callbacks under
                    // a and b, an upload for type a reaches only a's callback, and a type with no
                    // entry reaches none.
                    for (String callback_type : types) {
                        uploadCallback = service.logsUploadCallbacks.get(callback_type);
                        if (logType.equals(callback_type)) {//如果为目标logsUploadCallback 则进行回调
                            if (uploadCallback != null) {
                                uploadCallback.onLogsUploaded(success, errPaths);
                            }
                        }
                    }
                }
            }
        });
        // Called after the callback is set, so a report made during processing is not missed.
        fileManager.processCachedLogFiles(service.getApplication());
    }

    private void startTimer() {
        // Records the start time, then schedules one run of timerRunnable a minute later; schedule
        // runs it once, not repeatedly.
        timerStartTime = System.currentTimeMillis();
        // Skipped before onCreate creates these fields and after stopTimer nulls them.
        if (timerService != null && timerRunnable != null) {
            timerService.schedule(timerRunnable, 1, TimeUnit.MINUTES);
        }
    }


    private void stopTimer() {
        // Cleared first so a run that still executes posts nothing to the handler.
        timerValidFlag = false;
        if (timerRunnable != null) {
            timerRunnable = null;
        }
        if (timerService != null) {
            //关闭 定时器
            timerService.shutdownNow();
            timerService = null;
        }
    }

    private static class ImageHandler extends Handler {
    }

    private class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // Posts message 0 only while the timer flag is still set and a handler exists.
            if (imageHandler != null && timerValidFlag) {
                imageHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * {@link #onBind(Intent)}
     * 执行绑定 服务
     */
    public class ITimerBinder extends Binder {

        public void checkWaitingUploadLogs() {
            if (GlobalsContext.debug) {
                TrackerLog.d("checkWaitingUploadLogs::" + LogsTimerService.class.getCanonicalName());
            }
            checkLocalLogs();
        }

        /**
         * 对外 公开的方法，可实现根据 服务 绑定 调用者 相关接口
         */
        public WeakReference<LogsTimerService> getService() {
            // A weak reference, so holding it does not by itself keep the service from being
            // collected.
            return new WeakReference<>(LogsTimerService.this);
        }


        /**
         * 辅助注入，根据类型 检查 对应 增加 类型
         */
        public void checkLogsByType(String logType, AbstractLogFileManager fileManager) {
            // Takes the aspect-wrapped path, so results go to the callbacks registered for
            // logType, not to the deprecated single callback.
            checkingLocalLogs(logType, fileManager);
        }
    }

    public void addLogsUploadCallback(String logType, ILogsUploadCallback logsUploadCallback) {
        synchronized (logsUploadCallbacks) {
            // Replaces any callback already stored for this type; a null key is stored but never
            // matches, since the check calls logType.equals on a non-null logType.
            logsUploadCallbacks.put(logType, logsUploadCallback);
        }
    }

    @Deprecated
    public void setLogsUploadCallback(ILogsUploadCallback logsUploadCallback) {
        // Only results from checkWaitingUploadLogs reach this callback.
        this.mLogsUploadCallback = logsUploadCallback;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true asks the system to call onRebind when clients bind again.
        return true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        timerRunnable = new TimerRunnable();
        // A single worker thread named TimerServiceRunnable runs the delayed timer task.
        timerService = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "TimerServiceRunnable");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the per-type map, so relays still held by file managers find no callback to
        // call.
        logsUploadCallbacks.clear();
    }

    // rethrows a checked throwable from the advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
