/*
 * Bridges a player controller and an event bus to the public command and listener interfaces. At
 * construction it registers consumers for each listed state class and for progress, subtitle,
 * audio-track, error, try-again and commencement events; these update shared fields and fan out to
 * the listener sets. Only load does more than forward: it records the request, clears the resolved
 * connections, switches statistics and starts resolution, whose result is posted to the executor
 * and applied only while that request is the latest. The latest request, its connections and the
 * last state are shared by the commands, the consumers and the add-listener methods.
 */
package uk.co.quarator.smpan

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.domainEvents.AudioTracksAvailableEvent
import uk.co.quarator.smpan.domainEvents.InitialSubtitleStateEvent
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred
import uk.co.quarator.smpan.domainEvents.TryAgainEvent
import uk.co.quarator.smpan.domainEvents.VolumeChangedEvent
import uk.co.quarator.smpan.media.MetaDataFactory
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent
import uk.co.quarator.smpan.media.resolution.ContentConnections
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent
import uk.co.quarator.smpan.monitoring.MonitoringClient
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.TimeStamp
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.stats.av.BegunLoading
import uk.co.quarator.smpan.stats.av.NewSessionStarted
import uk.co.quarator.smpan.stats.av.ProgressUpdate
import uk.co.quarator.smpan.stats.av.StartPeriodicUpdatorWhenPlaybackCommenced
import uk.co.quarator.smpan.stats.av.StatisticsSenderPeriodicUpdater
import uk.co.quarator.smpan.stats.av.StopSendingUpdates
import uk.co.quarator.smpan.stats.av.TrackPaused
import uk.co.quarator.smpan.stats.av.TrackPlaybackCommenced
import uk.co.quarator.smpan.stats.av.TrackResumed
import uk.co.quarator.smpan.timing.Interval
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation
import uk.co.quarator.smpan.ui.PluginRegistry
import uk.co.quarator.smpan.ui.config.UiConfigOptions
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowComposer
import uk.co.quarator.smpan.ui.playoutwindow.AndroidPlayoutWindow
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow

/**
 * The player that SMPBuilder builds. A play request's content is resolved into its connections
 * and handed to the player controller, whose states (announced on the event bus) reach the
 * listeners; a playback error moves on to the content's next connection, and with none left the
 * player goes into its error state. Listeners are called on the thread that raised the event;
 * a listener added later hears the current state and metadata at once. The monitoring client,
 * if any, hears the time from each load to the start of playback and the loads that fail.
 */
