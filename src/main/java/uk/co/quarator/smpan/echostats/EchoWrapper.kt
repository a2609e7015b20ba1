/*
 * Gives the player's AV statistics a narrow view of the stats client. Setters describe the player,
 * the media and its labels, and the av*Event methods report buffering, ending, pausing, playing,
 * play initiation and seeking.
 */
package uk.co.quarator.smpan.echostats

import java.util.HashMap
import uk.co.quarator.echo.Media
import uk.co.quarator.echo.MediaPlayer
import uk.co.quarator.echo.interfaces.PlayerDelegate

/**
 * The part of the Echo client that the player's AV statistics use.
 */
interface EchoWrapper {
    fun setMediaPlayer(mediaPlayer: MediaPlayer)

    fun setMediaLength(length: Long)

    fun setPlayerError(error: String)

    fun setPlayerAutoPlay(autoPlay: Boolean)

    fun setPlayerName(name: String)

    fun setPlayerVersion(version: String)

    fun setPlayerPlaybackSpeed(speed: Float)

    fun setPlayerDelegate(playerDelegate: PlayerDelegate)

    fun setMedia(media: Media)

    fun removeLabel(key: String)

    fun addLabels(labels: HashMap<String, String>)

    /**
     * Each event call passes the playback position and a map of extra string properties that go
     * with that one event.
     */
    fun avBufferEvent(position: Long, eventProps: HashMap<String, String>)

    fun avEndEvent(position: Long, eventProps: HashMap<String, String>)

    fun avPauseEvent(position: Long, eventProps: HashMap<String, String>)

    fun avPlayEvent(position: Long, eventProps: HashMap<String, String>)

    fun avPlayInitiatedEvent(position: Long, eventProps: HashMap<String, String>)

    fun avSeekEvent(position: Long, eventProps: HashMap<String, String>)

    fun setVolume(volume: Int)

    fun setSubtitleStatus(subtitleIsEnabled: Boolean)
}
