/*
 * Shows a sub-account picker: a title with an "说明" link, a list of game accounts, an "添加账号" button
 * and an "进入游戏" button at the bottom. initRequest fetches the accounts as JSON, parses them into
 * dataList and hands them to the adapter, then autoLoginDeal may log in once without a tap.
 * Tapping enter, confirming a new account, or auto-login all end in loginSuccessCallBack, which
 * reports to loginHandler and stores the account under "game_account" in SpUtil. setLoginHandler
 * must be called before any login can be reported, and setFirstLogin(true) must come before the
 * first response for auto-login to run.
 */
package cn.valnonix.paysdk.servicelayout.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import cn.valnonix.paysdk.servicebase.base.BaseLayout;
import cn.valnonix.paysdk.servicebase.bean.AccountBean;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.utils.JsonUtils;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.valnonix.paysdk.servicelayout.adapter.ChildAccountAdapter;
import cn.valnonix.paysdk.servicelayout.dialog.AddAccountDialog;
import cn.valnonix.paysdk.servicelayout.dialog.ExplainDialog;
import cn.galsavo.core.handler.HandlerUtils;
import cn.galsavo.core.handler.LoginHandler;

import java.util.List;

public class ChooseChildAccountLayout extends BaseLayout {

    private ListView lv;
    private ChildAccountAdapter accountAdapter;
    /**
     * Set once an account is created and never reset, so that reload and every later one scroll to
     * the end of the list.
     */
    private boolean isScrollToLast;
    /**
     * Last parsed account list, or null before the first response or when parsing yields null; the
     * add-account limit check reads it too.
     */
    private List<AccountBean> dataList;
    private LoginHandler loginHandler;
    /**
     * When true, initRequest's response may trigger autoLoginDeal; set through setFirstLogin and
     * cleared once the first list has been dealt with.
     */
    private boolean isFirstLogin;//是否自动登录

