/*
 * Turns application-wide activity and configuration callbacks into the placeholder's resume,
 * hidden, finish and rotate events. The constructor finds the Activity behind the given context
 * and registers with the Application for both kinds of callback. Only events for that one activity
 * are passed on, apart from configuration changes, which go to every rotate listener. release must
 * be called to clear the listeners and unregister, because the Application keeps this object until
 * then.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class PlayoutLifecycleObserver implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    /**
     * Copy-on-write lists make each dispatch loop run over a snapshot, so a listener that adds
     * another during a callback causes no ConcurrentModificationException.
     */
    private List<RotateListener> rotateListeners = new CopyOnWriteArrayList<>();
    private List<FinishListener> finishListeners = new CopyOnWriteArrayList<>();
    private List<HiddenListener> hiddenListeners = new CopyOnWriteArrayList<>();
    private List<ResumeListener> resumeListeners = new CopyOnWriteArrayList<>();
    /**
     * Held weakly so that this observer, kept by the Application until release, does not keep the
     * activity reachable.
     */
    private final WeakReference<Activity> activityRef;
    private final Context applicationContext;

    PlayoutLifecycleObserver(Context context) {
        activityRef = new WeakReference<>(findActivity(context));
        applicationContext = context.getApplicationContext();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        context.getApplicationContext().registerComponentCallbacks(this);
    }

    /**
     * Unwraps ContextThemeWrapper layers, such as the composer's themed wrapper, until an Activity
     * is found. Any other context type ends the search with null, and then no resume or stop
     * events are dispatched.
     */
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return findActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    void addFinishListener(FinishListener callback) {
        finishListeners.add(callback);
    }

    void addHiddenListener(HiddenListener callback) {
        hiddenListeners.add(callback);
    }

    void addResumeListener(ResumeListener callback) {
        resumeListeners.add(callback);
    }

    void addRotateListener(RotateListener callback) {
        rotateListeners.add(callback);
    }

    void release() {
        finishListeners.clear();
        resumeListeners.clear();
        rotateListeners.clear();
        hiddenListeners.clear();
        ((Application) applicationContext).unregisterActivityLifecycleCallbacks(this);
        applicationContext.unregisterComponentCallbacks(this);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activityRef.get() != null && activityRef.get().equals(activity)) {
            for (ResumeListener resumeListener : resumeListeners) {
                resumeListener.onResume();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activityRef.get() != null && activityRef.get().equals(activity)) {
            // A stop while finishing means the activity is going away; any other stop, such as
            // moving to the background, is reported as hidden.
            if (activityRef.get().isFinishing()) {
                for (FinishListener finishListener : finishListeners) {
                    finishListener.onFinish();
                }
            } else {
                for (HiddenListener hiddenListener : hiddenListeners) {
                    hiddenListener.hidden();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Fires for any configuration change, not only orientation, and whichever activity is
        // involved.
        for (RotateListener rotateListener : rotateListeners) {
            rotateListener.onRotate();
        }
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
