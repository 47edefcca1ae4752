/*
 * Account-related server calls: channel config, login and token checks, registration, phone
 * binding, verification codes, password reset and game-account create, list and delete. It also
 * covers real-name verification, the adult check, event upload and post listings. No method
 * returns a value; each passes its result to a listener typed for that call. A one-instance
 * holder, as in IApiService, supplies the shared implementation.
 */
package cn.valnonix.paysdk.servicedata.service;

import cn.valnonix.paysdk.bean.UserPostBean;
import cn.valnonix.paysdk.servicebase.bean.AccountBean;
import cn.valnonix.paysdk.servicebase.bean.LoginBean;
import cn.valnonix.paysdk.servicebase.bean.LoginInfoBean;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.bean.UserInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * Most listeners get a raw String, and only the login, user-info, account-list and post calls get
 * typed beans.
 */
public interface IRequestService {

    // 获取渠道配置
    void channelConfig(String channel_no, OnResponseListener<String> l);

    // 校验 token 以及 session
    void checkLoginInfo(LoginInfoBean infoBean, OnResponseListener<LoginBean> l);

    // 快速注册
    void quickRegister(String password, OnResponseListener<UserInfoBean> l);

    // 重新绑定时，发送短信验证码给原手机
    void rebindVerCode(String mobile, OnResponseListener<String> l);

    // 重新绑定手机号
    void rebindMobile(String mobile, String verCode, OnResponseListener<String> l);

    // 获取登录账号数据
    void getGameAccount(String user_id, String group_no, OnResponseListener<List<AccountBean>> l);

    // 忘记密码
    void forgetPassword(String mobile, OnResponseListener<String> l);

    // 获取小号信息
    void getUserInfo(String user_id, OnResponseListener<UserInfoBean> l);

    /**
     * This overload takes no user id.
     */
    void getUserInfo(OnResponseListener<UserInfoBean> l);

    // 发送登录验证码
    void getLoginCode(String mobile, OnResponseListener<String> l);

    // 实名认证
    void realNameAuthentication(String authenticationName, String authenticationIdCard, OnResponseListener<String> l);

    // 是否成年
    void isAdult(OnResponseListener<String> l);

    // 上报事件
    void uploadEvent(String gameAccount, int eventType, OnResponseListener<String> l);

    // 帖子列表
    void getUserPosts(String pageIndex, OnResponseListener<UserPostBean> l);

    /**
     * friendUserId selects whose posts to list, alongside the page index.
     */
    void getUserPosts(String friendUserId, String pageIndex, OnResponseListener<UserPostBean> l);

    // 删除小号
    void delGameAccount(String verCode, String gameAccount, OnResponseListener<String> l);

    // 新建一个小号
    void createGameAccount(String accountName, OnResponseListener<String> l);

    // 获取删除小号的验证码
    void deleteGameAccountVerCode(OnResponseListener<String> l);

    // 获取所有游戏账号
    void getAllGameAccounts(OnResponseListener<String> l);

    // 重设密码
    void resetPassword(String mobile, String verCode, String newPassword, String user_id, OnResponseListener<String> l);

    // 验证码一键登录
    void verCodeLogin(String mobile, String authCode, OnResponseListener<LoginBean> l);

    /**
     * Takes a whole parameter map instead of named arguments, so the caller builds the keys.
     */
    void vivoGetSign(HashMap<String, String> params, OnResponseListener<String> l);

    /**
     * Holder class; INSTANCE is created once, the first time this class is initialized.
     */
    class IRequestServiceInside {
        static final IRequestService INSTANCE = new IRequestServiceImpl();
    }

    /**
     * Each call returns the same IRequestServiceImpl instance.
     */
    static IRequestService getInstance() {
        return IRequestServiceInside.INSTANCE;
    }

}
