/*
 * Defines what a host activity calls on the SDK: lifecycle and system callbacks to forward, and
 * the account, payment, centre, exit and role-report actions, most of which take handlers for
 * results. CallLogout comes in two overloads, one with a LoginHandler and one with only the
 * activity.
 */
package cn.valnonix.paysdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import cn.galsavo.core.handler.ExitHandler;
import cn.galsavo.core.handler.LoginHandler;
import cn.galsavo.core.handler.SubmitGameRoleDataHandler;
import cn.galsavo.core.handler.SubscribeHandler;

/**
 * PandaSDK接口，定义PandaSDK的外部函数能力
 */
public interface PandaSDKInterface {

    /**
     * Takes the activity, unlike onConfigurationChanged and onRequestPermissionsResult, which take
     * only the system arguments.
     */
    void onCreate(Activity activity);

    void onStart(Activity activity);

    //登录
    void CallLogin(Activity activity, LoginHandler handler);

    //登出
    void CallLogout(Activity activity, LoginHandler loginHandler);

    //充值
    void CallPayItem(final Activity activity, final String out_trade_no, final String goodName, final String goodDesc, final int qty, final float goodPrice, final SubscribeHandler subscribeHandler);

    //打开sdk个人中心
    void CallShowCenter(final Activity activity);


    //退出游戏
    void CallExitGame(Activity activity, ExitHandler exitHandler);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Receives the arguments of the host's onActivityResult unchanged, together with the activity.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * The pause, restart, resume, stop, destroy and back hooks each take the host activity and are
     * meant to be called from its matching callback.
     */
    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);

    //角色数据信息上报
    void SubmitGameRoleData(String zoneid, String zonename, String roleid, String rolename, String rolelevel, long rolecreatetime, long rolelevelmtime, int event_type, SubmitGameRoleDataHandler handler);

    //执行登出
    void CallLogout(Activity activity);

}
