/*
 * Holds one process-wide registry of activity-result listeners and lifecycle listeners, and fans
 * out each forwarded Activity event to every registered listener in the order they were added.
 * Events reach the listeners only when the host code calls the matching method here. Registration
 * and removal go through the add and remove methods, which write to the same two lists that
 * dispatch reads.
 */
package cn.valnonix.paysdk.servicebase.tools.tool;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import cn.valnonix.paysdk.servicebase.listener.IListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ITools {
    /**
     * Copy-on-write lists: each dispatch iterates over a snapshot, so a listener can add or remove
     * listeners from inside a callback without breaking the loop. Such changes take effect from
     * the next event.
     */
    private CopyOnWriteArrayList<IListener.OnActivityResultListener> listenerList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<IListener.OnLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    private ITools() {
    }

    /**
     * The nested holder class is initialised on first access, and the JVM creates INSTANCE exactly
     * once.
     */
    public static ITools getInstance() {
        return IToolsInside.INSTANCE;
    }

    /**
     * The try wraps the whole loop, so an exception thrown by one listener stops delivery to the
     * listeners after it. The lifecycle methods below have no catch, so their listener exceptions
     * reach the caller.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Iterator<IListener.OnActivityResultListener> iterator = this.listenerList.iterator();

            while (iterator.hasNext()) {
                IListener.OnActivityResultListener listener = iterator.next();
                if (listener != null) {
                    listener.onActivityResult(activity, requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per event. Null can
     * be added and is skipped at dispatch.
     */
    public void addActivityResultListener(IListener.OnActivityResultListener listener) {
        if (this.listenerList != null) {
            this.listenerList.add(listener);
        }

    }

    /**
     * Removes only the first occurrence of the listener; a listener added twice stays registered
     * once.
     */
    public void removeActivityResultListener(IListener.OnActivityResultListener listener) {
        if (this.listenerList != null && this.listenerList.contains(listener)) {
            this.listenerList.remove(listener);
        }

    }

    /**
     * Each lifecycle forwarder walks the list in insertion order and skips null entries.
     */
    public void onCreate(Activity activity) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onCreate(activity);
            }
        }

    }

    public void onResume(Activity activity) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onResume(activity);
            }
        }

    }

    public void onStart(Activity activity) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onStart(activity);
            }
        }

    }

    public void onPause(Activity activity) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onPause(activity);
            }
        }

    }

    public void onStop(Activity activity) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onStop(activity);
            }
        }

    }

    public void onRestart(Activity activity) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onRestart(activity);
            }
        }

    }

    public void onDestroy(Activity activity) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onDestroy(activity);
            }
        }

    }

    public void onBackPressed(Activity activity) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onBackPressed(activity);
            }
        }

    }

    public void onNewIntent(Activity activity, Intent intent) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onNewIntent(activity, intent);
            }
        }

    }

    /**
     * Unlike the other forwarders, this one passes no Activity, only the new configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onConfigurationChanged(newConfig);
            }
        }

    }

    /**
     * Forwards to lifecycle listeners, not to the activity-result listeners.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Iterator<IListener.OnLifecycleListener> iterator = this.lifecycleListeners.iterator();

        while (iterator.hasNext()) {
            IListener.OnLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

    }

    public void addLifecycleListener(IListener.OnLifecycleListener listener) {
        if (this.lifecycleListeners != null) {
            this.lifecycleListeners.add(listener);
        }

    }

    /**
     * Like removeActivityResultListener, removes only the first occurrence.
     */
    public void removeLifecycleListener(IListener.OnLifecycleListener listener) {
        if (this.lifecycleListeners != null) {
            this.lifecycleListeners.remove(listener);
        }

    }

    private static class IToolsInside {
        private static final ITools INSTANCE = new ITools();

        private IToolsInside() {
        }
    }
}
