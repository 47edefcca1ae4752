package com.taldedor.sdk.manager;

import android.util.Log;

import com.taldedor.sdk.model.InitResponse;
import com.taldedor.sdk.protocol.InitTask;

/**
 * Runs the init request with the game key and keeps what its reply gives: the API secret and game
 * id that sign later requests, and the switches for auto login, quick registration, red packets
 * and the title picture.
 */
public class InitManager {

    private static InitManager instance;

    private String gameKey;
    private String apisecret;
    private String gameId;
    private int autoLogin;
    private int fast;
    private int redEnvelopes;
    private String login_pic;

    private InitManager() {
    }

    public static synchronized InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /**
     * Asynchronous: until the reply comes, the fields stay null or 0. On a failed reply they keep
     * their previous values. Requests signed with getApisecret and getGameId need a successful
     * init first.
     */
    public void init(String gameKey) {
        this.gameKey = gameKey;
        new InitTask(new InitResponse()) {
            @Override
            public void callback(InitResponse response) {
                if (response.isOk()) {
                    apisecret = response.getApisecret();
                    gameId = response.getGameId();
                    autoLogin = response.auto_login;
                    fast = response.fast_reg;
                    redEnvelopes = response.w_red_envelopes;
                    login_pic = response.getLogin_pic();
                } else {
                    // The reply's own message is preferred; the error message is the fallback.
                    Log.w("InitManager", "init failed: " + (response.getMsg() != null ? response.getMsg() : response.getErrorMsg()));
                }
            }
        }.request(gameKey);
    }

    public String getGameKey() {
        return gameKey;
    }

    public String getApisecret() {
        return apisecret;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Only 1 turns auto login on. 0 or any other value leaves it off.
     */
    public boolean autoLogin() {
        return autoLogin == 1;
    }

    /**
     * Returns the raw fast_reg value, not a boolean.
     */
    public int isFast() {
        return fast;
    }

    public int getRedEnvelopes() {
        return redEnvelopes;
    }

    public String getLogin_pic() {
        return login_pic;
    }
}
