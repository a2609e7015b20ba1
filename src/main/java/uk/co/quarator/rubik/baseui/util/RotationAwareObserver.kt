/*
 * Wraps a callback as a LiveData observer that drops values arriving between a configuration
 * change and the host's next resume. The flag lives in a ViewModel scoped to the host, so it
 * outlives the recreated fragment. onConfigurationChanged sets the flag, onResume clears it, and
 * onChanged reads it before forwarding. Construction registers with the context's component
 * callbacks and the host lifecycle, and onDestroy removes both registrations.
 */
package uk.co.quarator.rubik.baseui.util

import android.content.ComponentCallbacks
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * An observer that ignores notifications delivered after a configuration change until the
 * host fragment is resumed again. Null values are never forwarded.
 */
class RotationAwareObserver<T>(private val host: Fragment,
                               private val observer: (T) -> Unit) : Observer<T>, ComponentCallbacks, LifecycleObserver {

    /**
     * The provider keys by class, so every RotationAwareObserver on the same host gets the same
     * RotationState and shares one flag.
     */
    private val state = ViewModelProvider(host, RotationStateFactory()).get(RotationState::class.java)

    init {
        // requireContext throws if the fragment is not attached, so construct this only after
        // attach.
        host.requireContext().registerComponentCallbacks(this)
        host.lifecycle.addObserver(this)
    }

    override fun onChanged(value: T) {
        if (value != null && !state.isConfigurationChanging) {
            observer(value)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        state.isConfigurationChanging = true
    }

    override fun onLowMemory() {
        // NO-OP
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Undoes both registrations made in init, so the context's callbacks no longer include
        // this observer after the host is destroyed.
        host.requireContext().unregisterComponentCallbacks(this)
        host.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        state.isConfigurationChanging = false
    }

    private class RotationState(var isConfigurationChanging: Boolean = false) : ViewModel()

    private class RotationStateFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only RotationState can be built here; asking for any other class throws.
            if (modelClass.isAssignableFrom(RotationState::class.java)) return RotationState() as T
            else throw IllegalArgumentException("unknown model class $modelClass")
        }

    }
}
