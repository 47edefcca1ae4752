/*
 * Builds the form parameters for each account, login, game-account, post and payment-signature
 * request of the SDK, and hands them to the IApiService singleton's post method. Each call passes
 * an endpoint, the expected result type and the caller's listener. Most methods start from
 * createParamsMap, which seeds a fresh map with the current session user id, and then add their
 * own keys. getGameAccount and getUserInfo(String) build bare maps instead. Results arrive through
 * OnResponseListener: typed as a bean class, as a TypeToken for generic lists, or as String where
 * null is passed for the class.
 */
package cn.valnonix.paysdk.servicedata.service;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import cn.valnonix.paysdk.bean.UserPostBean;
import cn.valnonix.paysdk.servicebase.bean.AccountBean;
import cn.valnonix.paysdk.servicebase.bean.LoginBean;
import cn.valnonix.paysdk.servicebase.bean.LoginInfoBean;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.bean.UserInfoBean;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicedata.volley.MyHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：网络请求处理的实现类
 */
public class IRequestServiceImpl implements IRequestService {

    private static MyHttpClient client = null;


    /**
     * 渠道结构分发
     *
     * @param channel_no
     * @param onResponseListener
     */
    @Override
    public void channelConfig(String channel_no, OnResponseListener<String> onResponseListener) {
        // The base map already carries the session user_id, so the channel number is sent
        // alongside it; this call uses the four-argument-plus-flags overload of post.
        Map<String, String> paramsMap = createParamsMap();
        paramsMap.put("channel_no", channel_no);
        IApiService.getInstance().post(false, false, "/gameuser/channel_config", paramsMap, null, onResponseListener);
    }

    /**
     * 获得验证码
     *
     * @param phone
     * @param onResponseListener
     */
    @Override
    public void getLoginCode(String phone, OnResponseListener<String> onResponseListener) {
        HashMap<String, String> paramsMap = createParamsMap();
        paramsMap.put("mobile", phone);
        IApiService.getInstance().post("/user/get_login_code", paramsMap, null, onResponseListener);
    }

    /**
     * 验证码登录
     *
     * @param phone
     * @param verCode
     * @param onResponseListener
     */
    @Override
    public void verCodeLogin(String phone, String verCode, OnResponseListener<LoginBean> onResponseListener) {
        // login_type is sent as the string form of the int literal, so the server receives a text
        // value rather than a number.
        HashMap<String, String> paramsMap = createParamsMap();
        paramsMap.put("mobile", phone);
        paramsMap.put("ver_code", verCode);
        paramsMap.put("login_type", String.valueOf(0));
        IApiService.getInstance().post("/user/ver_code_login", paramsMap, LoginBean.class, onResponseListener);
    }

    /**
     * 获得游戏账号列表
     *
     * @param user_id
     * @param group_no
     * @param onResponseListener
     */
    @Override
    public void getGameAccount(String user_id, String group_no, OnResponseListener<List<AccountBean>> onResponseListener) {
        // A bare map is used here, not createParamsMap, so only the caller's user_id and group_no
        // are sent and the session user id is ignored.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", user_id);
        paramsMap.put("group_no", group_no);
        // A TypeToken is needed because erasure makes List<AccountBean>.class impossible; the
        // anonymous subclass keeps the full generic type for parsing the response list.
        IApiService.getInstance().post("/gameuser/game_accounts", paramsMap,onResponseListener, new TypeToken<List<AccountBean>>(){});
    }

    /**
     * 获取用户信息
     *
     * @param onResponseListener
     */
    @Override
    public void getUserInfo(OnResponseListener<UserInfoBean> onResponseListener) {
        // This overload sends only the session user_id from createParamsMap, so the server answers
        // for whoever is currently logged in.
        HashMap<String, String> paramsMap = createParamsMap();
        IApiService.getInstance().post("/usercenter/user_center_info", paramsMap, UserInfoBean.class, onResponseListener);
    }

    /**
     * 获取用户信息
     *
     * @param user_id
     * @param onResponseListener
     */
    @Override
    public void getUserInfo(String user_id, OnResponseListener<UserInfoBean> onResponseListener) {
        // Unlike the no-argument overload, this sends the caller's user_id alone, allowing a
        // lookup of a user other than the session one against the same endpoint.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", user_id);
        IApiService.getInstance().post("/usercenter/user_center_info", paramsMap, UserInfoBean.class, onResponseListener);
    }

    /**
     * 账户注册
     *
     * @param password
     * @param onResponseListener
     */
    @Override
    public void quickRegister(String password, OnResponseListener<UserInfoBean> onResponseListener) {
        HashMap<String, String> paramsMap = createParamsMap();
        paramsMap.put("password", password);
        //把手机设备的码放入进行
        CommonTools.getInstance().addDeviceIdToMap(paramsMap);
        // The loading flag is set on the shared singleton before posting, so it is in place when
        // this post runs and stays set on that instance afterwards.
        IApiService.getInstance().setShowLoading(true);
        IApiService.getInstance().post(false, "/gameuser/quick_register", paramsMap, UserInfoBean.class, onResponseListener);
    }

