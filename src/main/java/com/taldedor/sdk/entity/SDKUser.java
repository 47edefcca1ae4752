/*
 * Carries one signed-in player between the sign-in tasks, UserManager and the game.
 * FastRegisterTask fills a game account (type 2) from the backend reply and hands it to
 * UserManager, which caches it; CreateOrderTask reads it back to sign and send an order, and adds
 * the passport fields only for type 1. Being Serializable, it can be put into a Bundle, as the
 * event-1 user is.
 */
package com.taldedor.sdk.entity;

import java.io.Serializable;

/**
 * The signed-in player: a phone passport (account type 1) or a game account (type 2), with the
 * tokens the backend gave, the real-name state and, for a cached account, its last sign-in time.
 */
public class SDKUser implements Serializable {

    private String userName;
    /**
     * Set from the password the player typed for a game-account sign-in, or from the one the
     * backend generated for a new fast account.
     */
    private String pwd;
    /**
     * The session token, sent with an order as "token".
     */
    private String token;
    /** The passport, i.e. the phone number. */
    private String phoneNo;
    /** passport_token */
    private String phoneNoToken;
    /** cp_uid */
    private String userId;
    private String nickName;
    /**
     * 1 for a phone passport, 2 for a game account; CreateOrderTask sends phoneNo and phoneNoToken
     * only when this is 1.
     */
    private int accountType;
    private boolean havePayPsw;
    /**
     * True only when the sign-in reply has an id_info object whose is_verify is true.
     */
    private boolean verifyed;
    private boolean shouldShowVerify;
    private boolean antiIndulgence;
    private boolean immaturity;
    /** Last sign-in, in ms since the epoch. */
    private long loginTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNoToken() {
        return phoneNoToken;
    }

    public void setPhoneNoToken(String phoneNoToken) {
        this.phoneNoToken = phoneNoToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setHavePayPsw(boolean havePayPsw) {
        this.havePayPsw = havePayPsw;
    }

    public boolean isVerifyed() {
        return verifyed;
    }

    public void setVerifyed(boolean verifyed) {
        this.verifyed = verifyed;
    }

    public boolean shouldShowVerify() {
        return shouldShowVerify;
    }

    public void setShouldShowVerify(boolean shouldShowVerify) {
        this.shouldShowVerify = shouldShowVerify;
    }

    public boolean isAntiIndulgence() {
        return antiIndulgence;
    }

    public void setAntiIndulgence(boolean antiIndulgence) {
        this.antiIndulgence = antiIndulgence;
    }

    public boolean isImmaturity() {
        return immaturity;
    }

    public void setImmaturity(boolean immaturity) {
        this.immaturity = immaturity;
    }

    public long getLoginTime() {
        return loginTime;
    }

    /**
     * Unlike UserManager's loginTime, which is in seconds, this value is in milliseconds.
     */
    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
