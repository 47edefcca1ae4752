package cn.galsavo.core.handler;

/**
 * Callback of the game-box pay dialog (IListener.OnPayDialogListener.showBoxPayDialog). Nothing in
 * the tree invokes it, so no method is declared.
 */
public interface PayDialogCallback {
}
