package com.taldedor.sdk.net;

/**
 * The result of one request: ok, or not ok with a message to show.
 */
public class HttpResponse {

    private boolean ok;
    private String errorMsg;

    /**
     * False until a task sets it. A failed reply leaves it false and sets errorMsg instead.
     */
    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
