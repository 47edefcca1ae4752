/*
 * Lets a player exchange one of five fixed amounts through GetCashTask. Each text item carries its
 * amount as a tag set in initView. A tap highlights that item, greys the one picked before it and
 * copies its tag into selectedMoney. Confirm requires a chosen amount and a current game role,
 * then shows progress and sends the amount as a string. On success it passes the negated amount to
 * freshCash.
 */
package com.taldedor.sdk.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.protocol.GetCashTask;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class UsercenterCash extends UsercenterBase implements View.OnClickListener {

    /**
     * mLast is the highlighted item, null until the first tap.
     */
    private TextView item0,item1,item2,item3,item4,mLast;
    private Button mSureBtn;
    /**
     * 0 means nothing is selected yet; a tap sets it to 2, 5, 10, 50 or 100.
     */
    private int selectedMoney = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdManager.getLayoutId(getActivity(), "pywx_fragment_cash_land"),
                container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        item0 = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_item0"));
        // The tag is the amount this item stands for. handleItemClick reads it back with an int
        // cast, which works because the int literal is boxed to an Integer here.
        item0.setTag(2);
        item1 = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_item1"));
        item1.setTag(5);
        item2 = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_item2"));
        item2.setTag(10);
        item3 = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_item3"));
        item3.setTag(50);
        item4 = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_item4"));
        item4.setTag(100);

        mSureBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_ensure"));
        mSureBtn.setOnClickListener(this);
        item0.setOnClickListener(this);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == mSureBtn){
            getCash();
        }else{
            // Every other view given this listener is one of the five items, so the TextView cast
            // in handleItemClick holds.
            handleItemClick(v);
        }
    }

    private void handleItemClick(View v) {
        if(mLast!=null) {
            // Tapping the already selected item skips the reset and just applies the highlight
            // again.
            if(mLast != v) {
                mLast.setBackgroundResource(ResIdManager.getDrawableId(getActivity(), "pywx_shape_radius_stroke_aaaaaa"));
                mLast.setTextColor(Color.parseColor("#aaaaaa"));
            }
        }

        mLast = (TextView) v;
        mLast.setTextColor(Color.parseColor("#ffaa00"));
        mLast.setBackgroundResource(ResIdManager.getDrawableId(getActivity(), "pywx_shape_radius_stroke_ffaa00"));
        selectedMoney = (int) v.getTag();
    }

    private void getCash() {
        if(selectedMoney == 0 ){
            ToastUtil.showMsg("请先选择金额");
            return;
        }
        if(UserManager.getInstance().getCurrentRole() == null ){
            ToastUtil.showMsg("请先进入游戏");
            return;
        }

        showProgress();
        // The amount goes out as a decimal string, so a choice of 10 is sent as "10".
        new GetCashTask(new HttpResponse()) {
            @Override
            public void callback(HttpResponse httpResponse) {
               hideProgress();
                if(httpResponse.isOk()){
                    ToastUtil.showMsg("兑换成功");
                    // For a choice of 50 this passes -50.
                    freshCash(-selectedMoney);
                }else{
                    ToastUtil.showMsg(httpResponse.getErrorMsg());
                }
            }
        }.request(selectedMoney+"");
    }


}