@SMPUnpublished
class SMPFacade internal constructor(
    private val eventBus: EventBus,
    private val playerController: PlayerController,
    private val surfaceManager: PlayerSurfaceManager,
    private val artworkFetcher: ArtworkFetcher,
    private val executor: Executor,
    private val embeddedUiConfigOptions: UiConfigOptions,
    private val subtitlesOn: Boolean,
    private val monitoringClient: MonitoringClient?,
    // Consumers of the bus (which holds them weakly) that live as long as the player.
    private val keptAlive: List<Any>
) : SMP {

    /**
     * One controller per player: every embedded window built by embeddedPlayoutWindow gets it, and
     * fullScreenNavigationController returns this same instance each time.
     */
    private val navigationController = AndroidUINavigationController()
    /**
     * Shared by every playout window that getPlayoutWindow builds; registerPlugin adds to it.
     */
    private val pluginRegistry = PluginRegistry(this, executor)

    /**
     * The latest request given to load, null until the first. Resolution callbacks compare against
     * it by identity, and the try-again consumer resolves it again.
     */
    private var playRequest: PlayRequest? = null
    /**
     * Null from the start of each load until its content is resolved. While null, progress is not
     * passed on, failover does nothing and a new unprepared listener is not told idle.
     */
    private var contentConnections: ContentConnections? = null
    /**
     * Set from the latest request in load and never cleared, so a metadata listener added later
     * hears the last request's metadata even after a failed load.
     */
    private var metadata: MediaMetadata? = null
    /**
     * The last state object the bus delivered, null before the first. It is compared by identity,
     * so the same object arriving twice is ignored.
     */
    private var state: State? = null
    /**
     * The decoder that last got the encoding listener and the stored volume, so that each decoder
     * is set up only once.
     */
    private var encodingWatchedDecoder: Decoder? = null
    /**
     * The last availability from the bus, replayed to subtitle status listeners added later.
     */
    private var subtitlesAvailability: SubtitlesAvailability? = null
    /**
     * Elapsed-realtime milliseconds at the latest load, cleared at the first commencement after
     * it; null means no start is waiting to be timed.
     */
    private var loadedAt: Long? = null
    /**
     * Null until setVolume is first called; after that, applied to each new decoder as it is first
     * seen.
     */
    private var volume: Float? = null
    /**
     * Statistics for the latest request; on each load the previous one is stopped before it is
     * replaced.
     */
    private var avStatistics: AvStatistics? = null

    /**
     * Copy-on-write sets: a listener added or removed while a notification runs does not change
     * that pass, and adding an equal listener twice keeps one copy.
     */
    private val progressListeners = CopyOnWriteArraySet<SMPObservable.ProgressListener>()
    private val stoppedListeners = CopyOnWriteArraySet<SMPObservable.PlayerState.Stopped>()
    private val playingListeners = CopyOnWriteArraySet<SMPObservable.PlayerState.Playing>()
    private val pausedListeners = CopyOnWriteArraySet<SMPObservable.PlayerState.Paused>()
    private val endedListeners = CopyOnWriteArraySet<SMPObservable.PlayerState.Ended>()
    private val loadingListeners = CopyOnWriteArraySet<SMPObservable.PlayerState.Loading>()
    private val unpreparedListeners = CopyOnWriteArraySet<SMPObservable.PlayerState.Unprepared>()
    private val errorListeners = CopyOnWriteArraySet<SMPObservable.PlayerState.Error>()
    private val metadataListeners = CopyOnWriteArraySet<SMPObservable.MetadataListener>()
    private val subtitlesStatusListeners = CopyOnWriteArraySet<SMPObservable.SubtitlesStatusListener>()
    private val subtitlesUrlListeners = CopyOnWriteArraySet<SMPObservable.SubtitlesUrlListener>()
    private val audioTracksListeners = CopyOnWriteArraySet<SMPObservable.AudioTracksListener>()
    private val mediaEncodingListeners = CopyOnWriteArraySet<SMPObservable.MediaEncodingListener>()

    // The bus holds its consumers weakly: these fields keep them.
    private val stateConsumer = EventBus.Consumer<State> { stateEntered(it) }
    private val progressConsumer = EventBus.Consumer<MediaProgressEvent> { event ->
        // Until a load's content is resolved, the progress is still the previous content's: it is not told.
        if (contentConnections != null) progressListeners.forEach { it.progress(event.mediaProgress) }
    }
    /**
     * The availability is stored before anyone is told, so a listener added during this pass,
     * which the pass does not reach, is told by addSubtitlesStatusListener instead.
     */
    private val subtitlesConsumer = EventBus.Consumer<SubtitlesAvailability> { availability ->
        subtitlesAvailability = availability
        subtitlesStatusListeners.forEach { tellSubtitleStatus(it, availability) }
    }
    /**
     * Audio tracks are not stored, so a listener added later hears only the next event.
     */
    private val audioTracksConsumer = EventBus.Consumer<AudioTracksAvailableEvent> { event ->
        audioTracksListeners.forEach { it.audioTracksAvailable(event.audioTracks) }
    }
    /**
     * A playback error goes to failover, which does nothing until the current load's content has
     * been resolved.
     */
    private val playbackErrorConsumer = EventBus.Consumer<PlaybackErrorHasOccurred> { failover(it) }
    /**
     * Resolves the latest request's content again, through the same identity check that load's
     * resolution uses; before any load it does nothing. The old connections stay in place until a
     * new result replaces them.
     */
    private val tryAgainConsumer = EventBus.Consumer<TryAgainEvent> { playRequest?.let { resolve(it) } }
    /**
     * Elapsed realtime keeps the measure free of wall-clock changes: a load at 5,000 ms and a
     * commencement at 6,250 ms report 1,250 ms under timeToPlay.
     */
    private val timeToPlayConsumer = EventBus.Consumer<PlaybackCommencedEvent> {
        // Only the first start after each load is timed.
        loadedAt?.let { monitoringClient?.timer("timeToPlay", TimeStamp.fromMilliseconds(SystemClock.elapsedRealtime() - it)) }
        // Cleared even with no monitoring client, so a later commencement before the next load
        // reports nothing.
        loadedAt = null
    }

    /**
     * Added to each new decoder by watchEncodingOfCurrentDecoder. Only video encoding is passed
     * on; audio updates are dropped.
     */
    private val mediaEncodingMetadataListener = object : MediaEncodingMetadataListener {
        override fun audioMediaEncodingMetadataUpdated(audioMediaEncodingMetadata: DecoderAudioMediaEncodingMetadata) {}

        override fun videoMediaEncodingMetadataUpdated(videoMediaEncodingMetadata: DecoderVideoMediaEncodingMetadata) {
            // Built once per update and shared by all listeners: the decoder's bitrate is
            // converted with toLong into the public type, and the width-to-height ratio is kept as
            // is.
            val encoding = VideoMediaEncodingMetadata(
                MediaBitrate(videoMediaEncodingMetadata.mediaBitrate.bitrate.toLong()),
                videoMediaEncodingMetadata.widthHeightRatio
            )
            mediaEncodingListeners.forEach { it.mediaEncodingUpdated(encoding) }
        }
    }

    init {
        // One state consumer is registered under each class in STATE_CLASSES; a state class added
        // elsewhere must also be added to that list to be registered here.
        STATE_CLASSES.forEach { eventBus.register(it, stateConsumer) }
        eventBus.register(MediaProgressEvent::class.java, progressConsumer)
        eventBus.register(SubtitlesAvailability::class.java, subtitlesConsumer)
        eventBus.register(AudioTracksAvailableEvent::class.java, audioTracksConsumer)
        eventBus.register(PlaybackErrorHasOccurred::class.java, playbackErrorConsumer)
        eventBus.register(TryAgainEvent::class.java, tryAgainConsumer)
        eventBus.register(PlaybackCommencedEvent::class.java, timeToPlayConsumer)
    }

    // Commands

    /**
     * Listeners hear the request's metadata at once; playback starts (with the request's
     * autoplay) once its content has been resolved. A resolution that ends after another load is
     * ignored. A player that has ended stops first, so that a failed resolution shows its error.
     */
    override fun load(playRequest: PlayRequest) {
        if (isIn(Kind.ENDED)) stop()
        // Order matters here: the request is replaced before resolution starts, so the identity
        // check in resolve rejects results for earlier requests, and the connections are cleared,
        // so the previous content's progress stops reaching listeners.
        this.playRequest = playRequest
        contentConnections = null
        // Taken before resolution starts, so timeToPlay includes the time spent resolving the
        // content.
        loadedAt = SystemClock.elapsedRealtime()
        // Statistics switch to this request, and the load is announced, before metadata listeners
        // are told.
        trackStatisticsFor(playRequest)
        // The metadata comes from the request alone, so listeners hear it before resolution has
        // finished.
        val metadata = MetaDataFactory.createFromPlayRequest(playRequest)
        this.metadata = metadata
        metadataListeners.forEach { it.mediaUpdated(metadata) }
        // Set before resolve, so it is in place when the controller's load runs from the
        // resolution callback.
        playerController.setAutoplay(playRequest.isAutoplay)
        resolve(playRequest)
    }

    /**
     * play, pause, stop and seekTo pass straight to the controller; listeners hear the outcome
     * only through the states the bus brings back.
     */
    override fun play() = playerController.play()

    override fun pause() = playerController.pause()

    override fun stop() = playerController.stop()

    override fun seekTo(mediaPosition: MediaPosition) = playerController.seekTo(mediaPosition)

    /**
     * The volume (0 to 1) that the current decoder and every later one play at.
     */
    fun setVolume(volume: Float) {
        // Stored so that watchEncodingOfCurrentDecoder can apply it to decoders that appear later;
        // with no decoder yet, only the stored value takes effect.
        this.volume = volume
        playerController.decoder()?.setVolume(volume)
        eventBus.announce(VolumeChangedEvent(volume))
    }

    /**
     * Used by load and by the try-again consumer. Both outcomes are posted to the executor before
     * any state is touched, and each checks by identity that its request is still the latest, so a
     * result for a request that a later load has replaced does nothing.
     */
    private fun resolve(request: PlayRequest) {
        request.mediaContentIdentifier.resolve(object : MediaResolutionCallback {
            override fun mediaResolutionSuccessful(contentConnections: ContentConnections) {
                executor.execute {
                    if (playRequest === request) {
                        // Stored before a connection is taken, so progress and failover work from
                        // this point on.
                        this@SMPFacade.contentConnections = contentConnections
                        contentConnections.getConnection { connection ->
                            tellSubtitlesUrl(connection.resolvedContentUrl.subTitleUrl())
                            // The subtitle URL is told before the controller loads the connection,
                            // starting at the request's own playback position.
                            playerController.load(connection, request.mediaType, request.playbackPosition)
                        }
                    }
                }
            }

            override fun mediaResolutionFailure(error: SMPError) {
                executor.execute {
                    // A failure for an earlier request is dropped in the same way; a current one
                    // is announced, counted once under mediaResolved with the error's id, and
                    // handed to the controller.
                    if (playRequest === request) {
                        eventBus.announce(MediaResolverErrorEvent(error))
                        monitoringClient?.error("mediaResolved", 1, error.id())
                        playerController.error(error)
                    }
                }
            }
        })
    }

    private fun tellSubtitlesUrl(url: String?) {
        // Null and empty URLs both count as unavailable. The URL is not stored, so a listener
        // added later hears only the next connection's.
        subtitlesUrlListeners.forEach { if (url.isNullOrEmpty()) it.subtitlesUrlUnavailable() else it.subtitlesUrlAvailable(url) }
    }

    /**
     * Before content is resolved there are no connections to move between, so the error is
     * ignored. Unlike resolve, the callbacks act directly rather than through the executor: on
     * success the controller switches to the new connection at the position where the error
     * happened; on failure the exhaustion is announced, counted under availableCDNsExceeded and
     * handed to the controller.
     */
    private fun failover(playbackError: PlaybackErrorHasOccurred) {
        val connections = contentConnections ?: return
        connections.failover(playbackError.cause.decoderPlaybackError, object : ContentConnections.FailoverCallback {
            override fun success(activeConnection: ResolvedContentConnection) {
                playerController.failover(activeConnection, playbackError.mediaPosition)
            }

            override fun failure(failoverError: SMPError) {
                eventBus.announce(AvailableCDNsExhaustedEvent(failoverError))
                monitoringClient?.error("availableCDNsExceeded", 1, failoverError.id())
                playerController.error(failoverError)
            }
        })
    }

    /**
     * The request's own statistics provider hears of its session: its start, when playback
     * commences, pauses and resumes, and its progress every so often while it plays. The previous
     * request's provider stops hearing.
     */
    private fun trackStatisticsFor(request: PlayRequest) {
        // The previous request's statistics are detached first, so its provider hears nothing of
        // this load.
        avStatistics?.stop()
        avStatistics = AvStatistics(request.avStatisticsProvider)
        // Both announcements come after the new statistics objects exist, so whatever they
        // register with the bus is in place to hear them.
        eventBus.announce(LoadInvokedEvent(request))
        // The subtitle setting given at construction, announced again with each load.
        eventBus.announce(InitialSubtitleStateEvent(subtitlesOn))
    }

    /**
     * One per request. Stopping it unregisters the session and the start trigger, and stops the
     * playback statistics if they were created.
     */
    private inner class AvStatistics(avStatisticsProvider: AVStatisticsProvider) {
        private val session = NewSessionStarted(avStatisticsProvider, eventBus)
        // The rest hear the player only once the session has started (BegunLoading reaches the session's consumer
        // first): the bus repeats the current state to a new consumer, and a pause that the previous request left
        // would otherwise reach a provider whose session has not started.
        private var playback: PlaybackStatistics? = null
        /**
         * The elvis keeps the first PlaybackStatistics: a second BegunLoading for the same request
         * does not build a second set of trackers and a second updater.
         */
        private val sessionStarted = EventBus.Consumer<BegunLoading> { playback = playback ?: PlaybackStatistics(avStatisticsProvider) }

        init {
            eventBus.register(BegunLoading::class.java, sessionStarted)
        }

        fun stop() {
            session.unregister(eventBus)
            eventBus.unregister(BegunLoading::class.java, sessionStarted)
            // Null if BegunLoading never arrived for this request.
            playback?.stop()
        }
    }

    /**
     * Each tracker here is given the bus and is unregistered from it in stop; a tracker added here
     * needs a matching line there.
     */
    private inner class PlaybackStatistics(avStatisticsProvider: AVStatisticsProvider) {
        private val commenced = TrackPlaybackCommenced(avStatisticsProvider, eventBus)
        private val resumed = TrackResumed(avStatisticsProvider, eventBus)
        private val paused = TrackPaused(avStatisticsProvider, eventBus)
        private val pausedProgress = ProgressUpdate(paused, eventBus)
        /**
         * Sends at AV_STATISTICS_UPDATE_INTERVAL (10,000 ms) on the controller's periodic
         * executor; the two objects below start it when playback commences and stop it again.
         */
        private val updater = StatisticsSenderPeriodicUpdater(avStatisticsProvider, AV_STATISTICS_UPDATE_INTERVAL,
            playerController.periodicExecutor, eventBus)
        private val startUpdates = StartPeriodicUpdatorWhenPlaybackCommenced(updater, eventBus)
        private val stopUpdates = StopSendingUpdates(updater, eventBus)

        fun stop() {
            commenced.unregister(eventBus)
            resumed.unregister(eventBus)
            paused.unregister(eventBus)
            // Halted directly as well as unhooked, so a running updater ends even if no stopping
            // event comes.
            updater.stopSendingUpdates()
            startUpdates.unregister(eventBus)
            stopUpdates.unregister(eventBus)
        }
    }

    // States

    private fun stateEntered(newState: State) {
        // Runs for each state object from the bus, on the thread that announced it.
        val oldState = state
        // The same object again changes nothing; a new object of the same class goes on to the
        // kind check.
        if (oldState === newState) return
        state = newState
        // Done before the kind check, so a new decoder is set up even when listeners hear nothing.
        watchEncodingOfCurrentDecoder()
        val oldKind = oldState?.let { kindOf(it) }
        val newKind = kindOf(newState)
        // Several state classes share a kind, so listeners hear only changes of kind: paused then
        // prepared are both paused and tell nothing. Error to error is the exception: a second
        // error is told as leavingError then error with the new cause.
        if (oldKind == newKind && newKind != Kind.ERROR) return
        // Only playing, loading and error have a leaving callback; the other kinds are left
        // silently.
        when (oldKind) {
            Kind.PLAYING -> playingListeners.forEach { it.leavingPlaying() }
            Kind.LOADING -> loadingListeners.forEach { it.leavingLoading() }
            Kind.ERROR -> errorListeners.forEach { it.leavingError() }
            else -> {}
        }
        // Leaving is told before entering, so a listener sees leavingLoading before playing.
        tellState(newState)
    }

    private fun tellState(state: State) {
        when (kindOf(state)) {
            Kind.LOADING -> loadingListeners.forEach { it.loading() }
            Kind.PLAYING -> playingListeners.forEach { it.playing() }
            Kind.PAUSED -> pausedListeners.forEach { it.paused() }
            Kind.ENDED -> endedListeners.forEach { it.ended() }
            Kind.STOPPED -> stoppedListeners.forEach { it.stopped() }
            Kind.UNPREPARED -> unpreparedListeners.forEach { it.idle() }
            // kindOf gives ERROR only for StateError, so this cast holds.
            Kind.ERROR -> errorListeners.forEach { it.error((state as StateError).smpError) }
        }
    }

    /**
     * Compared by identity with the last decoder seen: a replaced decoder gets the encoding
     * listener and the stored volume once, on the first state entered after it appears.
     */
    private fun watchEncodingOfCurrentDecoder() {
        val decoder = playerController.decoder()
        if (decoder != null && decoder !== encodingWatchedDecoder) {
            encodingWatchedDecoder = decoder
            decoder.addMediaEncodingMetadataListener(mediaEncodingMetadataListener)
            volume?.let { decoder.setVolume(it) }
        }
    }

    private enum class Kind { LOADING, PLAYING, PAUSED, ENDED, STOPPED, UNPREPARED, ERROR }

    /**
     * Any state not matched below counts as loading, so a new state class is reported as loading
     * unless a branch is added for it.
     */
    private fun kindOf(state: State): Kind = when (state) {
        is StatePlaying -> Kind.PLAYING
        // Prepared without autoplay: ready, waiting for play.
        is StatePaused, is StatePrepared -> Kind.PAUSED
        is StateEnded -> Kind.ENDED
        is StateStopping -> Kind.STOPPED
        is StateUnprepared -> Kind.UNPREPARED
        is StateError -> Kind.ERROR
        else -> Kind.LOADING
    }

    /**
     * On or off comes from the setting given at construction, not from the event, and is told only
     * when subtitles are available: available with the setting off tells available, then off.
     */
    private fun tellSubtitleStatus(listener: SMPObservable.SubtitlesStatusListener, availability: SubtitlesAvailability) {
        if (availability.areSubtitlesAvailable) {
            listener.subtitlesAreAvailable()
            if (subtitlesOn) listener.subtitlesAreOn() else listener.subtitlesAreOff()
        } else {
            listener.subtitlesAreUnavailable()
        }
    }

    /**
     * False before any state has arrived, so no add method replays a state then.
     */
    private fun isIn(kind: Kind) = state?.let { kindOf(it) } == kind

    // Observable

    override fun addProgressListener(progressListener: SMPObservable.ProgressListener) {
        // Progress is not stored, so a new listener waits for the next progress event.
        progressListeners.add(progressListener)
    }

    override fun removeProgressListener(progressListener: SMPObservable.ProgressListener) {
        progressListeners.remove(progressListener)
    }

    /**
     * The replaying add methods tell a new listener only the kind the player is in now, with no
     * leaving call, on the caller's thread.
     */
    override fun addStoppingListener(stopped: SMPObservable.PlayerState.Stopped) {
        stoppedListeners.add(stopped)
        if (isIn(Kind.STOPPED)) stopped.stopped()
    }

    override fun removeStoppingListener(stopped: SMPObservable.PlayerState.Stopped) {
        stoppedListeners.remove(stopped)
    }

    override fun addPlayingListener(playing: SMPObservable.PlayerState.Playing) {
        playingListeners.add(playing)
        if (isIn(Kind.PLAYING)) playing.playing()
    }

    override fun removePlayingListener(playing: SMPObservable.PlayerState.Playing) {
        playingListeners.remove(playing)
    }

    override fun addPausedListener(paused: SMPObservable.PlayerState.Paused) {
        pausedListeners.add(paused)
        if (isIn(Kind.PAUSED)) paused.paused()
    }

    override fun removePausedListener(paused: SMPObservable.PlayerState.Paused) {
        pausedListeners.remove(paused)
    }

    override fun addEndedListener(ended: SMPObservable.PlayerState.Ended) {
        endedListeners.add(ended)
        if (isIn(Kind.ENDED)) ended.ended()
    }

    override fun removeEndedListener(ended: SMPObservable.PlayerState.Ended) {
        endedListeners.remove(ended)
    }

    override fun addMetadataListener(metadataListener: SMPObservable.MetadataListener) {
        metadataListeners.add(metadataListener)
        // Replayed whenever any load has happened, whatever the current state.
        metadata?.let { metadataListener.mediaUpdated(it) }
    }

    override fun removeMetadataListener(metadataListener: SMPObservable.MetadataListener) {
        metadataListeners.remove(metadataListener)
    }

    override fun addLoadingListener(loading: SMPObservable.PlayerState.Loading) {
        loadingListeners.add(loading)
        if (isIn(Kind.LOADING)) loading.loading()
    }

    override fun removeLoadingListener(loading: SMPObservable.PlayerState.Loading) {
        loadingListeners.remove(loading)
    }

    override fun addSubtitlesStatusListener(subtitlesStatusListener: SMPObservable.SubtitlesStatusListener) {
        subtitlesStatusListeners.add(subtitlesStatusListener)
        // Nothing is replayed until the first availability event.
        subtitlesAvailability?.let { tellSubtitleStatus(subtitlesStatusListener, it) }
    }

    override fun removeSubtitleStatusListener(subtitlesStatusListener: SMPObservable.SubtitlesStatusListener) {
        subtitlesStatusListeners.remove(subtitlesStatusListener)
    }

    override fun addSubtitlesUrlListener(subtitlesUrlListener: SMPObservable.SubtitlesUrlListener) {
        subtitlesUrlListeners.add(subtitlesUrlListener)
    }

    override fun removeSubtitlesUrlListener(subtitlesUrlListener: SMPObservable.SubtitlesUrlListener) {
        subtitlesUrlListeners.remove(subtitlesUrlListener)
    }

    /**
     * Like the subtitle URL and encoding listeners, it hears nothing until the next event.
     */
    override fun addAudioTrackListener(audioTracksListener: SMPObservable.AudioTracksListener) {
        audioTracksListeners.add(audioTracksListener)
    }

    override fun removeAudioTrackListener(audioTracksListener: SMPObservable.AudioTracksListener) {
        audioTracksListeners.remove(audioTracksListener)
    }

    override fun addMediaEncodingListener(mediaEncodingListener: SMPObservable.MediaEncodingListener) {
        mediaEncodingListeners.add(mediaEncodingListener)
    }

    override fun removeMediaEncodingListener(mediaEncodingListener: SMPObservable.MediaEncodingListener) {
        mediaEncodingListeners.remove(mediaEncodingListener)
    }

    override fun addUnpreparedListener(unprepared: SMPObservable.PlayerState.Unprepared) {
        // Before any load, playRequest is null, so an unprepared player reports idle at once;
        // after a load but before its content resolves, nothing is told.
        unpreparedListeners.add(unprepared)
        // Until a load's content is resolved, the player is not idle: it is not told.
        if (isIn(Kind.UNPREPARED) && (playRequest == null || contentConnections != null)) unprepared.idle()
    }

    override fun removeUnpreparedListener(unprepared: SMPObservable.PlayerState.Unprepared) {
        unpreparedListeners.remove(unprepared)
    }

    /**
     * Replays the cause of the current error state, if the player is in one.
     */
    override fun addErrorStateListener(error: SMPObservable.PlayerState.Error) {
        errorListeners.add(error)
        (state as? StateError)?.let { error.error(it.smpError) }
    }

    override fun removeErrorStateListener(error: SMPObservable.PlayerState.Error) {
        errorListeners.remove(error)
    }

    // User interface

    override fun embeddedPlayoutWindow(playRequest: PlayRequest, embeddedWindowPresentation: EmbeddedWindowPresentation): EmbeddedPlayoutWindow =
        EmbeddedPlayoutWindowComposer(this, SMPObservableOnExecutor(this, executor), this, playRequest, artworkFetcher,
            navigationController, embeddedWindowPresentation)

    /**
     * Each call builds a new window; all of them share this player's surface manager, plugin
     * registry and embedded UI options.
     */
    override fun getPlayoutWindow(): PlayoutWindow =
        AndroidPlayoutWindow(this, surfaceManager, pluginRegistry, embeddedUiConfigOptions)

    override fun fullScreenNavigationController(): AndroidUINavigationController = navigationController

    override fun registerPlugin(pluginFactory: PlayoutWindow.PluginFactory) = pluginRegistry.register(pluginFactory)

    private companion object {
        val AV_STATISTICS_UPDATE_INTERVAL: Interval = Interval.fromMillis(10_000)
        // Every state class whose objects should reach stateEntered; init registers the state
        // consumer under each one.
        val STATE_CLASSES = listOf(
            StateUnprepared::class.java, StatePreparing::class.java, StatePrepared::class.java, StatePlaying::class.java,
            StatePaused::class.java, StateBuffering::class.java, StateRetrying::class.java, StateRetryingPrepared::class.java,
            StateEnded::class.java, StateError::class.java, StateStopping::class.java
        )
    }
}
