/*
 * Single-method callback, invoked through onLogout with no arguments.
 */
package com.taldedor.sdk.interfaces;

public interface LogOutCallback {
    public void onLogout();
}
