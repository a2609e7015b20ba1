package uk.co.quarator.authtoolkit.notifications

/**
 * Status codes by name. unregister treats ACCEPTED (202) as its only success.
 */
enum class ResponseCode(val value: Int) {
    ACCEPTED(202)
}
