/*
 * Reasons passed to a registration callback's failure when register does not go ahead.
 */
package uk.co.quarator.authtoolkit.notifications

enum class NotificationsRegistrationFailureReason {
    UNKNOWN,
    PROFILE_ACTIVE,
    SIGNED_OUT,
    ALREADY_REGISTERED
}
