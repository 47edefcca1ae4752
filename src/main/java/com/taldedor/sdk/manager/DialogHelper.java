/*
 * Schedules reminder dialogs as delayed empty messages on a handler and shows each one when its
 * message arrives. shouldShow turns an after-login and after-pay config pair into a delay in
 * seconds or a negative skip value, so bindConfig must run before any show method. afterLogin and
 * afterPay choose the reminders for the current user, while updatePayTime supplies the pay time
 * that some rules need.
 */
package com.taldedor.sdk.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.model.DialogConfig;
import com.taldedor.sdk.ui.dialog.BindphoneDialog;
import com.taldedor.sdk.ui.dialog.FillTipsDialog;
import com.taldedor.sdk.ui.dialog.RealnameAuthDialog;
import com.taldedor.sdk.ui.dialog.UnauthEndDialog;
import com.taldedor.sdk.ui.dialog.UnauthTipsDialog;
import com.taldedor.sdk.utils.SDKPereferenceUtil;

import java.lang.ref.WeakReference;

public class DialogHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile DialogHelper instance;

    private DialogConfig mConfig;

    /**
     * Last pay time in epoch seconds, static; -1 blocks every rule whose after-pay value is not *.
     */
    private static long mPayTime = -1;

    /** 补充信息弹窗 */
    private static final int UI_MSG_FILLTIPS = 0xB001;
    /** 未实名验证提示弹窗 */
    private static final int UI_MSG_UNAUTHTIPS = 0xB002;
    /** 禁玩弹窗 */
    private static final int UI_MSG_UNAUTHEND = 0xB003;
    /** 实名认证弹窗 */
    private static final int UI_MSG_REALNAME = 0xB004;
    /** 绑定手机弹窗 */
    private static final int UI_MSG_BINDPHONE = 0xB005;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that first calls
     * getInstance, which must have one.
     */
    private Handler mUiHandler = new UiHandler(this);

    private static class UiHandler extends Handler {
        private final WeakReference<DialogHelper> mRec;

        public UiHandler(DialogHelper t) {
            mRec = new WeakReference<>(t);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mRec.get() != null) {
                mRec.get().handleUiMessage(msg);
            }
        }
    }

    private DialogHelper() {

    }

    /**
     * The second null check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 绑定服务器配置
     * 
     * @param config
     */
    public void bindConfig(DialogConfig config) {
        mConfig = config;
    }

    /**
     * Rules: both * skips; second * gives first minutes from now, or skips when pay is true;
     * otherwise a pay time is required, first * gives second minutes, # gives second minutes once
     * per UTC+8 day, and two numbers give the later deadline. Other non-numeric values make
     * parseInt throw. Example: 5 and * with pay false gives 300 seconds.
     */
    private long shouldShow(String firstStr, String secondStr, String key, boolean pay) {
        if ("*".equals(firstStr) && "*".equals(secondStr)) {
            //  两个都为*，不管
            return -1L;
        } else if ("*".equals(secondStr)) {
            //  secondStr为*，只管first
            return pay ? -1L : Integer.parseInt(firstStr) * 60;
        } else {
            //  secondStr不为*，于是first和second都要管
            if (mPayTime < 0) {
                // No pay is recorded yet, so a pay-tied rule cannot be timed.
                return -1L;
            } else {
                if ("*".equals(firstStr)) {
                    //  first为*，取second
                    return Integer.parseInt(secondStr) * 60;
                } else {
                    //  first不为*，各种判断
                    long now = System.currentTimeMillis() / 1000;
                    // In the non-# branch below: login 1000 plus 10 minutes is 1600 and pay 1200
                    // plus 5 minutes is 1500, so at now 1300 the result is 300; once both have
                    // passed it turns negative and the dialog is skipped.
                    if ("#".equals(firstStr)) {
                        //  firstStr为#，即为每天，所以取最新的一次
                        long last = SDKPereferenceUtil.getDialogTime(key);
                        if (last > 0) {
                            //  ！=0说明弹过了
                            long now1 = System.currentTimeMillis() / 1000;

                            //  当天零点（东八区）的时间戳
                            long todayStart = now1 - (now1 + 8 * 60 * 60) % (24 * 60 * 60);

                            // todayStart is the last UTC+8 midnight: for now1 86400, (86400 +
                            // 28800) % 86400 is 28800, giving 57600.
                            if (todayStart > last) {
                                //  超过零点了，说明可以再弹
                                return Integer.parseInt(secondStr) * 60;
                            } else {
                                //  说明在当天弹过了，就不弹了
                                return -1L;
                            }
                        } else {
                            //  = 0 说明还没弹过，取secondStr
                            return Integer.parseInt(secondStr) * 60;
                        }
                    } else {
                        //  firstStr不为#，取登录时间和支付时间各自加上延时后距现在较晚的一个
                        return Math.max(UserManager.getInstance().getLoginTime() + (Integer.parseInt(firstStr) * 60) - now,
                                mPayTime + (Integer.parseInt(secondStr) * 60) - now);
                    }
                }
            }
        }
    }

    /**
     * 更新支付时间
     * 
     * @param time
     */
    public void updatePayTime(long time) {
        // Takes epoch seconds, matching shouldShow; a non-negative value enables pay-dependent
        // rules for later calls.
        mPayTime = time;
    }

    /**
     * 移除所有待弹出的弹窗
     */
    public void removeAll() {
        removeMsg(UI_MSG_FILLTIPS);
        removeMsg(UI_MSG_UNAUTHTIPS);
        removeMsg(UI_MSG_UNAUTHEND);
        removeMsg(UI_MSG_REALNAME);
        removeMsg(UI_MSG_BINDPHONE);
    }

    /**
     * Removing first makes a repeat call restart the countdown rather than queue a second dialog;
     * the seconds become milliseconds here.
     */
    private void initFillTip(long time) {
        removeMsg(UI_MSG_FILLTIPS);
        sendMsg(UI_MSG_FILLTIPS, time * 1000);
    }

    private void initUnauthTips(long time) {
        removeMsg(UI_MSG_UNAUTHTIPS);
        sendMsg(UI_MSG_UNAUTHTIPS, time * 1000);
    }

    private void initRealnameAuth(long time) {
        removeMsg(UI_MSG_REALNAME);
        sendMsg(UI_MSG_REALNAME, time * 1000);
    }

    private void initBindphone(long time) {
        removeMsg(UI_MSG_BINDPHONE);
        sendMsg(UI_MSG_BINDPHONE, time * 1000);
    }

    private void initUnauthEnd() {
        removeMsg(UI_MSG_UNAUTHEND);
        // Fixed one-hour delay, not read from the config.
        sendMsg(UI_MSG_UNAUTHEND, 60l * 60l * 1000l);
    }

    /**
     * 完善资料弹框
     */
    public void showFillTipsDialog(boolean pay) {
        // Throws if bindConfig has not run, because mConfig is then null.
        long time = shouldShow(mConfig.perfect_after_login, mConfig.perfect_after_pay, "FillTipsDialog", pay);
        if (time >= 0) {
            initFillTip(time);
        }
    }

    /**
     * 禁玩提示信息
     * 
     * @param pay
     */
    public void showUnauthTipsDialog(boolean pay) {
    }

    /**
     * 禁玩，无法继续 弹窗
     */
    public void showUnauthEndDialog() {
        // Shown at once on the calling thread, bypassing the handler.
        new com.taldedor.sdk.ui.dialog.UnauthEndDialog(SDKControler.getActivity()).show();
    }

    /**
     * 实名认证弹窗
     * 
     * @return true：不安排弹窗，反之则是延时弹窗
     */
    public boolean showRealnameAuthDialog(boolean pay) {
        // The key is the same one showBindPhone passes, so under the # rule both share one stored
        // time.
        long time = shouldShow(mConfig.idcard_after_login, mConfig.idcard_after_pay, "UnauthTipsDialog", pay);
        if (time >= 0) {
            initRealnameAuth(time);
        }

        return time < 0;
    }

    /** 绑定手机弹窗 */
    public void showBindPhone(boolean pay) {
        long time = shouldShow(mConfig.bindphone_after_login, mConfig.bindphone_after_pay, "UnauthTipsDialog", pay);
        if (time >= 0) {
            initBindphone(time);
        }
    }

    /**
     * Passes pay as false, so a * after-pay value still yields the after-login delay counted from
     * now; account type 1 never gets the bind-phone reminder.
     */
    public void afterPay() {
        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
        if (user.getAccountType() != 1 && TextUtils.isEmpty(user.getPhoneNo())) {
            getInstance().showBindPhone(false); // 绑定手机号码弹窗
        }
        // 未设置手机号或未实名验证时，弹窗完善信息
        if(TextUtils.isEmpty(user.getPhoneNo())  || !user.isVerifyed()) {
        	getInstance().showFillTipsDialog(false); // 完善信息弹窗
        }
    }

    /**
     * The real-name reminder takes precedence; the play-ban dialog shows at once only when
     * verification is not needed and both isImmaturity and isAntiIndulgence are true.
     */
    public void afterLogin() {
        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();

        if (user.shouldShowVerify()) {
            getInstance().showRealnameAuthDialog(false);
        } else if (user.isImmaturity() && user.isAntiIndulgence()) {
            getInstance().showUnauthEndDialog();
        }

        if (user.getAccountType() != 1 && TextUtils.isEmpty(user.getPhoneNo())) {
            getInstance().showBindPhone(false); // 绑定手机号码弹窗
        }

        // 未设置手机号或未实名验证时，弹窗完善信息
        if(TextUtils.isEmpty(user.getPhoneNo())  || !user.isVerifyed()) {
        	getInstance().showFillTipsDialog(false); // 完善信息弹窗
        }
    }

    private void sendMsg(int msgWhat, long delay) {
        mUiHandler.sendEmptyMessageDelayed(msgWhat, delay);
    }

    /**
     * Builds each dialog on whatever activity SDKControler returns when the message arrives, not
     * when it was scheduled.
     */
    private void handleUiMessage(Message msg) {
        switch (msg.what) {
        case UI_MSG_BINDPHONE:
            //弹绑定手机号弹窗
            new BindphoneDialog(SDKControler.getActivity()).show();
            break;
        case UI_MSG_FILLTIPS:
            //弹完善信息弹窗
            new FillTipsDialog(SDKControler.getActivity()).show();
            break;
        case UI_MSG_UNAUTHTIPS:
            //弹未实名认证弹窗
            new UnauthTipsDialog(SDKControler.getActivity()).show();
            break;
        case UI_MSG_UNAUTHEND:
            //弹禁止玩游戏弹窗
            new UnauthEndDialog(SDKControler.getActivity()).show();
            break;
        case UI_MSG_REALNAME:
            //弹实名认证弹窗
            new com.taldedor.sdk.ui.dialog.RealnameAuthDialog(SDKControler.getActivity(), true).show();
            break;
        default:
            break;
        }
    }

    private void removeMsg(int msgWhat) {
        mUiHandler.removeMessages(msgWhat);
    }
}
