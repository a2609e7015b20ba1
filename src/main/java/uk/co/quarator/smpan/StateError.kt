/*
 * Represents the player after an error and keeps the SMPError it was built with in smpError.
 * Activation releases the controller's decoder. Play is handed to StateActionPlayAgain and stop to
 * StateActionStop, and new content moves the FSM to StatePreparing, while decoder and further
 * error events are ignored.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

internal class StateError(private val playerController: PlayerController, private val eventBus: EventBus, val smpError: SMPError) : State(), EventBus.ProducerFor<StateError> {

	override fun invoke(consumer: EventBus.Consumer<StateError>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StateError::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StateError::class.java)
	}

	override fun becomeActive() {
		playerController.releaseDecoder()
	}

	override fun playEvent() {
		StateActionPlayAgain(eventBus).invoke()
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
	 * Always reports MediaProgress.zero() instead of asking the controller, which matches the
	 * decoder having been released on activation.
	 */
	override fun getMediaProgress(): MediaProgress {
		return MediaProgress.zero()
	}

	override fun resignActive() {
		// no-op
	}
}
