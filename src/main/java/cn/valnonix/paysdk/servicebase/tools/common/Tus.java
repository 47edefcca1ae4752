package cn.valnonix.paysdk.servicebase.tools.common;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Toast工具类
 */
public class Tus {
    /**
     * Posts to the main looper so this can be called from any thread; the toast itself is built
     * later on the UI thread.
     */
    public static void s(final String msg) {
        // Overriding dispatchMessage means the message content is ignored and any message sent to
        // this handler shows the toast.
        Handler handler = new Handler(Looper.getMainLooper()){
            @Override
            public void dispatchMessage(Message msgTmp) {
                Tus.s(msg,Toast.LENGTH_SHORT);
            }
        };
        Message message = Message.obtain(handler);
        message.sendToTarget();
    }

    /**
     * Shared across calls so a new toast can cancel the previous one and its timers; only touched
     * from the main thread.
     */
    private static Timer mShowTimer;
    private static Timer mCancelTimer;
    private static Toast mToast;
    /**
     * duration is either Toast.LENGTH_SHORT, Toast.LENGTH_LONG, or any other value taken as a
     * length in milliseconds.
     */
    public static void s(final String msg, final int duration) {
        Handler handler = new Handler(Looper.getMainLooper()){
            @Override
            public void dispatchMessage(Message msgTmp) {
                showStyledToast(msg,duration);
            }
        };
        Message message = Message.obtain(handler);
        message.sendToTarget();
    }

    private static void showStyledToast(String msg, int duration) {
        try {
            RelativeLayout rl = new RelativeLayout(Constants.getContext());
            GradientDrawable gradientDrawable = ShapeTools.gradientDrawable(ResTools.Color77000000, ResTools.dp50);
            rl.setBackground(gradientDrawable);

            LayoutTools.setPaddingLeftRightAndTopBottom(rl, ResTools.dp20, ResTools.dp6);

            TextView tv = new TextView(Constants.getContext());
            tv.setText(msg);
            tv.setTextSize(14);
            tv.setTextColor(ResTools.ColorFFFFFF);
            rl.addView(tv);
            LayoutTools.setCenterInParent(tv);

            // Cancel the previous toast first so rapid calls replace rather than queue messages.
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = new Toast(Constants.getContext());

            // Stop the repeat and cancel timers of an earlier custom-length toast so they cannot
            // show or cancel the new one.
            if (mShowTimer != null) {
                mShowTimer.cancel();
            }

            if (mCancelTimer != null) {
                mCancelTimer.cancel();
            }

            mToast.setView(rl);
            mToast.setGravity(Gravity.CENTER, 0, 0);

            // The two platform constants go straight to the toast; anything else takes the timer
            // path.
            if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
                mToast.setDuration(duration);
                mToast.show();
            } else {
                // Custom duration in milliseconds: re-show the toast until the cancel timer fires
                mToast.setDuration(Toast.LENGTH_LONG);
                // Re-show every 3500 ms, about the length of a long toast, starting at once, so
                // the message stays up. For example 8000 ms shows it at 0, 3500 and 7000 ms.
                // The tasks hold their own toast and timers, so a later toast cannot be touched
                // by them.
                final Toast toast = mToast;
                final Timer showTimer = mShowTimer = new Timer();
                showTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        toast.show();
                    }
                }, 0, 3500);

                // After duration ms, hide the toast, stop the repeats and end this timer's thread.
                final Timer cancelTimer = mCancelTimer = new Timer();
                cancelTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        toast.cancel();
                        showTimer.cancel();
                        cancelTimer.cancel();
                    }
                }, duration);
            }
        } catch (Exception e) {
            LogUtil.e("showMessage==" + e.toString());
            Toast.makeText(Constants.getContext(), msg, duration).show();
        }
    }

    /**
     * 长时间Toast显示
     */
    public static void sLong(String msg) {
        s(msg, Toast.LENGTH_LONG);
    }

    public static void showTus(String msg) {
        Toast.makeText(Constants.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showTusLong(String msg) {
        Toast.makeText(Constants.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
