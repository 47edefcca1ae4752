/*
 * Shows a single centered, selectable message saying the feature is not open. Below it are the
 * support contacts from the user info, one per line. When the user info or its contact list is
 * null, the fixed ServiceQQ string is shown instead.
 */
package cn.valnonix.paysdk.servicelayout.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseLayout;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;

import java.util.List;

/**
 * 此功能尚未开放,请加客服
 */
public class ServiceLayout extends BaseLayout {

    /**
     * 服务QQ
     */
    private final String ServiceQQ = "123456789";

    /**
     * 文本Tips
     */
    private TextView tvDesc;

    public ServiceLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // A full-size relative container is attached to mRootView so the text can be centered in
        // it.
        rootLayout = new RelativeLayout(context);
        mRootView.addView(rootLayout, new ViewGroup.LayoutParams(-1, -1));
        tvDesc = LayoutTools.addTextView(rootLayout, "");
        tvDesc.setTextColor(ResTools.Color999999);
        tvDesc.setTextSize(18);
        tvDesc.setGravity(Gravity.CENTER);
        LayoutTools.setCenterInParent(tvDesc);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void initData() {
        // Selectable so the user can copy a contact from the message.
        tvDesc.setTextIsSelectable(true);
        tvDesc.setText("此功能尚未开放,请加客服\n" + getCustomServiceData());
    }

    /**
     * Joins the entries with newlines and no trailing break: ["a", "b"] gives "a\nb". An empty,
     * non-null list gives "" rather than the fallback.
     */
    private String getCustomServiceData() {
        if (UserInfoData.getUserInfoBean() != null && UserInfoData.getUserInfoBean().getCustomer_service() != null) {
            List<String> customer_service = UserInfoData.getUserInfoBean().getCustomer_service();
            StringBuffer sb = new StringBuffer();
            for (String service : customer_service) {
                if (sb.length() == 0) {
                    sb.append(service);
                } else {
                    sb.append("\n" + service);
                }
            }
            return sb.toString();
        } else {
            // Used only when the user info or its customer_service list is null.
            return ServiceQQ;
        }
    }
}
