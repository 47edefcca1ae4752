/*
 * Lists the game accounts tied to the current user's phone passport in a grid, and lets the user
 * either create another account or switch to a listed one. Creating the view starts doNetWork,
 * which fetches the list with the passport and token and fills the adapter. A grid tap highlights
 * the cell and slides up a button bar, and the confirm button's tag records which action it stands
 * for. onClick reads that tag and either creates an account or opens the logout dialog. A created
 * account reloads the list, while a switch saves the phone number and chosen username, logs out
 * and finishes the activity.
 */
package com.taldedor.sdk.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.taldedor.sdk.adapter.AccountGridAdapter;
import com.taldedor.sdk.db.UserOperator;
import com.taldedor.sdk.entity.Account;
import com.taldedor.sdk.interfaces.LogOutCallback;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.AccountListResponse;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.protocol.GetAccountListTask;
import com.taldedor.sdk.protocol.UserCenterCreateAccountTask;
import com.taldedor.sdk.ui.dialog.LogoutDialog;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

import java.util.ArrayList;

public class UsercenterAccountManager extends UsercenterBase implements AdapterView.OnItemClickListener, View.OnClickListener {

    private AccountGridAdapter<Account> mAdapter;
    private ArrayList<Account> userList;
    /**
     * Cell highlighted by the last tap, kept so the next tap can put it back to grey styling.
     */
    private View mLastItem;
    private View mBottomView;
    /**
     * Last slide-down animator, kept so showDialog can end it before showing the bar.
     */
    private ObjectAnimator mHideAnimator;
    private Button mSureBtn;
    private Button mCancelBtn;

    private static final String TAG_CREATE = "create";
    private static final String TAG_NORMAL = "normal";
    /**
     * Username from the last tap on an existing account, read by showLogoutDialog and by the
     * logout callback.
     */
    private String account;
    private LogoutDialog mLogoutdialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdManager.getLayoutId(getActivity(),
                "pywx_fragment_accountmanager_land"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        GridView gdGrid = view.findViewById(ResIdManager.getId(getActivity(), "pyw_view_grid"));
        // Starts with no data, and doNetWork supplies the list once the request returns.
        mAdapter = new AccountGridAdapter<Account>(getActivity(), null, 1);
        gdGrid.setAdapter(mAdapter);
        gdGrid.setOnItemClickListener(this);

        mBottomView = view.findViewById(ResIdManager.getId(getActivity(), "pyw_layout_btns"));
        mSureBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_ensure"));
        mCancelBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_cancle"));
        mSureBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        //查询列表
        doNetWork();
    }

