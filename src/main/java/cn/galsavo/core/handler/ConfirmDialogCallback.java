package cn.galsavo.core.handler;

/**
 * Callback of the pay confirm dialog (IListener.OnPayDialogListener.confirmDialog). Nothing in the
 * tree invokes it, so no method is declared.
 */
public interface ConfirmDialogCallback {
}
