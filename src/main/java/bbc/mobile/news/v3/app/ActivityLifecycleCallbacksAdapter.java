/*
 * Each of the seven callbacks has an empty body. The class is abstract though it declares no
 * abstract method, so it is used only through a subclass, which overrides the callbacks it needs
 * and inherits no-ops for the rest.
 */
package bbc.mobile.news.v3.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * An {@link Application.ActivityLifecycleCallbacks} whose callbacks do nothing, so that listeners
 * override only the ones they need.
 */
public abstract class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Leaves outState untouched, so nothing is added to the saved state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
