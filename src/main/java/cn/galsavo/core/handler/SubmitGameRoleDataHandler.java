package cn.galsavo.core.handler;

/**
 * Result of uploading the player's role data.
 */
public interface SubmitGameRoleDataHandler {
    void onResultSuccess();

    /**
     * No reason is passed, so the receiver cannot tell why the upload failed.
     */
    void onResultFail();
}
