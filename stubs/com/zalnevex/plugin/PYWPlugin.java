// Stand-in for the maker's plug-in framework (PYWPlugin): a plain replacement so the project's code runs; not the maker's code.
package com.zalnevex.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Base class of a plug-in. The host forwards its Activity's lifecycle to these hooks; a plug-in
 * overrides those it needs and says what it is.
 */
public abstract class PYWPlugin {

    public void onCreate(Context context) {
    }

    public void onStart(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract String getCategory(Context context);

    public abstract String getName(Context context);

    public abstract int getVersion(Context context);
}
