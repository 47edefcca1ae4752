/*
 * Integer codes for payment methods. Several aliases share a value: PAY_WX_H5 and PAY_WECHAR_OTHER
 * equal PAY_WX (3), and PAY_ALI_OTHER equals PAY_ALI (0), so checks on the value cannot tell them
 * apart.
 */
package cn.valnonix.paysdk.servicebase.constants;

public class PayType {
    public static final int PAY_ALI = 0;//支付宝支付
    public static final int PAY_UNION = 2;//银联支付
    public static final int PAY_WX = 3;//微信支付
    public static final int PAY_COUP = 5;//优惠券支付

    public static final int PAY_PANDA = 4;//熊猫币支付（点点币）

    public static final int PAY_WX_H5 = 3;//微信h5支付
    public static final int PAY_WECHAR_OTHER = 3;//微信其他支付
    public static final int PAY_ALI_OTHER = 0;//支付宝其他支付

    /**
     * 判断支付类型是否支持
     */
    public static boolean isSupportPayType(int payType) {
        // Accepts 0, 3 and 4; union (2) and coupon (5) return false.
        return payType == PAY_ALI || payType == (PAY_WX) || payType == PAY_WX || payType == (PAY_PANDA);
    }

    /**
     * 判断支付类型是否是微信
     */
    public static boolean isWXPayType(int payType) {

        return payType == PAY_WX;
    }
}
