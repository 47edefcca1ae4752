/*
 * Backs a list of game sub-accounts: each row shows the account label, a last-login tag for the
 * account saved under "game_account", and a delete icon. One row is selected at a time through
 * selectPosition. Row clicks change it, and getView reads it to pick the highlight and icon.
 * getSelectGameAccount returns the selected account. The delete icon opens a confirmation dialog
 * with a verification-code field through delAccountDialog. delAccount then sends the request and,
 * on success, removes the row and shifts selectPosition so it stays on a valid row.
 */
package cn.valnonix.paysdk.servicelayout.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseAdapter;
import cn.valnonix.paysdk.servicebase.bean.AccountBean;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.valnonix.paysdk.servicelayout.dialog.OperatorTipDialog;

/**
 * desc ：子账号列表适配器
 */
public class ChildAccountAdapter extends BaseAdapter<AccountBean> {
    /**
     * Index in dataList of the highlighted row; it starts at 0, so the first account is selected
     * when the list appears.
     */
    private int selectPosition = 0;

    public ChildAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are built in code only for a new row; a recycled row keeps this tree and is found
        // again by its ids, so all per-row content is bound after this block.
        if (convertView == null) {
            AccountBean accountBean = dataList.get(position);
            FrameLayout flContent = new FrameLayout(context);
            RelativeLayout rl = new RelativeLayout(context);

            rl.setId(ResTools.ID_CHILD_ACCOUNT_BG);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            flContent.addView(rl, new ViewGroup.LayoutParams(-1, -2));
            TextView tvDesc = LayoutTools.addTextView(rl, ResTools.ID_CHILD_ACCOUNT_DESC, accountBean.getGame_account(), ResTools.Color333333, 15, false);
            LayoutTools.mlpLeftTop(tvDesc, ResTools.dp9, ResTools.dp10);

            TextView tvBottom = LayoutTools.addTextView(rl, ResTools.ID_CHILD_ACCOUNT_LAST_LOGIN, "上次登录", ResTools.Color999999, 12, false);
            LayoutTools.mlp(tvBottom, ResTools.dp5, ResTools.dp10, ResTools.dp9, 0);
            // The "上次登录" label sits under the account text by referring to the id ID_CHILD_ACCOUNT_DESC
            // it was given.
            LayoutTools.setBelowId(tvBottom, ResTools.ID_CHILD_ACCOUNT_DESC);

            ImageView iv = new ImageView(context);

            iv.setId(ResTools.ID_CHILD_ACCOUNT_DEL);
            rl.addView(iv, new ViewGroup.LayoutParams(ResTools.dp42, ResTools.dp44));
            LayoutTools.setPaddingLeftRightAndTopBottom(iv, ResTools.dp13, ResTools.dp8);
            LayoutTools.alignParentRight(iv);

            LayoutTools.mlpLeftRight(rl, ResTools.dp5, ResTools.dp5);

            convertView = flContent;
        }

        final RelativeLayout rlContent = convertView.findViewById(ResTools.ID_CHILD_ACCOUNT_BG);
        final ImageView ivDel = convertView.findViewById(ResTools.ID_CHILD_ACCOUNT_DEL);
        TextView tvContent = convertView.findViewById(ResTools.ID_CHILD_ACCOUNT_DESC);
        TextView tvLastLogin = convertView.findViewById(ResTools.ID_CHILD_ACCOUNT_LAST_LOGIN);
        AccountBean accountBean = dataList.get(position);
        String accountNickName = accountBean.getAccount_nick_name();
        final String gameAccount = accountBean.getGame_account();
        GradientDrawable shapeBg = ShapeTools.gradientDrawable(ResTools.ColorE7F3FD);
        // The selected row gets the ColorE7F3FD background and selected icon, and every other row
        // is reset to transparent with the unselected icon, so a recycled row never keeps a stale
        // highlight.
        if (selectPosition == position) {
            rlContent.setBackgroundDrawable(shapeBg);
             ImageTools.loadImage(ivDel,"https://cdn.example/sdk/image/child_account/panda_icon_account_del_selected.png");
        } else {
            rlContent.setBackgroundColor(ResTools.ColorTransparent);
            ImageTools.loadImage(ivDel,"https://cdn.example/sdk/image/child_account/panda_icon_account_del_unselected.png");
        }
        String saveAccount = SpUtil.get("game_account");
        // The last-login tag shows only on the row whose account equals the value stored under
        // "game_account".
        tvLastLogin.setVisibility(gameAccount.equals(saveAccount) ? View.VISIBLE : View.GONE);
        // The label is the nickname followed by the account in brackets with every "bx_" removed:
        // nickname "Tom" and "bx_1024" give "Tom(1024)", and with no nickname the label is
        // "(1024)".
        if (!TextUtils.isEmpty(accountNickName)) {
            tvContent.setText(accountNickName + "(" + gameAccount.replace("bx_", "") + ")");
        } else {
            tvContent.setText("(" + gameAccount.replace("bx_", "") + ")");
        }

