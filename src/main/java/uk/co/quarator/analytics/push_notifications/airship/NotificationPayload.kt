package uk.co.quarator.analytics.push_notifications.airship

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.push.PushMessage
import kotlinx.parcelize.Parcelize
import uk.co.quarator.analytics.push_notifications.PushProvider

/**
 * The story a push points at: its "cid" and "url" extras and its alert text. dateTime is 0, as
 * pushes carry no time.
 */
@Parcelize
data class NotificationPayload(
    override val pushId: Int,
    override val assetId: String?,
    override val assetTitle: String?,
    override val dateTime: Long,
    private val hasImage: Boolean,
    override val assetUrl: String?
) : PushProvider.ProviderNotification {

    override fun containsImage(): Boolean = hasImage

    companion object {
        fun create(message: PushMessage, pushId: Int): NotificationPayload = NotificationPayload(
            pushId = pushId,
            assetId = message.pushBundle.getString("cid"),
            assetTitle = message.alert,
            dateTime = 0,
            hasImage = isBigPictureStyle(message),
            assetUrl = message.pushBundle.getString("url")
        )

        /**
         * A style payload that does not parse, or has another "type", is not big-picture.
         */
        private fun isBigPictureStyle(message: PushMessage): Boolean {
            val payload = message.stylePayload ?: return false
            return try {
                JsonValue.parseString(payload).optMap().opt("type").getString("") == "big_picture"
            } catch (e: JsonException) {
                false
            }
        }
    }
}
