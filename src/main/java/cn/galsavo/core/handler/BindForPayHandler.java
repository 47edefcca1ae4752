package cn.galsavo.core.handler;

/**
 * Called when a phone number has been bound.
 */
public interface BindForPayHandler {
    /**
     * No argument is passed, so the bound number itself does not reach the receiver.
     */
    void finish();
}
