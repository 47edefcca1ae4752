/*
 * Loads SDK settings for the current box id and answers lookups with either configured values or
 * built-in defaults. The settings come first from a cache file in app storage and then from a POST
 * to a config endpoint. initData reads the cache file into a string, and getConfigData parses it
 * into the one shared VersionDataBean. initData then schedules the network request on
 * HandlerUtils: a good response is written back to the file, and a failure reschedules initData
 * after a 5 second delay. The getters read the shared bean, so they return defaults until a parse
 * succeeds, and icon bitmaps arrive later through Picasso into static fields.
 */
package cn.valnonix.paysdk.servicebase.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.bean.LoginInfoBean;
import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.constants.VersionDataConstants;
import cn.valnonix.paysdk.servicebase.tools.bean.VersionDataBean;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.listener.OnDataListener;
import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;
import cn.valnonix.paysdk.servicebase.tools.utils.JsonUtils;
import cn.galsavo.core.handler.HandlerUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class VersionDataTools {

    /**
     * Parsed param_list from the config. getConfigData skips parsing while this is non-null, so it
     * is set at most once per process and later responses do not replace it in memory.
     */
    private static VersionDataBean mVersionDataBean;
    /**
     * Filled asynchronously by the Picasso targets; each stays null until its load finishes.
     */
    public static Bitmap icApp, icDefaultAvatarBitmap;
    /**
     * Set after one HTTP 200 config fetch; from then on initData makes no further network
     * requests.
     */
    public static boolean isCacheRequestSuccess;
    private static final String configFile = "sdk_config";
    /**
     * Directory of the cache file, set lazily to the app files directory plus "/sdk" once a
     * context is available.
     */
    private static String configDir;
    // Picasso holds a Target only weakly, so the icon targets are kept here until they load.
    private static Target icAppTarget, icDefaultAvatarTarget;

    public static void initData(OnDataListener onDataListener) {
        initData(false, onDataListener);
    }

    public static void initData() {
        initData(false, null);
    }

    /**
     * reconnect selects a 5 second delay before the request and makes the attempt count in
     * reconnectCount; the public overloads pass false, so the first request runs without delay.
     * The listener can be told success more than once: here from already parsed data, and again
     * after a network fetch.
     */
    public static void initData(boolean reconnect, OnDataListener onDataListener) {
        String content = "";

        // The file is read only while nothing is parsed, so on retries after a successful parse
        // content stays empty.
        if (mVersionDataBean == null) {
            // With no context yet, configDir stays empty and the File constructor treats the name
            // as a bare relative path.
            if (TextUtils.isEmpty(configDir) && Constants.getContext() != null) {
                configDir = Constants.getContext().getFilesDir() + "/sdk";
            }

            File file = getConfigFile();
            if (file.exists()) {
                // Lines are joined without separators, the same way the response body is joined
                // below, so the two strings can be compared directly.
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        content += line;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // An empty or unparsable cache leaves the bean null; getConfigData ignores empty input.
        getConfigData(content);

        if (mVersionDataBean != null && onDataListener != null) {
            onDataListener.onResult(true, "success");
        }

        // No request is made once a fetch has succeeded or while the box id is empty, since both
        // the request and the cache file name depend on it.
        if (isCacheRequestSuccess) return;
        if (TextUtils.isEmpty(Tools.getBoxId())) return;

        LogUtil.i("TestPrint-配置信息缓存:" + content);

        // Copied to a final local so the delayed Runnable can compare the fetched body with what
        // the cache held when this call started.
        final String finalContent = content;

        HandlerUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                String urlStr = "https://sdk-config.example/gameuser/init_data";
                String paramsStr = "box_id:" + Tools.getBoxId();
                String responseStr = "";
                try {
                    // Counted before connecting, so the first retried attempt makes the count 1.
                    if (reconnect) {
                        reconnectCount++;
                    }
                    URL url = new URL(urlStr);
                    LogUtil.i("TestPrint-url:" + url + "--" + Tools.getBoxId());
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    // Sent as a form POST: box_id travels as a request header and app_no as the
                    // body, with a 10 second connect timeout.
                    con.setRequestMethod("POST");
                    con.setConnectTimeout(10000);
                    con.setRequestProperty("box_id", Tools.getBoxId());
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    con.setDoOutput(true);

                    String params = "app_no=" + Tools.getAppNo(Constants.getContext());


                    OutputStream outputStream = con.getOutputStream();
                    outputStream.write(params.getBytes());
                    outputStream.close();
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                        String line;
                        String result = "";

                        while ((line = bufferedReader.readLine()) != null) {
                            result += line;
                        }
                        bufferedReader.close();

                        LogUtil.i("TestPrint-init_data:" + result);
                        responseStr = result;
                        // The cache is rewritten only when the body differs from what was read; a
                        // retry after an in-memory parse compares against an empty string, so it
                        // always rewrites the file.
                        if (!TextUtils.equals(finalContent, responseStr)) {
                            saveConfigInfoToLocal(responseStr);
                        }

                        // A body arriving after a parse is saved but not applied in memory, so it
                        // takes effect on the next start, when it is read from the file.
                        if (mVersionDataBean == null) {
                            getConfigData(result);
                        }

                        isCacheRequestSuccess = true;

                        if (onDataListener != null) {
                            onDataListener.onResult(true, "success");
                        }

                    } else {
                        // Any non-200 status is recorded for the log and calls initData again with
                        // reconnect set, which waits 5 seconds before the next attempt.
                        responseStr += con.getResponseCode() + " - "
                                + con.getResponseMessage() + " - "
                                + con.getRequestMethod();

                        // retry after a delay
                        initData(true, onDataListener);
                    }
                    con.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("TestPrintError:" + e.getMessage());
                    responseStr = e.getMessage();
                    initData(true, onDataListener);
                    // The toast shows only when the count is exactly 10 at this failure; later
                    // failures do not show it again.
                    if (reconnectCount == 10) {
                        Tus.s("网络异常");
                    }
                } finally {
                    // Logs the URL, the box id string, and either the body, the status summary or
                    // the exception message.
                    CommonTools.printRequestLog(urlStr, paramsStr, responseStr);
                }
            }
        }, reconnect ? 5000 : 0);
    }


    /**
     * The name carries the box id, so each box id gets its own cache; a box id of 42 gives
     * sdk_config_42.data inside configDir.
     */
    public static File getConfigFile() {
        File file = new File(configDir, configFile + "_" + getBoxIdType() + ".data");
        return file;
    }

    /**
     * Creates the directory and file when missing, then overwrites the whole file. Any failure is
     * only logged and leaves the in-memory state as it was.
     */
    private static void saveConfigInfoToLocal(String responseStr) {
        try {

            LogUtil.i("TestPrint-配置信息有变更:" + responseStr);

            if (TextUtils.isEmpty(configDir)) {
                configDir = Constants.getContext().getFilesDir() + "/sdk";
            }

            File dir = new File(configDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = getConfigFile();

            if (!file.exists()) {
                file.createNewFile();
            }

            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(responseStr);
            fileWriter.close();
        } catch (Exception e) {
            LogUtil.i("TestPrint-配置信息变更保存失败");
        }
    }

    /**
     * Reads data.param_list, itself a JSON string, into the bean and pushes its base URL into
     * Constants. need_invite_code is stored as the text true or false under is_invited. An empty
     * channel_no falls back to ChannelTools.initChannelNo. Icon loads start whenever the input is
     * non-empty and no bean existed, even if the JSON does not parse.
     */
    private static void getConfigData(String result) {
        if (!TextUtils.isEmpty(result) && mVersionDataBean == null) {
            JSONObject jsonObject = JsonUtils.getJSONObject(result);
            if (jsonObject != null) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    String paramList = data.optString("param_list");
                    if (!TextUtils.isEmpty(paramList)) {
                        mVersionDataBean = JsonUtils.fromJson(paramList, VersionDataBean.class);
                        if (mVersionDataBean != null) {
                            Constants.setBaseUrl(mVersionDataBean.getBaseUrl());
                        }
                    }

                    boolean IS_INVITED = data.optBoolean("need_invite_code");
                    SpUtil.put("is_invited", IS_INVITED ? "true" : "false");

                    boolean IS_AUTH_PARENT = data.optBoolean("box_auth_login");

                    String channelNo = data.optString("channel_no");
                    if (TextUtils.isEmpty(channelNo)) {
                        ChannelTools.getInstance().initChannelNo();
                    } else {
                        ChannelTools.getInstance().setChannelNo(channelNo);
                    }
                }
            }
            getIcAppBitmap();
            getIconDefaultAvatarBitmap();
        }
    }

    public static void printLog(String type, boolean isEmpty) {
    }

    /**
     * The result does not depend on the bean: it is Constants.PayBaseUrl, or a fixed local address
     * when Tools.isTestIp() is true.
     */
    public static String getBaseUrl() {
        String defData = VersionDataConstants.getDefaultData("BASE_URL");

        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getBaseUrl())) {
            isEmpty = false;
        }

        printLog("BASE_URL", isEmpty);

        String ret = Constants.PayBaseUrl;

        if (Tools.isTestIp()) {
            ret = "http://192.168.0.104:5600";
        }

        return ret;
    }

    /**
     * Appends /appinfo.txt to the configured channel directory or to the default, so a directory
     * abc gives abc/appinfo.txt.
     */
    public static String getChannelNoFileName() {
        String defData = VersionDataConstants.getDefaultData("CHANNEL_DIR");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getChannelDir())) {
            isEmpty = false;
        }

        printLog("CHANNEL_DIR", isEmpty);
        return (isEmpty ? defData : mVersionDataBean.getChannelDir()) + "/appinfo.txt";
    }

    /**
     * Like the other string getters below, it falls back to the VersionDataConstants default when
     * the bean is missing or the field is empty.
     */
    public static String getIcApp() {
        String defData = VersionDataConstants.getDefaultData("LOGIN_ICON_URL");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getLoginIconUrl())) {
            isEmpty = false;
        }

        printLog("LOGIN_ICON_URL", isEmpty);

        return isEmpty ? defData : mVersionDataBean.getLoginIconUrl();
    }

    /**
     * Returns the cached bitmap at once, which is null on early calls. While it is null, each call
     * posts another Picasso load whose success fills icApp later.
     */
    public static Bitmap getIcAppBitmap() {

        if (null == icApp) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Picasso.with(Constants.getContext()).load(getIcApp()).into(icAppTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                                icApp = bm;
                            }

                            // A failed load leaves icApp null, so the next call to this getter
                            // tries again.
                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return icApp;
    }

    public static String getIcLogo() {
        String defData = VersionDataConstants.getDefaultData("SDK_LOGO_URL");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getSdkLogoUrl())) {
            isEmpty = false;
        }

        printLog("SDK_LOGO_URL", isEmpty);
        return isEmpty ? defData : mVersionDataBean.getSdkLogoUrl();
    }

    public static String getIconDefaultAvatar() {
        String defData = VersionDataConstants.getDefaultData("DEFAULT_AVATAR_URL");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getDefaultAvatarUrl())) {
            isEmpty = false;
        }

        printLog("DEFAULT_AVATAR_URL", isEmpty);

        return isEmpty ? defData : mVersionDataBean.getDefaultAvatarUrl();
    }

    /**
     * Same pattern as getIcAppBitmap, loading the default avatar URL into icDefaultAvatarBitmap.
     */
    public static Bitmap getIconDefaultAvatarBitmap() {

        if (null == icDefaultAvatarBitmap) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Picasso.with(Constants.getContext()).load(getIconDefaultAvatar()).into(icDefaultAvatarTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                                icDefaultAvatarBitmap = bm;
                            }

                            // A failure leaves the field null, so a later call retries the load.
                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        return icDefaultAvatarBitmap;
    }

    public static String getActionPrefix() {
        String defData = VersionDataConstants.getDefaultData("ACTION_PREFIX");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getActionPrefix())) {
            isEmpty = false;
        }

        printLog("ACTION_PREFIX", isEmpty);
        return isEmpty ? defData : mVersionDataBean.getActionPrefix();
    }

    public static String getClientPackageName() {
        String defData = VersionDataConstants.getDefaultData("CLIENT_PACKAGE_NAME");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getClientPackageName())) {
            isEmpty = false;
        }
        printLog("CLIENT_PACKAGE_NAME", isEmpty);
        return isEmpty ? defData : mVersionDataBean.getClientPackageName();
    }

    public static String getSdkName() {
        String defData = VersionDataConstants.getDefaultData("CLIENT_APP_NAME");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getClientAppName())) {
            isEmpty = false;
        }

        printLog("CLIENT_APP_NAME", isEmpty);
        return isEmpty ? defData : mVersionDataBean.getClientAppName();
    }

    public static String getSdkCrashLogName() {
        String defData = VersionDataConstants.getDefaultData("SDK_CRASH_LOG_NAME");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getSdkCrashLogName())) {
            isEmpty = false;
        }

        printLog("SDK_CRASH_LOG_NAME", isEmpty);
        return isEmpty ? defData : mVersionDataBean.getSdkCrashLogName();
    }

    public static String getPrivacyPolicyLink() {
        String defData = VersionDataConstants.getDefaultData("PRIVACY_POLICY_URL");
        boolean isEmpty = true;
        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getPrivacyPolicyUrl())) {
            isEmpty = false;
        }

        printLog("PRIVACY_POLICY_URL", isEmpty);
        return isEmpty ? defData : mVersionDataBean.getPrivacyPolicyUrl();
    }

    public static String getServiceAgreementLink() {
        String defData = VersionDataConstants.getDefaultData("SERVICE_AGREEMENT_URL");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getServiceAgreementUrl())) {
            isEmpty = false;
        }

        printLog("SERVICE_AGREEMENT_URL", isEmpty);
        return isEmpty ? defData : mVersionDataBean.getServiceAgreementUrl();
    }

    public static String getActionOauthLogin() {
        String defData = VersionDataConstants.getDefaultData("ACTION_OAUTH_LOGIN");
        boolean isEmpty = true;

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getActionOauthLogin())) {
            isEmpty = false;
        }

        printLog("ACTION_OAUTH_LOGIN", isEmpty);
        return isEmpty ? defData : mVersionDataBean.getActionOauthLogin();
    }

    /**
     * Without a logged-in user id, the fixed route game_box/splash is returned before any config
     * lookup.
     */
    public static String getSchemePayType() {
        String defData = VersionDataConstants.getDefaultData("SCHEME_PAY_TYPE");
        boolean isEmpty = true;
        LoginInfoBean infoBean = CommonTools.getClientUserId();

        if (TextUtils.isEmpty(infoBean.getUser_id())) {
            return "game_box/splash";
        }

        if (mVersionDataBean != null && !TextUtils.isEmpty(mVersionDataBean.getSchemePayType())) {
            isEmpty = false;
        }

        printLog("SCHEME_PAY_TYPE", isEmpty);

        String text = isEmpty ? defData : mVersionDataBean.getSchemePayType();

        // A value with no slash gets /splash appended, so pay becomes pay/splash; values that
        // already contain a slash pass through unchanged.
        if (!text.contains("/")) {
            text += "/splash";
        }

        return text;
    }

    /**
     * The box id as text, used to name the cache file.
     */
    public static String getBoxIdType() {
        return String.valueOf(Tools.getBoxId());
    }

    /**
     * Counts retried attempts across all initData calls and is never reset, so only one failure
     * sees the value 10 that triggers the toast.
     */
    private static int reconnectCount = 0;

}
