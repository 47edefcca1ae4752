package cn.galsavo.core.handler;

/**
 * Tells the game that the player switched to another account or logged out.
 */
public interface SwitchAccountHandler {
    void switchAccount(String userId);

    /**
     * logout takes no userId, since no account is left afterwards.
     */
    void logout();
}
