package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition

/**
 * Passing through on the way to unprepared: lets the decoder go.
 */
internal class StateStopping(private val playerController: PlayerController, private val eventBus: EventBus) : State() {

	override fun registerProducer() {}

	override fun deregisterProducer() {}

	override fun becomeActive() {
		// It moves on at once, so the FSM announces only the state it settles in: it tells its own listeners that it stopped.
		eventBus.announce(this)
		playerController.releaseDecoder()
		playerController.fsm.transitionTo(StateUnprepared(playerController, eventBus))
	}

	override fun resignActive() {}

	override fun playEvent() {}

	override fun pauseEvent() {}

	override fun stopEvent() {}

	override fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition) {}

	override fun errorEvent(error: SMPError) {}

	override fun decoderReadyEvent() {}

	override fun decoderEndedEvent() {}

	override fun bufferingEvent() {}
}