    /**
     * 用户是否为未成年
     *
     * @param onResponseListener
     */
    @Override
    public void isAdult(OnResponseListener<String> onResponseListener) {
        // The map is built inline because no extra keys are needed beyond the session user_id.
        IApiService.getInstance().post( false,true,"/gameuser/is_adult", createParamsMap(), null, onResponseListener);
    }

    /**
     * 实名认证
     *
     * @param name               用户真实姓名
     * @param cardNum            用户身份证
     * @param onResponseListener
     */
    @Override
    public void realNameAuthentication(String name, String cardNum, OnResponseListener<String> onResponseListener) {
        HashMap<String, String> paramMap = createParamsMap();
        paramMap.put("real_name", name);
        paramMap.put("id_card_no", cardNum);
        IApiService.getInstance().post("/usercenter/record_id_card", paramMap, null, onResponseListener);
    }

    /**
     * 上报游戏事件
     *
     * @param gameAccount
     * @param eventType
     * @param onResponseListener
     */
    @Override
    public void uploadEvent(String gameAccount, int eventType, OnResponseListener<String> onResponseListener) {
        HashMap<String, String> paramMap = createParamsMap();
        paramMap.put("game_account", gameAccount);
        paramMap.put("event_type", String.valueOf(eventType));
        // The caller's listener is wrapped rather than passed straight through, so the raw result
        // can be logged before it is forwarded.
        IApiService.getInstance().post("/gameuser/upload_game_event", paramMap, null, new OnResponseListener<String>() {
            @Override
            public void onSuccess(int code, String msg, String result) {
                LogUtil.i("TestResult:" + result);
                // The null checks let callers report an event without listening for the outcome,
                // since the wrapper itself is always non-null.
                if (onResponseListener != null) {
                    onResponseListener.onSuccess(code, msg, result);
                }
            }

            @Override
            public void onFailure(int code, String msg, String response) {
                if (onResponseListener != null) {
                    onResponseListener.onFailure(code, msg, response);
                }
            }
        });
    }

    /**
     * 忘记密码接口
     *
     * @param mobile
     * @param onResponseListener
     */
    @Override
    public void forgetPassword(String mobile, OnResponseListener<String> onResponseListener) {
        HashMap<String, String> paramsMap = createParamsMap();
        paramsMap.put("mobile", mobile);
        IApiService.getInstance().post(true,"/gameuser/forget_password", paramsMap, null, onResponseListener);
    }

    /**
     * 重置密码接口
     *
     * @param mobile
     * @param verCode
     * @param newPassword
     * @param user_id
     * @param onResponseListener
     */
    @Override
    public void resetPassword(String mobile, String verCode, String newPassword, String user_id, OnResponseListener<String> onResponseListener) {
        HashMap<String, String> paramsMap = createParamsMap();
        paramsMap.put("mobile", mobile);
        paramsMap.put("ver_code", verCode);
        paramsMap.put("new_password", newPassword);
        // HashMap.put replaces the session user_id seeded by createParamsMap, so the reset targets
        // the user id passed in, even an empty or null one.
        paramsMap.put("user_id", user_id);
        IApiService.getInstance().post("/gameuser/reset_password", paramsMap, null, onResponseListener);
    }

    /**
     * 获取用户动态
     *
     * @param pageIndex
     * @param onResponseListener
     */
    @Override
    public void getUserPosts(String pageIndex, OnResponseListener<UserPostBean> onResponseListener) {
        // An empty friend id makes the other overload skip its user_id override, so the posts
        // fetched are the session user's own.
        getUserPosts("", pageIndex, onResponseListener);
    }


    /**
     * 获取用户动态
     *
     * @param friendUserId
     * @param pageIndex
     * @param onResponseListener
     */
    @Override
    public void getUserPosts(String friendUserId, String pageIndex, OnResponseListener<UserPostBean> onResponseListener) {
        HashMap<String, String> paramsMap = createParamsMap();
        // TextUtils.isEmpty treats both null and "" as empty. For example, friendUserId "" keeps
        // user_id as the session id, while "42" replaces it with "42".
        if (!TextUtils.isEmpty(friendUserId)) {
            paramsMap.put("user_id", friendUserId);
        }
        paramsMap.put("page_index", pageIndex);
        // The page size is fixed as a string, so each request returns at most one post per page
        // index.
        paramsMap.put("page_size", "1");
        IApiService.getInstance().post("/circle/get_user_posts", paramsMap, UserPostBean.class, onResponseListener);
    }

    /**
     * 创建基础参数
     */
    public HashMap<String, String> createParamsMap() {
        // A new map is created on every call, so request methods can add keys without affecting
        // one another.
        HashMap<String, String> map = new HashMap<>();
        // The user id is read from the static UserInfoData at call time. Requests made before it
        // is set carry whatever value it holds then, including null, which HashMap accepts.
        map.put("user_id", UserInfoData.userId);
        return map;
    }

