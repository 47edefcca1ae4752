// Stand-in for BaseDialog of the maker's shared library (com.taldedor.framework), which is not
// part of this program: the base of the account SDK's dialogs, with only what they use.
package com.taldedor.framework.base;

import android.app.Activity;
import android.app.Dialog;

import com.taldedor.sdk.manager.LoginManager;

/**
 * A dialog built on an Activity with a theme; the Activity is its owner. Each one is registered
 * with LoginManager, whose gc() closes the sign-in screens still open when the player enters the
 * game.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setOwnerActivity(activity);
        LoginManager.getInstance().add(this);
    }
}
