package uk.co.quarator.chrysalis.onboarding.notifications

/**
 * Tells onboarding whether the app may show notifications.
 */
interface NotificationsPermissionStatus {
    fun isNotificationsPermissionGranted(): Boolean
}
