/*
 * Handles events while media is playing and, while active, publishes playback progress on a timer.
 * Activation applies the FSM's target playback rate to the decoder and starts progressTask on the
 * controller's periodic executor at updateInterval, and resignActive stops it. Each tick reads
 * progress from the controller, stores it in the nested producer and announces it through the
 * controller, so consumers that request MediaProgressEvent from the bus get the latest value. Most
 * controls are handed to StateAction objects, but decoder errors switch directly to StateRetrying.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.PlaybackError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

internal class StatePlaying(private val playerController: PlayerController, private val eventBus: EventBus) : State(), EventBus.ProducerFor<StatePlaying> {

	private val progressTask = Runnable { announceMediaProgress() }
	private val progressProducer = MediaProgressEventProducer()

	/**
	 * The progress producer is registered during construction rather than in registerProducer, so
	 * it is on the bus before this state becomes active. deregisterProducer removes it together
	 * with the state's own entry.
	 */
	init {
		eventBus.registerProducer(MediaProgressEvent::class.java, progressProducer)
	}

	override fun invoke(consumer: EventBus.Consumer<StatePlaying>) {
		consumer.invoke(this)
	}

	override fun registerProducer() {
		eventBus.registerProducer(StatePlaying::class.java, this)
	}

	override fun deregisterProducer() {
		eventBus.unregisterProducer(StatePlaying::class.java)
		eventBus.unregisterProducer(MediaProgressEvent::class.java)
	}

	override fun becomeActive() {
		applyTargetPlaybackRate()
		playerController.periodicExecutor.startRunning(progressTask, playerController.updateInterval)
	}

	override fun playEvent() {
		// no-op
	}

	override fun pauseEvent() {
		StateActionPause(playerController, eventBus, getMediaProgress().position).invoke()
	}

	override fun stopEvent() {
		StateActionStop(playerController, eventBus).invoke()
	}

	override fun decoderEndedEvent() {
		StateActionEnded(playerController, eventBus).invoke()
	}

	override fun decoderReadyEvent() {
		// no-op
	}

	override fun bufferingEvent() {
		StateActionBuffering(playerController, eventBus).invoke()
	}

	/**
	 * Autoplay is set before the switch to StateRetrying. The position is read only once, so the
	 * retry target and the announced error carry the same value.
	 */
	override fun decoderError(playbackError: PlaybackError) {
		playerController.setAutoplay(true)
		val position = getMediaProgress().position
		playerController.fsm.transitionTo(StateRetrying(playerController, eventBus, position))
		eventBus.announce(PlaybackErrorHasOccurred(playbackError, position))
	}

	override fun errorEvent(error: SMPError) {
		StateActionError(playerController, eventBus, error).invoke()
	}

	override fun failoverTo(mediaPosition: MediaPosition) {
		StateActionFailover(playerController, eventBus, mediaPosition).invoke()
	}

	override fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition) {
		StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).invoke()
	}

	fun getFSM(): FSM {
		return playerController.fsm
	}

	override fun setPlaybackRate(rate: Rate) {
		playerController.decoder()?.let { rate.applyTo(it) }
	}

	override fun getMediaProgress(): MediaProgress {
		return playerController.getMediaProgress()
	}

	override fun resignActive() {
		playerController.periodicExecutor.stopRunnable(progressTask)
	}

	override fun seekToEvent(position: MediaPosition) {
		StateActionSeek(eventBus, playerController).invoke(position)
	}

	private fun applyTargetPlaybackRate() {
		// Nothing is applied when the controller has no decoder.
		playerController.decoder()?.let { getFSM().targetPlaybackRate.applyTo(it) }
	}

	private fun announceMediaProgress() {
		val progress = getMediaProgress()
		progressProducer.setProgress(progress)
		playerController.announceMediaProgress(progress)
	}

	class MediaProgressEventProducer : EventBus.ProducerFor<MediaProgressEvent> {
		private var progress: MediaProgress = MediaProgress.MediaProgressUnknown()

		override fun invoke(consumer: EventBus.Consumer<MediaProgressEvent>) {
			// Before the first tick stores a value, nothing is sent. After that, each request
			// receives a new MediaProgressEvent that wraps the last stored progress.
			if (progress !is MediaProgress.MediaProgressUnknown) {
				consumer.invoke(MediaProgressEvent(progress))
			}
		}

		fun setProgress(progress: MediaProgress) {
			this.progress = progress
		}
	}
}
