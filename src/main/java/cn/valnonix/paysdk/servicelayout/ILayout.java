/*
 * Declares the entry points that build each SDK page (main page, sub-account picker, settings,
 * service centre, wallet, password and phone binding) into a container the caller supplies.
 * Callers get the single shared implementation through getInstance and call one goTo method per
 * page change.
 */
package cn.valnonix.paysdk.servicelayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.valnonix.paysdk.servicebase.base.IBaseLayout;
import cn.valnonix.paysdk.servicelayout.layout.MainLayout;
import cn.galsavo.core.handler.BindForPayHandler;
import cn.galsavo.core.handler.LoginHandler;

/**
 * 管理类
 */
public interface ILayout extends IBaseLayout {
    /** 获得 ILayout 单例 */
    static ILayout getInstance() {
        return ILayoutInside.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created only when this class is first used, on the first
     * getInstance call. Java runs class initialisation once and locks it across threads, so every
     * caller gets the same object.
     */
    class ILayoutInside {
        private static final ILayout INSTANCE = new ILayoutImpl();
    }

    /** 登录成功主页 */
    MainLayout goToMainLayout(Context context, ViewGroup flContentLeft, FrameLayout flContentRight, LoginHandler loginHandler);

    /** 选择子账号页 */
    void goToChooseAccount(Context context, boolean isFirstLogin, FrameLayout flContent, LoginHandler loginHandler);

    /** 个人账号设置页 */
    void goToSettingLayout(Context context, FrameLayout flContent);

    /** 客服中心页 */
    void goToServiceLayout(Context context, FrameLayout flContent);

    /** 游戏钱包页 */
    void goToWalletLayout(Context context, FrameLayout flContent);

    /** 密码设置页 */
    void goToPwdSetLayout(Context context, int infoType, FrameLayout flContent, View.OnClickListener onClickListener);

    /** 无手机号码，绑定手机页 */
    void goToPhoneSetLayout(Context context, FrameLayout flContent, BindForPayHandler bindForPayHandler, View.OnClickListener onClickListener);

}
