package uk.co.quarator.authtoolkit.notifications

/**
 * A data class, so two instances with equal product, type, tagGroup and url compare equal.
 */
data class NotificationsTagDetails(
    val product: String,
    val type: String,
    val tagGroup: String,
    val url: String
)
