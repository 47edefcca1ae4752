/*
 * Shows short toasts from any thread by posting the text to a handler on the main looper, which
 * builds and displays each toast there.
 */
package com.taldedor.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.taldedor.sdk.manager.SDKControler;

/**
 * 简单Toast，在主线程中弹出
 *
 */
public class ToastUtil {

    private static final int MSG_SHOW_MESSAGE = 1;

    private static Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            Context context = SDKControler.getContext();
            if (msg.what ==MSG_SHOW_MESSAGE) {
                Toast t = Toast.makeText(context, (String) msg.obj,
                        Toast.LENGTH_SHORT);

                // Places the toast at the bottom of the screen, 15 dp up, with the 15 dp converted
                // to pixels for the screen density.
                t.setGravity(Gravity.BOTTOM, 0, AppUtil.dip2px(context, 15));
                t.show();
            }
        }

    };

    public static void showMsg(String msg) {
        mHandler.obtainMessage(MSG_SHOW_MESSAGE, msg).sendToTarget();
    }
}
