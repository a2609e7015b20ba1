/*
 * Caption counterpart of code 5000: same connections-exhausted message, but code 7500, optionally
 * wrapping the cause.
 */
package uk.co.quarator.smpan.media.errors

class AvailableCaptionCDNsExhausted(private val cause : Throwable? = null) : SMPError{
    override fun cause(): Throwable? = cause
    override fun id() = "7500"
    override fun message() = SMPError.Message.CONNECTIONS_EXHAUSTED
    override fun toString() = "${message()} (error code: ${id()})"
}
