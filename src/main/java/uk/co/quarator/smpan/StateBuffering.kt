/*
 * Handles events while media is buffering. Each playback control or decoder signal either does
 * nothing or builds a StateAction object from the shared controller and event bus and invokes it,
 * so transitions are left to those actions. It also registers itself on the event bus as the
 * producer for its own class, so consumers that ask for StateBuffering receive this instance.
 * Progress is read from the controller's mediaProgress property and supplies the positions used in
 * pause and error reports.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.PlaybackError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

internal class StateBuffering(private val playerController: PlayerController, private val eventBus: EventBus) : State(), EventBus.ProducerFor<StateBuffering> {

	override fun invoke(consumer: EventBus.Consumer<StateBuffering>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StateBuffering::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StateBuffering::class.java)
	}

	override fun bufferingEvent() {
		// no-op
	}

	override fun playEvent() {
		// no-op
	}

	override fun decoderEndedEvent() {
		StateActionEnded(playerController, eventBus).invoke()
	}

	/**
	 * Only announces the error with the current position and makes no transition here, whereas
	 * StatePlaying also moves to StateRetrying.
	 */
	override fun decoderError(playbackError: PlaybackError) {
		eventBus.announce(PlaybackErrorHasOccurred(playbackError, getMediaProgress().position))
	}

	override fun decoderReadyEvent() {
		StateActionBufferingToPlay(playerController, eventBus).invoke()
	}

	override fun errorEvent(error: SMPError) {
		StateActionError(playerController, eventBus, error).invoke()
	}

	override fun failoverTo(position: MediaPosition) {
		StateActionFailover(playerController, eventBus, position).invoke()
	}

	override fun getMediaProgress(): MediaProgress {
		return playerController.mediaProgress
	}

	override fun pauseEvent() {
		StateActionPause(playerController, eventBus, getMediaProgress().position).invoke()
	}

	override fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition) {
		StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).invoke()
	}

	override fun seekToEvent(position: MediaPosition) {
		StateActionSeek(eventBus, playerController).invoke(position)
	}

	override fun becomeActive() {
		// no-op
	}

	override fun resignActive() {
		// no-op
	}

	/**
	 * When the controller has no decoder, the rate is dropped without any effect.
	 */
	override fun setPlaybackRate(rate: Rate) {
		playerController.decoder()?.let { rate.applyTo(it) }
	}

	override fun stopEvent() {
		StateActionStop(playerController, eventBus).invoke()
	}
}
