/*
 * Connects a game to two login and payment back ends behind one PandaSDKInterface. When isPandaSDK
 * is true, calls go to OldPaySDKCore and the account dialogs; otherwise they go to HMS game
 * sign-in and in-app purchase, with the fusion server (fusionHttp, IRequestService) verifying
 * tokens, creating pre-orders and syncing paid orders. The host must construct it and then forward
 * its Activity lifecycle and onActivityResult, because onCreate stores mActivity and starts HMS
 * init, and both sign-in and purchase results arrive only through onActivityResult. Login state is
 * shared through static UserInfoData fields and SpUtil storage rather than return values, while a
 * pay flow keeps its handler and trade number in payHandler and m_app_trade_no until the checkout
 * returns. Many network callbacks are re-posted to the main thread before they touch dialogs or
 * host handlers.
 */
package cn.valnonix.paysdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valnonix.paysdk.core.net.FusionHttpUtil;
import cn.valnonix.paysdk.servicebase.bean.AccountBean;
import cn.valnonix.paysdk.servicebase.bean.LoginBean;
import cn.valnonix.paysdk.servicebase.bean.LoginInfoBean;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.bean.UserInfoBean;
import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.listener.OnDataListener;
import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicebase.tools.tool.ITools;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.MyFileUtils;
import cn.valnonix.paysdk.servicebase.tools.tool.OAuthTools;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;
import cn.valnonix.paysdk.servicebase.tools.utils.JsonUtils;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicebase.view.custom.PandaPopView;
import cn.valnonix.paysdk.servicedata.service.IApiService;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.valnonix.paysdk.servicedata.volley.MyHttpResponseHandler;
import com.android.volley.VolleyError;
import cn.valnonix.paysdk.servicelayout.dialog.CancelLoginDialog;
import cn.valnonix.paysdk.servicelayout.dialog.LoginDialog;
import cn.valnonix.paysdk.servicelayout.dialog.PandaSdkDialog;
import cn.valnonix.paysdk.servicelayout.dialog.PayTypeDialog;
import cn.valnonix.paysdk.servicelayout.dialog.RealNameAuthenticationDialog;
import cn.valnonix.paysdk.servicelayout.utils.tools.ImTools;
import cn.galsavo.core.OldPaySDKCore;
import cn.galsavo.core.common.ChooseGameAccountNew;
import cn.galsavo.core.common.OrderStatusCode;
import cn.galsavo.core.handler.ExitHandler;
import cn.galsavo.core.handler.HandlerUtils;
import cn.galsavo.core.handler.LoginHandler;
import cn.galsavo.core.handler.LogoutHandler;
import cn.galsavo.core.handler.OldPaySDKCoreHandler;
import cn.galsavo.core.handler.SubmitGameRoleDataHandler;
import cn.galsavo.core.handler.SubscribeHandler;
import cn.galsavo.core.handler.SwitchAccountHandler;
import cn.galsavo.core.handler.UserInfoHandler;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PandaSDK implements PandaSDKInterface {

    private static final String TAG = "SdkOld";
    /**
     * Set by onCreate and by login, not by the constructors; the HMS, IAP and dialog code reads
     * it, so onCreate has to run before login or payment.
     */
    private Activity mActivity;
    private Context appContext;
    /**
     * Chooses the back end for every Call* method and several lifecycle branches: true routes to
     * OldPaySDKCore and the account dialogs, false to HMS sign-in and IAP.
     */
    private boolean isPandaSDK = false;

    /**
     * Copy of the signed-in user's profile, filled by setData or by the HANDLER_FINISH_GET_USER
     * message. showInfo treats null as not signed in, and the float button's click refreshes its
     * coin counts from storage.
     */
    UserInfoBean mUserCenterBean;
    /**
     * Floating button created once by initFloatView after version data loads. It is null until
     * then, so the lifecycle and message code checks for null before using it.
     */
    PandaPopView mPandaPopView;

    /**
     * Client for the fusion server. Both constructors create it, so onDestroy, token verification
     * and the pay flow call it without a null check.
     */
    private FusionHttpUtil fusionHttp = null;

    /**
     * Server id saved by SubmitGameRoleData on the panda path.
     */
    private String zoneId;
    /**
     * Game order number of the IAP purchase in progress. It is set together with payHandler just
     * before the checkout opens, and it is echoed in every result, including results that
     * obtainOwnedPurchases reports for purchases found later.
     */
    private String m_app_trade_no;
    /**
     * These four fields are static, so every PandaSDK instance shares them. mUserId holds the
     * panda user id from login or getUserInfo and is sent with role data and game-account
     * requests.
     */
    private static String mUserId;
    /**
     * User id and game-account id reported by uploadEvent: type 0 after an account is chosen and
     * type 1 from onDestroy.
     */
    private static String mUploadUserId;
    private static String mUploadAccountUserId;
    /**
     * App number read by Tools.getAppNo in the constructor and also written to SpUtil under
     * app_id. It is sent with events, role data and pre-orders.
     */
    private static String mMyAppNo;

    /**
     * The account dialog shown by normalLogin. loginDeal dismisses it and sets it back to null
     * once any login route produces an id.
     */
    private LoginDialog loginDialog;

    /**
     * login_type from the channel config, reset to 0 on each loginDialog run. 1 uses the phone
     * dialog and the first child game account, 2 uses the OldPaySDKCore account or OAuth login,
     * and any other value uses the built-in dialog.
     */
    private int loginType;
    private String loginTypeYyb;

    /**
     * Built in login from fusionHttp and mActivity. It picks a game account after the adult check
     * in mLoginHandler, or in loginTypeSelect when isNewDialog is false.
     */
    private ChooseGameAccountNew mChooseGameAccount;
    private ExitHandler mExitHandler;
    /**
     * Created once in onCreate on the panda path and registered for OAuth results; onDestroy
     * unregisters this same instance.
     */
    private MyBroadcastReceiver mMyBroadcastReceiver;

    /**
     * Failure count for channel-config fetches in initLoginConfigInfo. It only grows, so the retry
     * stage it has reached carries over to later login attempts.
     */
    private int initLoginConfigInfoCount = 0;
    /**
     * True selects PandaSdkDialog for choosing the game account and allows auto-login in
     * normalLogin. False uses ChooseGameAccountNew and makes normalLogin show the login dialog
     * every time.
     */
    boolean isNewDialog = true;

    private String NOTIFY_URL = "http://sync.example/fusionRoute/sync_order/YOUR_APP_ID";

    // 价格与华为商品id的对应表，以及从IAP查询到的商品信息
    private Map<Float, String> products = new HashMap<Float, String>();
    /**
     * Filled asynchronously by productInfo, so a purchase started before that query returns falls
     * back to the fixed price table in products.
     */
    private Map<String, ProductInfo> productInfoMap = new HashMap<>();

    // 登录回调
    private LoginHandler loginHandler;
    // 支付回调
    private SubscribeHandler payHandler;

    private int queryPayResultCount = 0;

    /**
     * Main account dialog, created lazily by showPandaSdkDialog. It is set back to null after
     * getUserInfo succeeds or logout removes the user, so the next show builds a new one.
     */
    private PandaSdkDialog pandaSdkDialog;

    /**
     * Host callback told about logouts; only the two-argument constructor sets it.
     */
    private SwitchAccountHandler mSwitchAccountHandler;

    /**
     * HMS player openId from getGamePlayer, passed to token verification.
     */
    private String openId;

    /**
     * Unlike the two-argument constructor, this one skips ChannelTools init, the invite flag and
     * initPayParams. The price table and productInfoMap therefore stay empty, and every IAP
     * purchase ends with the missing product id result.
     */
    @Deprecated
    public PandaSDK(Activity activity) {
        // Stored globally before initSdkData; PayTypeDialog later reads Constants.activity as its
        // host.
        Constants.activity = activity;
        Log.i(TAG, "PandaSDK 初始化1");
        initSdkData(activity);
        mMyAppNo = Tools.getAppNo(activity);
        // Saved so that later reads of app_id from SpUtil see the same number as mMyAppNo.
        SpUtil.write(activity, "app_id", mMyAppNo);
        if (fusionHttp == null) {
            fusionHttp = new FusionHttpUtil(activity);
        }
        appContext = activity.getApplicationContext();
    }

    public PandaSDK(Activity activity, SwitchAccountHandler handler) {
        new MyFileUtils();
        Log.i(TAG, "PandaSDK 初始化2");
        Constants.activity = activity;
        initSdkData(activity);
        mMyAppNo = Tools.getAppNo(activity);
        SpUtil.write(activity, "app_id", mMyAppNo);
        if (fusionHttp == null) {
            fusionHttp = new FusionHttpUtil(activity);
        }
        appContext = activity.getApplicationContext();
        mSwitchAccountHandler = handler;
        // Initialised here, before the posted initData and any login call read the channel number
        // and group number from it.
        ChannelTools.getInstance().init(appContext);
        // Loads the invite flag and the price table, and starts the IAP product query with the
        // passed activity, because mActivity is not set until onCreate.
        myInit(activity);
    }


    /**
     * Registers two callbacks. When ImTools reports success, the main dialog is shown without
     * delay; on failure it is hidden. When version data finishes, whether or not it succeeded, the
     * channel-config fetch and float-button creation are posted to the main thread, because
     * PandaPopView is a view.
     */
    private void initSdkData(Activity activity) {
        ImTools.getInstance().setOnOperatorListener(new IListener.OnOperatorListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                if (isSuccess) {
                    goToMainView(false);
                } else {
                    hideMainDialog();
                }
            }
        });
        VersionDataTools.initData(new OnDataListener() {
            @Override
            public void onResult(boolean isSuccess, String desc) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        initFloatView(activity);
                    }
                });
            }
        });
    }

    private void hideMainDialog() {
        if (null != pandaSdkDialog) {
            pandaSdkDialog.hideView();
        }
    }

    public String getSDKVersion() {
        return "2.1.1";
    }

    /**
     * Stores mActivity, which the HMS, IAP and dialog code reads, so this call has to come before
     * login or payment. The panda path only registers the OAuth receiver; the other path starts
     * HMS init and an app update check.
     */
    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        appContext = activity.getApplicationContext();
        CommonTools.getInstance().setActivity(mActivity);
        Log.i(TAG, "PandaSDK onCreate");
        ITools.getInstance().onCreate(activity);
        if (isPandaSDK) {
            if (mMyBroadcastReceiver == null) {
                mMyBroadcastReceiver = new MyBroadcastReceiver();
            }
            OAuthTools.registerOauthReceiver(activity.getApplicationContext(), mMyBroadcastReceiver);
        } else {
            thirdInit();
            checkUpdate();
        }
    }

    //华为
    private static final int SIGN_IN_INTENT = 1000;
    /**
     * Becomes true once HMS init succeeds. It gates signIn in thirdLogin and the float-window
     * calls in onPause and onResume; nothing in this class sets it back to false.
     */
    private boolean hasInit;

    /**
     * Initialises HMS game services with an anti-addiction callback that exits the game. On
     * success it shows the HMS float window, runs a login that CallLogin requested earlier, and
     * resumes any paid but unconsumed purchases. On failure, status 7401 exits the game, 907135003
     * calls thirdInit again, and other codes are only logged.
     */
    private void thirdInit() {
        showLog("start thirdInit");
        AccountAuthParams mAuthParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        //初始化接口中添加防沉迷回调代码
        JosAppsClient appsClient = JosApps.getJosAppsClient(mActivity);
        ResourceLoaderUtil.setmContext(mActivity);
        //防沉迷回调
        AppParams appParams = new AppParams(mAuthParam, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                showLog("onExit");
                // Passes a null ExitHandler, so on the HMS path this clears fusionUserId and ends
                // the process without any callback.
                CallExitGame(mActivity, null);
            }
        });
        Task<Void> task = appsClient.init(appParams);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showLog("init success");
                hasInit = true;
                Games.getBuoyClient(mActivity).showFloatWindow();
                // Covers a CallLogin that arrived before init finished: thirdLogin did nothing
                // then because hasInit was false, so the sign-in starts here and the flag is
                // cleared.
                if (isCallLogin) {
                    thirdLogin();
                    isCallLogin = false;
                }
                // payHandler is whatever the last IAP checkout stored, or null. Recovered
                // purchases are still synced and consumed when no callback is set; only the result
                // report is skipped.
                obtainOwnedPurchases(payHandler);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    if (7401 == statusCode) {
                        showLog("has reject the protocol");
                        CallExitGame(mActivity, null);
                    } else if (7002 == statusCode) {
                        showLog("Network error");
                    } else if (907135003 == statusCode) {
                        showLog("init statusCode=" + statusCode);
                        // Retries init immediately for this status.
                        thirdInit();
                    } else {
                        showLog("statusCode: " + statusCode);
                    }
                }
                showLog("onFailure: " + e);
            }
        });
    }

    private void showLog(String s) {
        Log.i("huaweiInit=", "showLog: " + s);
    }

    /**
     * Tries a silent HMS account sign-in first and goes straight to getGamePlayer on success. An
     * ApiException falls back to the interactive sign-in screen under SIGN_IN_INTENT, whose result
     * returns through onActivityResult; any other exception fails the login handler.
     */
    public void signIn() {
        // 获取华为账号登录授权服务并静默登录
        Task<AuthAccount> task = AccountAuthManager.getService(mActivity, getHuaweiIdParams()).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                showLog("Authentication succeeded.");
                showLog("display:" + authAccount.getDisplayName());
                showLog("display:" + authAccount.toString());
                getGamePlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The sign-in failed. Try to sign in explicitly using getSignInIntent().
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLog("signIn failed:" + apiException.getStatusCode());
                    showLog("start getSignInIntent");
                    Intent intent = AccountAuthManager.getService(mActivity, getHuaweiIdParams()).getSignInIntent();
                    mActivity.startActivityForResult(intent, SIGN_IN_INTENT);
                } else {
                    if (loginHandler != null) {
                        loginHandler.onResultFail("登录失败", "getService onFailure: " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Builds fresh game-scope auth params on each call, so the silent and the interactive request
     * in signIn ask for the same scope.
     */
    public AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * Reads the signed-in player and forwards the URL-encoded access token, sign timestamp,
     * openId, level and player signature to sendTokenVerify. Failure codes 7400 and 7018 re-run
     * thirdInit, which signs in again after success only if isCallLogin is still set. Other
     * ApiException codes fail the login handler, and a non-ApiException failure produces no
     * callback.
     */
    public void getGamePlayer() {
        PlayersClient client = Games.getPlayersClient(mActivity);
        Task<Player> task = client.getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                String accessToken = player.getAccessToken();
                String displayName = player.getDisplayName();
                String unionId = player.getUnionId();
                openId = player.getOpenId();
                String player4log = "displayName: " + displayName + " ,unionId: " + unionId + " ,openId: " + openId;
                showLog("getGamePlayer player: " + player4log);
                String method = "external.hms.gs.checkPlayerSign";
                String appID = "YOUR_APP_ID";
                String cpID = "YOUR_CP_ID";
                String ts = player.getSignTs();
                String playerID = player.getPlayerId();
                String playerLevel = String.valueOf(player.getLevel());
                String playerSSign = player.getPlayerSign();
                try {
                    String urlToken = URLEncoder.encode(accessToken, "utf-8");
                    sendTokenVerify(method, appID, urlToken, cpID, ts, openId, playerLevel, playerSSign, loginHandler);
                } catch (UnsupportedEncodingException e) {
                    showLog("getGamePlayer URLEncoder.encode UnsupportedEncodingException: " + e.getMessage());
                    if (loginHandler != null) {
                        loginHandler.onResultFail("登录失败", "UnsupportedEncodingException: " + e.getMessage());
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    showLog("getGamePlayer onFailure: " + result);
                    if (7400 == ((ApiException) e).getStatusCode() || 7018 == ((ApiException) e).getStatusCode()) {
                        //重新初始化
                        thirdInit();
                    } else if (loginHandler != null){
                        loginHandler.onResultFail("登录失败", "getGamePlayer onFailure: " + result);
                    }
                }
            }
        });
    }

    /**
     * Asks HMS for an app update check; results go to the Callback instance built with mActivity,
     * not back into this class.
     */
    public void checkUpdate() {
        AppUpdateClient client = JosApps.getAppUpdateClient(mActivity);
        client.checkAppUpdate(mActivity, new cn.valnonix.sdk.huawei.Callback(mActivity));
    }
    //华为

    private void initData() {

        IRequestService.getInstance().channelConfig(ChannelTools.getInstance().getChannelNo(),
                new OnResponseListener<String>() {
                    @Override
                    public void onSuccess(int code, String msg, String result) {
                        CommonTools.LoginConfigInfo = result;
                    }
                });
    }

    /**
     * Reports a type 1 event with the current user id and game-account id and ignores the reply.
     * fusionHttp is non-null here because both constructors create it.
     */
    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "PandaSDK onDestroy");
        ITools.getInstance().onDestroy(activity);
        if (isPandaSDK) {
            OAuthTools.unregistOauthReceiver(activity.getApplicationContext(), mMyBroadcastReceiver);
        }
        fusionHttp.uploadEvent(mUploadUserId, mMyAppNo, mUploadAccountUserId, 1, new MyHttpResponseHandler() {
            @Override
            public void onSuccess(String responseString) {
            }

            @Override
            public void onFailure(VolleyError error, String errMsg) {

            }
        });
    }

    /**
     * Records whether the float button was visible when the activity paused, so onStart brings it
     * back only if it had been showing.
     */
    boolean isShowPanda = false;

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "PandaSDK onPause");
        ITools.getInstance().onPause(activity);
        if (mPandaPopView != null) {
            isShowPanda = mPandaPopView.isShowPanda();
            mPandaPopView.hideButton();
        }
        // The HMS float window is hidden while paused and shown again by onResume, but only once
        // init has succeeded.
        if (hasInit) {//huawei
            Games.getBuoyClient(mActivity).hideFloatWindow();//hide the float window
        }

    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "PandaSDK onResume");
        if (hasInit) {//huawei
            Games.getBuoyClient(mActivity).showFloatWindow();//show the float window
        }

    }

    /**
     * Calls ITools.onResume from here, before ITools.onStart, and restores the float button here
     * rather than in onResume.
     */
    @Override
    public void onStart(Activity activity) {
        Log.i(TAG, "PandaSDK onStart");
        ITools.getInstance().onResume(activity);
        if (mPandaPopView != null && isShowPanda) {
            mPandaPopView.showButton();
        }
        ITools.getInstance().onStart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "PandaSDK onNewIntent");
        ITools.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(TAG, "PandaSDK onStop");
        ITools.getInstance().onStop(activity);
    }

    /**
     * Routes two request codes. SIGN_IN_INTENT carries the interactive HMS sign-in result;
     * REQUEST_CODE carries the IAP checkout, and recharge also uses it for the HMS login screen
     * when IAP reports 60050. Any other code is only logged.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "PandaSDK onActivityResult");
        ITools.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        if (SIGN_IN_INTENT == requestCode) {
            // A missing intent or an empty HUAWEIID_SIGNIN_RESULT extra both end the login with a
            // failure and return.
            if (data == null) {
                showLog("signIn intent is null");
                if (loginHandler != null) {
                    loginHandler.onResultFail("登录失败", "signIn intent is null ");
                }
                return;
            }
            String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
            if (TextUtils.isEmpty(jsonSignInResult)) {
                showLog("SignIn result is empty");
                if (loginHandler != null) {
                    loginHandler.onResultFail("登录失败", "SignIn result is empty");
                }
                return;
            }
            try {
                AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
                // Status code 0 continues to getGamePlayer. Any other status shows
                // CancelLoginDialog, whose re-login option calls CallLogin again with the same
                // handler.
                if (0 == signInResult.getStatus().getStatusCode()) {
                    showLog("Sign in success.");
                    showLog("Sign in result: " + signInResult.toJson());
                    getGamePlayer();
                } else {
                    showLog("Sign in failed: " + signInResult.getStatus().getStatusCode());
                    CancelLoginDialog cancelLoginDialog = new CancelLoginDialog(mActivity);
                    cancelLoginDialog.setData(new IListener.OnReLoginListener() {
                        @Override
                        public void onReLoginRegister() {
                            if (loginHandler != null) {
                                CallLogin(mActivity, loginHandler);
                            }
                        }
                    });
                    cancelLoginDialog.show();
                }
            } catch (JSONException json) {
                showLog("Failed to convert json from signInResult.");
                if (loginHandler != null) {
                    loginHandler.onResultFail("登录失败", "Failed to convert json from signInResult.");
                }
            }
        } else if (REQUEST_CODE == requestCode) {//华为支付
            // Without data there is no purchase result to parse, so the current order fails with
            // m_app_trade_no.
            if (data == null) {
                showLog("onActivityResult data is null");
                if (payHandler != null) {
                    payHandler.onResult(OrderStatusCode.FAIL, "支付失败 onActivityResult data is null ", m_app_trade_no);
                }
                return;
            }
            IapClientHelper.parseRespCodeFromIntent(data);
            IapClientHelper.parseCarrierIdFromIntent(data);
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(mActivity).parsePurchaseResultInfoFromIntent(data);
            // Return code 0 carries the purchase JSON and its signature, which syncorder sends to
            // the server before the item is consumed. Codes -1, 1 and 60051 report nothing here;
            // they rescan owned purchases, and any paid purchase found is synced and reported from
            // there. Code 60000 is a cancel, and every other code fails.
            switch (purchaseResultInfo.getReturnCode()) {
                case 0:
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppDataSignature = purchaseResultInfo.getInAppDataSignature();
                    showLog("onActivityResult ORDER_STATE_SUCCESS ReturnCode: " + purchaseResultInfo.getReturnCode());
                    showLog("onActivityResult ORDER_STATE_SUCCESS inAppPurchaseData: " + inAppPurchaseData);
                    showLog("onActivityResult ORDER_STATE_SUCCESS inAppPurchaseDataSignature: " + inAppDataSignature);
                    syncorder(inAppPurchaseData, inAppDataSignature);

                    break;
                case -1:
                case 1:
                case 60051:
                    // 检查是否存在未发货商品
                    showLog("onActivityResult 检查是否存在未发货商品 ReturnCode: " + purchaseResultInfo.getReturnCode());
                    obtainOwnedPurchases(payHandler);
                    break;
                case 60000:
                    // 用户取消支付操作
                    showLog("onActivityResult 用户取消 ReturnCode: " + purchaseResultInfo.getReturnCode());
                    if (payHandler != null) {
                        payHandler.onResult(OrderStatusCode.FAIL, "用户取消支付", m_app_trade_no);
                    }
                    break;
                default:
                    showLog("onActivityResult default ReturnCode: " + purchaseResultInfo.getReturnCode());
                    if (payHandler != null) {
                        payHandler.onResult(OrderStatusCode.FAIL, "支付失败 returnCode: " + purchaseResultInfo.getReturnCode(), m_app_trade_no);
                    }
                    break;
            }
        } else {
            showLog("unknown requestCode in onActivityResult");
        }
    }

    /**
     * Turns the purchase JSON into a key=value query string and sends it to the server with the
     * signature and the raw JSON. For {"orderId":"A","purchaseToken":"T"} the loop builds
     * &orderId=A&purchaseToken=T, and cutting the leading & gives orderId=A&purchaseToken=T; key
     * order is whatever JSONObject.keys returns. A JSON parse error is only logged, and no pay
     * callback runs.
     */
    private void syncorder(String inAppPurchaseData, String inAppDataSignature) {
        try {
            JSONObject jo = new JSONObject(inAppPurchaseData);
            StringBuffer stringBuffer = new StringBuffer();
            Iterator<String> keys = jo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                showLog("key: " + key + " ,value: " + jo.optString(key));
                stringBuffer.append("&");
                stringBuffer.append(key);
                stringBuffer.append("=");
                stringBuffer.append(jo.optString(key));
            }
            String stringBufferString = stringBuffer.toString();
            if (!TextUtils.isEmpty(stringBufferString) && stringBuffer.toString().startsWith("&")) {
                stringBufferString = stringBufferString.substring(1);
            }
            fusionHttp.syncOrder(Tools.getAppNo(mActivity), stringBufferString, inAppDataSignature, inAppPurchaseData, new MyHttpResponseHandler() {
                @Override
                public void onSuccess(String responseString) {
                    showLog("syncOrder onSuccess: " + responseString);
                    String resultCode = JsonUtils.optString(responseString, "resultCode");
                    String resultDesc = JsonUtils.optString(responseString, "resultDesc");
                    String data = JsonUtils.optString(responseString, "data");
                    // Only resultCode 100 together with data SUCCESS counts as delivered; the game
                    // is then told of success and the purchase is consumed by its purchaseToken.
                    // Because consuming waits for the server, a failed sync leaves the purchase
                    // owned, so obtainOwnedPurchases can find and sync it again later.
                    if (TextUtils.equals(resultCode, "100") && TextUtils.equals(data, "SUCCESS")) {
                        //消耗商品
                        if (payHandler != null) {
                            payHandler.onResult(OrderStatusCode.SUCCESS, "支付成功", m_app_trade_no);
                        }
                        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
                        // 从支付成功返回的订单的JSON文本inAppPurchaseData中获取purchaseToken
                        req.setPurchaseToken(jo.optString("purchaseToken"));
                        Iap.getIapClient(mActivity).consumeOwnedPurchase(req);
                        showLog("syncOrder onSuccess: purchaseToken: " + jo.optString("purchaseToken"));
                    } else {
                        // Any other server reply goes through this handler's own onFailure, so the
                        // game sees FAIL with the server's resultDesc.
                        onFailure(null, resultDesc);
                        showLog("syncOrder onSuccess return failed: data: " + data);
                    }
                }

                @Override
                public void onFailure(VolleyError error, String errMsg) {
                    showLog("syncOrder onFailure: " + error + " ,errMsg: " + errMsg);
                    if (payHandler != null) {
                        payHandler.onResult(OrderStatusCode.FAIL, "支付失败 syncOrder: " + errMsg, m_app_trade_no);
                    }
                }
            });
        } catch (Exception e) {
            showLog("syncOrder Exception: " + e.getMessage());
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(TAG, "PandaSDK onRestart");
        ITools.getInstance().onRestart(activity);
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.i(TAG, "PandaSDK onBackPressed");
        ITools.getInstance().onBackPressed(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "PandaSDK onConfigurationChanged");
        ITools.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Stores the handler first, so every later asynchronous step reports to it. On the HMS path
     * thirdLogin signs in only if init has already finished. isCallLogin is set afterwards, so a
     * pending or later init success starts the sign-in; the flag stays true even when the sign-in
     * has already started.
     */
    @Override
    public void CallLogin(final Activity activity, LoginHandler loginHandler) {
        Log.i(TAG, "PandaSDK CallLogin");
        this.loginHandler = loginHandler;
        if (isPandaSDK) {
            login(activity, loginHandler);
        } else {
            thirdLogin();
        }
        isCallLogin = true;
    }

    private boolean isCallLogin = false;

    private void thirdLogin() {
        if (hasInit) {//huawei
            signIn();
        }
    }

    /**
     * Sends the HMS player credentials to the fusion server. The loginHandler parameter shadows
     * the field, so the handler passed by getGamePlayer is the one notified. Replies are handled
     * on the main thread: resultCode must be 100, otherwise this handler's own onFailure reports a
     * plain failure.
     */
    public void sendTokenVerify(String method, String appId, String userToken, String cpId, String ts,
	                                String openId, String playerLevel, String playerSSign, LoginHandler loginHandler) {

        fusionHttp.sendTokenVerify(Tools.getAppNo(mActivity), appId, userToken, method, cpId, ts, openId, playerLevel, playerSSign, new MyHttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.equals(JsonUtils.optString(response, "resultCode"), "100")) {
                            onFailure(null, "" + "登录失败");
                            return;
                        }
                        JSONObject jsonObject = JsonUtils.optJSONObject(response, "data");
                        // A missing data object or a null loginHandler both land in the failure
                        // branch, whose callback is skipped when the handler is null.
                        if (jsonObject != null && null != loginHandler) {
                            String fusion_user_id = jsonObject.optString("fusion_user_id");
                            String data_accountId = jsonObject.optString("data_accountId");
                            // These static values mark the user as logged in for the rest of the
                            // SDK. startChannelPay refuses to pay while fusionUserId is empty and
                            // carries dataAccountId as its user id, and SubmitGameRoleData sends
                            // fusionUserId on this path.
                            UserInfoData.dataAccountId = data_accountId;
                            UserInfoData.fusionUserId = fusion_user_id;
                            LogUtil.i("TestPrint-onResultSuccess:登录校验成功-fusionUserId:" + fusion_user_id + " ,dataAccountId: " + data_accountId);
                            loginHandler.onResultSuccess("登录成功", fusion_user_id);
                            // Rescanning right after login picks up purchases that were paid but
                            // not yet consumed.
                            obtainOwnedPurchases(payHandler);
                        } else {
                            onFailure(null, "" + "登录失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(VolleyError error, String tips) {
                LogUtil.i("TestPrint-onFailure:登录失败");
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loginHandler != null) {
                            LogUtil.i("TestPrint-onResultFail:登录失败-uid:" + UserInfoData.userId + " -- " + (null == loginHandler) + "");
                            loginHandler.onResultFail("登录失败", "");
                        }
                    }
                });
            }
        });

    }

    /**
     * The panda path asks the player and reports success or fail to exitHandler. The HMS path
     * clears fusionUserId and calls System.exit(0) at once, without calling exitHandler.
     */
    @Override
    public void CallExitGame(final Activity activity, final ExitHandler exitHandler) {
        if (isPandaSDK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("是否退出游戏？");
            //设置确定按钮
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (exitHandler != null) {
                        exitHandler.success();
                    }
                    dialog.dismiss();
                }
            });
            //设置取消按钮
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (exitHandler != null) {
                        exitHandler.fail();
                    }
                    dialog.dismiss();
                }
            });
            //显示提示框
            builder.show();
        } else {
            UserInfoData.fusionUserId = "";
            System.exit(0);
        }
    }

    /**
     * Panda payments go through OldPaySDKCore. Otherwise the seven-argument startChannelPay runs
     * the server checks and the pre-order before the IAP checkout.
     */
    @Override
    public void CallPayItem(Activity activity, String app_trade_no, String goods_name, String goods_info, int count, float sale_price,
                            SubscribeHandler handler) {
        Log.i(TAG, "PandaSDK CallPayItem");
        if (isPandaSDK) {
            subscribe(activity, app_trade_no, goods_name, goods_info, count, sale_price, handler);
        } else {
            startChannelPay(activity, app_trade_no, goods_name, goods_info, count, sale_price, handler);
        }
    }

    // 拉起华为IAP页面时使用的请求码
    private static final int REQUEST_CODE = 6666;

    /**
     * Ignores loginHandler and, unlike the one-argument version, does not call the switch-account
     * handler afterwards.
     */
    @Override
    public void CallLogout(final Activity activity, LoginHandler loginHandler) {
        logout(activity);
    }

    /**
     * Both branches log out locally; the HMS branch also tells the switch-account handler.
     */
    @Override
    public void CallLogout(Activity activity) {
        Log.i(TAG, "PandaSDK CallLogout");

        if (isPandaSDK) {
            logout(activity);
        } else {
            logout(activity);
            if (mSwitchAccountHandler != null) {
                mSwitchAccountHandler.logout();
            }
        }
    }

    /**
     * Only the panda path has a user centre; on the HMS path this call does nothing.
     */
    @Override
    public void CallShowCenter(Activity activity) {
        Log.i(TAG, "PandaSDK CallShowCenter");

        if (isPandaSDK) {
            showInfo(activity);
        }
    }


    /**
     * On the panda path zoneId is kept for later recharges, and the stored game_account and
     * mUserId are sent. On the HMS path, fusionUserId from token verification and
     * UserInfoData.userId are sent. The upload and its skip rules are in mySubmitGameRoleData.
     */
    @Override
    public void SubmitGameRoleData(String zoneId, String zoneName, String roleId, String roleName, String roleLevel,
                                   long roleCTime, long roleLevelMTime, int userType,
                                   SubmitGameRoleDataHandler handler) {
        Log.e("PayLog", "222222");
        if (isPandaSDK) {
            Log.e("PayLog", "33333333");
            this.zoneId = zoneId;//这个值在充值时用到
            String game_account = SpUtil.read(appContext, "game_account");
            mySubmitGameRoleData(game_account, mUserId, zoneId, zoneName, roleId, roleName, roleLevel, roleCTime,
                roleLevelMTime, userType, handler);
        } else {
            String fusionUserId = UserInfoData.fusionUserId;

            mySubmitGameRoleData(fusionUserId, UserInfoData.userId, zoneId, zoneName, roleId, roleName, roleLevel, roleCTime,
                roleLevelMTime, userType, handler);
        }
    }


    private void sendUserId(final Activity activity, String userId, final LoginHandler handler) {

        String appno = SpUtil.read(activity, "app_id");
        if (fusionHttp == null) {
            fusionHttp = new FusionHttpUtil(activity);
        }
        fusionHttp.sendFusionUserId(userId, appno, new MyHttpResponseHandler() {

            @Override
            public void onSuccess(String responseString) {
                try {
                    JSONObject jo = new JSONObject(responseString);
                    int resultCode = jo.getInt("resultCode");
                    if (100 == resultCode) {
                        JSONObject objData = jo.getJSONObject("data");
                        String fusion_user_id = objData.getString("fusion_user_id");
                        SpUtil.write(activity, "user_id", fusion_user_id);
                        SpUtil.write(activity, "GFAN_USERID", fusion_user_id);
                        handler.onResultSuccess("登录成功", fusion_user_id);
                    }
                } catch (Exception e) {
                    handler.onResultFail("登录失败", "");
                }
            }

            @Override
            public void onFailure(VolleyError error, String errMsg) {

                handler.onResultFail("登录失败", "");
            }

        });
    }

    /**
     * IS_INVITED becomes true only when the stored is_invited text equals true, ignoring case; a
     * missing or empty value, or any other text, gives false.
     */
    private void myInit(Activity activity) {
        String saveInvited = SpUtil.read(appContext, "is_invited");
        if (!TextUtils.isEmpty(saveInvited)) {
            if (saveInvited.equalsIgnoreCase("true")) {
                Constants.IS_INVITED = true;
            } else {
                Constants.IS_INVITED = false;
            }
        } else {
            Constants.IS_INVITED = false;
        }

        initPayParams(activity);
    }

    /**
     * Fills the fallback price-to-product table used by getProductId, then queries IAP for the
     * same ids. Keys are Float objects, so a lookup matches only the exact float value: 6.0f finds
     * 76011, 0.01f finds 21, and an unlisted price such as 7.0f gives null and fails the purchase.
     */
    private void initPayParams(Activity activity) {
        products.put(10.0f, "76001");
        products.put(20.0f, "76002");
        products.put(50.0f, "76003");
        products.put(100.0f, "76004");
        products.put(200.0f, "76005");
        products.put(500.0f, "76006");
        products.put(1000.0f, "76007");
        products.put(1500.0f, "76008");
        products.put(2000.0f, "76009");
        products.put(3000.0f, "76010");
        products.put(6.0f, "76011");
        products.put(30.0f, "76012");
        products.put(98.0f, "76013");
        products.put(198.0f, "76014");
        products.put(328.0f, "76015");
        products.put(648.0f, "76016");
        products.put(1.0f, "76017");
        products.put(5000.0f, "76018");
        products.put(10000.0f, "76019");
        products.put(38.0f, "76020");
        products.put(52.0f, "76021");
        products.put(68.0f, "76022");
        products.put(58.0f, "76023");
        products.put(88.0f, "76024");
        products.put(128.0f, "76025");
        products.put(5.0f, "76026");
        products.put(15.0f, "76027");
        products.put(55.0f, "76028");
        products.put(125.0f, "76029");
        products.put(8.0f, "76030");
        products.put(18.0f, "76031");
        products.put(28.0f, "76032");
        products.put(188.0f, "76033");
        products.put(168.0f, "76034");
        products.put(228.0f, "76035");
        products.put(268.0f, "76036");
        products.put(78.0f, "76037");
        products.put(158.0f, "76038");
        products.put(138.0f, "76039");
        products.put(488.0f, "76040");
        products.put(288.0f, "76041");
        products.put(688.0f, "76042");
        products.put(118.0f, "76043");
        products.put(48.0f, "76044");
        products.put(3888.0f, "76045");
        products.put(388.0f, "76046");
        products.put(12.0f, "76047");
        products.put(428.0f, "76048");
        products.put(1888.0f, "76049");
        products.put(588.0f, "76050");
        products.put(1998.0f, "76051");
        products.put(988.0f, "76052");
        products.put(298.0f, "76053");
        products.put(196.0f, "76054");
        products.put(36.0f, "76055");
        products.put(66.0f, "76056");
        products.put(96.0f, "76057");
        products.put(666.0f, "76058");
        products.put(1288.0f, "76059");
        products.put(518.0f, "76060");
        products.put(9.0f, "76061");
        products.put(11.0f, "76062");
        products.put(86.0f, "76063");
        products.put(99.0f, "76064");
        products.put(25.0f, "76065");
        products.put(45.0f, "76066");
        products.put(40.0f, "76067");
        products.put(368.0f, "76068");
        products.put(998.0f, "76069");
        products.put(888.0f, "76070");
        products.put(1688.0f, "76071");
        products.put(3288.0f, "76072");
        products.put(2998.0f, "76073");
        products.put(108.0f, "76074");
        products.put(2288.0f, "76075");
        products.put(2488.0f, "76076");
        products.put(2888.0f, "76077");
        products.put(2688.0f, "76078");
        products.put(60.0f, "76079");

        products.put(0.01f, "21");

        productInfo(activity);
    }

    /**
     * Requests consumable product details for ids 76001 to 76079 plus 21, 80 ids in all, matching
     * the values in the products table. Results are cached in productInfoMap by product id.
     * Failures are dropped, which leaves getProductId on the fixed table.
     */
    private void productInfo(Activity activity) {
        // 填写要从IAP查询的商品ID列表。
        List<String> productIdList = new ArrayList<>();
        for (int i = 76001; i <= 76079; i ++){
            productIdList.add(String.valueOf(i));
        }
        productIdList.add(String.valueOf(21));

        ProductInfoReq req = new ProductInfoReq();
        // priceType: 0：消耗型商品  1：非消耗型商品  2：订阅型商品
        req.setPriceType(0);
        req.setProductIds(productIdList);

        Task<ProductInfoResult> task = Iap.getIapClient(activity).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // 缓存查询到的商品信息
                List<ProductInfo> productList = result.getProductInfoList();
                for (int i = 0; i < productList.size(); i++) {
                    ProductInfo product = productList.get(i);
                    showLog("i:" + i + " ProductInfo: " + product.getProductId() + " ,ProductName: " + product.getProductName() + " ,getPrice: " + product.getPrice() + " ,getCurrency: " + product.getCurrency());
                    productInfoMap.put(product.getProductId(), product);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * Panda payment: forwards to OldPaySDKCore and re-posts its result onto the activity's main
     * looper before calling the game's handler, which must not be null. mOldPaySDKCore must
     * already have been supplied through initCallback.
     */
    private void subscribe(final Activity activity, String app_trade_no, String goods_name, String goods_info,
                           int count, float sale_price, SubscribeHandler handler) {

        mOldPaySDKCore.subscribeOld(activity, app_trade_no, goods_name, goods_info, count, sale_price,
            new SubscribeHandler() {
                @Override
                public void onResult(final OrderStatusCode resultCode, final String resultDesc, final String out_trade_no) {
                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onResult(resultCode, resultDesc, out_trade_no);
                        }
                    });
                    Log.e("PayLog", "resultCode=" + resultCode.name() + " resultDesc=" + resultDesc + " out_trade_no=" + out_trade_no);
                }
            });

  }

    /**
     * IAP获取未消耗商品流程：入口
     */
    private void obtainOwnedPurchases(SubscribeHandler payHandler) {
        // 查询当前登录IAP用户的未消耗订单列表。
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // priceType:
        // 0：消耗型商品
        // 1：非消耗型商品
        // 2：订阅型商品
        req.setPriceType(0);
        // 通过构造的请求，获取包含未消耗的订单相关信息的结果对象。
        Task<OwnedPurchasesResult> task = Iap.getIapClient(mActivity).obtainOwnedPurchases(req);
        // The payHandler parameter shadows the field, so results go to the handler passed when the
        // scan started. Each purchase-data entry pairs with the signature at the same index. State
        // 0 (paid) is synced and consumed through syncorder; other states and unparsable entries
        // fail the handler. An empty list produces no callback, while a null result or null list
        // fails it.
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                showLog("obtainOwnedPurchases getSignatureAlgorithm: " + result.getSignatureAlgorithm());
                // 获取已购买的游戏内商品信息
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        showLog("obtainOwnedPurchases inAppPurchaseData: " + inAppPurchaseData);
                        showLog("obtainOwnedPurchases inAppSignature: " + inAppSignature);
                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            int purchaseState = inAppPurchaseDataBean.getPurchaseState();
                            showLog("obtainOwnedPurchases purchaseState: " + purchaseState);
                            // 0：已支付
                            if (purchaseState == 0) {
                                syncorder(inAppPurchaseData, inAppSignature);
                            } else {
                                if (payHandler != null) {
                                    payHandler.onResult(OrderStatusCode.FAIL, "obtainOwnedPurchases purchaseState: " + purchaseState, m_app_trade_no);
                                }
                            }
                        } catch (JSONException je) {
                            if (payHandler != null) {
                                payHandler.onResult(OrderStatusCode.FAIL, "检查是否存在未发货商品 JSONException: " + je.getMessage(), m_app_trade_no);
                            }
                        }
                    }
                    showLog("obtainOwnedPurchases result.getInAppPurchaseDataList() != null ");
                } else {
                    if (payHandler != null) {
                        payHandler.onResult(OrderStatusCode.FAIL, "检查是否存在未发货商品 === ", m_app_trade_no);
                    }
                    showLog("obtainOwnedPurchases OwnedPurchasesResult: " + result);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    if (payHandler != null) {
                        payHandler.onResult(OrderStatusCode.FAIL, "检查是否存在未发货商品 status: " + status + " ,returnCode: " + returnCode, m_app_trade_no);
                    }
                } else {
                    if (payHandler != null) {
                        payHandler.onResult(OrderStatusCode.FAIL, "检查是否存在未发货商品 外部错误 ", m_app_trade_no);
                    }
                }
            }
        });
    }

    /**
     * 华为验签
     * @param content   需要验签的字符串  PurchaseData
     * @param sign      签名  DataSign
     * @param publicKey 公钥，平台方给出
     */
    public static boolean checkSign(String content, String sign, String publicKey, String signatureAlgorithm) {
        // Rejects an empty content, signature or key before any crypto runs. The key is Base64
        // X.509 RSA public-key data, and the Base64 signature is checked against the UTF-8 bytes
        // of content. A blank algorithm defaults to SHA256WithRSA, and each listed exception is
        // logged and returns false.
        if (TextUtils.isEmpty(content)
                || TextUtils.isEmpty(sign)) {
            return false;
        }

        if (TextUtils.isEmpty(publicKey)) {
            return false;
        }

        if (TextUtils.isEmpty(signatureAlgorithm)) {
            signatureAlgorithm = "SHA256WithRSA";
        }

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(signatureAlgorithm);
            signature.initVerify(pubKey);

            signature.update(content.getBytes("utf-8"));
            byte [] bsign = Base64.decode(sign, Base64.DEFAULT);
            return signature.verify(bsign);
        } catch (NoSuchAlgorithmException e) {
            Log.e("doCheck", "NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e("doCheck", "InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e("doCheck", "InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e("doCheck", "SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e("doCheck", "UnsupportedEncodingException" + e);
        }
        return false;
    }

    /**
     * First looks for a queried IAP product whose original micro price equals salePrice times
     * 1,000,000 and whose name appears in goods_name or goods_info. For 6.0f the price is 6000000,
     * so a product priced 6000000 micros and named Gold matches a goods_name of 100 Gold.
     * Otherwise, or while productInfoMap is still empty, it falls back to the fixed table, which
     * can return null. goods_name and goods_info must be non-null once a price matches.
     */
    private String getProductId(String goods_name, String goods_info, float salePrice) {
        if (productInfoMap != null) {
            Iterator<String> keys = productInfoMap.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                ProductInfo productInfo = productInfoMap.get(key);
                if (productInfo.getOriginalMicroPrice() == salePrice * 1000000) {
                    if (goods_name.contains(productInfo.getProductName()) || goods_info.contains(productInfo.getProductName())) {
                        showLog("productId: " + productInfo.getProductId() + " ,OriginalMicroPrice: " + productInfo.getOriginalMicroPrice());
                        showLog("getProductId by productInfoMap ");
                        return productInfo.getProductId();
                    }
                }
            }
        }
        showLog("getProductId by products ");
        return products.get(salePrice);
    }

    /**
     * 华为IAP下单并拉起收银台
     */
    private void startChannelPay(final String carrierId, final String app_trade_no, final String goods_name, final String goods_info,
                                 final float salePrice, final SubscribeHandler handler) {
        // This six-argument overload is reached only from recharge after IAP reports ready;
        // CallPayItem resolves to the seven-argument overload with Activity first. A missing
        // product id shows a message and fails the order before any IAP call.
        String productId = getProductId(goods_name, goods_info, salePrice);
        showLog("productId: " + productId + " ,app_trade_no: " + app_trade_no + " ,goods_name: " + goods_name
                + " ,goods_info: " + goods_info + " ,salePrice: " + salePrice);
        if (TextUtils.isEmpty(productId)) {
            Tus.s("商品id不存在，请重新选择商品");
            if (handler != null) {
                handler.onResult(OrderStatusCode.FAIL, "商品id不存在，请重新选择商品", app_trade_no);
            }
            return;
        }
        // 开始购买
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);


        req.setPriceType(0);
        // The game order number travels in the IAP order as developer payload.
        req.setDeveloperPayload(app_trade_no);
        Task<PurchaseIntentResult> task = Iap.getIapClient(mActivity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 获取订单购买信息。
                Status status = result.getStatus();
                // payHandler and m_app_trade_no are saved only here, right before the checkout
                // opens, because onActivityResult and later owned-purchase scans report to these
                // fields. A successful result without a resolution produces no callback.
                if (status.hasResolution()) {
                    try {
                        // 1.1当status中存在可以被解决的Intent时，开发者调用startResolutionForResult方法拉起IAP提供的确认下单界面，引导用户进行下单操作。
                        payHandler = handler;
                        m_app_trade_no = app_trade_no;  // 初始的cp订单id，充值结束后回调
                        status.startResolutionForResult(mActivity, REQUEST_CODE);
                        showLog("createPurchaseIntent onSuccess status: " + status);
                    } catch (IntentSender.SendIntentException exp) {
                        showLog("createPurchaseIntent SendIntentException: " + exp.getMessage());
                        if (handler != null) {
                            handler.onResult(OrderStatusCode.FAIL, "支付失败 SendIntentException: " + exp, app_trade_no);
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    showLog("createPurchaseIntent onFailure status: " + status);
                    showLog("createPurchaseIntent onFailure StatusCode: " + returnCode);
                    if (handler != null) {
                        handler.onResult(OrderStatusCode.FAIL, "支付失败 returnCode: " + returnCode, app_trade_no);
                    }
                } else {
                    showLog("createPurchaseIntent onFailure Exception: " + e.getMessage());
                    if (handler != null) {
                        handler.onResult(OrderStatusCode.FAIL, "支付失败 外部错误", app_trade_no);
                    }
                }
            }
        });
    }

    /**
     * 检查华为IAP环境，就绪后下单
     */
    private void recharge(final Activity activity, final String app_trade_no, final String goods_name, final String goods_info,
                          int count, final float sale_price, final SubscribeHandler handler) {
        // Checks that the IAP environment is ready before ordering. On 60050 it opens the HMS
        // login screen under REQUEST_CODE and still fails this order, so the player has to start
        // the purchase again after logging in. 60054 and all other codes also fail, with the
        // status code in the message.
        Task<IsEnvReadyResult> task = Iap.getIapClient(mActivity).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                String carrierId = result.getCarrierId();
                showLog("isEnvReady onSuccess result ReturnCode: " + result.getReturnCode() + " carrierId,: " + carrierId);
                startChannelPay(carrierId, app_trade_no, goods_name, goods_info, sale_price, handler);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    if (status.getStatusCode() == 60050) {
                        // 华为账号未登录，拉起登录页面
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(mActivity, REQUEST_CODE);
                                showLog("isEnvReady onFailure 启动IAP返回的登录页面 e: " + status);
                            } catch (IntentSender.SendIntentException exp) {
                                showLog("isEnvReady onFailure SendIntentException e: " + exp.getMessage());
                            }
                        }
                        if (handler != null) {
                            handler.onResult(OrderStatusCode.FAIL, "支付失败 ORDER_HWID_NOT_LOGIN", app_trade_no);
                        }
                    } else if (status.getStatusCode() == 60054) {
                        showLog("isEnvReady onFailure getStatusCode(): " + status.getStatusCode());
                        if (handler != null) {
                            handler.onResult(OrderStatusCode.FAIL, "支付失败 ORDER_ACCOUNT_AREA_NOT_SUPPORTED: " + status.getStatusCode(), app_trade_no);
                        }
                    } else {
                        if (handler != null) {
                            handler.onResult(OrderStatusCode.FAIL, "支付失败 returnCode: " + status.getStatusCode(), app_trade_no);
                        }
                    }
                } else {
                    showLog("isEnvReady onFailure Exception: " + e.getMessage());
                    if (handler != null) {
                        handler.onResult(OrderStatusCode.FAIL, "支付失败 外部错误", app_trade_no);
                    }
                }
            }
        });
    }


    /**
     * Clears the fusion and upload account ids first, so HMS payments and role uploads see the
     * user as logged out even when no user_id is stored. Only a non-empty stored user_id goes
     * further: it is removed, the switch handler and main dialog are reset, and OldPaySDKCore
     * logout runs, which needs mOldPaySDKCore to be set.
     */
    private void logout(final Activity activity) {
        UserInfoData.mUploadAccountUserId = "";
        UserInfoData.fusionUserId = "";
        String userid = SpUtil.get("user_id");
        if (userid == null) {
        } else if (userid.length() <= 0) {
        } else {
            boolean rem = SpUtil.remove("user_id");
              if (rem) {
                  if (mSwitchAccountHandler != null) {
                      mSwitchAccountHandler.logout();
                      if (null != pandaSdkDialog) {
                          hideMainDialog();
                          pandaSdkDialog = null;
                      }
                }
                if (mPandaPopView != null) {
                    mPandaPopView.hideButton();
                }
            }

            // After the core logout succeeds, the switch handler is told again and the float
            // button is hidden on pandaHandler's thread.
            mOldPaySDKCore.logoutOld(activity, new LogoutHandler() {

                @Override
                public void onResultSuccess(String resultDesc, String userId) {
                    if (mSwitchAccountHandler != null) {
                        mSwitchAccountHandler.logout();
                    }

                    Message message = pandaHandler.obtainMessage();
                    message.what = HANDLER_LOGOUT;
                    message.sendToTarget();
                }

                @Override
                public void onResultFail(String resultDesc) {

                }
            });

        }
    }


    /**
     * A non-null mUserCenterBean marks a signed-in panda user, which shows the float button;
     * otherwise the player gets a sign-in toast.
     */
    private void showInfo(Activity activity) {

        if (mUserCenterBean != null) {
            mPandaPopView.showButton();
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message codes for pandaHandler: user info loaded, logged out, and OAuth failed.
     */
    private final int HANDLER_FINISH_GET_USER = 0;
    private final int HANDLER_LOGOUT = 1;
    private final int HANDLER_OAUTH_FAIL = 2;

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * constructs this PandaSDK. The views it touches are updated there, so construction needs a
     * thread with a looper, such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler pandaHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // msg.obj is the raw user JSON from OldPaySDKCore.getUser. With resultCode 100,
                // the data object is copied into UserInfoData and mUserCenterBean, coin counts and
                // channel settings are written to storage, and the float button appears; any other
                // code hides it. getJSONObject throws when data is missing, and that exception is
                // only logged.
                case HANDLER_FINISH_GET_USER:
                    try {
                        String data = msg.obj.toString();

                        Log.i("TestPrint", data);

                        JSONObject jo = new JSONObject(data);
                        int resultCode = jo.getInt("resultCode");
                        JSONObject dataObj = jo.getJSONObject("data");
                        if (resultCode == 100) {
                            if (dataObj != null) {
                                UserInfoBean userInfoBean = JsonUtils.fromJson(dataObj.toString(), UserInfoBean.class);
                                UserInfoData.setUserInfoBean(userInfoBean);

                                mUserCenterBean = new UserInfoBean();

                                SpUtil.write(appContext, "user_coin", "" + dataObj.optInt("coin_count"));
                                mUserCenterBean.setCoin_count(dataObj.optInt("coin_count"));

                                SpUtil.write(appContext, "user_app_coin", "" + dataObj.optInt("app_coin_count"));
                                mUserCenterBean.setApp_coin_count(dataObj.optInt("app_coin_count"));

                                mUserCenterBean.setId_card_no(dataObj.optString("id_card_no"));
                                mUserCenterBean.setLogin_type(dataObj.optInt("login_type"));
                                mUserCenterBean.setUser_id(dataObj.optString("user_id"));
                                mUserCenterBean.setNick_name(dataObj.optString("nick_name"));
                                mUserCenterBean.setMobile(dataObj.optString("mobile"));
                                mUserCenterBean.setVer_status(dataObj.optInt("ver_status"));
                                mUserCenterBean.setReal_name(dataObj.optString("real_name"));
                                mUserCenterBean.setChannel_no(dataObj.optString("channel_no"));

                                boolean is_third_pay = dataObj.optBoolean("is_third_pay", false);
                                SpUtil.write(appContext, "is_third_pay", is_third_pay ? "true" : "false");
                                SpUtil.write(appContext, "channel_no", mUserCenterBean.getChannel_no());

                                if (mPandaPopView != null) {
                                    mPandaPopView.showButton();
                                }

                                // Joins the customer-service entries with newlines, so two entries
                                // a and b become a, a newline, then b, with no trailing newline.
                                // An empty or missing list stores the fixed default instead.
                                String customer_service = "";
                                JSONArray customerServices = dataObj.optJSONArray("customer_service");
                                if (customerServices != null && customerServices.length() > 0) {
                                    for (int i = 0; i < customerServices.length(); i++) {
                                        customer_service += customerServices.optString(i);
                                        if (i < customerServices.length() - 1) {
                                            customer_service += "\n";
                                        }
                                    }
                                } else {
                                    customer_service = "qq:000000000";
                                }
                                SpUtil.write(appContext, "customer_service", customer_service);
                            }
                        } else {
                            if (mPandaPopView != null) {
                                mPandaPopView.hideButton();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("PayLog_aa", "66666=" + e.toString());
                    }
                    break;

                case HANDLER_LOGOUT:
                    if (mPandaPopView != null) {
                        mPandaPopView.hideButton();
                    }
                    break;

                case HANDLER_OAUTH_FAIL:
                    // Falls back to the plain OldPaySDKCore login with the handler built in login.
                    mOldPaySDKCore.loginOld(mActivity, mLoginHandler);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Creates the float button once, with the logo from version data. A click hides it, reloads
     * into mUserCenterBean the coin counts stored by setData or the user-info message (a
     * non-numeric value is caught and printed), and reopens the main dialog only if it already
     * exists.
     */
    private void initFloatView(final Context mContext) {
        if (mPandaPopView == null) {
            LogUtil.i("TestPrint666:" + VersionDataTools.getIcLogo());
            mPandaPopView = new PandaPopView(mContext, VersionDataTools.getIcLogo(), false);
            mPandaPopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mPandaPopView.hideButton();
                    try {
                        String saveCoins = SpUtil.read(mContext, "user_coin");
                        Log.e("PayLog_aa", "222 saveCoins=" + saveCoins);
                        if (!TextUtils.isEmpty(saveCoins)) {
                            int count = Integer.parseInt(saveCoins);
                            if (mUserCenterBean != null) {
                                mUserCenterBean.setCoin_count(count);
                            }
                        }
                        String saveAppCoins = SpUtil.read(mContext, "user_app_coin");
                        if (!TextUtils.isEmpty(saveAppCoins)) {
                            int count = Integer.parseInt(saveAppCoins);
                            if (mUserCenterBean != null) {
                                mUserCenterBean.setApp_coin_count(count);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pandaSdkDialog != null) {
                        showPandaSdkDialog();
                    }

                }
            });
        }
    }

    /**
     * The panda path sends only when fusionHttp exists. The other path calls updateRoleInfoSdk
     * with account_id and outer_login_id in the reverse order from updateRoleInfo. It skips the
     * upload when role_id and role_name are both empty or both the literal text null; role_id null
     * with role_name Bob still sends. A skipped upload calls neither handler method.
     */
    public void mySubmitGameRoleData(String outer_login_id,String account_id, String server_id, String server_name, String role_id,
                                     String role_name, String role_level, long roleCTime, long roleLevelMTime,
                                     int user_type, final SubmitGameRoleDataHandler handler) {
        if (isPandaSDK){
            if (fusionHttp != null) {
                fusionHttp.updateRoleInfo(mMyAppNo, outer_login_id, account_id, server_id, server_name, role_id, role_name,
                        role_level, roleCTime, roleLevelMTime, user_type, new MyHttpResponseHandler() {

                            @Override
                            public void onSuccess(String response) {
                                Log.e("PayLog", "onSuccess response=" + response);
                                if (handler != null) {
                                    handler.onResultSuccess();

                                }
                            }

                            @Override
                            public void onFailure(VolleyError error, String errMsg) {
                                Log.e("PayLog", "onFailure errMsg=" + errMsg);
                                if (handler != null) {
                                    handler.onResultFail();
                                }
                            }
                        });
            }
        }else{
            if (!TextUtils.isEmpty(role_id) || !TextUtils.isEmpty(role_name)) {
                if (TextUtils.equals("null",role_id) && TextUtils.equals("null",role_name)){
                }else {
                    fusionHttp.updateRoleInfoSdk(mMyAppNo, account_id, outer_login_id, server_id, server_name, role_id,
                            role_name, role_level, roleCTime, roleLevelMTime,
                            user_type, new MyHttpResponseHandler() {
                                @Override
                                public void onSuccess(String response) {
                                    Log.e("PayLog", "onSuccess response=" + response);
                                    if (handler != null) {
                                        handler.onResultSuccess();

                                    }
                                }

                                @Override
                                public void onFailure(VolleyError error, String errMsg) {
                                    Log.e("PayLog", "onFailure errMsg=" + errMsg);
                                    if (handler != null) {
                                        handler.onResultFail();
                                    }
                                }
                            });
                }

            }
        }
    }

    private void saveLoginInfo(Intent intent) {
        String userId = intent.getStringExtra("userId");
        String nickName = intent.getStringExtra("nickName");
        String password = intent.getStringExtra("password");
        String mobile = intent.getStringExtra("mobile");
        String wx_open_id = intent.getStringExtra("wx_open_id");
        int login_style = intent.getIntExtra("login_style", 0);
        LoginInfoBean loginInfoBean = new LoginInfoBean();
        loginInfoBean.setUser_id(userId);
        loginInfoBean.setNick_name(nickName);
        loginInfoBean.setPassword(password);
        loginInfoBean.setMobile(mobile);
        loginInfoBean.setWx_open_id(wx_open_id);
        loginInfoBean.setLogin_style(login_style);
        loginInfoBean.setOauthLogin(true);
        LogUtil.i("TestPrint-LoginBroadcastReceiver:" + userId);
        SpUtil.put("LOGIN_INFO_BEAN", JsonUtils.toJson(loginInfoBean));
    }

    /**
     * Returns at once if this app's process is already in the foreground. Otherwise it scans up to
     * 100 running tasks and moves the first one whose top activity belongs to this package to the
     * front.
     */
    public static void setTopApp(Context context) {
        if (isRunningForeground(context)) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            // 找到本应用的任务并移到前台
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                break;
            }
        }
    }

    /**
     * True only when a running process with this app's process name has foreground importance.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only while Constants.isToGameBoxLogin is set and clears it first, so one OAuth answer
     * is handled once. The returned account is stored as an OAuth LOGIN_INFO_BEAN, which
     * normalLogin later checks against the client's user id for auto-login, and loginDeal
     * continues with the user id.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constants.isToGameBoxLogin) {
                Constants.isToGameBoxLogin = false;
                setTopApp(context);
                Constants.isToGameBoxLogin = false;
                String userId = intent.getStringExtra("userId");
                String nickName = intent.getStringExtra("nickName");
                String password = intent.getStringExtra("password");
                String mobile = intent.getStringExtra("mobile");
                String wx_open_id = intent.getStringExtra("wx_open_id");
                int login_style = intent.getIntExtra("login_style", 0);
                LoginInfoBean loginInfoBean = new LoginInfoBean();
                loginInfoBean.setUser_id(userId);
                loginInfoBean.setNick_name(nickName);
                loginInfoBean.setPassword(password);
                loginInfoBean.setMobile(mobile);
                loginInfoBean.setWx_open_id(wx_open_id);
                loginInfoBean.setLogin_style(login_style);
                loginInfoBean.setOauthLogin(true);
                LogUtil.i("TestPrint-LoginBroadcastReceiver:" + userId);
                SpUtil.put("LOGIN_INFO_BEAN", JsonUtils.toJson(loginInfoBean));
                IApiService.getInstance().showLoading();
                loginDeal(userId);
            }
        }
    }

    /**
     * 先取登录配置，再按配置的登录方式登录
     *
     * @param activity
     * @param loginHandler
     */
    private void login(Activity activity, LoginHandler loginHandler) {
        // Panda login entry. mLoginHandler, built below, is the callback handed to every
        // OldPaySDKCore login variant: it stores the user id, checks adulthood on the server, then
        // either takes the first child account (loginType 1) or lets ChooseGameAccountNew pick
        // one. The login dialog opens once the channel config is known, and the config is fetched
        // first when CommonTools has none.
        mActivity = activity;
        this.loginHandler = loginHandler;
        mChooseGameAccount = new ChooseGameAccountNew(fusionHttp, mActivity);

        mLoginHandler = new LoginHandler() {
            @Override
            public void onResultSuccess(String resultDesc, final String userid) {
                SpUtil.write(mActivity, "user_id", userid);
                mUserId = userid;
                mUploadUserId = mUserId;

                // The server's adult check decides whether login continues. Minors get the
                // regulatory message and a failure, and a reply other than 100 shows its
                // resultDesc and fails.
                fusionHttp.checkAdult(mUserId, new MyHttpResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(response);
                                    if (jo.optString("resultCode").equalsIgnoreCase("100")) {
                                        JSONObject job = jo.optJSONObject("data");
                                        boolean is_adult = job.optBoolean("is_adult");
                                        if (is_adult) {
                                            if (loginType == 1) {
                                                getChildAccount(resultDesc, userid, loginHandler);
                                            } else {
                                                mChooseGameAccount.requestGameAccount(mUserId, new LoginHandler() {
                                                    @Override
                                                    public void onResultSuccess(String resultDesc, String userid) {
                                                        mUploadAccountUserId = userid;
                                                        // The type 0 event reports the chosen game account;
                                                        // its reply is ignored.
                                                        fusionHttp.uploadEvent(mUploadUserId, mMyAppNo, mUploadAccountUserId, 0, new MyHttpResponseHandler() {
                                                            @Override
                                                            public void onSuccess(String responseString) {
                                                            }

                                                            @Override
                                                            public void onFailure(VolleyError error, String errMsg) {
                                                            }
                                                        });
                                                        loginHandler.onResultSuccess(resultDesc, userid);
                                                        // After the game is told of success, the user
                                                        // profile is fetched and handed to pandaHandler as
                                                        // HANDLER_FINISH_GET_USER to fill the user centre
                                                        // and the float button.
                                                        mOldPaySDKCore.getUser(mActivity,
                                                                new UserInfoHandler() {
                                                                    @Override
                                                                    public void onResultSuccess(String resultDesc, String data) {
                                                                        Message message = pandaHandler.obtainMessage();
                                                                        message.what = HANDLER_FINISH_GET_USER;
                                                                        message.obj = data;
                                                                        message.sendToTarget();

                                                                        System.out.println("TestPrint:onResultSuccess");
                                                                        Log.i("TestPrint", "onResultSuccess");
                                                                    }

                                                                    @Override
                                                                    public void onResultFail(String resultDesc) {
                                                                        System.out.println("TestPrint:onResultFail");
                                                                        Log.i("TestPrint", "onResultFail");
                                                                    }

                                                                });
                                                    }

                                                    @Override
                                                    public void onResultFail(String resultDesc, String userid) {
                                                        loginHandler.onResultFail(resultDesc, userid);
                                                    }
                                                });
                                            }
                                        } else {
                                            Toast.makeText(mActivity, "根据国家规定，未成年玩家仅可在周五、周六、周日和法定节假日每天20时至21时进行游戏", Toast.LENGTH_SHORT).show();
                                            loginHandler.onResultFail("根据国家规定，未成年玩家仅可在周五、周六、周日和法定节假日每天20时至21时进行游戏", "");
                                        }
                                    } else {
                                        String errorDesc = jo.optString("resultDesc");
                                        Toast.makeText(mActivity, errorDesc, Toast.LENGTH_SHORT).show();
                                        loginHandler.onResultFail(errorDesc, "");
                                    }
                                } catch (Exception e) {
                                    loginHandler.onResultFail("登录失败", "");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(VolleyError error, String errMsg) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loginHandler.onResultFail("登录失败", "");
                            }
                        });
                    }
                });
            }

            @Override
            public void onResultFail(String resultDesc, String userid) {
                loginHandler.onResultFail(resultDesc, userid);
            }
        };
        LogUtil.i("TestLoginConfigInfo:" + CommonTools.LoginConfigInfo);
        if (TextUtils.isEmpty(CommonTools.LoginConfigInfo)) {
            initLoginConfigInfo(activity);
        } else {
            loginDialog(activity, CommonTools.LoginConfigInfo);
        }
    }

    /**
     * Retries the channel-config fetch on failure. Failures 1 to 10 retry at once, and the 10th
     * also shows a network toast; failures 11 to 100 retry after 1000 ms. The 101st gives up and
     * opens the login dialog with an empty config, which loginDialog treats as login type 0. The
     * counter is not reset in this class, so a later login resumes at the stage already reached.
     */
    private void initLoginConfigInfo(final Activity activity) {
        IApiService.getInstance().showLoading();
        IRequestService.getInstance().channelConfig(ChannelTools.getInstance().getChannelNo(),
                new OnResponseListener<String>() {
                    @Override
                    public void onSuccess(int code, String msg, String result) {
                        IApiService.getInstance().hideLoading();
                        LogUtil.i("TestLoginConfigInfo3:" + result);
                        CommonTools.LoginConfigInfo = result;
                        loginDialog(activity, result);
                    }

                    @Override
                    public void onFailure(int code, String msg, String response) {
                        super.onFailure(code, msg, response);
                        IApiService.getInstance().hideLoading();

                        initLoginConfigInfoCount++;
                        if (initLoginConfigInfoCount == 10) {
                            Tus.s("网络异常");
                        }
                        if (initLoginConfigInfoCount > 100) {
                            LogUtil.i("TestLoginConfigInfo4:" + initLoginConfigInfoCount);
                            loginDialog(activity, "");
                        } else if (initLoginConfigInfoCount > 10) {
                            HandlerUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initLoginConfigInfo(activity);
                                }
                            }, 1000);
                        } else {
                            initLoginConfigInfo(activity);
                        }
                    }
                });
    }

    /**
     * Fetches the user's game accounts in the channel group and reports the first account's
     * game_account as the login result, after setting UserInfoData.userId. An empty or null list
     * produces no callback here.
     */
    private void getChildAccount(final String resultDesc,
                                 final String userId,
                                 final LoginHandler loginHandler) {

        IRequestService.getInstance().getGameAccount(userId, ChannelTools.getInstance().getGroupNo(),
                new OnResponseListener<List<AccountBean>>() {
                    @Override
                    public void onSuccess(int code, String msg, List<AccountBean> result) {
                        if (result != null && result != null && result.size() > 0) {
                            if (loginHandler != null) {
                                UserInfoData.userId = userId;
                                loginHandler.onResultSuccess(resultDesc, result.get(0).getGame_account());
                            }
                        }
                    }
                });
    }

    /**
     * Runs on the main thread. login_type defaults to 0 and pop_hide_time to 10; an empty or
     * unparsable config keeps loginType 0 and leaves HidePopTime unchanged. Type 2 uses OAuth
     * login only on API 23 or later, with IS_AUTH_LOGIN on and the game-box client installed.
     */
    private void loginDialog(final Activity activity, final String result) {

        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                loginType = 0;
                JSONObject loginConfig = JsonUtils.getJSONObject(result);
                if (loginConfig != null) {
                    JSONObject param_list = loginConfig.optJSONObject("param_list");
                    if (param_list != null) {
                        loginType = param_list.optInt("login_type", 0);
                        // HidePopTime is static on PandaPopView, so this value applies to every
                        // float button.
                        PandaPopView.HidePopTime = param_list.optInt("pop_hide_time", 10);
                        LogUtil.i("TestPrint666:" + loginType + "---" + PandaPopView.HidePopTime);
                    }
                }
                if (loginType == 1) {
                    mOldPaySDKCore.loginPhoneDialog(activity, mLoginHandler);
                } else if (loginType == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Constants.IS_AUTH_LOGIN && OAuthTools.checkGameBox(activity.getApplicationContext(), VersionDataTools.getClientPackageName())) {
                            mOldPaySDKCore.oauthLoginOld(activity, mLoginHandler);
                        } else {
                            mOldPaySDKCore.loginOld(activity, mLoginHandler);
                        }
                    } else {
                        mOldPaySDKCore.loginOld(activity, mLoginHandler);
                    }
                } else {
                    normalLogin(activity, loginConfig);
                }
            }
        });
    }

    /**
     * Auto-login order: if auto-login is disabled or isNewDialog is false, the dialog is shown. A
     * stored LOGIN_INFO_BEAN is rechecked with the server, OAuth ones only while the client app
     * still reports the same user id. With no bean, a stored user_id logs in directly without a
     * recheck; anything else shows the dialog.
     */
    private void normalLogin(final Activity activity, JSONObject loginConfig) {
        if (!SpUtil.getBoolean("IS_AUTO_LOGIN", true) || !isNewDialog) {
            normalLogin(activity, loginConfig, false);
            return;
        }

        if (SpUtil.contains("LOGIN_INFO_BEAN")) {
            final String loginInfoBean = SpUtil.get("LOGIN_INFO_BEAN");
            LogUtil.i("TestPrint-showLoginDialog:" + JsonUtils.toJson(loginInfoBean));
            final LoginInfoBean loginInfoBeanTmp = JsonUtils.fromJsonTryException(loginInfoBean, LoginInfoBean.class);
            if (loginInfoBeanTmp != null) {
                if (loginInfoBeanTmp.isOauthLogin()) {
                    LoginInfoBean loginInfoBeanClient = CommonTools.getClientUserId();
                    String clientUserId = loginInfoBeanClient.getUser_id();
                    LogUtil.i("TestPrint-clientUserId:" + clientUserId);
                    // Example: a stored OAuth user 42 with client user 42 goes on to
                    // checkLoginInfo. A client user 7, or an empty client id, shows a message and
                    // opens the dialog with auto-login turned off.
                    if (TextUtils.equals(clientUserId, loginInfoBeanTmp.getUser_id())) {
                        checkLoginInfo(loginInfoBeanTmp, activity, loginConfig);
                    } else {
                        if (TextUtils.isEmpty(clientUserId)) {
                            Tus.sLong("自动登录:请将" + VersionDataTools.getSdkName() + "APP升级至最新版本");
                        } else {
                            Tus.sLong("自动登录授权已失效,请重新登录");
                        }
                        normalLogin(activity, loginConfig, true);
                    }
                } else {
                    checkLoginInfo(loginInfoBeanTmp, activity, loginConfig);
                }
            } else {
                normalLogin(activity, loginConfig, false);
            }
        } else {
            String userId = SpUtil.get("user_id");
            if (!TextUtils.isEmpty(userId)) {
                loginDeal(userId);
            } else {
                normalLogin(activity, loginConfig, false);
            }
        }
    }

    /**
     * Server recheck of a saved login. On failure it shows the server message and falls back to
     * the dialog with auto-login turned off.
     */
    private void checkLoginInfo(final LoginInfoBean loginInfoBeanTmp, final Activity activity, final JSONObject loginConfig) {
        IApiService.getInstance().showLoading();
        IRequestService.getInstance().checkLoginInfo(loginInfoBeanTmp, new OnResponseListener<LoginBean>() {
            @Override
            public void onSuccess(int code, String msg, LoginBean result) {
                loginDeal(loginInfoBeanTmp.getUser_id());
            }

            @Override
            public void onFailure(int code, String msg, LoginBean response) {
                Tus.s(msg);
                normalLogin(activity, loginConfig, true);
            }
        });
    }

    /**
     * isAutoLoginFailure set to true saves IS_AUTO_LOGIN as false, so later calls to normalLogin
     * go straight to the dialog while it stays false.
     */
    private void normalLogin(Activity activity, JSONObject loginConfig, boolean isAutoLoginFailure) {
        if (isAutoLoginFailure) {
            SpUtil.put("IS_AUTO_LOGIN", false);
        }
        loginDialog = new LoginDialog(activity, loginConfig, new IListener.OnQuickRegisterListener() {
            @Override
            public void onQuickRegister(boolean isSuccess, String id) {
                loginDeal(id);
            }
        });
        loginDialog.show();
    }

    /**
     * Common end of every panda login route: brings the app to the front, continues with a
     * non-empty id, and closes the login dialog in both cases. An empty id only shows a toast.
     */
    private void loginDeal(String id) {
        CommonTools.setTopApp(mActivity);
        if (TextUtils.isEmpty(id)) {
            Tus.s("登录失败");
        } else {
            loginSuccessDeal(id);
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    /**
     * Stores the id under user_id in SpUtil, where normalLogin reads it for the next auto-login
     * and logout removes it.
     */
    private void loginSuccessDeal(String id) {
        SpUtil.put("user_id", id);
        UserInfoData.userId = id;
        UserInfoData.mUploadUserId = id;
        isAdult();
    }

    /**
     * Only a resultCode 100 reply whose data object has is_adult false, or missing (optBoolean
     * defaults to false), stops login. A failed request, other result codes, a missing data object
     * or a parse error all continue to getUserInfo.
     */
    private void isAdult() {
        IRequestService.getInstance().isAdult(new OnResponseListener<String>() {
            @Override
            public void onSuccess(int code, String msg, String result) {
                LogUtil.i("TestResponse:" + code + "--" + msg + "--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("resultCode") == 100) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            boolean isAdult = data.optBoolean("is_adult");
                            if (!isAdult) {
                                Tus.s("根据国家规定，未成年玩家仅可在周五、周六、周日和法定节假日每天20时至21时进行游戏");
                                // Loading is hidden here because the flow stops; no later step
                                // runs to hide it.
                                IApiService.getInstance().hideLoading();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getUserInfo();
            }

            @Override
            public void onFailure(int code, String msg, String response) {
                getUserInfo();
            }
        });
    }

    /**
     * On success the profile fills UserInfoData and mUserCenterBean, mUserId is updated, and any
     * old main dialog is dropped so the next one is rebuilt. On failure auto-login is turned off
     * and login restarts from the dialog.
     */
    private void getUserInfo() {
        IRequestService.getInstance().getUserInfo(new OnResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, UserInfoBean result) {
                UserInfoData.setUserInfoBean(result);
                setData(result);
                mUserId = result.getUser_id();
                if (pandaSdkDialog != null) {
                    pandaSdkDialog.dismiss();
                    pandaSdkDialog = null;
                }
                isNeedCertification();
            }

            @Override
            public void onFailure(int code, String msg, UserInfoBean response) {
                SpUtil.put("IS_AUTO_LOGIN", false);
                IApiService.getInstance().hideLoading();
                login(mActivity, loginHandler);
            }
        });
    }

    /**
     * Same field copy as the HANDLER_FINISH_GET_USER branch, but from a parsed bean. Coin counts
     * are stored as text so the float button's click can parse them back.
     */
    private void setData(UserInfoBean result) {
        mUserCenterBean = new UserInfoBean();

        SpUtil.write(appContext, "user_coin", String.valueOf(result.getCoin_count()));
        mUserCenterBean.setCoin_count(result.getCoin_count());

        SpUtil.write(appContext, "user_app_coin", String.valueOf(result.getApp_coin_count()));
        mUserCenterBean.setApp_coin_count(result.getApp_coin_count());

        mUserCenterBean.setId_card_no(result.getId_card_no());
        mUserCenterBean.setLogin_type(result.getLogin_type());
        mUserCenterBean.setUser_id(result.getUser_id());
        mUserCenterBean.setNick_name(result.getNick_name());
        mUserCenterBean.setMobile(result.getMobile());
        mUserCenterBean.setVer_status(result.getVer_status());
        mUserCenterBean.setReal_name(result.getReal_name());
        mUserCenterBean.setChannel_no(result.getChannel_no());

        boolean is_third_pay = result.isIs_third_pay();
        SpUtil.write(appContext, "is_third_pay", is_third_pay ? "true" : "false");
        SpUtil.write(appContext, "channel_no", mUserCenterBean.getChannel_no());

        String customer_service = "";
        List<String> customerService = result.getCustomer_service();
        if (customerService != null && customerService.size() > 0) {
            for (int i = 0; i < customerService.size(); i++) {
                customer_service += customerService.get(i);
                if (i < customerService.size() - 1) {
                    customer_service += "\n";
                }
            }
        } else {
            customer_service = "qq:000000000";
        }
        SpUtil.write(appContext, "customer_service", customer_service);
    }

    /**
     * When real-name verification is required, the dialog is shown, and its listener runs
     * loginTypeSelect whatever value isSuccess has.
     */
    private void isNeedCertification() {
        if (UserInfoData.isNeedCertification()) {
            IApiService.getInstance().hideLoading();
            RealNameAuthenticationDialog realNameAuthenticationDialog = new RealNameAuthenticationDialog(mActivity);
            realNameAuthenticationDialog.setOnOperatorListener(new IListener.OnOperatorListener() {
                @Override
                public void onSuccess(boolean isSuccess) {
                    loginTypeSelect();
                }
            });
            realNameAuthenticationDialog.show();
        } else {
            loginTypeSelect();
        }
    }

    /**
     * Final account step: loginType 1 reports the first child account. Otherwise loading ends, and
     * either the main dialog opens after 300 ms (isNewDialog) or ChooseGameAccountNew picks the
     * account, reports it, logs a type 0 event and loads the profile into pandaHandler.
     */
    private void loginTypeSelect() {
        if (loginType == 1) {
            getChildAccount("登录成功", UserInfoData.userId, loginHandler);
        } else {
            IApiService.getInstance().hideLoading();
            if (isNewDialog) {
                goToMainView(true);
            } else {
                mChooseGameAccount.requestGameAccount(mUserId, new LoginHandler() {
                    @Override
                    public void onResultSuccess(String resultDesc, String userid) {
                        mUploadAccountUserId = userid;
                        fusionHttp.uploadEvent(mUploadUserId, mMyAppNo, mUploadAccountUserId, 0,
                                new MyHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(String responseString) {
                                    }

                                    @Override
                                    public void onFailure(VolleyError error, String errMsg) {
                                    }
                                });

                        loginHandler.onResultSuccess(resultDesc, userid);

                        mOldPaySDKCore.getUser(mActivity,
                                new UserInfoHandler() {
                                    @Override
                                    public void onResultSuccess(String resultDesc, String data) {
                                        Message message = pandaHandler.obtainMessage();
                                        message.what = HANDLER_FINISH_GET_USER;
                                        message.obj = data;
                                        message.sendToTarget();

                                        System.out.println("TestPrint:onResultSuccess");
                                        Log.i("TestPrint", "onResultSuccess");
                                    }

                                    @Override
                                    public void onResultFail(String resultDesc) {
                                        System.out.println("TestPrint:onResultFail");
                                        Log.i("TestPrint", "onResultFail");
                                    }

                                });
                    }

                    @Override
                    public void onResultFail(String resultDesc, String userid) {
                        loginHandler.onResultFail(resultDesc, userid);
                    }
                });
            }
        }
    }

    /**
     * Uses a 300 ms delay after login and no delay when ImTools reports success; loading is hidden
     * in the same posted task.
     */
    private void goToMainView(boolean isDelayed) {
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                IApiService.getInstance().hideLoading();
                showPandaSdkDialog();
            }
        }, isDelayed ? 300 : 0);
    }

    /**
     * Builds the main dialog once and wires mCustomLoginHandler as its game-account callback; its
     * hide callback shows the float button if a user is signed in. show is skipped while the
     * dialog is already showing, and any exception from showing is printed, not thrown.
     */
    private void showPandaSdkDialog() {
        if (pandaSdkDialog == null) {
            pandaSdkDialog = new PandaSdkDialog(mActivity);
            pandaSdkDialog.setLoginHandler(mCustomLoginHandler);
            pandaSdkDialog.setOnDialogListener(new IListener.OnDialogListener() {
                @Override
                public void showView() {
                }

                @Override
                public void hideView() {
                    // 隐藏后，弹出浮窗
                    showInfo(mActivity);
                }
            });
        }
        try {
            if (!pandaSdkDialog.isShow()) {
                pandaSdkDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned in login and passed to every OldPaySDKCore login call, including the one made for
     * the OAuth-failure message; it is null until login runs.
     */
    private LoginHandler mLoginHandler;

    /**
     * Null until initCallback of mOldPaySDKCoreHandler runs; subscribe, logout, the login variants
     * and the OAuth-failure message all call it.
     */
    private OldPaySDKCore mOldPaySDKCore = null;
    OldPaySDKCoreHandler mOldPaySDKCoreHandler = new OldPaySDKCoreHandler() {
        @Override
        public void initCallback(OldPaySDKCore corePa) {
            mOldPaySDKCore = corePa;
        }
    };

    /**
     * Receives the game account chosen in PandaSdkDialog. On success it records the account as the
     * upload account id and forwards it to the game, then saves it as game_account for role
     * uploads and reports a type 0 event. A null loginHandler skips the forwarding but still saves
     * and reports.
     */
    private LoginHandler mCustomLoginHandler = new LoginHandler() {
        @Override
        public void onResultSuccess(String resultDesc, String userId) {
            if (loginHandler != null) {
                UserInfoData.mUploadAccountUserId = userId;
                loginHandler.onResultSuccess(resultDesc, userId);
            }
            SpUtil.put("game_account", userId);
            IRequestService.getInstance().uploadEvent(UserInfoData.mUploadAccountUserId, 0, null);
        }

        @Override
        public void onResultFail(String resultDesc, String userId) {
            if (loginHandler != null) {
                loginHandler.onResultFail(resultDesc, userId);
            }
        }
    };

    /**
     * 渠道支付入口：校验登录和充值限制后创建预订单
     */
    private void startChannelPay(final Activity activity, final String app_trade_no, final String goods_name, final String goods_info,
                                 final int count, final float sale_price, final SubscribeHandler handler) {
        // Pre-order entry for the HMS path. It requires the fusionUserId set by token verification
        // and reports ERR with an empty order number otherwise. The server's package check then
        // decides: limit_status 0 continues, 1 refuses recharge, and other values end with no
        // callback. When Tools.isMoney1Fen() and isThirdPay are both true, the amount is typed in
        // and count becomes 1.
        final String userId = UserInfoData.dataAccountId;
        if (TextUtils.isEmpty(UserInfoData.fusionUserId)) {
            if (handler != null) {
                handler.onResult(OrderStatusCode.ERR, "请先登录", "");
            }
            return;
        }
        fusionHttp.checkPackage(Tools.getPackageName(activity.getApplicationContext()), Tools.getAppNo(activity), new MyHttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                Log.e("PayLog_aa", "checkPackage onSuccess=" + response);
                // Posted to the main thread because the chosen branch may open a dialog.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        int status = getLimitStatus(response);
                        final boolean isThirdPay = getThirdPay(response);
                        if (status == 0) {
                            if (Tools.isMoney1Fen() && isThirdPay) {
                                showConfirmDialog(new IListener.OnOperatorListener() {
                                    @Override
                                    public void onItemClick(String desc1, String desc2) {
                                        createPreOrder(isThirdPay, activity, app_trade_no, goods_name, goods_info, 1, Float.parseFloat(desc2), userId, handler);
                                    }
                                });
                            } else {
                                createPreOrder(isThirdPay, activity, app_trade_no, goods_name, goods_info, count, sale_price, userId, handler);
                            }
                        } else if (status == 1 && handler != null) {
                            handler.onResult(OrderStatusCode.ERR, "禁止充值", app_trade_no);
                        }
                    }
                });
            }

            @Override
            public void onFailure(VolleyError error, String errMsg) {
                Log.e("PayLog_aa", "checkPackage onFailure=" + errMsg);
                if (handler != null) {
                    handler.onResult(OrderStatusCode.FAIL, "支付失败：网络错误", app_trade_no);
                }
            }
        });
    }

    /**
     * Builds an amount dialog in code, prefilled with 0.01 and this app's sync URL. Confirm needs
     * a non-empty amount that Float.parseFloat accepts, so callers can parse the second value
     * without a try; 0.01 gives 0.01f, which the products table maps to 21. Both callers use only
     * the amount, not the first value, and a null listener makes the button do nothing.
     */
    private void showConfirmDialog(final IListener.OnOperatorListener onOperatorListener) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.setTitle("输入金额");
        LinearLayout rootView = new LinearLayout(mActivity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackground(ShapeTools.gradientDrawable(ResTools.ColorFFFFFF));
        final EditText etAmount = new EditText(mActivity);
        etAmount.setHint("请输入金额");
        etAmount.setHintTextColor(ResTools.Color999999);
        etAmount.setTextColor(ResTools.Color666666);
        etAmount.setTextSize(15);
        etAmount.setText("0.01");
        etAmount.setSelection(etAmount.getText().length());
        rootView.addView(etAmount, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutTools.addLine(rootView, 0);
        final EditText etNotifyUrl = new EditText(mActivity);
        etNotifyUrl.setHint("请输入订单回调地址");
        etNotifyUrl.setText(Constants.syncOrder(Tools.getAppNo(mActivity)));
        etNotifyUrl.setHintTextColor(ResTools.Color999999);
        etNotifyUrl.setTextColor(ResTools.Color666666);
        etNotifyUrl.setTextSize(15);
        rootView.addView(etNotifyUrl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutTools.addLine(rootView, 0);
        TextView tv = new TextView(mActivity);
        tv.setBackground(ShapeTools.gd1088edAnd31afefAnd5());
        LayoutTools.padding(tv, ResTools.dp10);
        tv.setGravity(Gravity.CENTER);
        tv.setText("确定");
        tv.setTextColor(ResTools.ColorFFFFFF);
        tv.setTextSize(15);
        rootView.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOperatorListener != null) {
                    String amount = etAmount.getText().toString();
                    if (TextUtils.isEmpty(amount)) {
                        Tus.s("请输入内容");
                        return;
                    }
                    try {
                        Float.parseFloat(amount);
                    } catch (NumberFormatException e) {
                        Tus.s("请输入正确的金额");
                        return;
                    }
                    String notifyUrl = etNotifyUrl.getText().toString();
                    onOperatorListener.onItemClick(notifyUrl, amount);
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ResTools.dp200, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * A parse error, a result other than 100, or missing data yields 0, which startChannelPay
     * treats as allowed.
     */
    private int getLimitStatus(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            if (jo.getString("resultCode").equalsIgnoreCase("100")) {
                JSONObject dataObj = jo.getJSONObject("data");
                if (dataObj != null) {
                    return dataObj.getInt("limit_status");
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * A missing or unreadable is_third_pay gives false, so the order goes on to IAP rather than
     * the pay-type dialog.
     */
    private boolean getThirdPay(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            return jo.getJSONObject("data").getBoolean("is_third_pay");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An unparsable reply becomes an empty object, which isCreatePreSuccess then reports as false.
     */
    private JSONObject getCreatePreOrderJson(String response) {
        try {
            return new JSONObject(response);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private boolean isCreatePreSuccess(JSONObject jo) {
        try {
            if (jo.getString("resultCode").equalsIgnoreCase("100")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private boolean isCreatePreSuccess(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            if (jo.getString("resultCode").equalsIgnoreCase("100")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Both readers return an empty string when data or the field is missing, so the links built
     * from them then carry an empty value.
     */
    private String getPreOrderPayInfo(JSONObject jo) {
        try {
            return jo.getJSONObject("data").getString("pay_info");
        } catch (Exception e) {
            return "";
        }
    }

    private String getPreOrderTotalAmount(JSONObject jo) {
        try {
            return jo.getJSONObject("data").getString("total_amount");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Creates the server pre-order with fusionUserId. On resultCode 100 it opens the pay-type
     * dialog when isThirdPay is true, or else continues to IAP through thirdPay, carrying userId;
     * any failure reports that creating the order failed.
     */
    private void createPreOrder(final boolean isThirdPay, final Activity activity, final String app_trade_no, final String goods_name, final String goods_info, final int count, final float sale_price, final String userId, final SubscribeHandler handler) {
        createPreOrder(activity, app_trade_no, goods_name, goods_info, count, sale_price, UserInfoData.fusionUserId, new MyHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = getCreatePreOrderJson(response);
                if (isCreatePreSuccess(object)) {
                    if (isThirdPay) {
                        thirdPayByBox(object, handler, app_trade_no);
                    } else {
                        thirdPay(activity, app_trade_no, goods_name, goods_info, count, sale_price, userId, handler);
                    }
                } else {
                    if (handler != null) {
                        handler.onResult(OrderStatusCode.FAIL, "创建订单失败", app_trade_no);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error, String errMsg) {
                if (handler != null) {
                    handler.onResult(OrderStatusCode.FAIL, "创建订单失败", app_trade_no);
                }
            }
        });
    }

    /**
     * sale_price goes to the server through String.valueOf, so 6.0f is sent as 6.0 and 0.01f as
     * 0.01; count is not sent. Both outcomes are re-posted to the main thread before the caller's
     * handler runs.
     */
    private void createPreOrder(Activity activity, String app_trade_no, String goods_name, String goods_info, int count, float sale_price, String userId, final MyHttpResponseHandler handler) {
        fusionHttp.createPreOrder(goods_name, String.valueOf(sale_price), app_trade_no, mMyAppNo, userId, new MyHttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                // 回到主线程回调
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            handler.onSuccess(response);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final VolleyError error, final String errMsg) {
                Log.e("PayLog_aa", "createPreOrder onFailure=" + errMsg);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            handler.onFailure(error, errMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * payType 0 appends pay_info to the alipays link and opens it. payType 1 fills the scheme deep
     * link, for example out_trade_no=T1, amount=6.00 and package_name=com.demo.game. If no app
     * takes the intent, the handler gets FAIL with a null order number, so handler must be
     * non-null here; other payType values do nothing.
     */
    private void thirdPayByBox(final JSONObject object, final SubscribeHandler handler, String app_trade_no) {
        PayTypeDialog payTypeDialog = new PayTypeDialog(Constants.activity);
        payTypeDialog.setIPayTypeListener(new IListener.OnPayTypeListener() {
            @Override
            public void onPayClicked(int payType) {
                if (payType == 0) {
                    String topic = "alipays://platformapi/startapp?saId=10000007&qrcode=";
                    String qrcodeUrl = getPreOrderPayInfo(object);
                    String jumpUrl = topic + qrcodeUrl;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(jumpUrl);
                    intent.setData(contentUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!Tools.startOuterIntent(mActivity, intent)) {
                        handler.onResult(OrderStatusCode.FAIL, "未安装支付宝，请选择其他方式支付", null);
                    }
                } else if (payType == 1) {
                    String packageName = Tools.getPackageName(mActivity);
                    String deepLink = "scheme://" + VersionDataTools.getSchemePayType() + "?jump_type=payment&out_trade_no=%s&amount=%s&package_name=%s";
                    Uri uri = Uri.parse(String.format(deepLink, app_trade_no, getPreOrderTotalAmount(object), packageName));
                    Log.e("PayLog_aa", "uri=" + uri.toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!Tools.startOuterIntent(mActivity, intent)) {
                        handler.onResult(OrderStatusCode.FAIL, "平台未安装，请选择其他方式支付", null);
                    }
                }
            }
        });
        payTypeDialog.show();
    }

    /**
     * Offers the same optional amount prompt as startChannelPay, for orders that did not go
     * through the pay-type dialog; both branches end in the IAP recharge.
     */
    private void thirdPay(Activity activity, String app_trade_no, String goods_name, String goods_info, int count, float sale_price, String userId, SubscribeHandler handler) {
        if (Tools.isMoney1Fen()) {
            showConfirmDialog(new IListener.OnOperatorListener() {
                @Override
                public void onItemClick(String desc1, String desc2) {
                    recharge(activity, app_trade_no, goods_name, goods_info, 1, Float.parseFloat(desc2), userId, handler);
                }
            });
        } else {
            recharge(activity, app_trade_no, goods_name, goods_info, count, sale_price, userId, handler);
        }
    }

    /**
     * Drops userId and continues with the IAP environment check.
     */
    private void recharge(Activity activity, String app_trade_no, String goods_name, String goods_info, int count, float sale_price, String userId, SubscribeHandler handler) {
        recharge(activity, app_trade_no, goods_name, goods_info, count, sale_price, handler);
    }

    private void charge(final Activity activity, final String app_trade_no, final String goods_name, final String goods_info, int count, float sale_price, String userId, String sign, SubscribeHandler handler) {
        payHandler = handler;

        app_trade_no.replaceAll(" ", "");
        if (TextUtils.isEmpty(zoneId)) {
            zoneId = "1";
        }
        double price = count * sale_price;
        String totalAmount = String.format("%.2f", price);
        if (TextUtils.isEmpty(totalAmount)) {
        }

        Map<String, String> paramMap = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.putAll(paramMap);

    }

    private void yybPay(Activity activity, String app_trade_no, String goods_name, String goods_info, int count, float sale_price, String userId, SubscribeHandler handler) {
        app_trade_no = app_trade_no.replaceAll(" ", "");
        goods_name = goods_name.replaceAll(" ", "");
        goods_info = goods_info.replaceAll(" ", "");
        if (TextUtils.isEmpty(zoneId)) {
            zoneId = "1";
        }
        String data = zoneId + " " + app_trade_no + " " + goods_name + " " + goods_info + " " + sale_price + " " + count;
        LogUtil.i("yybPay-data:" + data);
        String[] params = data.split(" ");
        if (params == null || params.length <= 0 || params[0] == null) {
            LogUtil.i("para is bad:" + data);
        }
    }

    private void paySuccess(final String app_trade_no, int coinCount, String mProductId,
                            final SubscribeHandler handler) {
    }
}
