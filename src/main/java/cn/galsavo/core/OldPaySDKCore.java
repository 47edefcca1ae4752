/*
 * Declares the operations a payment SDK backend must provide: old-style login and logout, user
 * info lookup, purchase subscription, login state and order status queries. Results are returned
 * through handler callbacks, except the two boolean calls and the login-state check.
 */
package cn.galsavo.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.galsavo.core.handler.LoginHandler;
import cn.galsavo.core.handler.LogoutHandler;
import cn.galsavo.core.handler.QueryOrderHnadler;
import cn.galsavo.core.handler.SubscribeHandler;
import cn.galsavo.core.handler.UserInfoHandler;

/**
 * 支付SDK具体实现由此接口的实现类进行处理
 * */
public interface OldPaySDKCore {

	/**
	 * 登录接口
	 * */
	public boolean loginOld(Context context,LoginHandler loginHandler);

	/**
	 * 登出接口
	 */
	public boolean logoutOld(Context context, LogoutHandler logoutHandler);

	/**
	 * 查询当前账户用户信息
	 */
	public void getUser(Context context, UserInfoHandler userInfoHandler);

	/**
	 * 充值订阅接口
	 * */
	public void subscribeOld(Context context,String productId,String productName,String productDesc,int qty,
							 float price,SubscribeHandler subscribeHandler);


	/**
	 * 登录状态
	 */
	public boolean isLoginOld(Context mContext);
	/**
	 * 查询订单状态
	 */
	public void queryOrderStatusOld(String purCode,QueryOrderHnadler queryOrderHandler);

	/**
	 * Receives an activity result (request code, result code and intent) so the implementation can
	 * finish flows started from an Activity.
	 */
	public void onActivityCallBack(int requestCode, int resultCode, Intent data);

	/**
	 * Runs an OAuth-style login and reports the result to the given login handler.
	 */
	public void oauthLoginOld(Context activity, LoginHandler loginHandler);

	/**
	 * Shows a phone-number login dialog on the given Activity.
	 */
	public void loginPhoneDialog(Activity activity, LoginHandler loginHandler);
}
