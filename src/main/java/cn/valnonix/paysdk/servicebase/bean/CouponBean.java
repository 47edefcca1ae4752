package cn.valnonix.paysdk.servicebase.bean;

/**
 * A user's coupon, handed to IListener.OnPayDialogListener.showBoxPayDialog; nothing in the SDK
 * reads its fields.
 */
public class CouponBean {
}
