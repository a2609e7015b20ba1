/*
 * Picks the audio track each time playback starts. It registers on the event bus at construction
 * and handles every PlaybackCommencedEvent by reading the audio description setting and giving the
 * player controller a track marked current.
 */
package uk.co.quarator.smpan.audio.tracks

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.AudioTrack
import uk.co.quarator.smpan.PlayerController
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent
import uk.co.quarator.smpan.preferences.AccessibilitySettingsRepository

class AudioTrackInitialiser(
    private val accessibilitySettingsRepository: AccessibilitySettingsRepository,
    private val playerController: PlayerController,
    eventBus: EventBus) {

    private val playbackCommencedConsumer: EventBus.Consumer<PlaybackCommencedEvent> =
        EventBus.Consumer { onPlaybackCommenced(it) }

    /**
     * Runs on every playback start, so the track follows the current audio description setting
     * each time.
     */
    private fun onPlaybackCommenced(playbackStartedEvent: PlaybackCommencedEvent) {

        // When audio description is enabled this is a non-default description track; when disabled
        // it is the default track without description.
        val audioTrack: AudioTrack =
            if (accessibilitySettingsRepository.isAudioDescriptionEnabled()) {
                AudioTrack(isDefault = false, isAudioDescription = true, isCurrent = true)
            } else {
                AudioTrack(isDefault = true, isAudioDescription = false, isCurrent = true)
            }

        playerController.setAudioTrack(audioTrack)
    }

    /**
     * Kotlin runs initialisers in declaration order, so the consumer field above is already set
     * when it is registered here.
     */
    init {
        eventBus.register(PlaybackCommencedEvent::class.java, playbackCommencedConsumer)
    }
}
