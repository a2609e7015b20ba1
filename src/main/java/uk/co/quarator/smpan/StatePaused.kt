/*
 * Holds the player while paused. On becoming active it starts two tasks on the controller's
 * periodic executor, one publishing progress and one counting pause timeouts, and it stops both on
 * resigning. Most events are handed to state-action objects, but failover makes a new decoder
 * itself and moves to StateRetrying. Progress comes from the controller, not from the stored
 * position.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.PlaybackError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

/**
 * Paused at a position. Progress is still published on a timer; after the pause timeout has
 * passed twice the player stops, letting its decoder go.
 */
internal class StatePaused(private val playerController: PlayerController, private val eventBus: EventBus, private val position: MediaPosition) : State(), EventBus.ProducerFor<StatePaused> {

	/**
	 * Reads progress from the controller on each run, so each announcement carries the position at
	 * that moment.
	 */
	private val progressTask = Runnable { playerController.announceMediaProgress(getMediaProgress()) }
	/**
	 * Belongs to this instance: it starts false with each new StatePaused, and nothing here sets
	 * it back.
	 */
	private var pausedOnce = false
	private val pauseTask = Runnable {
		if (pausedOnce) {
			playerController.stop()
		} else {
			pausedOnce = true
		}
	}

	override fun invoke(consumer: EventBus.Consumer<StatePaused>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StatePaused::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StatePaused::class.java)
	}

	override fun becomeActive() {
		playerController.periodicExecutor.startRunning(progressTask, playerController.updateInterval)
		playerController.periodicExecutor.startRunning(pauseTask, playerController.pauseTimeout)
	}

	override fun resignActive() {
		// Both tasks must come off here. Left running, they would keep announcing progress, or
		// stop playback, after the player has moved to another state.
		playerController.periodicExecutor.stopRunnable(progressTask)
		playerController.periodicExecutor.stopRunnable(pauseTask)
	}

	override fun playEvent() {
		StateActionPauseToPlay(playerController, eventBus).invoke()
	}

	/**
	 * Already paused, so a further pause changes nothing.
	 */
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
		// The error carries the position paused at, given when this state was made, not the
		// controller's current progress.
		eventBus.announce(PlaybackErrorHasOccurred(playbackError, position))
	}

	/**
	 * Another connection, still paused: it loads and then waits to be played.
	 */
	override fun failoverTo(position: MediaPosition) {
		// Made here because StateRetrying's becomeActive only loads content and creates no
		// decoder.
		playerController.createDecoder()
		// Cleared before the transition so that the reloaded content stays paused instead of
		// playing.
		playerController.autoplay = false
		playerController.fsm.transitionTo(StateRetrying(playerController, eventBus, position))
	}

	override fun setPlaybackRate(rate: Rate) {
		// Without a decoder, the rate is not applied anywhere in this state.
		playerController.decoder()?.let { rate.applyTo(it) }
	}

	override fun decoderEndedEvent() {
		StateActionEnded(playerController, eventBus).invoke()
	}

	override fun decoderReadyEvent() {}

	override fun bufferingEvent() {}

	override fun getMediaProgress(): MediaProgress {
		return playerController.mediaProgress
	}
}
