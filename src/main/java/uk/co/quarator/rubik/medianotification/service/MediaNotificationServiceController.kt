/*
 * Keeps the service and a broadcast registration in step. show registers the injected observer
 * before starting the service with the given info, and hide stops the service before
 * unregistering.
 */
package uk.co.quarator.rubik.medianotification.service

import javax.inject.Inject
import uk.co.quarator.rubik.medianotification.model.MediaNotificationInfo
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl

class MediaNotificationServiceController @Inject constructor(
    private val launcher: MediaNotificationServiceLauncher,
    private val broadcast: NotificationSystemImpl.BroadcastInterface,
    private val broadcastObserver: NotificationSystemImpl.BroadcastInterface.BroadcastObserver
) {
    fun hide() {
        launcher.stopNotificationService()
        broadcast.unregister()
    }

    fun show(notificationInfo: MediaNotificationInfo) {
        broadcast.register(broadcastObserver)
        launcher.startNotificationService(notificationInfo)
    }
}
