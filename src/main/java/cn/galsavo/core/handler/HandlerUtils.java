/*
 * Runs code later in one of two places: through a new main-looper Handler, or on a single daemon
 * thread that is created on first use and shared by every run/runDelayed caller. It also keeps
 * three separate countdown slots, for login, verification code and pop-up, each holding at most
 * one CountDown. A start method cancels the slot's current countdown before storing a new one. The
 * new CountDown's constructor schedules its first tick, and each tick schedules the next until the
 * count reaches 0.
 */
package cn.galsavo.core.handler;

import android.os.Handler;
import android.os.Looper;

import cn.valnonix.paysdk.servicebase.tools.listener.TimerListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Thread helpers: post/postDelayed run on the main thread, run/runDelayed on one shared background
 * thread. The countdown timers call refreshTime once a second on the main thread, from
 * seconds - 1 down to 0; starting a timer again replaces the running one of that kind.
 */
public class HandlerUtils {

    /**
     * Null until the first runDelayed call; after that, all background work queues on this one
     * thread in delay order.
     */
    private static ScheduledExecutorService background;

    /**
     * Each slot refers only to its latest CountDown; a replaced countdown is stopped first so two
     * never tick into the same listener.
     */
    private static CountDown loginTimer;
    private static CountDown verCodeTimer;
    private static CountDown popTimer;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void run(Runnable runnable) {
        runDelayed(runnable, 0);
    }

    /**
     * Synchronized so two first callers cannot both create an executor.
     */
    public static synchronized void runDelayed(Runnable runnable, long delayMillis) {
        if (background == null) {
            background = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "HandlerUtils-background");
                    // Daemon, so a pending task does not keep the process alive.
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        background.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void startLoginTimer(int seconds, TimerListener listener) {
        // Unlike the other two slots, this one has no stop method and is only replaced, never set
        // back to null.
        if (loginTimer != null) {
            loginTimer.stop();
        }
        loginTimer = new CountDown(seconds, listener);
    }

    public static void startVerCodeTimer(int seconds, TimerListener listener) {
        stopVerCodeTimer();
        verCodeTimer = new CountDown(seconds, listener);
    }

    public static void stopVerCodeTimer() {
        if (verCodeTimer != null) {
            verCodeTimer.stop();
            verCodeTimer = null;
        }
    }

    public static void startPopTimer(int seconds, TimerListener listener) {
        stopPopTimer();
        popTimer = new CountDown(seconds, listener);
    }

    public static void stopPopTimer() {
        if (popTimer != null) {
            popTimer.stop();
            popTimer = null;
        }
    }

    /**
     * One countdown on the main looper; the first tick comes one second after it starts.
     */
    private static class CountDown implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final TimerListener listener;
        private int left;

        CountDown(int seconds, TimerListener listener) {
            this.left = seconds;
            this.listener = listener;
            // Constructing the object is what starts it; no separate start call is needed.
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            // For example, seconds 3 gives ticks 2, 1, 0 and then stops. Seconds 0 or below still
            // gives one tick of 0 after a second.
            left = Math.max(left - 1, 0);
            listener.refreshTime(left);
            if (left > 0) {
                handler.postDelayed(this, 1000);
            }
        }

        /**
         * Only drops the pending tick; the listener hears nothing about the stop.
         */
        void stop() {
            handler.removeCallbacks(this);
        }
    }
}
