/*
 * Collects details of the content being loaded from bus events and, when loading begins, reports a
 * new session to the AV statistics provider. A LoadInvokedEvent caches identifiers, media types,
 * labels, the autoplay flag and a starting progress, and an InitialSubtitleStateEvent caches the
 * subtitle flag; a BegunLoading event then reads them back in invoke. The load event must come
 * first for anything to be sent, and unregister removes all three registrations.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.InitialSubtitleStateEvent
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime

internal class NewSessionStarted(private val avStatisticsProvider: AVStatisticsProvider, eventBus: EventBus) :
        EventBus.Consumer<Any> {
    /**
     * Null until the first load; invoke uses it to tell whether a load has been seen.
     */
    private var contentIdentifier: MediaContentIdentifier? = null
    private var episodePid: MediaContentEpisodePid? = null
    private var avType: MediaMetadata.MediaAvType? = null
    private var mediaType: MediaMetadata.MediaType? = null
    private var statsLabels: AppGeneratedAVStatsLabels? = null
    private var mediaProgress: MediaProgress? = null
    /**
     * A load does not touch this, so a value from earlier content carries over; null means no
     * subtitle state was reported, and the attribute is then skipped.
     */
    private var subtitlesEnabled: Boolean? = null
    private var autoplay: Boolean? = null
    private val loadInvokedConsumer: EventBus.Consumer<LoadInvokedEvent>
    private val subtitleStateConsumer: EventBus.Consumer<InitialSubtitleStateEvent>

    init {
        eventBus.register(BegunLoading::class.java, this)
        // Each load overwrites every cached field.
        loadInvokedConsumer = EventBus.Consumer { loadInvokedEvent ->
            contentIdentifier = loadInvokedEvent.mediaContentIdentifier
            episodePid = loadInvokedEvent.mediaContentEpisodePid
            avType = loadInvokedEvent.mediaAvType
            mediaType = loadInvokedEvent.mediaType
            statsLabels = loadInvokedEvent.appGeneratedAVStatsLabels
            autoplay = loadInvokedEvent.isAutoplay
            mediaProgress = toMediaProgress(loadInvokedEvent.playbackMediaPosition())
        }
        eventBus.register(LoadInvokedEvent::class.java, loadInvokedConsumer)
        subtitleStateConsumer = EventBus.Consumer { initialSubtitleStateEvent -> subtitlesEnabled = initialSubtitleStateEvent.isEnabled }
        eventBus.register(InitialSubtitleStateEvent::class.java, subtitleStateConsumer)
    }

    /**
     * Start and end are both zero milliseconds and the simulcast flag is false; a load at position
     * 30000 ms gives progress 0, 30000, 0.
     */
    private fun toMediaProgress(position: MediaPosition): MediaProgress {
        val mediaStartTime = MediaStartTime.fromMilliseconds(0)
        val mediaEndTime = MediaEndTime.fromMilliseconds(0)
        return MediaProgress(mediaStartTime, position, mediaEndTime, false)
    }

    override fun invoke(ignore: Any) {
        // A session starts only for loaded content: loading begins after its load.
        val contentIdentifier = contentIdentifier ?: return
        // The fields read with !! are all set by the same load as contentIdentifier; if that event
        // carried a null for any of them, this throws.
        avStatisticsProvider.newSessionStarted("SMP-AN", "47.0.0", contentIdentifier, episodePid!!, avType!!, mediaType!!, statsLabels!!)
        avStatisticsProvider.trackPlayRequested(mediaProgress!!)
        subtitlesEnabled?.let { avStatisticsProvider.setPlayerIsSubtitledAttribute(it) }
        avStatisticsProvider.setPlayerAutoMode(autoplay!!)
    }

    fun unregister(eventBus: EventBus) {
        eventBus.unregister(LoadInvokedEvent::class.java, loadInvokedConsumer)
        eventBus.unregister(BegunLoading::class.java, this)
        eventBus.unregister(InitialSubtitleStateEvent::class.java, subtitleStateConsumer)
    }
}
