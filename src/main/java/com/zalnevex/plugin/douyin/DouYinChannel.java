/*
 * Connects the host plugin interface to a channel SDK for login, role-data reporting, payment,
 * logout and exit. init must run first: it stores the activity and builds the SDK object, and most
 * other methods use both. Request methods read values from the host's map, turning each into a
 * string by concatenating it with an empty string, and pass them to the SDK. The host's lifecycle
 * hooks reach the SDK only once init has stored the activity. Account-switch and logout events
 * from the SDK go to the callback given through setCallback.
 */
package com.zalnevex.plugin.douyin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import cn.valnonix.paysdk.core.PandaSDK;
import cn.galsavo.core.common.OrderStatusCode;
import cn.galsavo.core.handler.ExitHandler;
import cn.galsavo.core.handler.LoginHandler;
import cn.galsavo.core.handler.SubmitGameRoleDataHandler;
import cn.galsavo.core.handler.SubscribeHandler;
import cn.galsavo.core.handler.SwitchAccountHandler;

import com.zalnevex.entity.UserParams;
import com.zalnevex.plugin.PYWPlugin;
import com.zalnevex.plugin.PYWPluginExecutor;

import java.util.HashMap;

public class DouYinChannel extends PYWPlugin {

    private PYWPluginExecutor.executeCallback initcallback;
    private PYWPluginExecutor.executeCallback logincallback;
    private PYWPluginExecutor.executeCallback logoutcallback;
    private PYWPluginExecutor.executeCallback paycallback;
    private PYWPluginExecutor.executeCallback gameExitcallback;
    private PYWPluginExecutor.Callback sdklogoutcallback;
    private Activity activity;
    private String mOrderID;
    private String serverName;
    private String serverID;
    private String roleID;
    private String rolename;
    private String level;
    /**
     * Stays true until the first getRoleMessage call.
     */
    private boolean isFirstSubmit = true;
    /**
     * The starting value of 3 is only a default, because getRoleMessage sets this again on every
     * call.
     */
    int roleDataType = 3;
    private PandaSDK sdk;

    @Override
    public void onCreate(Context context) {

    }

    /**
     * Casts the context to Activity, so a context that is not an Activity throws
     * ClassCastException here. Both SDK account events, switch and logout, call the same host
     * callback with null, so the host cannot tell them apart.
     */
    public void init(Context context, HashMap map, PYWPluginExecutor.executeCallback initcallback) {
        activity = (Activity) context;
        sdk = new PandaSDK(activity, new SwitchAccountHandler() {
            @Override
            public void switchAccount(String s) {
                sdklogoutcallback.onCallback(null);
            }
            @Override
            public void logout() {
                sdklogoutcallback.onCallback(null);//登出,返回登录界面
            }
        });
        // The SDK gets its create event here because this plugin's onCreate does nothing. Success
        // is reported right away, without waiting for any SDK result.
        sdk.onCreate(activity);
        initcallback.onExecutionSuccess(null);
    }

    @Override
    public void onStart(Context context) {
        // Only activity is checked, not sdk, because init sets both together.
        if (activity != null) {
            sdk.onStart(activity);
        }
    }


    public void login(Context context, HashMap<String, Object> map, PYWPluginExecutor.executeCallback logincallback) {
        this.logincallback = logincallback;
        // If init has not run, sdk is null and the request is only logged, so the callback gets no
        // result.
        if (sdk != null) {
            sdk.CallLogin(((Activity) context), new LoginHandler() {
                @Override
                public void onResultSuccess(String s, String userId) {
                    UserParams up = new UserParams();
                    // The SDK's user ID is used as both user ID and token. The first callback argument
                    // is not passed on.
                    up.setSdkUserID(userId);
                    up.setToken(userId);
                    DouYinChannel.this.logincallback.onExecutionSuccess(up);

                }

                @Override
                public void onResultFail(String s, String s1) {
                    // Every failure reaches the host as code 0 with the same message, and both SDK
                    // strings are dropped.
                    DouYinChannel.this.logincallback.onExecutionFailure(0, "login_fail");
                }
            });
        } else {
            Log.d("px", "sdk null");
        }

    }

    public void showFloatView() {

    }


    public void hideFloatView() {

    }

