/*
 * Derives a second lifecycle from a host fragment that reaches STARTED only while the fragment is
 * resumed and its user-visible hint is true. Observers bound to it therefore run only for the page
 * the user sees. The host's create, resume, pause and destroy events drive it, and the host must
 * forward hint changes through setUserVisibleHint.
 */
package uk.co.quarator.rubik.baseui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent

class AnalyticsLifecycleOwner(private val host: Fragment) : LifecycleOwner, LifecycleObserver {

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        host.lifecycle.addObserver(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The registry starts at INITIALIZED, so setting the state directly moves it to CREATED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pause maps to ON_STOP, dropping back to CREATED. Because ON_RESUME is never dispatched,
        // the state never goes past STARTED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (host.userVisibleHint) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
    }

    fun setUserVisibleHint(visible: Boolean) {
        // Hint changes made while the host is not resumed are ignored, because onResume checks the
        // hint again.
        if (host.isResumed) {
            if (visible) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            } else {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }
}
