/*
 * Handles events after playback has ended. On activation it stops the decoder passed at
 * construction and then tells the controller that playback ended. A stop goes through
 * StateActionStop, and new content moves the controller's FSM straight to StatePreparing at the
 * requested position, while the other playback and decoder events are ignored.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition

internal class StateEnded(private val playerController: PlayerController, private val decoder: Decoder, private val eventBus: EventBus) : State(), EventBus.ProducerFor<StateEnded> {

	override fun invoke(consumer: EventBus.Consumer<StateEnded>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StateEnded::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StateEnded::class.java)
	}

	override fun becomeActive() {
		decoder.stop()
		playerController.playbackEnded()
	}

	override fun playEvent() {
		// no-op
	}

	override fun pauseEvent() {
		// no-op
	}

	override fun stopEvent() {
		StateActionStop(playerController, eventBus).invoke()
	}

	override fun decoderEndedEvent() {
		// no-op
	}

	override fun decoderReadyEvent() {
		// no-op
	}

	override fun bufferingEvent() {
		// no-op
	}

	override fun errorEvent(error: SMPError) {
		// no-op
	}

	override fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition) {
		getFSM().transitionTo(StatePreparing(playerController, eventBus, mediaPosition))
	}

	fun getFSM(): FSM {
		return playerController.fsm
	}

	/**
	 * Uses the decoder from the constructor rather than playerController.decoder(), so no null
	 * check is needed and the rate still reaches the stopped decoder.
	 */
	override fun setPlaybackRate(rate: Rate) {
		rate.applyTo(decoder)
	}

	override fun resignActive() {
		// no-op
	}

}
