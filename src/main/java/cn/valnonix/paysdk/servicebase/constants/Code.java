package cn.valnonix.paysdk.servicebase.constants;

/**
 * Result codes reported by payment flows; callers compare by constant, so renaming or reordering
 * changes any ordinal-based use.
 */
public enum Code {
    FINISH,  //完成
    FAIL,    //失败
    CANCEL,  //取消
    WAIT2DELIVER, //待发货
    PAYURL, //支付地址打开webview标识
    ISWXPAY, //微信小程序支付
    OutTradeNo, //外部的订单
}
