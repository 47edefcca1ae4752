/*
 * Callback contract that reports whether an operation succeeded, along with its result as a
 * string.
 */
package cn.valnonix.paysdk.servicebase.tools.listener;

public interface OnDataListener {
    void onResult(boolean isSuccess, String data);
}
