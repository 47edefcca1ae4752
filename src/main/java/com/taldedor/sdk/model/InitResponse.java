/*
 * Initialisation response with four public int switches read directly and four private strings
 * reached only through getter/setter pairs. No accessor checks or transforms its value, so a
 * string never set returns null, and an int never set reads as 0.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

public class InitResponse extends HttpResponse {
    public int reg_open;
    public int w_red_envelopes;
    public int auto_login;
    public int fast_reg;
    private String apisecret;
    private String gameId;
    private String msg;
    private String login_pic;


    public String getApisecret() {
        return apisecret;
    }

    public void setApisecret(String apisecret) {
        this.apisecret = apisecret;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getLogin_pic() {
        return login_pic;
    }

    public void setLogin_pic(String login_pic) {
        this.login_pic = login_pic;
    }
}
