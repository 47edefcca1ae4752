package cn.galsavo.core.handler;

/**
 * Login result callback. userId is the fusion user id (Huawei login) or the chosen game account
 * (Panda login).
 */
public interface LoginHandler {
    void onResultSuccess(String resultDesc, String userId);

    /**
     * Failure also takes a userId, unlike LogoutHandler.onResultFail.
     */
    void onResultFail(String resultDesc, String userId);
}
