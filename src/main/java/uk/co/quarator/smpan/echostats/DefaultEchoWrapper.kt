/*
 * Implements EchoWrapper by passing every call straight through to the Echo client it was given,
 * with no state, checks or conversion of its own. The setters pass in the player details, media
 * and labels. The av*Event methods report playback moments, each with a position and a map of
 * extra properties. Calls are forwarded one for one, so their order and threading are whatever the
 * caller uses.
 */
package uk.co.quarator.smpan.echostats

import java.util.HashMap
import uk.co.quarator.echo.Media
import uk.co.quarator.echo.MediaPlayer
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.echo.interfaces.PlayerDelegate

class DefaultEchoWrapper(private val echoClient: Echo) : EchoWrapper {

    override fun setMediaPlayer(mediaPlayer: MediaPlayer) {
        echoClient.setMediaPlayer(mediaPlayer)
    }

    override fun setMediaLength(length: Long) {
        echoClient.setMediaLength(length)
    }

    override fun setPlayerError(error: String) {
        echoClient.setPlayerError(error)
    }

    /**
     * Forwarded to Echo's setPlayerAutoMode, whose name differs from this method's.
     */
    override fun setPlayerAutoPlay(autoPlay: Boolean) {
        echoClient.setPlayerAutoMode(autoPlay)
    }

    override fun setPlayerName(name: String) {
        echoClient.setPlayerName(name)
    }

    override fun setPlayerVersion(version: String) {
        echoClient.setPlayerVersion(version)
    }

    override fun setPlayerPlaybackSpeed(speed: Float) {
        echoClient.setPlayerPlaybackSpeed(speed)
    }

    override fun setPlayerDelegate(playerDelegate: PlayerDelegate) {
        echoClient.setPlayerDelegate(playerDelegate)
    }

    override fun setMedia(media: Media) {
        echoClient.setMedia(media)
    }

    override fun removeLabel(key: String) {
        echoClient.removeLabel(key)
    }

    override fun addLabels(labels: HashMap<String, String>) {
        echoClient.addLabels(labels)
    }

    /**
     * The property map is handed to Echo as given, and this wrapper does not copy it.
     */
    override fun avBufferEvent(position: Long, eventProps: HashMap<String, String>) {
        echoClient.avBufferEvent(position, eventProps)
    }

    override fun avEndEvent(position: Long, eventProps: HashMap<String, String>) {
        echoClient.avEndEvent(position, eventProps)
    }

    override fun avPauseEvent(position: Long, eventProps: HashMap<String, String>) {
        echoClient.avPauseEvent(position, eventProps)
    }

    override fun avPlayEvent(position: Long, eventProps: HashMap<String, String>) {
        echoClient.avPlayEvent(position, eventProps)
    }

    override fun avPlayInitiatedEvent(position: Long, eventProps: HashMap<String, String>) {
        echoClient.avPlayInitiatedEvent(position, eventProps)
    }

    override fun avSeekEvent(position: Long, eventProps: HashMap<String, String>) {
        echoClient.avSeekEvent(position, eventProps)
    }

    /**
     * Forwarded to Echo's setPlayerVolume with the integer unchanged, so any scaling must happen
     * before this call.
     */
    override fun setVolume(volume: Int) {
        echoClient.setPlayerVolume(volume)
    }

    /**
     * Maps to Echo's setPlayerIsSubtitled.
     */
    override fun setSubtitleStatus(subtitleIsEnabled: Boolean) {
        echoClient.setPlayerIsSubtitled(subtitleIsEnabled)
    }

}
