/*
 * Runs as an Android service that turns a MediaNotificationInfo carried in a start or bind intent
 * into a notification and hands it to Android21NotificationDrawer. onCreate opens a
 * MediaSessionCompat. Each onStartCommand or onBind then launches a main-thread coroutine. On
 * newer platforms that coroutine copies title, subtitle and artwork into the session metadata,
 * then builds the notification with MediaNotificationFactory and shows it. All coroutines are
 * children of one job, which onDestroy cancels before releasing the session, and onTaskRemoved
 * hides the last notification built.
 */
package uk.co.quarator.rubik.medianotification.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uk.co.quarator.rubik.medianotification.model.MediaNotificationInfo
import uk.co.quarator.rubik.medianotification.ui.MediaNotificationFactory
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.Android21NotificationDrawer

/**
 * Audio notification service
 *
 * Drops a notification on behalf of the application, built from the [MediaNotificationInfo]
 * passed in the start or bind [Intent].
 */
class MediaNotificationService : Service(), CoroutineScope {

    companion object {
        const val ID_MEDIA_SESSION = "AlbumArtAudioNotificationServiceMediaSession"

        /**
         * Lets a client bound in the same process reach this service instance directly.
         */
        class LocalBinder(val mediaNotificationService: MediaNotificationService) : Binder()
    }

    /**
     * Parent of every notification coroutine, so one cancel in onDestroy stops any still pending.
     */
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Last notification built, kept so onTaskRemoved can pass it to hideNotification; null until a
     * coroutine reaches the build.
     */
    var notification: Notification? = null
        private set
    private val notificationDrawer = Android21NotificationDrawer()

    private fun launchNotificationJob(intent: Intent?): Job = launch {
        // A null intent or a missing extra ends the coroutine without touching the session or the
        // notification.
        val notificationInfo = intent?.getParcelableExtra<MediaNotificationInfo>(MediaNotificationServiceLauncher.NOTIFICATION_KEY)
            ?: return@launch

        // True only above Q, so on Q and below the session metadata is never set here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val metadata = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, notificationInfo.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, notificationInfo.subtitle)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, notificationInfo.artworkUrl)
                .build()

            mediaSession.setMetadata(metadata)
        }

        notification = MediaNotificationFactory(applicationContext, mediaSession).createFrom(notificationInfo)
        // The last argument is the inverse of cancelable, so info with cancelable false passes
        // true.
        notificationDrawer.showNotification(
            this@MediaNotificationService,
            MediaNotificationServiceLauncher.NOTIFICATION_ID,
            notification,
            !notificationInfo.cancelable
        )
    }

    /**
     * Binding shows the notification as starting does, then returns a binder holding this
     * instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        launchNotificationJob(intent)
        return LocalBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before launchNotificationJob reads the lateinit session; Android calls onCreate
        // before onStartCommand and onBind.
        mediaSession = MediaSessionCompat(this@MediaNotificationService, ID_MEDIA_SESSION)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first keeps pending coroutines from using the session after it is released.
        job.cancel()
        mediaSession.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        launchNotificationJob(intent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        notificationDrawer.hideNotification(this, MediaNotificationServiceLauncher.NOTIFICATION_ID, notification)
        super.onTaskRemoved(rootIntent)
    }
}
