/*
 * Contract for all player errors: a string code, a user-facing message and an optional underlying
 * throwable; Message holds the shared texts implementations return.
 */
package uk.co.quarator.smpan.media.errors

interface SMPError {
    fun cause(): Throwable?
    fun id(): String
    fun message(): String

    object Message {
        const val CONNECTIONS_EXHAUSTED = "No alternative media format was available."
        const val CONTENT_UNAVAILABLE = "This content is not currently available on this device."
        const val CONTENT_UNAVAILABLE_IN_LOCATION = "This content is not available in your location."
        const val CONTENT_UNAVAILABLE_WITH_TOKEN = "This content does not seem to be working. Please try again."
    }
}
