/*
 * Hands login and account-conflict requests to a separate client app by starting a view Intent on
 * a custom-scheme URI. The scheme and host come from VersionDataTools. The login result returns as
 * a broadcast with the action from VersionDataTools.getActionOauthLogin, received by a receiver
 * that the caller registers and unregisters through this class. If an Intent cannot be started,
 * the user sees a toast asking them to update the client app. checkGameBox tells whether a given
 * package is installed.
 */
package cn.valnonix.paysdk.servicebase.tools.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;

public class OAuthTools {
    /**
     * 是否跳转到盒子登录
     */
    public static boolean isToGameBoxLogin = false;

    /**
     * 快速登录
     */
    public static final String AUTH_LOGIN_QUICK = "1";
    /**
     * 微信登录
     */
    public static final String AUTH_LOGIN_WECHAT = "2";
    /**
     * QQ登录
     */
    public static final String AUTH_LOGIN_QQ = "3";



    public static void startOauth(Context mContext, String type, String packageName) {
        try {
            Constants.isToGameBoxLogin = true;
            String mUri = VersionDataTools.getActionPrefix() + "://" + VersionDataTools.getClientPackageName() + "/oauth?type=" + type + "&package_name=" + packageName + "&timestamp=" + String.valueOf(System.currentTimeMillis());
            Intent intent = new Intent();
            intent.setData(Uri.parse(mUri));
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Tus.s("请将" + VersionDataTools.getClientPackageName() + "App更新至最新版本");
        }
    }
    public static void startAccountConflict(Context mContext) {
        try {
            // The nickname and avatar are passed through Uri.encode. The user ID and package name
            // are inserted as they are.
            String mUri = VersionDataTools.getActionPrefix() + "://" + VersionDataTools.getClientPackageName() + "/accountConflict?packageName=" + mContext.getPackageName() + "&user_id=" + UserInfoData.userId + "&game_nickname=" + Uri.encode(UserInfoData.getNickName()) + "&icon_game_portrait=" + Uri.encode(UserInfoData.getAvatar());
            Intent intent = new Intent();
            intent.setData(Uri.parse(mUri));
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Tus.s("请将" + VersionDataTools.getClientPackageName() + "App更新至最新版本");
        }
    }

    /**
     * 注册授权登录结果接收
     */
    public static void registerOauthReceiver(Context mContext, BroadcastReceiver mReceiver) {
        // Failures to register are printed and swallowed, so the caller gets no signal that
        // registration failed.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(VersionDataTools.getActionOauthLogin());
            // The box app sends the result, so the receiver is exported; Android 14 refuses a
            // receiver that does not say so.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销授权登录结果接收
     */
    public static void unregistOauthReceiver(Context mContext, BroadcastReceiver mReceiver) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch here swallows it, so calling this twice is harmless.
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 核对App是否存在
     *
     * @param packageName 应用包名
     */
    public static boolean checkGameBox(Context mContext, String packageName) {
        // getApplicationInfo throws NameNotFoundException when the package is not found, which
        // becomes false here; a null or empty name is rejected before the lookup.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            mContext.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
