/*
 * Enumerates five order states: SUCCESS, FAIL, WAITTOPAY, ERR and TIP.
 */
package cn.galsavo.core.common;

public enum OrderStatusCode {
    SUCCESS,
    FAIL,
    WAITTOPAY,
    ERR,
    TIP
}
