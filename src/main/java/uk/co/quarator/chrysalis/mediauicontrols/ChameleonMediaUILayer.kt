/*
 * Overlays on-screen playback controls on an SMP player's video and keeps them in step with it.
 * bind attaches the playout window and a VideoControlsLayout inside the client container, wires
 * the buttons and scrub bar, then registers player listeners. Those listeners write the shared
 * playerState and progress fields, which the button and scrub handlers read to decide what to ask
 * the player to do.
 */
package uk.co.quarator.chrysalis.mediauicontrols

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import uk.co.quarator.chrysalis.mediauicontrols.model.VideoMetadata
import uk.co.quarator.chrysalis.mediauicontrols.model.VideoPlayerState
import uk.co.quarator.chrysalis.mediauicontrols.ui.VideoControlsLayout
import uk.co.quarator.chrysalis.mediauicontrols.ui.seekbar.AccessibleSeekBarChangeListener
import uk.co.quarator.chrysalis.mediauicontrols.ui.seekbar.ScrubBarListener
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

class ChameleonMediaUILayer(private val context: Context) : MediaUILayer {

    private val controlsLayout: VideoControlsLayout = VideoControlsLayout(context)
    /**
     * Stays Loading until a player listener reports otherwise; play/pause reads it to choose
     * between play, pause or nothing.
     */
    private var playerState: VideoPlayerState = VideoPlayerState.Loading
    private lateinit var smpClient: SMP
    /**
     * Holds the latest progress report; null before the first one, in which case position and
     * duration count as 0.
     */
    private var progress: MediaProgress? = null

