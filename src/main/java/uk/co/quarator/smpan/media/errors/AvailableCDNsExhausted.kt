/*
 * SMPError with code 5000, raised when no alternative media connection remains, optionally
 * wrapping the triggering failure.
 */
package uk.co.quarator.smpan.media.errors

class AvailableCDNsExhausted(private val cause : Throwable? = null) : SMPError{
    override fun cause(): Throwable? = cause
    override fun id() = "5000"
    override fun message() = SMPError.Message.CONNECTIONS_EXHAUSTED
    override fun toString() = "${message()} (error code: ${id()})"
}
