/*
 * Dagger bindings that connect the SMP audio notification to the shared player. A broadcast from
 * the notification reaches the broadcast observer as an action string. The observer maps it to a
 * NotificationEvent and passes it to the NotificationObserver, which calls play, pause or stop on
 * SMP. MediaNotification requests are satisfied by MediaNotificationBinder.
 */
package uk.co.quarator.rubik.medianotification.di

import android.content.Context
import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.medianotification.MediaNotification
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.android.DefaultBroadcastReceiverRegistrar
import uk.co.quarator.smpan.audio.notification.NotificationEvent
import uk.co.quarator.smpan.audio.notification.NotificationObserver
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidBroadcast
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl

@Module
object MediaNotificationModule {

    /**
     * JvmName keeps the JVM method name as provideBinder. Without it, Kotlin would add a module
     * suffix to the name of this internal function.
     */
    @Provides
    @JvmName("provideBinder")
    internal fun provideBinder(binder: MediaNotificationBinder): MediaNotification = binder

    @Provides
    fun provideBroadcast(context: Context): NotificationSystemImpl.BroadcastInterface =
        AndroidBroadcast(DefaultBroadcastReceiverRegistrar(context))

    /**
     * The notification's broadcasts carry the event's name; other names are ignored.
     */
    @Provides
    fun provideBroadcastObserver(notificationObserver: NotificationObserver): NotificationSystemImpl.BroadcastInterface.BroadcastObserver =
        object : NotificationSystemImpl.BroadcastInterface.BroadcastObserver {
            override fun action(action: String?) {
                // Matching uses the exact enum name. A null action, or a name in different letter
                // case, finds no value, so no event is sent.
                NotificationEvent.values().firstOrNull { it.name == action }?.let { notificationObserver.onNewEvent(it) }
            }
        }

    /**
     * The notification's buttons drive the shared player: play, pause, and dismiss stops it.
     */
    @Provides
    fun provideInteractionObserver(smp: SMP): NotificationObserver = NotificationObserver { event ->
        when (event) {
            // The when lists PLAY, PAUSE and CANCEL as the events handled; each one maps to a
            // single call on the shared SMP.
            NotificationEvent.PLAY -> smp.play()
            NotificationEvent.PAUSE -> smp.pause()
            NotificationEvent.CANCEL -> smp.stop()
        }
    }
}
