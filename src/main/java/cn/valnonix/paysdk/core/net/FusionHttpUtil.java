/*
 * Builds form-encoded POST bodies as "key=value&key=value" strings and hands each one, with an
 * endpoint URL from Constants, to a single MyHttpClient that all instances share. Each public
 * method fills a fresh StringBuffer and makes one postForm call; the server's reply goes to the
 * MyHttpResponseHandler the caller passes in. Callers supply values that are already fit for a
 * form body, because values are appended as given; syncOrder alone URL-encodes one field. Some
 * requests pass the buffer to ChannelTools.addKey before posting, so where that call sits in the
 * method sets where its output lands in the body.
 */
package cn.valnonix.paysdk.core.net;

import android.content.Context;
import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicedata.volley.MyHttpClient;
import cn.valnonix.paysdk.servicedata.volley.MyHttpResponseHandler;

import com.android.volley.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FusionHttpUtil {
    /**
     * Static and created once: the first FusionHttpUtil built creates it with that instance's
     * Context, and later instances reuse the same client whatever Context they are given.
     */
    private static MyHttpClient client = null;
    private Context context;

    public FusionHttpUtil(Context context) {
        this.context = context;
        if (client == null) {
            client = new MyHttpClient(this.context);
        }
    }

    public void sendFusionUserId(String fusion_user_id, String app_no, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("fusion_user_id").append("=").append(fusion_user_id);
        params.append("&fusion_app_no").append("=").append(app_no);
        // Runs after both fields are appended, so anything addKey adds to the buffer comes after
        // fusion_app_no.
        ChannelTools.getInstance().addKey(params);
        client.postForm(Request.Method.POST, Constants.getApiSendUserid(), params, callback);
    }

    /**
     * Each device id is sent only when it is neither null nor empty, so the body can carry
     * anywhere from zero to five of them; for example, ids "a", "", null, "d", null give
     * device_id1=a and device_id4=d.
     */
    public void myInit(String app_no, String device_id1, String device_id2, String device_id3, String device_id4, String device_id5, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("app_no").append("=").append(app_no);
        // Called right after app_no and before the device ids, so whatever addKey appends sits
        // between app_no and the first device_id field.
        ChannelTools.getInstance().addKey(params);
        if (!TextUtils.isEmpty(device_id1)) {
            params.append("&device_id1").append("=").append(device_id1);
        }
        if (!TextUtils.isEmpty(device_id2)) {
            params.append("&device_id2").append("=").append(device_id2);
        }
        if (!TextUtils.isEmpty(device_id3)) {
            params.append("&device_id3").append("=").append(device_id3);
        }
        if (!TextUtils.isEmpty(device_id4)) {
            params.append("&device_id4").append("=").append(device_id4);
        }
        if (!TextUtils.isEmpty(device_id5)) {
            params.append("&device_id5").append("=").append(device_id5);
        }
        client.postForm(Request.Method.POST, Constants.getInit(), params, callback);
    }

    /**
     * Same body and empty-id filtering as myInit but without the ChannelTools.addKey step, and
     * sent to the app-state endpoint.
     */
    public void getAppState(String app_no, String device_id1, String device_id2, String device_id3, String device_id4, String device_id5, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("app_no").append("=").append(app_no);
        if (!TextUtils.isEmpty(device_id1)) {
            params.append("&device_id1").append("=").append(device_id1);
        }
        if (!TextUtils.isEmpty(device_id2)) {
            params.append("&device_id2").append("=").append(device_id2);
        }
        if (!TextUtils.isEmpty(device_id3)) {
            params.append("&device_id3").append("=").append(device_id3);
        }
        if (!TextUtils.isEmpty(device_id4)) {
            params.append("&device_id4").append("=").append(device_id4);
        }
        if (!TextUtils.isEmpty(device_id5)) {
            params.append("&device_id5").append("=").append(device_id5);
        }
        client.postForm(Request.Method.POST, Constants.getAppState(), params, callback);
    }

    public void bindSwitch(String app_no, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("app_no").append("=").append(app_no);
        client.postForm(Request.Method.POST, Constants.bindSwitch(), params, callback);
    }

    /**
     * Sends eleven fields in a fixed order, with game_account last even though it is the second
     * parameter. The two long timestamps and event_type are turned into decimal text by
     * StringBuffer.append.
     */
    public void updateRoleInfo(String app_no, String game_account, String user_id, String zone_id, String zone_name, String role_id, String role_name, String role_level, long role_c_time, long role_level_m_time, int event_type, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("app_no").append("=").append(app_no);
        params.append("&user_id").append("=").append(user_id);
        params.append("&zone_id").append("=").append(zone_id);
        params.append("&zone_name").append("=").append(zone_name);
        params.append("&role_id").append("=").append(role_id);
        params.append("&role_name").append("=").append(role_name);
        params.append("&role_level").append("=").append(role_level);
        params.append("&role_c_time").append("=").append(role_c_time);
        params.append("&role_level_m_time").append("=").append(role_level_m_time);
        params.append("&event_type").append("=").append(event_type);
        params.append("&game_account").append("=").append(game_account);
        client.postForm(Request.Method.POST, Constants.updateRoleInfo(), params, callback);
    }

    /**
     * Same body as updateRoleInfo, built the same way; only the endpoint from Constants differs.
     */
    public void updateRoleInfoSdk(String app_no, String game_account, String user_id, String zone_id, String zone_name, String role_id, String role_name, String role_level, long role_c_time, long role_level_m_time, int event_type, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("app_no").append("=").append(app_no);
        params.append("&user_id").append("=").append(user_id);
        params.append("&zone_id").append("=").append(zone_id);
        params.append("&zone_name").append("=").append(zone_name);
        params.append("&role_id").append("=").append(role_id);
        params.append("&role_name").append("=").append(role_name);
        params.append("&role_level").append("=").append(role_level);
        params.append("&role_c_time").append("=").append(role_c_time);
        params.append("&role_level_m_time").append("=").append(role_level_m_time);
        params.append("&event_type").append("=").append(event_type);
        params.append("&game_account").append("=").append(game_account);
        client.postForm(Request.Method.POST, Constants.updateRoleInfoSdk(), params, callback);
    }

    /**
     * The caller builds the whole body, and app_no is used only to build the URL through
     * Constants.syncOrderYyb.
     */
    public void syncOrderYyb(String app_no, StringBuffer params, MyHttpResponseHandler callback) {
        client.postForm(Request.Method.POST, Constants.syncOrderYyb(app_no), params, callback);
    }

    /**
     * playerId goes out twice, as fusion_user_id and as playerId, and app_id goes out as both
     * app_id and appId. fusion_app_no is both a body field and the input to the URL.
     */
    public void sendTokenVerify(String fusion_app_no, String app_id, String user_token, String method, String cpId, String ts, String playerId, String playerLevel, String playerSSign, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("fusion_user_id").append("=").append(playerId);
        params.append("&fusion_app_no").append("=").append(fusion_app_no);
        params.append("&app_id").append("=").append(app_id);
        params.append("&user_token").append("=").append(user_token);
        params.append("&method").append("=").append(method);
        params.append("&appId").append("=").append(app_id);
        params.append("&cpId").append("=").append(cpId);
        params.append("&ts").append("=").append(ts);
        params.append("&playerId").append("=").append(playerId);
        params.append("&playerLevel").append("=").append(playerLevel);
        params.append("&playerSSign").append("=").append(playerSSign);
        client.postForm(Request.Method.POST, Constants.sendTokenVerify(fusion_app_no), params, callback);
    }

    /**
     * The body starts with the caller's strSign text, so strSign must already be in key=value form
     * for the appended "&..." fields to join it correctly.
     */
    public void syncOrder(String app_no, String strSign, String sign, String inAppPurchaseData, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer(strSign);
        params.append("&inAppPurchaseDataSignature").append("=");
        try {
            // Only the signature is URL-encoded with UTF-8; inAppPurchaseData is appended as
            // given.
            params.append(URLEncoder.encode(sign, "utf-8"));
            params.append("&inAppPurchaseData=");
            params.append(inAppPurchaseData);
            params.append("&inAppPurchaseData=");
            params.append(inAppPurchaseData);
            client.postForm(Request.Method.POST, Constants.syncOrder(app_no), params, callback);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public void checkPackage(String packageName, String app_no, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("package").append("=").append(packageName);
        params.append("&app_no").append("=").append(app_no);
        client.postForm(Request.Method.POST, Constants.checkPackage(), params, callback);
    }

    /**
     * total_amount is passed as a string and sent exactly as the caller formatted it.
     */
    public void createPreOrder(String goods_name, String total_amount, String app_trade_no, String app_no, String fusion_user_id, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("goods_name").append("=").append(goods_name);
        params.append("&total_amount").append("=").append(total_amount);
        params.append("&app_trade_no").append("=").append(app_trade_no);
        params.append("&app_no").append("=").append(app_no);
        params.append("&fusion_user_id").append("=").append(fusion_user_id);
        client.postForm(Request.Method.POST, Constants.createPreOrder(), params, callback);
    }

    /**
     * The app number is sent under the key group_no and the fusion user id under user_id, the same
     * as in the other game-account calls below.
     */
    public void getGameAccount(String fusion_user_id, String app_no, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("user_id").append("=").append(fusion_user_id);
        params.append("&group_no").append("=").append(app_no);
        client.postForm(Request.Method.POST, Constants.getGameAccounts(), params, callback);
    }

    public void getCreateGameAccount(String fusion_user_id, String app_no, String account_nick_name, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("user_id").append("=").append(fusion_user_id);
        params.append("&group_no").append("=").append(app_no);
        // The nickname field is left out when it is null or empty, so the server gets only user_id
        // and group_no.
        if (!TextUtils.isEmpty(account_nick_name)) {
            params.append("&account_nick_name").append("=").append(account_nick_name);
        }
        client.postForm(Request.Method.POST, Constants.getCreateGameAccount(), params, callback);
    }

    public void delAccount(String app_no, String fusion_user_id, String game_account, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("user_id").append("=").append(fusion_user_id);
        params.append("&group_no").append("=").append(app_no);
        params.append("&game_account").append("=").append(game_account);
        client.postForm(Request.Method.POST, Constants.delAccount(), params, callback);
    }

    /**
     * event_type is appended as its decimal int value, so 3 becomes event_type=3.
     */
    public void uploadEvent(String fusion_user_id, String app_no, String game_account, int event_type, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("user_id").append("=").append(fusion_user_id);
        params.append("&group_no").append("=").append(app_no);
        params.append("&game_account").append("=").append(game_account);
        params.append("&event_type").append("=").append(event_type);
        client.postForm(Request.Method.POST, Constants.uploadEvent(), params, callback);
    }

    /**
     * Sends only the user id; whether the user is an adult comes back through the callback.
     */
    public void checkAdult(String fusion_user_id, MyHttpResponseHandler callback) {
        StringBuffer params = new StringBuffer();
        params.append("user_id").append("=").append(fusion_user_id);
        client.postForm(Request.Method.POST, Constants.isAdult(), params, callback);
    }
}
