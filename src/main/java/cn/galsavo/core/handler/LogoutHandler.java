/*
 * Reports the outcome of a logout; only success carries a user id.
 */
package cn.galsavo.core.handler;

/**
 * Logout result callback.
 */
public interface LogoutHandler {
    void onResultSuccess(String resultDesc, String userId);

    void onResultFail(String resultDesc);
}