    /**
     * 获得所有的账号
     * @param onResponseListener
     */
    @Override
    public void getAllGameAccounts(OnResponseListener<String> onResponseListener) {
        HashMap<String,String> paramMap = createParamsMap();
        // The group number comes from the channel tools rather than from a caller argument. The
        // result stays a raw String here, unlike getGameAccount's parsed list on the same
        // endpoint.
        paramMap.put("group_no", ChannelTools.getInstance().getGroupNo());
        IApiService.getInstance().post("/gameuser/game_accounts",paramMap,null,onResponseListener);
    }

    /**
     * 删除游戏账号
     * @param verCode
     * @param gameAccount
     * @param onResponseListener
     */
    @Override
    public void delGameAccount(String verCode, String gameAccount, OnResponseListener<String> onResponseListener) {
        HashMap<String,String> paramMap = createParamsMap();
        paramMap.put("ver_code",verCode);
        paramMap.put("game_account",gameAccount);
        // This needs the code requested through deleteGameAccountVerCode, so callers are expected
        // to run that first.
        IApiService.getInstance().post("/gameuser/delete_game_account_by_phone",paramMap,null,onResponseListener);
    }

    /**
     * 创建新游戏账号
     * @param name
     * @param onResponseListener
     */
    @Override
    public void createGameAccount(String name, OnResponseListener<String> onResponseListener) {
        HashMap<String,String> paramMap = createParamsMap();
        paramMap.put("account_nick_name",name);
        IApiService.getInstance().post("/gameuser/create_game_account",paramMap,null,onResponseListener);
    }

    /**
     * 发送删除验证码
     * @param onResponseListener
     */
    @Override
    public void deleteGameAccountVerCode(OnResponseListener<String> onResponseListener) {
        // Only the session user_id is sent, so the server decides where the deletion code goes.
        HashMap<String,String> paramMap = createParamsMap();

        IApiService.getInstance().post("/gameuser/delete_game_account_ver_code",paramMap,null,onResponseListener);

    }

    /**
     * 校验登录信息
     * @param loginInfoBean
     * @param onResponseListener
     */
    @Override
    public void checkLoginInfo(LoginInfoBean loginInfoBean, OnResponseListener<LoginBean> onResponseListener) {
        HashMap<String,String> paramsMap = createParamsMap();
        // With a null bean, the request carries only the session user_id seeded above.
        if (loginInfoBean != null) {
            // The bean's user id is handed to CommonTools.putData under the same key that
            // createParamsMap already filled with the session id.
            CommonTools.putData(paramsMap, "user_id", loginInfoBean.getUser_id());
            CommonTools.putData(paramsMap, "nick_name", loginInfoBean.getNick_name());
            CommonTools.putData(paramsMap, "password", loginInfoBean.getPassword());
            CommonTools.putData(paramsMap, "mobile", loginInfoBean.getMobile());
            CommonTools.putData(paramsMap, "wx_open_id", loginInfoBean.getWx_open_id());
            // String.valueOf turns the login style into text, because every value in the map must
            // be a String.
            CommonTools.putData(paramsMap, "login_style", String.valueOf(loginInfoBean.getLogin_style()));
        }
        IApiService.getInstance().post(false, false,"/user/check_login_info",paramsMap,LoginBean.class,onResponseListener);
    }

    /**
     * 发送重新绑定手机号的验证码
     * @param mobile
     * @param onResponseListener
     */
    @Override
    public void rebindVerCode(String mobile, OnResponseListener<String> onResponseListener) {
        HashMap<String,String> paramsMap = createParamsMap();
        paramsMap.put("mobile",mobile);
        // This uses the overload with a leading boolean, like forgetPassword; the mobile given
        // here is the number that rebindMobile later checks together with its code.
        IApiService.getInstance().post( true, "/gameuser/send_set_mobile_ver_code", paramsMap, null, onResponseListener);

    }

    /**
     * 重新绑定手机号
     * @param mobile
     * @param verCode
     * @param onResponseListener
     */
    @Override
    public void rebindMobile(String mobile, String verCode, OnResponseListener<String> onResponseListener) {
        HashMap<String,String> paramsMap = createParamsMap();
        paramsMap.put("mobile",mobile);
        paramsMap.put("ver_code",verCode);
        IApiService.getInstance().post("/gameuser/check_set_mobile_ver_code",paramsMap,null,onResponseListener);
    }

    /**
     * 获取vivo支付签名
     * @param params
     * @param onResponseListener
     */
    @Override
    public void vivoGetSign(HashMap<String, String> params, OnResponseListener<String> onResponseListener) {
        HashMap<String,String> paramsMap = createParamsMap();
        // putAll runs after seeding, so a user_id key in the caller's params overrides the session
        // one.
        paramsMap.putAll(params);
        // A full URL is posted instead of a relative path, with the channel's app number appended
        // as the last path segment.
        IApiService.getInstance().post("https://pay-sign.example/fusionRoute/get_pay_sign/"+ChannelTools.getInstance().getAppNo(),paramsMap,null,onResponseListener);
    }

}
