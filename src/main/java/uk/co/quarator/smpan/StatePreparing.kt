/*
 * Starts a load on becoming active: it makes a new decoder, asks the controller to load the
 * content into it and announces BegunLoading. The decoder's ready event passes to
 * StateActionCompletedPreparing with the position given at construction. Before then, a play only
 * goes to StateActionEnableAutoPlay, while pause and stop both go to StateActionStopLoading.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.PlaybackError
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime
import uk.co.quarator.smpan.stats.av.BegunLoading

/**
 * Loading new content into a new decoder; once the decoder is ready, playback starts at the
 * position (with autoplay) or waits, prepared.
 */
internal class StatePreparing(private val playerController: PlayerController, private val eventBus: EventBus, private val position: MediaPosition) : State(), EventBus.ProducerFor<StatePreparing> {

	override fun invoke(consumer: EventBus.Consumer<StatePreparing>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StatePreparing::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StatePreparing::class.java)
	}

	override fun becomeActive() {
		// The decoder has to exist before loadContent runs, so these two calls keep this order.
		playerController.createDecoder()
		playerController.loadContent()
		eventBus.announce(BegunLoading())
	}

	override fun resignActive() {}

	override fun decoderReadyEvent() {
		StateActionCompletedPreparing(playerController, eventBus, position).invoke()
	}

	override fun playEvent() {
		StateActionEnableAutoPlay(playerController, eventBus).invoke()
	}

	override fun pauseEvent() {
		// Pause is handled the same way as stop, because nothing has loaded yet that could be held
		// paused.
		StateActionStopLoading(playerController, eventBus).invoke()
	}

	override fun stopEvent() {
		StateActionStopLoading(playerController, eventBus).invoke()
	}

	override fun errorEvent(error: SMPError) {
		StateActionError(playerController, eventBus, error).invoke()
	}

	override fun decoderError(playbackError: PlaybackError) {
		eventBus.announce(PlaybackErrorHasOccurred(playbackError, position))
	}

	override fun failoverTo(position: MediaPosition) {
		StateActionFailover(playerController, eventBus, position).invoke()
	}

	override fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition) {
		// New content replaces this state with a fresh StatePreparing, whose becomeActive makes
		// another decoder and starts another load.
		playerController.fsm.transitionTo(StatePreparing(playerController, eventBus, mediaPosition))
	}

	override fun decoderEndedEvent() {}

	override fun bufferingEvent() {}

	override fun getMediaProgress(): MediaProgress {
		// Nothing is loaded yet, so start and end are both zero and the position is the target
		// that the load was started for.
		return MediaProgress(MediaStartTime.fromMilliseconds(0), position, MediaEndTime.fromMilliseconds(0), false)
	}
}