        // Listeners are set on every bind because a recycled view would otherwise keep the
        // position captured for its earlier row; the list re-renders only when the selection
        // actually moves.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectPosition != position) {
                    selectPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delAccountDialog(gameAccount, position);
            }
        });
        return convertView;
    }

    private void delAccountDialog(final String account, final int position) {
        // Deletion is refused when at most one row is left, so this path never empties the list.
        if (getCount() <= 1) {
            Tus.s("已是最后一个账号，不能删除。");
            return;
        }
        final OperatorTipDialog dialog = new OperatorTipDialog(context);
        dialog.setType(OperatorTipDialog.TYPE_DEL_ACCOUNT);
        dialog.setText("账号删除不可逆，是否确定删除" + account + "？", "删除", "取消");
        dialog.setOnOperatorTipListener(new IListener.OnOperatorTipListener() {
            @Override
            public void confirm(String data) {
                // The code stays empty when the dialog has no code field, and delAccount then
                // rejects it with a prompt.
                String code = "";
                EditText etVerificationCode = dialog.getEtVerificationCode();
                if (etVerificationCode != null) {
                    code = etVerificationCode.getText().toString();
                }
                delAccount(dialog, code, account, position);
            }

            @Override
            public void cancel(String data) {

            }
        });
        dialog.show();
    }

    private void delAccount(final Dialog dialog, String verCode, final String account, final int position) {
        // An empty code returns early with the dialog still open so the user can enter one.
        if (TextUtils.isEmpty(verCode)) {
            Tus.s("请输入验证码");
            return;
        }
        showLoading("账号删除中......");
        IRequestService.getInstance().delGameAccount(verCode, account, new OnResponseListener<String>() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                hideLoading();
                // The stored position is removed, so it has to still match the row from when the
                // dialog opened. selectPosition follows its account when an earlier row goes, and
                // moves to the new last row when the selected last row goes.
                dataList.remove(position);
                // With rows 0 to 2 and row 2 selected, deleting row 0 leaves size 2 and 0 < 2, so
                // selection becomes 1, the same account. Deleting row 2 leaves size 2 and 2 >= 2,
                // so selection becomes 1, the new last row. Deleting row 1 while row 0 is selected
                // changes nothing.
                if (selectPosition > 0 && (position < selectPosition || selectPosition >= dataList.size())) {
                    selectPosition--;
                }
                notifyDataSetChanged();
                Tus.s("删除成功");
                // The dialog is dismissed only on success; on failure it stays open with the
                // entered code.
                dialog.dismiss();
            }

            @Override
            public void onFailure(int code, String msg, String info) {
                hideLoading();
            }
        });
    }

    /**
     * Returns "" rather than null when the list is missing, empty, or holds null at the selected
     * index.
     */
    public String getSelectGameAccount() {
        if (dataList != null && selectPosition < dataList.size() && dataList.get(selectPosition) != null) {
            return dataList.get(selectPosition).getGame_account();
        }
        return "";
    }
}
