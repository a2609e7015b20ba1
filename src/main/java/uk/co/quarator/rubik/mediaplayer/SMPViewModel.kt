/*
 * Keeps the playback state for one SMP player: whether it is playing, paused or stopped, whether
 * the content is video, and which ids have already auto-played. The init block binds the media
 * notification to a channel and style, and records the starting screen orientation. Auto-play is
 * allowed only while three checks pass together. savePlayingState must run before
 * restorePlayingState, because restore resumes only from the saved flag and only after an
 * orientation change.
 */
package uk.co.quarator.rubik.mediaplayer

import android.content.Context
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import uk.co.quarator.rubik.medianotification.MediaNotification
import uk.co.quarator.rubik.medianotification.model.NotificationStyle
import uk.co.quarator.smpan.SMP

class SMPViewModel @Inject constructor(
        context: Context,
        val smp: SMP,
        val notificationMetadataController: MediaNotification,
        private val mediaPlayerOption: MediaPlayerOption
) : ViewModel() {

    private var wasPlayingBeforeSave: Boolean = false
    private var videoContent: Boolean = false
    private var autoPlayOverridden: Boolean = false
    private var playerState: PlayerState = PlayerState.STOPPED
    private val autoPlayedIds = ArrayList<String>()
    private var orientation: Int

    enum class PlayerState {
        PLAYING, STOPPED, PAUSED
    }

    init {
        notificationMetadataController.bind(context.getString(R.string.playback_notification_channel_id), NotificationStyle(R.drawable.ic_stat_notify, R.color.rubik_bbc_postbox))
        orientation = context.resources.configuration.orientation
    }

    fun addToAutoPlayedList(id: String) {
        autoPlayedIds.add(id)
    }

    fun isAutoPlayEnabled(id: String): Boolean {
        // Auto-play needs no override, the autoPlay option on, and an id not yet recorded; callers
        // must call addToAutoPlayedList, or the same id keeps auto-playing.
        return !autoPlayOverridden && mediaPlayerOption.autoPlay && !autoPlayedIds.contains(id)
    }

    fun isPlaying(): Boolean {
        return playerState == PlayerState.PLAYING
    }

    fun isVideo(): Boolean = videoContent

    fun setIsVideo(type: Boolean) {
        videoContent = type
    }

    override fun onCleared() {
        super.onCleared()
        // Only video is stopped and its auto-play history cleared here; other content keeps
        // playing after the ViewModel is cleared.
        if (videoContent) {
            stop()
            autoPlayedIds.clear()
        }
    }

    fun pause() {
        // For non-video content pause does nothing, and the state stays as it was.
        if (videoContent) {
            smp.pause()
            playerState = PlayerState.PAUSED
        }
    }

    fun play() {
        // Resumes only from PAUSED, so play after stop() or from the initial STOPPED state has no
        // effect.
        if (playerState == PlayerState.PAUSED) {
            smp.play()
            playerState = PlayerState.PLAYING
        }
    }

    /**
     * Resumes video playback after an orientation change if it was playing when the state was saved.
     */
    fun restorePlayingState(orientation: Int) {
        // For example, saved in orientation 1 and restored with 2 while video was playing,
        // playback resumes; restored again with 1, nothing happens.
        if (this.orientation != orientation) {
            if (wasPlayingBeforeSave && videoContent) {
                smp.play()
            }
        }
        this.orientation = orientation
    }

    /**
     * Remembers whether playback is running, for [restorePlayingState].
     */
    fun savePlayingState() {
        wasPlayingBeforeSave = isPlaying()
    }

    fun setOverrideAutoPlaySetting(disallow: Boolean) {
        autoPlayOverridden = disallow
    }

    fun setPlaying(state: Boolean) {
        // false maps to PAUSED rather than STOPPED, so a later play() can resume.
        playerState = if (state) PlayerState.PLAYING else PlayerState.PAUSED
    }

    fun stop() {
        smp.stop()
        playerState = PlayerState.STOPPED
    }

}
