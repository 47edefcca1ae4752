package com.taldedor.sdk.open;

import android.app.Activity;

import com.taldedor.sdk.activity.UserCenterActivity;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.SDKControler;

/**
 * What the game calls: start the SDK, and open the user centre. The game sets its event listener
 * on SDKEventDispatcher and signs players in with LoginManager.
 */
public class PYWPlatform {

    /**
     * Starts the SDK on the game's Activity: it fetches the game's configuration with its game
     * key.
     */
    public static void init(Activity activity, String gameKey) {
        // The Activity must be set first, because the init request's queue and resource lookups
        // read SDKControler's Context.
        SDKControler.setActivity(activity);
        // Returns at once. The game id and secret are set only when the reply arrives.
        InitManager.getInstance().init(gameKey);
    }

    public static void openUsercenter(Activity activity) {
        UserCenterActivity.startUsercenter(activity);
    }
}
