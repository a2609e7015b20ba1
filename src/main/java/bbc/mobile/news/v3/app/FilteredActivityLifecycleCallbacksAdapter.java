/*
 * Receives lifecycle events for every activity in the application and forwards only those of one
 * activity to protected onFiltered hooks, which subclasses override. The activity is matched by
 * identity against the one given at construction. Nothing arrives until registerLifecycleCallbacks
 * adds this object to the application. When the target is destroyed, the adapter unregisters
 * itself before calling onFilteredDestroyed, so no later events reach it and the application stops
 * holding it.
 */
package bbc.mobile.news.v3.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.CallSuper;

public class FilteredActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;

    public FilteredActivityLifecycleCallbacksAdapter(Activity activity) {
        this.activity = activity;
    }

    protected void registerLifecycleCallbacks() {
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @CallSuper
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isTargetActivity(activity)) {
            onFilteredCreated(savedInstanceState);
        }
    }

    protected void onFilteredCreated(Bundle savedInstanceState) {
    }

    @CallSuper
    @Override
    public void onActivityStarted(Activity activity) {
        if (isTargetActivity(activity)) {
            onFilteredStarted();
        }
    }

    protected void onFilteredStarted() {
    }

    @CallSuper
    @Override
    public void onActivityResumed(Activity activity) {
        if (isTargetActivity(activity)) {
            onFilteredResumed();
        }
    }

    protected void onFilteredResumed() {
    }

    @CallSuper
    @Override
    public void onActivityPaused(Activity activity) {
        if (isTargetActivity(activity)) {
            onFilteredPaused();
        }
    }

    protected void onFilteredPaused() {
    }

    @CallSuper
    @Override
    public void onActivityStopped(Activity activity) {
        if (isTargetActivity(activity)) {
            onFilteredStopped();
        }
    }

    protected void onFilteredStopped() {
    }

    @CallSuper
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (isTargetActivity(activity)) {
            onFilteredSaveInstanceState(outState);
        }
    }

    protected void onFilteredSaveInstanceState(Bundle outState) {
    }

    @CallSuper
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isTargetActivity(activity)) {
            // Unregistering first means the destroy hook runs after the adapter is detached;
            // without this the application would keep a reference to the adapter and its destroyed
            // activity.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            onFilteredDestroyed();
        }
    }

    protected void onFilteredDestroyed() {
    }

    private boolean isTargetActivity(Activity activity) {
        // Reference equality, so another instance of the same Activity class, such as one
        // recreated after rotation, does not match.
        return activity == this.activity;
    }
}
