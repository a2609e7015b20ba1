/*
 * Wraps the SMP player for the video wall, keeps a simple copy of its play state and remembers how
 * far each on-demand item has played. Its state and progress listeners are added to SMP in
 * invokeOnResume and removed in invokeOnPause, so state only updates between those lifecycle
 * events. When metadata for an on-demand item arrives, its id becomes the current item and a
 * one-shot loading listener is added; when loading finishes, that listener seeks to the saved
 * position. Progress updates fill and clear the position map, and the ended callback clears the
 * current id.
 */
package uk.co.quarator.chrysalis.videowall.smp

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.di.ActivityScope
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPObservable.MetadataListener
import uk.co.quarator.smpan.SMPObservable.PlayerState.Ended
import uk.co.quarator.smpan.SMPObservable.PlayerState.Loading
import uk.co.quarator.smpan.SMPObservable.PlayerState.Paused
import uk.co.quarator.smpan.SMPObservable.PlayerState.Playing
import uk.co.quarator.smpan.SMPObservable.PlayerState.Stopped
import uk.co.quarator.smpan.SMPObservable.ProgressListener
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaType
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

@ActivityScope
class VideoWallMediaPlayer @Inject constructor(private val smp: SMP, override val binder: VideoWallPlayer.Binder) : VideoWallPlayer {

    /**
     * Last listener passed to addOnEndListener, kept so the lifecycle methods can remove it and
     * add it again.
     */
    private var endListener: Ended? = null
    /**
     * Saved resume positions keyed by media id; hasStarted reports whether an id has an entry
     * here.
     */
    private val positions = HashMap<String, MediaPosition>()
    /**
     * Id of the on-demand item now playing; it is null for other media types and after playback
     * ends, and onProgress saves nothing while it is null.
     */
    private var currentMediaId: String? = null
    /**
     * Starts as STOPPED, so isStopped is true before any SMP state callback arrives.
     */
    private var playerState = PlayerState.STOPPED

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val progressListener: ProgressListener = ProgressListener { mediaProgress -> onProgress(mediaProgress) }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val metadataListener: MetadataListener = MetadataListener { mediaMetadata -> onMetadata(mediaMetadata) }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val playingListener = object : Playing {
        // Leaving the playing state is recorded as PAUSED until a stopped, paused or loading
        // callback replaces it.
        override fun leavingPlaying() {
            playerState = PlayerState.PAUSED
        }

        override fun playing() {
            playerState = PlayerState.PLAYING
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val stoppedListener = Stopped { enterStopped() }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val pausedListener = Paused { enterPaused() }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val loadingListener: Loading = object : Loading {
        override fun loading() {
            playerState = PlayerState.LOADING
        }

        override fun leavingLoading() {
            // nothing to do
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val leavingLoadingListener: Loading = object : Loading {
        override fun loading() {
            // nothing to do
        }

        override fun leavingLoading() {
            // Seeks only when a position is saved for the current id, so an item watched for less
            // than one second starts from the beginning.
            currentMediaId?.let { pastPosition ->
                positions[pastPosition]?.let { position ->
                    smp.seekTo(position)
                }
            }
            // Removing itself keeps the seek to one per metadata event; the next on-demand
            // metadata adds it again.
            smp.removeLoadingListener(this)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val internalEndedListener = Ended { clearCurrentItem() }

    private fun clearCurrentItem() {
        currentMediaId = null
    }

    private fun isNearEnd(progress: MediaProgress): Boolean {
        // Example: with an end of 60000 ms, position 55000 gives 60000 >= 60000, so this is true;
        // position 54999 gives false.
        return progress.positionInMilliseconds + 5000 >= progress.endTimeInMilliseconds
    }

    /**
     * One second of play is needed before a position counts as a resume point.
     */
    private fun isPastStartThreshold(progress: MediaProgress) =
            progress.positionInMilliseconds >= 1000

    private fun onMetadata(mediaMetadata: MediaMetadata?) {
        mediaMetadata?.let { metadata ->
            currentMediaId = if (metadata.mediaType == MediaType.ONDEMAND) {
                smp.addLoadingListener(leavingLoadingListener)
                metadata.mediaContentIdentified.toString()
            } else {
                null
            }
        }
    }

    private fun enterPaused() {
        playerState = PlayerState.PAUSED
    }

    private fun onProgress(progress: MediaProgress) {
        currentMediaId?.let { mediaID ->
            when {
                // The near-end check runs first. For example, in a 4000 ms clip, position 1500
                // gives 6500 >= 4000, so the entry is removed and never saved.
                isNearEnd(progress) -> positions.remove(mediaID)
                isPastStartThreshold(progress) -> positions.put(mediaID, progress.position)
            }

        }
    }

    private fun enterStopped() {
        playerState = PlayerState.STOPPED
    }

    override fun addOnEndListener(endListener: Ended) {
        // Stored so invokeOnPause and invokeOnResume can remove and re-add it; it is also
        // registered with SMP at once.
        this.endListener = endListener
        smp.addEndedListener(endListener)
    }

    override fun currentItem(): String? {
        return currentMediaId
    }

    override fun hasStarted(id: String): Boolean {
        return positions.containsKey(id)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun invokeOnPause() {
        // Playback is paused before the listeners are detached.
        smp.pause()
        smp.removeProgressListener(progressListener)
        smp.removeMetadataListener(metadataListener)
        smp.removeLoadingListener(loadingListener)
        smp.removePlayingListener(playingListener)
        smp.removeStoppingListener(stoppedListener)
        smp.removePausedListener(pausedListener)
        smp.removeEndedListener(endListener)
        smp.removeEndedListener(internalEndedListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun invokeOnResume() {
        // Adds back every listener that invokeOnPause removed.
        smp.addProgressListener(progressListener)
        smp.addMetadataListener(metadataListener)
        smp.addLoadingListener(loadingListener)
        smp.addPlayingListener(playingListener)
        smp.addStoppingListener(stoppedListener)
        smp.addPausedListener(pausedListener)
        smp.addEndedListener(endListener)
        smp.addEndedListener(internalEndedListener)

    }

    override fun isPaused(): Boolean {
        return playerState == PlayerState.PAUSED
    }

    override fun isPlaying(): Boolean {
        // LOADING counts as playing, so an item that is still loading already reports as playing.
        return playerState == PlayerState.PLAYING || playerState == PlayerState.LOADING
    }

    override fun isStopped(): Boolean {
        return playerState == PlayerState.STOPPED
    }

    override fun pause() {
        smp.pause()
    }

    override fun play() {
        // smp.play is skipped only in the PLAYING state, so a loading, paused or stopped player is
        // still told to play.
        if (playerState != PlayerState.PLAYING) {
            smp.play()
        }
    }

    override fun stop() {
        smp.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopPlayRequests() {
        // The binder's subscriptions are cleared before playback is stopped when the activity is
        // destroyed.
        binder.cleanUp()
        smp.stop()
    }

    companion object {}

    enum class PlayerState {
        PLAYING,
        STOPPED,
        PAUSED,
        LOADING
    }
}
