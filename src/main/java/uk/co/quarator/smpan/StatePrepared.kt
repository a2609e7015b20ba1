/*
 * Handles events once media is prepared but not yet playing. Activation starts two tasks on the
 * controller's periodic executor: one announces progress every updateInterval, and the other
 * counts pauseTimeout periods so it can stop the player. resignActive stops both tasks. Play
 * starts the decoder, moves the FSM to StatePlaying, and announces both the intent and the
 * commencement. Failover instead recreates the decoder and moves to StateRetrying.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.PlayIntent
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent
import uk.co.quarator.smpan.playercontroller.PlaybackError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.timing.Interval

internal class StatePrepared(private val playerController: PlayerController, private val eventBus: EventBus) : State(), EventBus.ProducerFor<StatePrepared> {

	private val progressTask = Runnable { announceMediaProgress() }

	// Stops the player the second time the pause timeout elapses
	private val pauseTask = Runnable {
		// If the executor runs this every pauseTimeout, then with a 30 s timeout the run at 30 s
		// only sets pausedOnce, and the run at 60 s calls stop.
		if (pausedOnce) {
			playerController.stop()
		} else {
			pausedOnce = true
		}
	}

	/**
	 * This flag is only ever set to true, so only a new StatePrepared instance starts the count
	 * from false again.
	 */
	private var pausedOnce = false
	private val pauseTimeout: Interval = playerController.pauseTimeout

	override fun invoke(consumer: EventBus.Consumer<StatePrepared>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StatePrepared::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StatePrepared::class.java)
	}

	override fun becomeActive() {
		playerController.periodicExecutor.startRunning(progressTask, playerController.updateInterval)
		playerController.periodicExecutor.startRunning(pauseTask, pauseTimeout)
	}

	override fun playEvent() {
		// The simulcast seek happens before play, so the decoder starts from the end of the
		// current progress range.
		seekToSimulcastEnd()

		playerController.decoder()?.play()

		eventBus.announce(PlayIntent())
		playerController.fsm.transitionTo(StatePlaying(playerController, eventBus))
		// This event is built after the transition, using the decoder's speed, volume and progress
		// at that moment.
		val playbackCommencedEvent = playerController.decoder()?.let {
			PlaybackCommencedEvent(
					it.playerAttributes.playbackSpeed,
					it.playerAttributes.volume,
					it.mediaProgress)
		}
		eventBus.announce(playbackCommencedEvent)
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

	override fun decoderError(playbackError: PlaybackError) {
		eventBus.announce(PlaybackErrorHasOccurred(playbackError, getMediaProgress().position))
	}

	override fun errorEvent(error: SMPError) {
		StateActionError(playerController, eventBus, error).invoke()
	}

	override fun failoverTo(position: MediaPosition) {
		// A new decoder is created before the switch to StateRetrying, whereas the playing and
		// buffering states pass failover to StateActionFailover.
		playerController.createDecoder()
		playerController.fsm.transitionTo(StateRetrying(playerController, eventBus, position))
	}

	override fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition) {
		StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).invoke()
	}

	fun getFSM(): FSM {
		return playerController.fsm
	}

	private fun seekToSimulcastEnd() {
		// The media type is compared by identity; for any other type, the decoder keeps its
		// current position.
		if (playerController.getMediaType() === MediaMetadata.MediaType.SIMULCAST) {
			val mediaProgress = playerController.getMediaProgress()
			playerController.decoder()?.seekTo(mediaProgress.endTimeInMilliseconds)
		}
	}

	override fun setPlaybackRate(rate: Rate) {
		playerController.decoder()?.let { rate.applyTo(it) }
	}

	override fun getMediaProgress(): MediaProgress {
		return playerController.getMediaProgress()
	}

	override fun resignActive() {
		playerController.periodicExecutor.stopRunnable(progressTask)
		playerController.periodicExecutor.stopRunnable(pauseTask)
	}

	override fun seekToEvent(position: MediaPosition) {
		StateActionSeek(eventBus, playerController).invoke(position)
	}

	private fun announceMediaProgress() {
		playerController.announceMediaProgress(getMediaProgress())
	}
}
