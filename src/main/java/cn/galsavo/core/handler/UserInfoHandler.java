package cn.galsavo.core.handler;

/**
 * User info callback; data is the raw JSON reply of the user-centre request.
 */
public interface UserInfoHandler {
    /**
     * data is passed unparsed; the receiver reads the JSON itself.
     */
    void onResultSuccess(String resultDesc, String data);

    void onResultFail(String resultDesc);
}
