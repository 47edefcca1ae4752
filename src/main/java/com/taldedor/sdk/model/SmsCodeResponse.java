package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

/**
 * An SMS code result: the code (sent, or verified) and the passport state, where 1 means the
 * phone has a password to sign in with.
 */
public class SmsCodeResponse extends HttpResponse {

    /**
     * From CheckSmsCodeTask this is the is_check_smscode value to pass on, not the code the player
     * typed.
     */
    private String smsCode;
    private int state;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * 0 until set. Only 1 means the phone can sign in with a password.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
