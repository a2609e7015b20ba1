/*
 * The app-facing surface of an initialised toolkit. It gives access to the auth manager and
 * optional flagpole, wraps HTTP clients with authentication, handles notification registration and
 * tag subscriptions, and takes the event consumer for toolkit events.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.authtoolkit.notifications.NotificationRegistrationCallback
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationRequestConfig
import uk.co.quarator.authtoolkit.notifications.NotificationsTagDetails
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.AuthManager

/**
 * What AuthToolkit.initialiseToolkit hands back to the app.
 */
interface AuthToolkitAPI {
    var developerAPI: AuthToolkitDeveloperAPI

    fun getAuthManager(): AuthManager

    /**
     * Nullable, so every caller has to handle there being no flagpole.
     */
    fun getFlagpole(): Flagpole?

    fun createDecoratedAuthHTTPClient(wrappedHttpClient: BBCHttpClient?): AuthenticatedClient

    fun registerForNotifications(
        notificationsRegistrationRequestConfig: NotificationsRegistrationRequestConfig,
        notificationRegistrationCallback: NotificationRegistrationCallback,
    )

    fun setEventConsumer(eventConsumerToSet: EventConsumer)

    /**
     * Suspends, so it must be called from a coroutine; success or failure comes back inside the
     * Result.
     */
    suspend fun subscribeToNotificationsTag(notificationsTagDetails: NotificationsTagDetails): Result<Boolean>

    suspend fun unsubscribeFromNotificationsTag(notificationsTagDetails: NotificationsTagDetails): Result<Boolean>
}
