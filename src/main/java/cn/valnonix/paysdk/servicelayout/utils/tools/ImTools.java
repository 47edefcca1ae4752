package cn.valnonix.paysdk.servicelayout.utils.tools;

import cn.valnonix.paysdk.servicebase.listener.IListener;

/**
 * Holds the listener that shows (onSuccess(true)) or hides (onSuccess(false)) the user-centre
 * dialog; PandaSDK sets it, the pages that cover the dialog call it.
 */
public class ImTools {

    private static final ImTools INSTANCE = new ImTools();

    /**
     * Null until PandaSDK sets it. Callers check for null before use.
     */
    private IListener.OnOperatorListener onOperatorListener;

    public static ImTools getInstance() {
        return INSTANCE;
    }

    public IListener.OnOperatorListener getOnOperatorListener() {
        return onOperatorListener;
    }

    public void setOnOperatorListener(IListener.OnOperatorListener onOperatorListener) {
        this.onOperatorListener = onOperatorListener;
    }
}
