package uk.co.quarator.authtoolkit.notifications

interface NotificationsRegistrationManager {
    fun register(notificationRegistrationCallback: NotificationRegistrationCallback)

    /**
     * Blocking; true when the registration was removed.
     */
    fun unregister(): Boolean
}
