/*
 * User-centre response whose bind flags are ints; isBindAlipay is documented as 0 unbound, 1
 * bound.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

public class UserCenterResponse extends HttpResponse {

    public String amount;
    public int bindType;
    public String bind_alipay_val;
    /**
     * 未绑定0
     已绑定1
     */
    public int isBindAlipay;
    public int isBindWechat;

}
