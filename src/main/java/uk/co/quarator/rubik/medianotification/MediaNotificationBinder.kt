/*
 * Connects the SMP player to one SMPStateObserver: construction registers the observer for
 * metadata, playing, paused, stopping and ended events, and later calls set the channel, style and
 * per-item metadata that the observer holds.
 */
package uk.co.quarator.rubik.medianotification

import javax.inject.Inject
import javax.inject.Singleton
import uk.co.quarator.rubik.medianotification.model.NotificationStyle
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver
import uk.co.quarator.smpan.SMP

/**
 * Singleton scope means the init block, and so the listener registration, runs once per injected
 * instance.
 */
@Singleton
internal class MediaNotificationBinder @Inject constructor(
    private val smp: SMP,
    private val smpObserver: SMPStateObserver
) : MediaNotification {

    init {
        registerListeners()
    }

    override fun bind(channelId: String, style: NotificationStyle) {
        smpObserver.apply {
            this.channelId = channelId
            this.style = style
        }
    }

    override fun put(externalId: String, metadata: MediaNotification.Metadata) {
        // A repeated externalId replaces the metadata stored earlier.
        smpObserver.notificationMetaDataMap[externalId] = metadata
    }

    private fun registerListeners() {
        smp.apply {
            addMetadataListener(smpObserver)
            addPlayingListener(smpObserver)
            addPausedListener(smpObserver)
            addStoppingListener(smpObserver)
            addEndedListener(smpObserver)
        }
    }
}
