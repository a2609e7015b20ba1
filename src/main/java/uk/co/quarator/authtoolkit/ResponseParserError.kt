/*
 * Two errors a response parser can report: a failed refresh or an unhandled remote error.
 */
package uk.co.quarator.authtoolkit

enum class ResponseParserError {
    refreshFailed,
    unhandledRemoteError,
}
