/*
 * Keeps no position of its own: progress, and the position in decoder error reports, come from the
 * controller. A play turns autoplay back on, moves to StatePlaying, starts the decoder and
 * announces a resumption with the controller's progress. A further failover makes a new decoder
 * and retries at the new position without touching autoplay, unlike StatePaused, which clears it.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.PlaybackError
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

/**
 * Reloaded after a failover or error while paused: ready at the old position, waiting to play.
 * Playing on is a resumption, not a new start.
 */
internal class StateRetryingPrepared(private val playerController: PlayerController, private val eventBus: EventBus) : State(), EventBus.ProducerFor<StateRetryingPrepared> {

	override fun invoke(consumer: EventBus.Consumer<StateRetryingPrepared>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StateRetryingPrepared::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StateRetryingPrepared::class.java)
	}

	override fun playEvent() {
		playerController.autoplay = true
		// The transition comes before play(), so StatePlaying is already active when the decoder
		// starts.
		playerController.fsm.transitionTo(StatePlaying(playerController, eventBus))
		playerController.decoder()?.play()
		// Announced after play(), carrying progress read from the controller at that moment.
		eventBus.announce(PlaybackResumedEvent(playerController.mediaProgress))
	}

	override fun pauseEvent() {}

	override fun stopEvent() {
		StateActionStop(playerController, eventBus).invoke()
	}

	override fun seekToEvent(position: MediaPosition) {
		StateActionSeek(eventBus, playerController).invoke(position)
	}

	override fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition) {
		StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).invoke()
	}

	override fun errorEvent(error: SMPError) {
		StateActionError(playerController, eventBus, error).invoke()
	}

	override fun decoderError(playbackError: PlaybackError) {
		eventBus.announce(PlaybackErrorHasOccurred(playbackError, getMediaProgress().position))
	}

	override fun failoverTo(position: MediaPosition) {
		// Needed before the transition because StateRetrying only loads content into a decoder
		// that already exists.
		playerController.createDecoder()
		playerController.fsm.transitionTo(StateRetrying(playerController, eventBus, position))
	}

	override fun setPlaybackRate(rate: Rate) {
		playerController.decoder()?.let { rate.applyTo(it) }
	}

	/**
	 * Already prepared, so a ready, ended or buffering report from the decoder changes nothing
	 * here.
	 */
	override fun decoderReadyEvent() {}

	override fun decoderEndedEvent() {}

	override fun bufferingEvent() {}

	override fun becomeActive() {}

	override fun resignActive() {}

	override fun getMediaProgress(): MediaProgress {
		return playerController.mediaProgress
	}
}
