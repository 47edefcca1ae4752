// Stand-in for the maker's plug-in framework (PYWPluginExecutor): a plain replacement so the project's code runs; not the maker's code.
package com.zalnevex.plugin;

/**
 * The callback types a host hands to a plug-in's functions.
 */
public class PYWPluginExecutor {

    /** The result of one plug-in function, such as init or login. */
    public interface executeCallback {
        void onExecutionSuccess(Object result);

        void onExecutionFailure(int code, String message);
    }

    /** Events the plug-in reports on its own, such as an account switch or logout. */
    public interface Callback {
        void onCallback(Object result);
    }
}
