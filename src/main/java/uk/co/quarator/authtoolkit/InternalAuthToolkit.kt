/*
 * Exposes the AuthToolkitAPI surface by forwarding every call to the wrapped AuthToolkit's
 * internal members, with no logic of its own. The auth manager, flagpole and developer API come
 * straight from that toolkit's properties. HTTP client decoration, notification registration, tag
 * subscription and unsubscription, and setting the event consumer each go to the matching internal
 * method. Results, including the Result<Boolean> from the suspending tag calls, come back
 * unchanged, so behaviour and threading are whatever AuthToolkit provides.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.authtoolkit.notifications.NotificationRegistrationCallback
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationRequestConfig
import uk.co.quarator.authtoolkit.notifications.NotificationsTagDetails
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.AuthManager

class InternalAuthToolkit(private val atk: AuthToolkit) : AuthToolkitAPI {
    /**
     * Read from the toolkit once, at construction. Assigning a new value here does not change
     * atk.devAuthToolkit.
     */
    override var developerAPI: AuthToolkitDeveloperAPI = atk.devAuthToolkit

    override fun getAuthManager(): AuthManager = atk.internalAuthManager

    override fun getFlagpole(): Flagpole? = atk.internalFlagpole

    override fun createDecoratedAuthHTTPClient(wrappedHttpClient: BBCHttpClient?): AuthenticatedClient {
        return atk.createDecoratedAuthHTTPClientInternal(wrappedHttpClient)
    }

    override fun registerForNotifications(
        notificationsRegistrationRequestConfig: NotificationsRegistrationRequestConfig,
        notificationRegistrationCallback: NotificationRegistrationCallback,
    ) {
        atk.internalRegisterForNotifications(
            notificationsRegistrationRequestConfig, notificationRegistrationCallback
        )
    }

    override fun setEventConsumer(eventConsumerToSet: EventConsumer) {
        atk.setEventConsumerInternal(eventConsumerToSet)
    }

    override suspend fun subscribeToNotificationsTag(notificationsTagDetails: NotificationsTagDetails): Result<Boolean> =
        atk.internalSubscribeToNotificationsTag(notificationsTagDetails)


    override suspend fun unsubscribeFromNotificationsTag(notificationsTagDetails: NotificationsTagDetails): Result<Boolean> {
        return atk.internalUnsubscribeFromNotificationsTag(notificationsTagDetails)
    }
}
