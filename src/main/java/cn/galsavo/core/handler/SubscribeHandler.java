package cn.galsavo.core.handler;

import cn.galsavo.core.common.OrderStatusCode;

/**
 * Pay result callback; out_trade_no is the game's own order number.
 */
public interface SubscribeHandler {
    /**
     * out_trade_no lets the game match the result to its own order.
     */
    void onResult(OrderStatusCode resultCode, String resultDesc, String out_trade_no);
}
