package uk.co.quarator.authtoolkit

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Feeds the app's activity pauses and resumes to the presence detector: a pause starts its
 * timer, a resume checks it.
 */
internal class UserPresenceActivityCallbacks(
    private val userPresenceDetector: UserPresenceDetector
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        userPresenceDetector.startTimer()
    }

    override fun onActivityResumed(activity: Activity) {
        userPresenceDetector.onActivityResumed()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