    public void getRoleMessage(Context context, HashMap hashMap, PYWPluginExecutor.executeCallback executeCallback) {
        // Concatenation turns a missing key into "null", so isEmpty is true only when the value
        // itself prints as empty. For example, a map without roleLevel gives level "null", not "".
        // The else branch computes the same string again.
        level = "" + hashMap.get("roleLevel");
        if (TextUtils.isEmpty(level)) {
            level = "";
        } else {
            level = "" + hashMap.get("roleLevel");
        }
        // This check must come before isFirstSubmit is cleared below, so only the first call ever
        // sets type 1; later calls start from type 3.
        if (isFirstSubmit == true) {
            roleDataType = 1;
        } else {
            roleDataType = 3;
        }
        // A first submission reports type 1, but a level of exactly 1 overrides that to 2. Later
        // calls report type 3 unless level is 1 again. A missing or empty level ("null" or "") is
        // passed on as it is, like the other fields.
        if (TextUtils.equals(level, "1")) {
            roleDataType = 2;
        }
        isFirstSubmit = false;
        // A missing serverArea becomes "null" and keeps it. Only a value that prints as empty
        // falls back to "1".
        serverID = "" + hashMap.get("serverArea");
        if (TextUtils.isEmpty(serverID)) {
            serverID = "1";
        } else {
            serverID = "" + hashMap.get("serverArea");
        }
        // The fallback to "1" works the same way for roleid. A missing key gives "null", and an
        // empty string gives "1".
        roleID = "" + hashMap.get("roleid");
        if (TextUtils.isEmpty(roleID)) {
            roleID = "1";
        } else {
            roleID = "" + hashMap.get("roleid");
        }


        rolename = "" + hashMap.get("roleName");
        serverName = "" + hashMap.get("serverAreaName");
        // Both times are the same fixed constant and are not read from the map.
        long roleCTime = 1480747870001L;//创角时间为unix时间戳 毫秒为单位
        long roleLupTime = 1480747870001L;//角色最近升级时间unix时间戳 毫秒为单位

        // The submission result is not used, because both handler methods are empty.
        sdk.SubmitGameRoleData(serverID, serverName, roleID, rolename, level, roleCTime,
                roleLupTime, roleDataType, new SubmitGameRoleDataHandler() {
                    @Override
                    public void onResultSuccess() {
                    }

                    @Override
                    public void onResultFail() {

                    }
                });

    }


    @Override
    public void onStop(Context context) {
        if (activity != null) {
            sdk.onStop(activity);
        }
    }


    @Override
    public void onRestart(Context context) {
        if (activity != null) {
            sdk.onRestart(activity);
        }
    }

    @Override
    public void onResume(Context context) {
        if (activity != null) {
            sdk.onResume(activity);
        }
    }

    @Override
    public void onPause(Context context) {
        if (activity != null) {
            sdk.onPause(activity);
        }
    }


    @Override
    public void onDestroy(Context context) {
        if (activity != null) {
            sdk.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Like the other lifecycle hooks, these three do nothing before init has run.
        if (activity != null) {
            sdk.onNewIntent(activity, intent);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (activity != null) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity != null) {
            sdk.onActivityResult(activity, requestCode, resultCode, data);
        }
    }


    public void pay(Context context, HashMap hashMap, PYWPluginExecutor.executeCallback executeCallback) {
        this.paycallback = executeCallback;
        // All four values become strings. amount is parsed to a float later, inside the UI-thread
        // task, so price 6 becomes "6" and then 6.0f.
        String productId = "" + hashMap.get("productId");
        String amount = "" + hashMap.get("price");
        mOrderID = "" + hashMap.get("orderID");
        String productName = "" + hashMap.get("productName");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The SDK receives channel_order_info, not productId or orderID. The product name
                // fills two arguments and the literal 1 fills another. The order status that comes
                // back is ignored.
                sdk.CallPayItem(activity, "" + hashMap.get("channel_order_info"), productName, productName, 1, Float.parseFloat(amount), new SubscribeHandler() {
                    @Override
                    public void onResult(OrderStatusCode orderStatusCode, String s, String s1) {

                    }
                });

            }
        });

    }


    public void logout(Context context, HashMap map, PYWPluginExecutor.executeCallback logoutcallback) {
        this.logoutcallback = logoutcallback;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.CallLogout(activity);
            }
        });


    }


    public void gameExit(Context context, HashMap map, PYWPluginExecutor.executeCallback gameExitcallback) {
        this.gameExitcallback = gameExitcallback;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success the whole process ends with status 0. On failure nothing happens and
                // the game keeps running.
                sdk.CallExitGame(activity, new ExitHandler() {
                    @Override
                    public void success() {
                        System.exit(0);
                    }

                    @Override
                    public void fail() {
                    }
                });
            }
        });
    }

    @Override
    public String getCategory(Context context) {
        return "channel";
    }

    @Override
    public String getName(Context context) {
        return "douyin";
    }

    @Override
    public int getVersion(Context context) {
        return 0;
    }

    /**
     * The handlers built in init call this callback directly, so it must be set before the SDK
     * reports a switch or logout.
     */
    public void setCallback(Context context, PYWPluginExecutor.Callback callback) {
        sdklogoutcallback = callback;
    }


}
