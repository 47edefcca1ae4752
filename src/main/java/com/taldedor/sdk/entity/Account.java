package com.taldedor.sdk.entity;

/**
 * A game account under a phone passport.
 */
public class Account {

    private String username;

    /**
     * Holds only the name that the account list reply gave under "username".
     */
    public Account(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
