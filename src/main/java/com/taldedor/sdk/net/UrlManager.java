/*
 * Central table of endpoint URLs. Every constant except URL_DATA_COLLECT is REQUEST_URL plus an
 * action name, and REQUEST_URL is BASE_HOST plus /ApiAndroidForSdk/. URL_DATA_COLLECT hangs
 * directly off BASE_HOST under its own path. Changing BASE_HOST therefore moves every endpoint at
 * once. All values are compile-time constants, which Java inlines into other classes, so those
 * classes must be recompiled after a change.
 */
package com.taldedor.sdk.net;

public class UrlManager {

	//请求地址
	private static final String BASE_HOST = "https://api.gamesdk.example"; 		//正式
	//正式域名
	public static final String REQUEST_URL = BASE_HOST+"/ApiAndroidForSdk/";


	/* 初始化 */
	public static final String URL_INIT = REQUEST_URL + "init";
	/* 登录 */
	public static final String URL_LOGIN = REQUEST_URL + "logon";

	/* 快速登录 */
	public static final String URL_LOGIN_NOPWD= REQUEST_URL + "accountLoginNoPwd";

	/* 快速注册 */
	public static final String URL_ACCOUNT_FAST_REGISTER = REQUEST_URL + "fastRegiste";


	//手机账号注册
	public static final String URL_MOBILEREGISTER = REQUEST_URL + "mobileRegister";

	/*发送验证码*/
	public static final String URL_GET_CODE= REQUEST_URL + "getSmsCode";

	/**
	 * * 便捷注册
	 */
	public static final String URL_ACCOUNT_REGISTER = REQUEST_URL + "accountRegister";

	/* 手机号码注册和修改密码校验验证码 */
	public static final String URL_CHECK_CODE= REQUEST_URL + "checkSmsCode";

	/* 手机号码注册和修改密码修新密码 */
	public static final String URL_SET_PWD= REQUEST_URL + "setSmsCodeNewPwd";

	/**
	 * Built like its neighbours: it resolves to BASE_HOST +
	 * "/ApiAndroidForSdk/resetPassportNewPwd".
	 */
	public static final String URL_SETNEWPWDANDLOGIN = REQUEST_URL + "resetPassportNewPwd";


	/* 创建订单 */
	public static final String URL_CREATE_ORDER = REQUEST_URL + "createOrder";

	/** 小额用户中心 */
	public static final String URL_USER_CENTER = REQUEST_URL + "userCenter";

	/**
	 * 微信绑定,支付宝绑定,以及信息收集
	 */
	public static final String URL_BIND_ALI = REQUEST_URL + "accountBindAlipayInfo";

	/**真实姓名验证*/
	public static final String URL_AUTH_NAME = REQUEST_URL + "identityCardVerify";

	/* 检查手机是否为通行证 */
	public static final String URL_CHECK_PHONE= REQUEST_URL + "accountBindCheckIsPassport";

	/* 账号绑定通行证 */
	public static final String URL_BIND_ACCOUNT= REQUEST_URL + "accountBindToPassport";

	/* 根据通行证获取账号列表 */
	public static final String URL_GET_ACCOUNTS= REQUEST_URL + "getAccountListByPassport";

	/* 添加账号到通行证 */
	public static final String URL_CREATE_ACCOUNT= REQUEST_URL + "addAccount";

	//数据收集
	public static final String URL_DATA_COLLECT= BASE_HOST + "/GameInnerDataCollectApi/dataCollect";

	//客服
	public static final String URL_CUSTOMSERVICE= REQUEST_URL + "customerService";

	/* 通知服务器清理缓存 */
	public static final String URL_DEL_CACHE= REQUEST_URL + "deleteCache";

	/* 获取礼包最新信息*/
	public static final String URL_GET_GIFT_INFO= REQUEST_URL + "getGiftCodeInfo";


	/**
	 * The red-envelope actions share REQUEST_URL like the rest; this one resolves to BASE_HOST +
	 * "/ApiAndroidForSdk/redEnvelopeCenter".
	 */
	public static final String URL_RED_PACK = REQUEST_URL + "redEnvelopeCenter";

	public static final String URL_GET_REWARD = REQUEST_URL + "getRedEnvelope";

	public static final String URL_GET_CASH = REQUEST_URL + "takeRedEnvelope";

	public static final String URL_RED_DETAIL = REQUEST_URL + "accountReceiveRedEnvelopeDetail";

}
