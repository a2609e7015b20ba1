/*
 * Builds the Android media notification for a playing item from a MediaNotificationInfo.
 * createFrom first makes sure the notification channel exists on Android O and later. It then
 * fills a NotificationCompat builder with text, icon, colour and the tap and delete intents.
 * Artwork is loaded off the main thread with Glide, and the build finishes with an optional single
 * action button and a MediaStyle bound to the media session token. Both the action and the delete
 * intent are broadcasts limited to the app's own package, with the event name under one shared
 * extra key.
 */
package uk.co.quarator.rubik.medianotification.ui

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import bbc.mobile.news.medianotification.R
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import uk.co.quarator.rubik.common.IntentUtils
import uk.co.quarator.rubik.medianotification.model.MediaNotificationInfo
import uk.co.quarator.smpan.audio.notification.NotificationEvent

internal class MediaNotificationFactory(
    private val context: Context,
    private val mediaSession: MediaSessionCompat
) {

    /**
     * Suspends while the artwork loads, so it must be called from a coroutine; the channel is
     * ensured before the builder is created because the builder needs the channel id.
     */
    suspend fun createFrom(notification: MediaNotificationInfo): Notification {
        val channelId = ensureChannel(
            channelId = notification.channelId
        )
        val notificationBuilder = NotificationCompat
            .Builder(context, channelId)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentTitle(notification.title)
            .setContentText(notification.subtitle)
            .setSmallIcon(notification.notificationStyle.icon)
            .setColor(ContextCompat.getColor(context, notification.notificationStyle.accentColour))
            .setContentIntent(notification.intent)
            .setDeleteIntent(createDeleteIntent())

        // Null when loading fails, in which case the notification is shown without a large icon.
        val artworkBitmap = loadLargeIcon(notification.artworkUrl)

        return notificationBuilder
            .setLargeIcon(artworkBitmap)
            .addAction(createAction(notification.action))
            .setStyle(
                createMediaStyle(
                    event = notification.action,
                    token = mediaSession.sessionToken
                )
            )
            .build()
    }

    /**
     * Glide's submit().get() blocks until the bitmap is decoded, hence the IO dispatcher; the
     * image is centre-cropped to 500x500, and any exception is logged at debug level and turned
     * into null.
     */
    private suspend fun loadLargeIcon(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .submit(500, 500)
                    .get()
            } catch (e: Exception) {
                Timber.d("Failed to fetch artwork: ${e.message}")
                null
            }
        }
    }

    /**
     * Fires when the user dismisses the notification, sending "CANCEL" as the event value.
     */
    private fun createDeleteIntent(): PendingIntent {
        val deleteIntent = Intent(ACTION_INTENT_DELETE)
        deleteIntent.`package` = context.packageName
        deleteIntent.putExtra(INTENT_EVENT_KEY, "CANCEL")
        // Request code 1 is also used in createActionIntent, but the two intents have different
        // actions, so Android keeps them as separate PendingIntents.
        return PendingIntent.getBroadcast(
            context,
            1,
            deleteIntent,
            IntentUtils.DEFAULT_FLAGS
        )
    }

    private fun createMediaStyle(
        event: NotificationEvent?,
        token: MediaSessionCompat.Token
    ): androidx.media.app.NotificationCompat.MediaStyle {
        // The no-argument call starts with no compact actions; index 0 is added only when there is
        // an event, matching the single action createFrom adds.
        val style = androidx.media.app.NotificationCompat.MediaStyle()
            .setShowActionsInCompactView()
            .setMediaSession(token)

        if (event != null) {
            style.setShowActionsInCompactView(0)
        }

        return style
    }

    /**
     * Before Android O there are no channels, and the id is returned unchanged so createFrom can
     * pass it to the builder either way.
     */
    private fun ensureChannel(channelId: String): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(
                channelId = channelId
            )
        }

        return channelId
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(channelId: String) {
        // Runs on every createFrom; re-creating an existing channel id does not reset the
        // importance the user chose.
        if (isAllowedPackage()) {
            // Sample and test apps use their own channel name and show no badge
            val audioChannelName = context.getString(R.string.example_app_audio_channel_name)
            val notificationChannel = NotificationChannel(
                channelId,
                audioChannelName,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.setShowBadge(false)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        } else {
            val channelName = context.getString(R.string.media_channel_name)
            val notificationChannel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Exact match on the package name; any other package gets the regular media channel name.
     */
    private fun isAllowedPackage(): Boolean {
        return context.packageName in listOf(
            "com.quarator.news.articlesampleapp",
            "bbc.mobile.news.medianotification.test"
        )
    }

    /**
     * The event's name serves as the button label and, through createActionIntent, as the
     * broadcast's event value.
     */
    private fun createAction(event: NotificationEvent?): NotificationCompat.Action? {
        if (event == null) {
            return null
        }

        return NotificationCompat.Action(
            event.iconId,
            event.name,
            createActionIntent(event)
        )
    }

    @SuppressLint("WrongConstant")
    private fun createActionIntent(action: NotificationEvent): PendingIntent {
        val intent = Intent(BROADCAST_INTENT_ACTION)
        intent.setPackage(context.packageName)
        intent.putExtra(INTENT_EVENT_KEY, action.name)
        return PendingIntent.getBroadcast(
            context,
            1,
            intent,
            IntentUtils.DEFAULT_FLAGS
        )
    }

    /**
     * Any receiver for these broadcasts must use the same action strings and extra key.
     */
    companion object {
        private const val BROADCAST_INTENT_ACTION = "BROADCAST_INTENT_ACTION"
        private const val ACTION_INTENT_DELETE = "BROADCAST_INTENT_DELETE"
        private const val INTENT_EVENT_KEY = "EVENT_KEY"
    }
}
