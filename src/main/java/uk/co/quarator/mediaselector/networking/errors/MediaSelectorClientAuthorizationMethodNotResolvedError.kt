package uk.co.quarator.mediaselector.networking.errors

/**
 * A secure request whose authorisation (token) could not be had.
 */
class MediaSelectorClientAuthorizationMethodNotResolvedError(cause: Throwable?) : Exception(cause)