    /**
     * Truncates to whole minutes and seconds: 125000 ms gives 02:05. Minutes are not wrapped into
     * hours, so 3725000 ms gives 62:05.
     */
    private fun formatTime(milliseconds: Long): String {
        val totalSeconds = milliseconds / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun formatDuration(millis: Long): String = "${formatTime(millis)}"
    /**
     * Gives the position as a whole percent of the last end time, e.g. 30000 of 120000 ms gives
     * 25. It returns 0 when no duration is known, avoiding division by zero.
     */
    private fun scrubProgressFor(progressMillis: Long): Int {
        val durationMillis = progress?.endTimeInMilliseconds ?: 0
        if (durationMillis == 0L) return 0
        return (progressMillis.times(100) / durationMillis).toInt()
    }

    private fun formatPosition(): String = formatTime(progress?.positionInMilliseconds ?: 0)

    /**
     * Each tick stores the progress first so scrubProgressFor and formatPosition read the new
     * values, then moves the scrub bar and timer.
     */
    private fun createProgressListener(): SMPObservable.PlayerState.Progress {
        return SMPObservable.PlayerState.Progress { mediaProgress ->
            progress = mediaProgress
            controlsLayout.setVideoScrubBarProgress(
                scrubProgressFor(mediaProgress.positionInMilliseconds)
            )
            controlsLayout.setVideoTimerProgress(formatPosition())
        }
    }
    private fun registerListeners() {
        smpClient.addPlayingListener(createPlayingListener())
        smpClient.addStoppingListener {
            playerState = VideoPlayerState.Stopped
        }
        smpClient.addEndedListener {
            playerState = VideoPlayerState.Ended
        }
        smpClient.addPausedListener {
            playerState = VideoPlayerState.Paused
        }
        smpClient.addUnpreparedListener {
            playerState = VideoPlayerState.Unprepared
        }
        smpClient.addLoadingListener(object : SMPObservable.PlayerState.Loading {
            override fun loading() {
                playerState = VideoPlayerState.Loading
            }

            override fun leavingLoading() {
                playerState = VideoPlayerState.Loaded
            }
        })
        smpClient.addProgressListener(createProgressListener())
        smpClient.addErrorStateListener(object : SMPObservable.PlayerState.Error {
            override fun error(smpError: SMPError?) {
                // A null error leaves playerState unchanged; unavailable content gets its own
                // state, and every other error becomes Other with the same id and message.
                playerState = smpError?.let {
                    when (it) {
                        is PlayableContentNotAvailableError -> VideoPlayerState.Error.MediaUnavailable(
                            it.id(),
                            it.message()
                        )

                        else -> VideoPlayerState.Error.Other(it.id(), it.message())
                    }
                } ?: return
            }

            override fun leavingError() {
            }
        })
    }

    /**
     * Converts a 0-100 percent to a position: the end time is divided by 100 and then multiplied,
     * so 600000 ms at 25 gives 150000 ms.
     */
    private fun seekToPercent(percent: Long) {
        val durationMillis = (progress?.endTimeInMilliseconds ?: 0) / 100 * percent
        smpClient.seekTo(MediaPosition.fromMilliseconds(durationMillis))
    }

    /**
     * Seeks relative to the last reported position, or to 0 before any progress arrives.
     */
    private fun seekBy(milliseconds: Long) {
        smpClient.seekTo(MediaPosition.fromMilliseconds((progress?.positionInMilliseconds ?: 0) + milliseconds))
    }

    private fun setupScrubBar() {
        val scrubBarListener = object : ScrubBarListener {
            // Only the thumb size changes while dragging; the player seeks once, when scrubbing
            // stops.
            override fun onStartScrubbing(percent: Long) {
                controlsLayout.setVideoScrubBarThumbLarge()
            }

            override fun onStopScrubbing(percent: Long) {
                controlsLayout.setVideoScrubBarThumb()
                seekToPercent(percent)
            }
        }
        controlsLayout.setOnSeekBarChangeListener(
            AccessibleSeekBarChangeListener(scrubBarListener)
        )
    }

    override fun bind(smp: SMP, clientContainer: ViewGroup, metadata: VideoMetadata?) {
        smpClient = smp
        val viewGroup = FrameLayout(context)
        smp.getPlayoutWindow().attachToViewGroup(viewGroup)
        // Takes the duration label from the metadata, not the player; with no metadata it reads
        // 00:00.
        controlsLayout.setVideoDuration(formatDuration(metadata?.durationMillis ?: 0))
        // Shows a guidance message with a [G] prefix; a missing message or missing metadata hides
        // the guidance area.
        metadata?.guidanceMessage?.let {
            controlsLayout.showGuidanceMessage("[G] $it")
        } ?: controlsLayout.hideGuidanceMessage()
        viewGroup.addView(controlsLayout)
        clientContainer.addView(viewGroup)
        setupPlayPauseButton()
        setupSeekBackButton()
        setupSeekForwardButton()
        setupScrubBar()
        registerListeners()
    }

    private fun createPlayingListener(): SMPObservable.PlayerState.Playing {
        return object : SMPObservable.PlayerState.Playing {
            override fun playing() {
                playerState = VideoPlayerState.Playing
                controlsLayout.setVideoPauseButton()
            }

            /**
             * Only swaps the icon; playerState is left for the pausing, stopping, ended or loading
             * listener to set.
             */
            override fun leavingPlaying() {
                controlsLayout.setVideoPlayButton()
            }
        }
    }

    private fun setupPlayPauseButton() {
        controlsLayout.setVideoPlayPauseButtonListener {
            // Plays from Paused or Loaded and pauses from Playing; taps in any other state do
            // nothing.
            val canPlay = playerState is VideoPlayerState.Paused ||
                    playerState is VideoPlayerState.Loaded

            if (canPlay) {
                smpClient.play()
            } else if (playerState is VideoPlayerState.Playing) {
                smpClient.pause()
            }
        }
    }

    private fun setupSeekBackButton() {
        controlsLayout.setVideoSeekBackButtonListener {
            seekBy(-10000.toLong())
        }
    }

    private fun setupSeekForwardButton() {
        controlsLayout.setVideoSeekForwardButtonListener {
            seekBy(10000)
        }
    }

    companion object {
        const val PROGRESS_UPDATE_INTERVAL_MILLIS = 100L
    }

}
