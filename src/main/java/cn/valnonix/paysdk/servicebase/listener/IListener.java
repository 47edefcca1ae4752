/*
 * Groups callback interfaces that SDK dialogs and services use to report events back to their
 * callers, nested in one holder so each is referenced as IListener.X. Most methods have empty
 * default bodies, so an implementer overrides only the events it cares about and all others are
 * silently ignored. OnReLoginListener, OnQuickRegisterListener, OnShowMainDialogListener and
 * OnUnreadCountChangeListener declare only abstract methods instead; all but
 * OnShowMainDialogListener have a single one and can be written as lambdas, while
 * OnShowMainDialogListener needs both show and hide implemented.
 */
package cn.valnonix.paysdk.servicebase.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import cn.valnonix.paysdk.servicebase.bean.CouponBean;
import cn.valnonix.paysdk.servicebase.bean.SubscribeBean;
import cn.galsavo.core.handler.ConfirmDialogCallback;
import cn.galsavo.core.handler.PayDialogCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IListener {

    interface OnUserInfoChangeListener{
        default void onAvatarModify(boolean isSuccess,String avatar){}
        default void onNicknameModify(boolean isSuccess,String nickname){}
        default void onGenderModify(boolean isSuccess,String desc){}
    }

    interface OnOperatorTipListener{
        default void confirm(String data){}
        default void cancel(String data){}
    }

    interface OnMainListener{
        default void onMenuClick(int position,String menuName){}
        default void onFunctionClick(int position,String menuName){}
        default void onFastClick(int position,String menuName){}
    }

    interface OnInputListener{
        default void onConfirm(String dataStr){}
        default void onCancel(String data){}
    }

    interface OnPayTypeListener{
        default void onPayClicked(int payType){}
    }

    interface OnReLoginListener{
        void onReLoginRegister();
    }

    interface OnCreateAccountListener{
        default void onSuccess(String name){}
    }

    interface OnDialogListener{
        default void showView(){}
        default void hideView(){}
    }

    interface OnQuickRegisterListener {
        void onQuickRegister(boolean isAnim,String whyStr);
    }

    interface OnShowMainDialogListener{
        void show();
        void hide();
    }

    /**
     * The three overloads differ only in parameters (an Intent, a HashMap in place of the Intent,
     * or an Activity plus an Intent), so an implementer has to override exactly the overload its
     * caller invokes; the others stay empty.
     */
    interface OnActivityResultListener{
        default void onActivityResult(int requestCode, int resultCode, Intent data){}
        default void onActivityResult(int requestCode, int resultCode,HashMap<String,Object> reason){}
        default void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data){}
    }

    /**
     *
     * 服务操作回调
     */
    interface OnOperatorListener{
        /**
         * Overloads are told apart only by parameter types, so overriding onSuccess(boolean) does
         * not receive onSuccess(int, boolean) calls, and the two onItemClick variants are likewise
         * separate.
         */
        default void onItemClick(int position,String desc){}
        default void onItemClick(String url,String money){}
        default void onDataSuccess(String data,int count){}
        default void onSuccess(int type,boolean isSuccess){}
        default void onSuccess(boolean isSuccess){}
        default void onFailure(boolean isSuccess){}
    }

    /**
     * 生命周期监听接口类
     */
    interface OnLifecycleListener{
        /**
         * Named after Activity callbacks; onConfigurationChanged and onRequestPermissionsResult,
         * unlike the others, receive no Activity, so an implementer needing one has to keep it
         * from an earlier hook.
         */
        default void onCreate(Activity activity){}
        default void onResume(Activity activity){}
        default void onStart(Activity activity){}
        default void onRestart(Activity activity){}
        default void onPause(Activity activity){}
        default void onStop(Activity activity){}
        default void onDestroy(Activity activity){}
        default void onBackPressed(Activity activity){}
        default void onConfigurationChanged(Configuration newConfig){}
        default void onNewIntent(Activity activity, Intent intent){}
        default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}
    }

    interface OnPayDialogListener{
        /**
         * The default bodies ignore each request, so an implementer that doesn't override
         * showBoxPayDialog or confirmDialog never invokes the callback passed in.
         */
        default void showBoxPayDialog(SubscribeBean subscribeBean, List<CouponBean> coupons,float game_discount, PayDialogCallback mPayDialogCallback){}
        default void confirmDialog(float count,int type,ConfirmDialogCallback mConfirmDialogCallback){}
        default void startWXH5Pay(Context context, String url,String myOutTradeNo){}
        default void downloadGameBoxClient(Context context,String myOutTradeNo){}
    }

    interface OnSwitchButtonListener{
        default void onIconLoadFinish(boolean isSuccess,Map<String,Bitmap> map){}
    }

    /**
     * 消息未读数量变化监听
     */
    interface OnUnreadCountChangeListener{
        void change(int animCount);
    }
}
