/*
 * Turns application-wide Android lifecycle and configuration callbacks into pause, resume and
 * rotate notifications for registered listeners. On construction, a nested callback object
 * registers itself with the Application and filters pause and resume to the one Activity found in
 * the given context. Configuration changes are passed on without that filter. When the tracked
 * Activity is destroyed, both registrations are removed.
 */
package uk.co.quarator.smpan;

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

public class AndroidActivityCallbacks implements ActivityCallbacks {

    /**
     * Copy-on-write lists let listeners add or remove themselves during a notification without a
     * ConcurrentModificationException; each loop iterates over a snapshot.
     */
    private List<Rotate> rotateListeners = new CopyOnWriteArrayList<>();
    private List<Pause> pauseListeners = new CopyOnWriteArrayList<>();
    private List<Resume> resumeListeners = new CopyOnWriteArrayList<>();

    private CallbackImpl callbackImpl;


    /**
     * The application context must be an Application, because CallbackImpl casts it to register
     * lifecycle callbacks.
     */
    public AndroidActivityCallbacks(Context context) {
        callbackImpl = new CallbackImpl(context, this);
    }

    @Override
    public void addRotateListener(Rotate rotateListener) {
        // Null is ignored. Duplicates are not checked, so a listener added twice is notified twice
        // until it is removed twice.
        if (rotateListener != null) {
            rotateListeners.add(rotateListener);
        }
    }

    @Override
    public void removeRotateListener(Rotate rotateListener) {
        if (rotateListener != null) {
            rotateListeners.remove(rotateListener);
        }
    }

    @Override
    public void addPauseListener(Pause pauseListener) {
        if(pauseListener != null) {
            pauseListeners.add(pauseListener);
        }
    }

    @Override
    public void removePauseListener(Pause pauseListener) {
        if (pauseListener != null) {
            pauseListeners.remove(pauseListener);
        }
    }

    @Override
    public void addResumeListener(Resume resumeListener) {
        if(resumeListener != null) {
            resumeListeners.add(resumeListener);
        }
    }

    @Override
    public void removeResumeListener(Resume resumeListener) {
        if (resumeListener != null) {
            resumeListeners.remove(resumeListener);
        }
    }

    private void notifyPause() {
        for (Pause pauseListener : pauseListeners) {
            pauseListener.onPause();
        }
    }

    private void notifyResume() {
        for (Resume resumeListener : resumeListeners) {
            resumeListener.onResume();
        }
    }

    private void notifyRotate() {
        for (Rotate rotateListener : rotateListeners) {
            rotateListener.onRotate();
        }
    }


    /**
     * Holds the Activity weakly so that keeping this object does not stop the Activity from being
     * garbage collected.
     */
    private static class ActivityFromCurrentContext {
        private WeakReference<Activity> activityRef;

        public ActivityFromCurrentContext(Context context) {
            // If no Activity is found, the reference holds null and isCurrentActivity is always
            // false, so pause and resume are never sent and the callbacks are never unregistered.
            setActivity(findActivity(context));
        }

        // Unwraps theme wrappers until an Activity is found
        private Activity findActivity(Context context) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            if (context instanceof ContextThemeWrapper) {
                return findActivity(((ContextThemeWrapper) context).getBaseContext());
            }

            return null;
        }

        private void setActivity(Context context) {
            activityRef = new WeakReference<>((Activity) context);
        }

        private boolean isCurrentActivity(Activity otherActivity) {
            Activity thisActivity = activityRef.get();
            // Returns false once the Activity has been collected.
            return thisActivity != null && otherActivity.equals(thisActivity);
        }
    }

    private static class CallbackImpl implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

        private ActivityFromCurrentContext activityFromContext;
        private AndroidActivityCallbacks activityCallbacks;

        public CallbackImpl(Context context, AndroidActivityCallbacks activityCallbacks) {
            activityFromContext = new ActivityFromCurrentContext(context);
            this.activityCallbacks = activityCallbacks;
            final Context applicationContext = context.getApplicationContext();
            // Registering on the Application delivers events for every Activity, which is why the
            // lifecycle methods check isCurrentActivity.
            applicationContext.registerComponentCallbacks(this);
            ((Application) applicationContext).registerActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity thatActivity) {
            if (activityFromContext.isCurrentActivity(thatActivity)) {
                activityCallbacks.notifyResume();
            }
        }

        @Override
        public void onActivityPaused(Activity thatActivity) {
            if (activityFromContext.isCurrentActivity(thatActivity)) {
                activityCallbacks.notifyPause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activityFromContext.isCurrentActivity(activity)) {
                // Both registrations are dropped together, so rotate notifications also stop after
                // the tracked Activity is destroyed.
                activity.getApplicationContext().unregisterComponentCallbacks(this);
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {
            // Any configuration change, not only rotation, triggers this, and it is not filtered
            // by Activity.
            activityCallbacks.notifyRotate();
        }

        @Override
        public void onLowMemory() {}
    }

}
