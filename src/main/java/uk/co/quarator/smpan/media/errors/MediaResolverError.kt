/*
 * Closed set of errors that media resolution can report. Each subtype supplies only its code and
 * overrides the shared content-unavailable message or null cause where it differs, so a when over
 * this type can be exhaustive.
 */
package uk.co.quarator.smpan.media.errors

import uk.co.quarator.mediaselector.networking.errors.MediaSelectorClientAuthorizationMethodNotResolvedError

sealed class MediaResolverError : SMPError {
    override fun message(): String = SMPError.Message.CONTENT_UNAVAILABLE
    override fun cause(): Throwable? = null
    override fun toString(): String {
        return "${message()} (error code: ${id()})"
    }

    /**
     * cause() returns the wrapped media-selector error's own cause, not that error, so callers
     * never see the wrapper itself and may get null.
     */
    class AuthorizationNotResolvedError(private val mediaSelectorAuthNotResolvedError: MediaSelectorClientAuthorizationMethodNotResolvedError) : MediaResolverError() {
        override fun id() = "7102"
        override fun cause(): Throwable? = mediaSelectorAuthNotResolvedError.cause
    }

    /**
     * Stateless cases are singleton objects, so they can be matched and compared by identity.
     */
    object UnauthorizedInvalidTokenError : MediaResolverError() {
        override fun id() = "1054"
    }

    object UnauthorizedError : MediaResolverError() {
        override fun id() = "1046"
    }

    object SelectionUnavailable : MediaResolverError() {
        override fun id() = "1052"
    }

    /**
     * Same unavailable situation as 1052, but when a token is involved, with a try-again message
     * instead.
     */
    object SelectionUnavailableWithTokenError : MediaResolverError() {
        override fun id() = "1073"
        override fun message(): String = SMPError.Message.CONTENT_UNAVAILABLE_WITH_TOKEN
    }

    object UnauthorizedExpiredTokenError : MediaResolverError() {
        override fun id() = "1053"
    }

    /**
     * The only case here that tells the user the restriction is location-based.
     */
    object GeolocationRestrictedError : MediaResolverError() {
        override fun id() = "1056"
        override fun message(): String = SMPError.Message.CONTENT_UNAVAILABLE_IN_LOCATION
    }

}
