package com.taldedor.sdk.manager;

import android.os.Bundle;

/**
 * Hands the SDK's events to the game's listener: 1 is a sign-in, with the user under
 * "sdk_extra_user"; 4 a failed sign-in, with the message under "sdk_extra_erro".
 */
public class SDKEventDispatcher {

    public interface SDKEventListener {
        void onEvent(int event, Bundle data);
    }

    private static SDKEventListener sListener;

    /** The game sets its listener here. */
    public static void setListener(SDKEventListener listener) {
        // There is only one listener: a second call replaces the first, and null removes it.
        sListener = listener;
    }

    /** Delivers the event at once, on the calling thread; without a listener it is dropped. */
    public static void sendEventNow(int event, Bundle data) {
        // An event sent before a listener is set is lost, not queued.
        if (sListener != null) {
            sListener.onEvent(event, data);
        }
    }
}
