/*
 * Follows player metadata and state callbacks to decide when the media notification service is
 * shown or hidden. mediaUpdated matches audio items against notificationMetaDataMap and prepares a
 * non-cancelable info with a PAUSE action. playing shows that info, while paused shows a
 * cancelable one with a PLAY action. stopped, ended or a non-audio item hide the notification.
 * notificationShown records whether show was called, so hide reaches the controller at most once
 * per shown period. channelId and style must be assigned before the first matching audio update.
 */
package uk.co.quarator.rubik.medianotification.smp

import javax.inject.Inject
import uk.co.quarator.rubik.medianotification.MediaNotification
import uk.co.quarator.rubik.medianotification.model.MediaNotificationInfo
import uk.co.quarator.rubik.medianotification.model.NotificationStyle
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.audio.notification.NotificationEvent
import uk.co.quarator.smpan.media.model.MediaMetadata

class SMPStateObserver @Inject constructor(
    private val serviceController: MediaNotificationServiceController,
    private val imageTransformer: ImageTransformer
) : SMPObservable.MetadataListener, SMPObservable.PlayerState.Playing, SMPObservable.PlayerState.Paused,
    SMPObservable.PlayerState.Stopped, SMPObservable.PlayerState.Ended {

    private var notificationShown = false
    private var currentInfo: MediaNotificationInfo? = null
    private var currentMetadata: MediaMetadata? = null

    /**
     * Read by buildNotificationInfo, so an unset value throws on the first matching audio update.
     */
    lateinit var channelId: String
    lateinit var style: NotificationStyle
    /**
     * Keyed by the media content identifier's toString(), which is how findMetadata looks entries
     * up.
     */
    val notificationMetaDataMap = HashMap<String, MediaNotification.Metadata>()

    private fun buildNotificationInfo(
        metadata: MediaNotification.Metadata,
        action: NotificationEvent,
        cancelable: Boolean = false
    ) = MediaNotificationInfo(
        title = metadata.title,
        subtitle = metadata.subtitle ?: "",
        artworkUrl = transformArtwork(metadata.artworkUrl) ?: "",
        notificationStyle = style,
        cancelable = cancelable,
        action = action,
        intent = metadata.launchIntent,
        channelId = channelId
    )

    private fun findMetadata(mediaMetadata: MediaMetadata?): MediaNotification.Metadata? {
        return mediaMetadata?.let {
            notificationMetaDataMap[it.mediaContentIdentified.toString()]
        }
    }

    /**
     * `playing()` and `paused()` set `notificationShown`, so the service is hidden only after one
     * of them has shown it.
     */
    private fun clearNotification() {
        // Cleared even when nothing is shown, so playing() or paused() find no info until a
        // matching mediaUpdated.
        currentInfo = null
        if (notificationShown) {
            serviceController.hide()
            notificationShown = false
        }
    }

    private fun transformArtwork(artworkUrl: String?): String? {
        return artworkUrl?.let {
            // Requests ARTWORK_IMAGE_WIDTH as the width and passes null as the third argument.
            imageTransformer.transform(it, ARTWORK_IMAGE_WIDTH, null)
        }
    }

    override fun ended() {
        clearNotification()
    }

    override fun leavingPlaying() {
    }

    override fun mediaUpdated(metadata: MediaMetadata) {
        if (metadata.mediaAvType == MediaMetadata.MediaAvType.AUDIO) {
            val notificationMetadata = findMetadata(metadata)
            if (notificationMetadata != null) {
                currentMetadata = metadata
                // playing() shows this info unchanged, so the playing notification carries PAUSE
                // and is not cancelable.
                currentInfo = buildNotificationInfo(notificationMetadata, NotificationEvent.PAUSE)
            } else {
                // An unmatched audio item drops the info but leaves any shown notification and the
                // old currentMetadata in place.
                currentInfo = null
            }
        } else {
            clearNotification()
        }
    }

    override fun paused() {
        // A pause before any matched audio update shows nothing.
        if (currentInfo == null) {
            return
        }

        // Rebuilt from currentMetadata rather than reusing currentInfo, swapping in PLAY and
        // making it cancelable.
        val metadata = findMetadata(currentMetadata)
        if (metadata != null) {
            notificationShown = true
            serviceController.show(buildNotificationInfo(metadata, NotificationEvent.PLAY, true))
        }
    }

    override fun playing() {
        if (currentInfo != null) {
            notificationShown = true
            serviceController.show(currentInfo!!)
        } else {
            // Playing an unmatched item hides any notification left from an earlier item.
            clearNotification()
        }
    }

    override fun stopped() {
        clearNotification()
    }

    companion object {
        const val ARTWORK_IMAGE_WIDTH = 500
    }
}
