/*
 * SMPError with code 1000 and the generic content-unavailable message, optionally wrapping the
 * underlying throwable.
 */
package uk.co.quarator.smpan.media.errors

class FatalErrorMessage(private val cause : Throwable? = null) : SMPError {
    override fun cause(): Throwable? = cause
    override fun id() = "1000"
    override fun message() = SMPError.Message.CONTENT_UNAVAILABLE
    override fun toString() = "${message()} (error code: ${id()})"
}
