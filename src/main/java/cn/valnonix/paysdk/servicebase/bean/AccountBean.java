/*
 * Holds one account's nickname, game account and integer status as plain mutable fields with
 * matching getters and setters. No validation or conversion is done on any value.
 */
package cn.valnonix.paysdk.servicebase.bean;

public class AccountBean {


    private String account_nick_name;
    private String game_account;
    private int status;


    public String getAccount_nick_name() {
        return account_nick_name;
    }

    public void setAccount_nick_name(String account_nick_name) {
        this.account_nick_name = account_nick_name;
    }

    public String getGame_account() {
        return game_account;
    }

    public void setGame_account(String game_account) {
        this.game_account = game_account;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