    private void doNetWork() {
        String passport = UserManager.getInstance().getCurrentUserForSDK().getPhoneNo();
        String passportToken = UserManager.getInstance().getCurrentUserForSDK().getPhoneNoToken();
        // With no passport phone number no request is sent, so the grid stays as it was and only a
        // toast appears.
        if(TextUtils.isEmpty(passport)) {
            ToastUtil.showMsg("没获取到当前账号的通信证");
            return;
        }

        // The progress dialog is hidden again in every branch of the callback below.
        showProgress();
        new GetAccountListTask(new AccountListResponse()) {
            @Override
            public void callback(AccountListResponse response) {
                hideProgress();
                if(response.isOk()) {
                    userList = response.accountList;
                    // A successful response with a null or empty list counts as a failure, and the
                    // adapter keeps its previous data.
                    if(userList!= null && userList.size() > 0) {
                        mAdapter.setDatas(userList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMsg(response.getErrorMsg() != null ? response.getErrorMsg() :
                                "获取账号列表失败");
                    }

                } else {
                    ToastUtil.showMsg(response.getErrorMsg());
                }
            }
        }.request(passport, passportToken);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Restores the previous cell's grey stroke and text first, so only one cell looks selected
        // at a time.
        if(mLastItem != null) {
            mLastItem.setBackgroundResource(ResIdManager.getDrawableId(getActivity(),
                    "pywx_ripple_stroke_aaaaaa"));
            ((TextView)mLastItem.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_account")))
                    .setTextColor(Color.parseColor("#aaaaaa"));
        }
        mLastItem = view;
        ((TextView) mLastItem.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_account")))
                .setTextColor(Color.parseColor("#ffaa00"));
        view.setBackgroundResource(ResIdManager.getDrawableId(getActivity(),
                "pywx_ripple_stroke_ffaa00"));

        if(mAdapter != null) {
            // A null item is treated as the add-account cell, and any other item is an existing
            // account to switch to.
            Account account = mAdapter.getItem(position);
            if(account == null) {
                //添加账号
                showDialog("添加游戏账号", TAG_CREATE);

            } else {
                //登录此账号
                this.account = account.getUsername();
                showDialog("登录此账号", TAG_NORMAL);
            }
        }
    }

    /**
     * Slides the button bar up from its own height to 0. The slide plays only when the bar is not
     * yet visible, so tapping again just changes the button text and tag. A slide-down still
     * running is ended first, which hides the bar, so it slides in again.
     */
    private void showDialog(String title, String tag) {
        if(mHideAnimator != null) {
            mHideAnimator.cancel();
        }
        if(mBottomView.getVisibility() != View.VISIBLE) {
            mBottomView.setVisibility(View.VISIBLE);
            // The bar starts one full height below its resting place, so a 120 px bar rises from
            // 120 to 0 over 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomView, "translationY", mBottomView.getHeight(), 0);
            animator.setDuration(300);
            animator.start();
        }

        // onClick dispatches on this tag, so the title and tag must always be set together.
        mSureBtn.setText(title);
        mSureBtn.setTag(tag);
    }

    /**
     * The bar becomes GONE only once the slide-down ends (or showDialog ends it early).
     */
    private void hideBottomView() {
        if(mBottomView.getVisibility() != View.GONE) {
            // Mirror of the slide-up: translationY goes from 0 down to the bar's height.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomView, "translationY", 0, mBottomView.getHeight());
            // Stored so that a tap arriving mid-slide can cancel it in showDialog.
            mHideAnimator = animator;
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mBottomView.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    /**
     * On success, doNetWork reloads the list, and its callback hides the progress dialog that
     * createAccount showed. On failure, the dialog is hidden here.
     */
    private void doRegister(String passport, String passportToken) {
        new UserCenterCreateAccountTask(new HttpResponse()) {
            @Override
            public void callback(HttpResponse response) {
                if(response.isOk()) {
                    doNetWork();
                } else {
                    hideProgress();
                    ToastUtil.showMsg(response.getErrorMsg()!= null ? response.getErrorMsg() :
                            "创建账号失败");
                }
            }
        }.request(passport, passportToken);
    }

    private void showLogoutDialog() {
        String currentName = UserManager.getInstance().getCurrentUserForSDK().getUserName();
        // Picking the account that is already logged in stops with a toast and opens no dialog.
        if(currentName.equals(account)) {
            ToastUtil.showMsg("当前账号已登录");
            return;
        }
        // The dialog is built once and reused. Its callback reads the account field only when
        // logout happens, so it always uses the latest tap.
        if(mLogoutdialog == null) {
            mLogoutdialog = new LogoutDialog(getActivity(), -1);
            mLogoutdialog.setOnLogoutCallback(new LogOutCallback() {
                @Override
                public void onLogout() {
                    //本地保存当前的手机号和要登录的账号
                    UserOperator.getInstance().updateChangeAccountInfo(UserManager.getInstance().getCurrentUserForSDK().getPhoneNo(), account);
                    // Dismissed before doLogout, because doLogout finishes the hosting activity.
                    mLogoutdialog.dismiss();
                    doLogout();
                }
            });
        }

        mLogoutdialog.show();
    }

    private void doLogout() {
        UserManager.getInstance().setChangeAccoutType(40963);
        UserManager.getInstance().logout();
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // The confirm button is matched by its tag and the cancel button by identity. Pressing
        // confirm before any grid tap leaves the tag unset, so the click does nothing.
        if(TAG_CREATE.equals(v.getTag())) {
            createAccount();
        } else if(TAG_NORMAL.equals(v.getTag())) {
            showLogoutDialog();
        } else if(v == mCancelBtn) {
            hideBottomView();
        }
    }

    private void createAccount() {
        String passport = UserManager.getInstance().getCurrentUserForSDK().getPhoneNo();
        String passportToken = UserManager.getInstance().getCurrentUserForSDK().getPhoneNoToken();
        // Same passport guard as doNetWork, checked before any progress is shown.
        if(TextUtils.isEmpty(passport)) {
            ToastUtil.showMsg("没获取到当前账号的通信证");
            return;
        }

        // This dialog stays up until doRegister fails or the list reload that follows a success
        // returns.
        showProgress();
        doRegister(passport, passportToken);
    }
}
