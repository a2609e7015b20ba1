/*
 * Unlike StatePreparing, becoming active here only asks the controller to load content. The
 * decoder is made by whoever moves here, as StatePaused and StateRetryingPrepared do in
 * failoverTo. The ready event goes to StateActionCompletedFailoverPreparing with the stored
 * position. Stop goes to StateActionStopLoading, and a second failover goes to
 * StateActionFailover.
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

/**
 * Reloading the content after a playback error or onto another connection; once ready, playback
 * carries on from the position (with autoplay) or waits, prepared.
 */
internal class StateRetrying(private val playerController: PlayerController, private val eventBus: EventBus, private val position: MediaPosition) : State(), EventBus.ProducerFor<StateRetrying> {

	override fun invoke(consumer: EventBus.Consumer<StateRetrying>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StateRetrying::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StateRetrying::class.java)
	}

	override fun becomeActive() {
		// Precondition: a decoder has already been created for this retry, since none is made
		// here.
		playerController.loadContent()
	}

	override fun resignActive() {}

	override fun decoderReadyEvent() {
		StateActionCompletedFailoverPreparing(playerController, eventBus, position).invoke()
	}

	override fun playEvent() {
		StateActionEnableAutoPlay(playerController, eventBus).invoke()
	}

	/**
	 * Paused while retrying: the content still loads, and then waits to be played.
	 */
	override fun pauseEvent() {
		playerController.autoplay = false
	}

	override fun stopEvent() {
		// Stop, unlike pause, goes to StateActionStopLoading, the same action that StatePreparing
		// uses for both pause and stop.
		StateActionStopLoading(playerController, eventBus).invoke()
	}

	override fun errorEvent(error: SMPError) {
		StateActionError(playerController, eventBus, error).invoke()
	}

	override fun decoderError(playbackError: PlaybackError) {
		eventBus.announce(PlaybackErrorHasOccurred(playbackError, position))
	}

	override fun failoverTo(position: MediaPosition) {
		// A second failover during a retry passes to StateActionFailover with the newer position.
		StateActionFailover(playerController, eventBus, position).invoke()
	}

	override fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition) {
		StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).invoke()
	}

	override fun decoderEndedEvent() {}

	override fun bufferingEvent() {}

	override fun getMediaProgress(): MediaProgress {
		// While reloading, start and end are both zero and the position is the one the retry will
		// resume from.
		return MediaProgress(MediaStartTime.fromMilliseconds(0), position, MediaEndTime.fromMilliseconds(0), false)
	}
}
