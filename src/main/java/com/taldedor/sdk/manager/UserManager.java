package com.taldedor.sdk.manager;

import com.taldedor.sdk.db.UserOperator;
import com.taldedor.sdk.entity.RoleInfo;
import com.taldedor.sdk.entity.SDKUser;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * The session: the signed-in user (kept in the local account cache too), the game accounts of
 * its passport, the game role, and the change-account mode.
 */
public class UserManager {

    private static UserManager instance;

    private SDKUser currentUser;
    /**
     * Starts empty rather than null. It is null only if setUserList is given null.
     */
    private JSONArray userList = new JSONArray();
    private RoleInfo currentRole;
    /** Sign-in time, in seconds since the epoch. */
    private long loginTime;
    private boolean changeAccount;
    private int changeAccountType;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public SDKUser getCurrentUserForSDK() {
        return currentUser;
    }

    /** The user as the game gets it with event 1. */
    public Serializable getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs the user in and saves it in the local account cache.
     */
    public void setCurrentUser(SDKUser user) {
        currentUser = user;
        // Stored in seconds, not ms: 1700000000123 ms gives 1700000000. SDKUser.loginTime is in
        // ms.
        loginTime = System.currentTimeMillis() / 1000;
        // The in-memory user is set first, then the user is written to the local account cache.
        UserOperator.getInstance().saveUser(user);
    }

    /**
     * Clears only the in-memory user. The cached copy, the account list and the role stay.
     */
    public void cleanCurrenUser() {
        currentUser = null;
    }

    /** The game accounts of the passport: objects with "account". */
    public JSONArray getUserList() {
        return userList;
    }

    public void setUserList(JSONArray userList) {
        this.userList = userList;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public RoleInfo getCurrentRole() {
        return currentRole;
    }

    public void setCurrentRole(RoleInfo currentRole) {
        this.currentRole = currentRole;
    }

    public boolean isChangeAccount() {
        return changeAccount;
    }

    /**
     * The sign-in banner sets false when a sign-in is done, which also ends a change to another
     * game account (type 40963).
     */
    public void setChangeAccount(boolean changeAccount) {
        this.changeAccount = changeAccount;
        // Turning change mode off also resets its type to 0. Turning it on leaves the type as it
        // was.
        if (!changeAccount) {
            changeAccountType = 0;
        }
    }

    public int getChangeAccountType() {
        return changeAccountType;
    }

    public void setChangeAccountType(int changeAccountType) {
        this.changeAccountType = changeAccountType;
    }

    /** The name some callers use for setChangeAccountType. */
    public void setChangeAccoutType(int changeAccountType) {
        setChangeAccountType(changeAccountType);
    }

    /**
     * Ends the session and opens sign-in again on the game's Activity.
     */
    public void logout() {
        // Order: the user is cleared and every SDK dialog is removed before sign-in opens again on
        // top.
        cleanCurrenUser();
        DialogHelper.getInstance().removeAll();
        LoginManager.getInstance().login(SDKControler.getActivity());
    }
}