    public ChooseChildAccountLayout(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        rootLayout = new RelativeLayout(context);
        // The panel has a fixed width and the full parent height; every child below is placed
        // inside rootLayout.
        mRootView.addView(rootLayout, new ViewGroup.LayoutParams(ResTools.CHILD_VIEW_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tvTitle = LayoutTools.addTextView(rootLayout, ResTools.ID_CHILD_ACCOUNT_TITLE, "选择账号", ResTools.Color333333, 15, true);
        LayoutTools.paddingTopBottom(tvTitle, ResTools.dp15, ResTools.dp10);
        LayoutTools.setCenterHorizontal(tvTitle);

        // Uses id 0 because no sibling positions itself against this link; it is pinned to the
        // top-right corner.
        TextView tvExplain = LayoutTools.addTextView(rootLayout, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ResTools.dp42, "说明", ResTools.Color1088ED, 12, false);
        tvExplain.setPadding(ResTools.dp13, ResTools.dp17, ResTools.dp13, 0);
        LayoutTools.alignParentRight(tvExplain);
        tvExplain.setOnClickListener(explainClickListener);

        lv = new ListView(context);
        lv.setDividerHeight(0);
        accountAdapter = new ChildAccountAdapter(context);
        lv.setAdapter(accountAdapter);
        rootLayout.addView(lv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutTools.setBelowId(lv, ResTools.ID_CHILD_ACCOUNT_TITLE);

        TextView tvEnterGame = LayoutTools.addTextView(rootLayout, ResTools.ID_CHILD_ENTER_GAME, "进入游戏", -1, ResTools.dp35, true, 0, 0, ResTools.ColorFFFFFF, 15);
        tvEnterGame.setGravity(Gravity.CENTER);
        tvEnterGame.setBackground(ShapeTools.gradientDrawable(ResTools.Color1088ED, ResTools.dp50));
        LayoutTools.mlpLeft(tvEnterGame, ResTools.dp10);
        LayoutTools.mlpBottom(tvEnterGame, ResTools.dp10);
        // The enter button is anchored to the bottom, and the add button is stacked above it by
        // its id.
        LayoutTools.alignParentBottom(tvEnterGame);

        TextView tvAddAccount = LayoutTools.addTextView(rootLayout, ResTools.ID_CHILD_ACCOUNT_ADD, "添加账号", -1, ResTools.dp35, true, 0, 0, ResTools.Color1088ED, 15);
        tvAddAccount.setGravity(Gravity.CENTER);
        tvAddAccount.setBackground(ShapeTools.gradientDrawableBorder(ResTools.Color1088ED, ResTools.dp1, ResTools.dp50));
        LayoutTools.mlpLeft(tvAddAccount, ResTools.dp10);
        LayoutTools.mlpBottom(tvAddAccount, ResTools.dp10);
        LayoutTools.setAbove(tvAddAccount, ResTools.ID_CHILD_ENTER_GAME);

        LayoutTools.setAbove(lv, ResTools.ID_CHILD_ACCOUNT_ADD);
        LayoutTools.mlpBottom(lv, ResTools.dp10);

        tvAddAccount.setOnClickListener(addAccountClickListener);
        tvEnterGame.setOnClickListener(enterGameClickListener);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initRequest() {
        IRequestService.getInstance().getAllGameAccounts(new OnResponseListener<String>() {
            @Override
            public void onSuccess(int code, String msg, String jsonResult) {
                LogUtil.i("TestPrint:" + jsonResult);
                dataList = JsonUtils.fromJson(jsonResult, new TypeToken<List<AccountBean>>() {
                }.getType());
                // On a null parse the adapter keeps its old rows; autoLoginDeal then returns
                // without clearing isFirstLogin, so a later successful load can still auto-login.
                if (dataList != null) {
                    accountAdapter.updateData(dataList);
                    if (isScrollToLast) {
                        // With 3 accounts this scrolls to position 2, the newest one.
                        lv.smoothScrollToPosition(dataList.size() - 1);
                    }
                }
                autoLoginDeal();
            }
        });
    }

    private void autoLoginDeal() {
        if (isFirstLogin && dataList != null) {
            // Only the first list loaded is dealt with; later reloads, such as after an account
            // is created, leave the choice to the user.
            isFirstLogin = false;
            // A non-empty mUploadAccountUserId skips auto-login; the flag is already cleared, so
            // later reloads will not retry.
            if (!TextUtils.isEmpty(UserInfoData.mUploadAccountUserId)) {
                return;
            }
            // The preference defaults to true when it was never written.
            if (SpUtil.getBoolean("IS_AUTO_LOGIN", true)) {
                String saveAccount = SpUtil.get("game_account");
                // Example: nothing saved and 3 accounts gives this prompt and no login; nothing
                // saved and 0 accounts falls through and the loop below finds no match, so nothing
                // happens.
                if (TextUtils.isEmpty(saveAccount) && dataList.size() > 1) {
                    Tus.s("请选择账号并进入游戏");
                    return;
                }
                // A single account always wins, even over a different saved account, and becomes
                // the saved one.
                if (dataList.size() == 1) {
                    saveAccount = dataList.get(0).getGame_account();
                    SpUtil.put("game_account", saveAccount);
                }
                // Logs in only if the saved account is still in the list; a saved "a" with a list
                // of "b" and "c" does nothing.
                for (AccountBean bean : dataList) {
                    if (TextUtils.equals(bean.getGame_account(), saveAccount)) {
                        final String finalSaveAccount = saveAccount;
                        // The login runs on the handler after 500 ms, and the break stops at the
                        // first match.
                        HandlerUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginSuccessCallBack(finalSaveAccount);
                            }
                        }, 500);
                        break;
                    }
                }
            } else {
                Tus.s("请选择账号并进入游戏");
            }
        }
    }

    private View.OnClickListener enterGameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty selection goes to the failure branch of loginSuccessCallBack.
            String selectGameAccount = accountAdapter.getSelectGameAccount();
            loginSuccessCallBack(selectGameAccount);
        }
    };

    private View.OnClickListener addAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Caps accounts at 10, the limit the explain text states; while dataList is null, the
            // dialog opens.
            if (dataList != null && dataList.size() >= 10) {
                Tus.s("子账号已达到上限，不能继续创建。");
            } else {
                addAccountDialog();
            }

        }
    };

    private void addAccountDialog() {
        AddAccountDialog addAccountDialog = new AddAccountDialog(context);
        addAccountDialog.setICreateAccountListener(new IListener.OnCreateAccountListener() {
            @Override
            public void onSuccess(String game_account) {
                // Shows the confirmation first, then reloads with scrolling to the end; the reload
                // does not auto-login if the first list was already dealt with.
                finishCreateAccountDialog(game_account);
                isScrollToLast = true;
                initRequest();
            }
        });
        addAccountDialog.show();
    }

    private void finishCreateAccountDialog(final String game_account) {
        ExplainDialog dialog = new ExplainDialog(context);
        // The new account is passed twice: once inside the message and once as a separate
        // argument.
        dialog.setDescText("新账号创建完成，新账号是：" + game_account, game_account);
        dialog.setICreateAccountListener(new IListener.OnCreateAccountListener() {
            @Override
            public void onSuccess(String gameAccount) {
                // Logs in with the account the dialog reports back, which the user confirms from
                // the completion dialog.
                loginSuccessCallBack(gameAccount);
            }
        });
        dialog.show();
    }

    /**
     * Does nothing without a handler. An empty account reports failure and keeps the saved
     * account. On success the account is saved and the list is redrawn, so the "上次登录" label moves
     * to that account.
     */
    private void loginSuccessCallBack(String selectGameAccount) {
        if (loginHandler != null) {
            if (!TextUtils.isEmpty(selectGameAccount)) {
                loginHandler.onResultSuccess("登录完成", selectGameAccount);
                // The account is saved before the list is redrawn, so the redraw already sees the
                // new value.
                SpUtil.put("game_account", selectGameAccount);
                accountAdapter.notifyDataSetChanged();
            } else {
                loginHandler.onResultFail("登录失败", selectGameAccount);
            }
        }
    }

    private View.OnClickListener explainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            explainDialog();
        }
    };

    private void explainDialog() {
        ExplainDialog dialog = new ExplainDialog(context);
        dialog.setDescText("每个账号最多创建10个小号；小号之间的数据是互相独立的；出售小号不影响其它小号。");
        dialog.show();
    }

    public void setLoginHandler(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    /**
     * Only has effect if called before the first successful account list arrives.
     */
    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

}
