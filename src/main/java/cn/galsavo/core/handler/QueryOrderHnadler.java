package cn.galsavo.core.handler;

/**
 * Order status query callback (OldPaySDKCore.queryOrderStatusOld). Nothing in the tree calls that
 * query, so no callback method is declared.
 */
public interface QueryOrderHnadler {
}
