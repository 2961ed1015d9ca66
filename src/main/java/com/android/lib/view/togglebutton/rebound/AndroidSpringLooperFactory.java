/*
 * Supplies the frame loop that advances a rebound spring system: create picks a
 * Choreographer-driven looper on API 16 and up, or a Handler-driven one below that. Both loopers
 * keep a started flag and the last tick time. Start schedules the first tick, and each tick passes
 * the milliseconds since the previous tick to mSpringSystem.loop and then schedules the next one.
 * Stop clears the flag and drops the pending tick.
 */
package com.android.lib.view.togglebutton.rebound;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;

import com.facebook.rebound.SpringLooper;

abstract class AndroidSpringLooperFactory {

    /**
     * Create a SpringLooper that uses Choreographer if available, otherwise it
     * falls back to a Handler implementation.
     */
    public static SpringLooper create() {
        // Choreographer was added in API 16 (JB)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return ChoreographerAndroidSpringLooper.create();
        }

        // For API < 16, we fall-back to a Handler.
        return LegacyAndroidSpringLooper.create();
    }

    /**
     * Reposts its runnable to the handler after each tick, so ticks follow the message queue
     * rather than display frames.
     */
    private static class LegacyAndroidSpringLooper extends SpringLooper {
        private final Handler handler;
        private final Runnable frameRunnable;
        private boolean started;
        private long lastTime;

        public static SpringLooper create() {
            // new Handler() binds to the calling thread's Looper, so create must run on a thread
            // that has one, and the ticks run on that thread.
            return new LegacyAndroidSpringLooper(new Handler());
        }

        public LegacyAndroidSpringLooper(Handler handler) {
            this.handler = handler;
            this.frameRunnable = new Runnable() {
                @Override
                public void run() {
                    // A tick that arrives after stop, or before a spring system is attached, ends
                    // the loop without rescheduling.
                    if (!started || mSpringSystem == null) {
                        return;
                    }
                    long currentTime = SystemClock.uptimeMillis();
                    mSpringSystem.loop(currentTime - lastTime);
                    lastTime = currentTime;
                    handler.post(frameRunnable);
                }
            };
        }

        @Override
        public void start() {
            if (started) {
                return;
            }
            started = true;
            // Resetting lastTime here makes the first tick measure only the time since start, not
            // the time spent stopped.
            lastTime = SystemClock.uptimeMillis();
            handler.removeCallbacks(frameRunnable);
            handler.post(frameRunnable);
        }

        @Override
        public void stop() {
            started = false;
            handler.removeCallbacks(frameRunnable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static class ChoreographerAndroidSpringLooper extends SpringLooper {

        private final Choreographer choreographer;
        private final Choreographer.FrameCallback frameCallback;
        private boolean started;
        private long lastTime;

        public static ChoreographerAndroidSpringLooper create() {
            return new ChoreographerAndroidSpringLooper(Choreographer.getInstance());
        }

        public ChoreographerAndroidSpringLooper(Choreographer choreographer) {
            this.choreographer = choreographer;
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    if (!started || mSpringSystem == null) {
                        return;
                    }
                    // frameTimeNanos is ignored; elapsed time is measured with uptimeMillis, as in
                    // the legacy looper.
                    long currentTime = SystemClock.uptimeMillis();
                    mSpringSystem.loop(currentTime - lastTime);
                    lastTime = currentTime;
                    choreographer.postFrameCallback(frameCallback);
                }
            };
        }

        @Override
        public void start() {
            if (started) {
                return;
            }
            started = true;
            lastTime = SystemClock.uptimeMillis();
            choreographer.removeFrameCallback(frameCallback);
            choreographer.postFrameCallback(frameCallback);
        }

        @Override
        public void stop() {
            started = false;
            choreographer.removeFrameCallback(frameCallback);
        }
    }
}
