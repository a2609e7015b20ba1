/*
 * Links an SMPViewModel to a host lifecycle: on pause it saves the playing state and pauses, and
 * on resume it restores that state with the current screen orientation. A null view model makes
 * both calls do nothing.
 */
package uk.co.quarator.rubik.mediaplayer

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SMPLifecycleObserver(
        private val viewModel: SMPViewModel?,
        val context: Context
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        // The state is saved before pause() so it reflects playback as it was before this
        // lifecycle pause.
        viewModel?.apply {
            savePlayingState()
            pause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        viewModel?.restorePlayingState(context.resources.configuration.orientation)
    }
}
