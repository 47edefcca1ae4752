// Stand-in for BaseDialog of the maker's shared library (com.taldedor.framework), which is not
// part of this program: the base of the account SDK's dialogs, with only what they use.
package com.taldedor.framework.base;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog built on an Activity with a theme; the Activity is its owner.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setOwnerActivity(activity);
    }
}
