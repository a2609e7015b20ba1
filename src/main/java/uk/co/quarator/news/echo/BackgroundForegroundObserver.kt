/*
 * Forwards process ON_STOP and ON_START events to the Echo client as backgrounded and foregrounded
 * calls, each with a new empty HashMap.
 */
package uk.co.quarator.news.echo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import uk.co.quarator.echo.interfaces.Echo

class BackgroundForegroundObserver(
    private val echo: Echo
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() = echo.appBackgrounded(HashMap())

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() = echo.appForegrounded(HashMap())
}
