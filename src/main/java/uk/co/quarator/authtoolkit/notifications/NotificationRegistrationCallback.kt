/*
 * Outcome of a notifications registration: success, or failure with a reason.
 */
package uk.co.quarator.authtoolkit.notifications

interface NotificationRegistrationCallback {
    fun success()

    fun failure(reason: NotificationsRegistrationFailureReason)
}
