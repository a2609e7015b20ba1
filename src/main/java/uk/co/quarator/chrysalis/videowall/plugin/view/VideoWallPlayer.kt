/*
 * Contract for one player shared across video wall items. It covers playback control, state
 * queries and an end listener, plus a Binder that attaches the player to a holder's container
 * view. As a LifecycleObserver, it can be registered with an Android lifecycle.
 */
package uk.co.quarator.chrysalis.videowall.plugin.view

import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.smpan.SMPObservable

interface VideoWallPlayer : LifecycleObserver {

    fun currentItem(): String?
    fun play()
    fun pause()
    fun stop()
    fun isPlaying(): Boolean
    fun isPaused(): Boolean
    fun isStopped(): Boolean
    fun hasStarted(id: String): Boolean
    fun addOnEndListener(endListener: SMPObservable.PlayerState.Ended)
    val binder: Binder

    interface Binder {
        /**
         * onClick defaults to a lambda that returns false.
         */
        fun bindPlayer(
            mediaName: String,
            mediaItem: MediaItem,
            holderView: ViewGroup,
            onClick: () -> Boolean = { false }
        )

        fun unbindPlayer(holderView: ViewGroup)
        fun cleanUp()
    }
}
