/*
 * Subscribes to and unsubscribes from notification tags; each call suspends and returns a Result
 * wrapping a Boolean.
 */
package uk.co.quarator.authtoolkit.notifications

interface NotificationTagsSubscriptionManager {
    suspend fun subscribeToNotificationTags(notificationsTagDetails: NotificationsTagDetails): Result<Boolean>

    suspend fun unsubscribeFromNotificationTags(notificationsTagDetails: NotificationsTagDetails): Result<Boolean>
}
