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
