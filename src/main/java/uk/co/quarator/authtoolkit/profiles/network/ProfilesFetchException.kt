/*
 * Fetch failures that separate network errors with or without an HTTP status from parse and
 * request-building failures, which keep their cause.
 */
package uk.co.quarator.authtoolkit.profiles.network

sealed class ProfilesFetchException : Exception() {
    class NetworkErrorWithoutResponse : ProfilesFetchException()
    class NetworkErrorWithResponse(val httpStatusCode: Int) : ProfilesFetchException()
    class JsonParseException(override val cause: Throwable?) : ProfilesFetchException()
    class CouldNotCreateRequestException(override val cause: Throwable?) : ProfilesFetchException()
}
