package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition

/**
 * No content loaded: only loading new content leads anywhere. A play while the content is being
 * resolved turns autoplay on, so the content plays once it is prepared.
 */
internal class StateUnprepared(private val playerController: PlayerController, private val eventBus: EventBus) : State(), EventBus.ProducerFor<StateUnprepared> {

	override fun invoke(consumer: EventBus.Consumer<StateUnprepared>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StateUnprepared::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StateUnprepared::class.java)
	}

	override fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition) {
		playerController.fsm.transitionTo(StatePreparing(playerController, eventBus, mediaPosition))
	}

	override fun playEvent() {
		StateActionEnableAutoPlay(playerController, eventBus).invoke()
	}

	override fun pauseEvent() {}

	override fun stopEvent() {}

	override fun errorEvent(error: SMPError) {
		StateActionError(playerController, eventBus, error).invoke()
	}

	override fun decoderReadyEvent() {}

	override fun decoderEndedEvent() {}

	override fun bufferingEvent() {}

	override fun becomeActive() {}

	override fun resignActive() {}
}
