/*
 * Callback contract: freshCash takes a float amount, freshPage takes no arguments.
 */
package com.taldedor.sdk.interfaces;

public interface IFragmentListener {
    public void freshCash(float cash);

    public void freshPage();
}
