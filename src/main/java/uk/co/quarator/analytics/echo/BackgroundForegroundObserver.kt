/*
 * Forwards process lifecycle changes to an Echo instance: ON_STOP reports the app backgrounded and
 * ON_START reports it foregrounded, each with an empty label map.
 */
package uk.co.quarator.analytics.echo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import uk.co.quarator.echo.interfaces.Echo

class BackgroundForegroundObserver(private val echo: Echo) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        echo.appBackgrounded(HashMap())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        echo.appForegrounded(HashMap())
    }
}
