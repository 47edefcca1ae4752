/*
 * Builds each page as a BaseLayout, gives it the caller's handlers or listeners, then sends one
 * Runnable to HandlerUtils.post that initialises the page and adds it to the container. Each added
 * page gets a listener that, when clicked, destroys it and removes it from that same container
 * through a second posted Runnable. Apart from this, the class keeps a list of layouts registered
 * through addCacheView, which destroy() empties in one sweep. On HarmonyOS the container is also
 * invalidated after every add or remove.
 */
package cn.valnonix.paysdk.servicelayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.valnonix.paysdk.servicebase.base.BaseLayout;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicelayout.layout.ChooseChildAccountLayout;
import cn.valnonix.paysdk.servicelayout.layout.MainLayout;
import cn.valnonix.paysdk.servicelayout.layout.PhoneSetLayout;
import cn.valnonix.paysdk.servicelayout.layout.PwdSetLayout;
import cn.valnonix.paysdk.servicelayout.layout.ServiceLayout;
import cn.valnonix.paysdk.servicelayout.layout.SettingLayout;
import cn.valnonix.paysdk.servicelayout.layout.WalletLayout;
import cn.galsavo.core.handler.BindForPayHandler;
import cn.galsavo.core.handler.HandlerUtils;
import cn.galsavo.core.handler.LoginHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ILayoutImpl implements ILayout {

    /**
     * Layouts registered through addCacheView; pages added by the goTo methods are not put here by
     * this class.
     */
    private List<BaseLayout> cacheView = new ArrayList<>();
    /**
     * True only while destroy() walks cacheView. It makes removeCacheView do nothing during that
     * walk, because changing an ArrayList while its iterator is in use makes the iterator throw
     * ConcurrentModificationException.
     */
    private boolean isClearCacheView = false;

    @Override
    public MainLayout goToMainLayout(Context context, final ViewGroup flContentLeft,
                                     FrameLayout flContentRight, LoginHandler loginHandler) {
        // The layout is stored in flContentRight but is itself added to flContentLeft. It is
        // returned right away, while init and addView happen inside the posted Runnable.
        MainLayout mainLayout = new MainLayout(context);
        mainLayout.setFlContentRight(flContentRight);
        mainLayout.setLoginHandler(loginHandler);
        addAndInitLayout(mainLayout, flContentLeft);
        return mainLayout;
    }

    @Override
    public void goToChooseAccount(Context context, boolean isFirstLogin, final FrameLayout flContent, LoginHandler loginHandler) {
        ChooseChildAccountLayout childAccountLayout = new ChooseChildAccountLayout(context);
        childAccountLayout.setFirstLogin(isFirstLogin);
        childAccountLayout.setLoginHandler(loginHandler);
        addAndInitLayout(childAccountLayout, flContent);
    }

    @Override
    public void goToSettingLayout(Context context, final FrameLayout flContent) {
        SettingLayout settingLayout = new SettingLayout(context);
        addAndInitLayout(settingLayout, flContent);
    }

    @Override
    public void goToServiceLayout(Context context, final FrameLayout flContent) {
        ServiceLayout serviceLayout = new ServiceLayout(context);
        addAndInitLayout(serviceLayout, flContent);
    }

    @Override
    public void goToWalletLayout(Context context, final FrameLayout flContent) {
        WalletLayout walletLayout = new WalletLayout(context);
        addAndInitLayout(walletLayout, flContent);
    }

    @Override
    public void goToPwdSetLayout(Context context, int infoType, FrameLayout flContent, View.OnClickListener onClickListener) {
        PwdSetLayout pwdSetLayout = new PwdSetLayout(context);
        pwdSetLayout.setBackClickListener(onClickListener);
        pwdSetLayout.setInfoType(infoType);
        addAndInitLayout(pwdSetLayout, flContent);
    }

    @Override
    public void goToPhoneSetLayout(Context context, FrameLayout flContent, BindForPayHandler bindForPayHandler, View.OnClickListener onClickListener) {
        PhoneSetLayout phoneSetLayout = new PhoneSetLayout(context);
        phoneSetLayout.setBackClickListener(onClickListener);
        phoneSetLayout.setBindForPayHandler(bindForPayHandler);
        addAndInitLayout(phoneSetLayout, flContent);
    }

    private void addAndInitLayout(final BaseLayout layout, final ViewGroup flContent) {
        // A null layout or container makes the call do nothing: no error is raised and nothing is
        // shown.
        if(layout == null || flContent == null)
            return;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // init runs before addView, so the layout is set up before it joins the view tree.
                layout.init();
                flContent.addView(layout);
                if (CommonTools.isHarmonyOS()) {
                    flContent.postInvalidate();
                }
                // The listener is set after the layout is attached, and it closes over this layout
                // and this container, so a click removes exactly the page that was added here.
                layout.setRemoveCurrentViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeCurrentLayout(flContent, layout);
                    }
                });
            }
        });
    }

    /**
     * Destroys the layout before detaching it. If flContent is null the layout is still destroyed
     * but left in place.
     */
    private void removeCurrentLayout(final ViewGroup flContent, final BaseLayout layout) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if(layout != null) {
                    layout.destroy();
                    if (flContent != null) {
                        flContent.removeView(layout);
                        if (CommonTools.isHarmonyOS()) {
                            flContent.postInvalidate();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void addCacheView(BaseLayout baseLayout) {
        // ArrayList accepts the same layout twice. If A is added twice, one removeCacheView(A)
        // removes only the first copy, and destroy() later calls A.destroy() twice.
        if(cacheView != null && baseLayout != null)
            cacheView.add(baseLayout);
    }

    @Override
    public void removeCacheView(BaseLayout baseLayout) {
        // Ignored while destroy() is clearing the list; the sweep removes every entry anyway.
        if(cacheView != null && baseLayout != null && !isClearCacheView)
            cacheView.remove(baseLayout);
    }

    @Override
    public void destroy() {
        /** 退出游戏时清楚所有缓存布局对象，防止内存泄漏 */
        try {
            // Any exception is printed and swallowed, and the remaining entries stay in cacheView.
            if(cacheView != null) {
                isClearCacheView = true;
                Iterator<BaseLayout> it = cacheView.iterator();
                while (it.hasNext()) {
                    BaseLayout view = it.next();
                    if(view != null)
                        view.destroy();
                    // Null entries are removed too; only their destroy call is skipped.
                    it.remove();
                }
                isClearCacheView = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
