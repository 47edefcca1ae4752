/*
 * Shared base for the user-center fragments. It provides a progress dialog created on first use,
 * hiding of the soft keyboard, and an optional listener through which subclasses ask the host to
 * refresh the main page or the cash shown.
 */
package com.taldedor.sdk.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import android.support.v4.app.Fragment;
import com.taldedor.sdk.interfaces.IFragmentListener;
import com.taldedor.sdk.ui.dialog.CustomProgressDialog;

public class UsercenterBase extends Fragment {

    protected CustomProgressDialog mProgress;
    protected IFragmentListener mLis;

    protected void showProgress() {
        // Created on first use and then reused, so each fragment holds at most one progress
        // dialog.
        if(mProgress == null) {
            mProgress = new CustomProgressDialog(getActivity(), "请稍后");
        }

        // Skipping show when already showing lets chained requests, such as createAccount followed
        // by doNetWork, call this twice.
        if(!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    protected void hideProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if(mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses inflate their own layouts, and the base returns no view.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void hideSoftInput(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // no view has focus.
        if (getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setFragmentListener(IFragmentListener lis) {
        mLis = lis;
    }

    /**
     * This and freshCash do nothing until setFragmentListener has supplied a listener.
     */
    protected void freshMainPage() {
        if(mLis != null) {
            mLis.freshPage();
        }
    }

    protected void freshCash(float cash) {
        if(mLis != null) {
            mLis.freshCash(cash);
        }
    }
}
