package uk.co.quarator.authtoolkit.federatedFlow

/**
 * A token refresh the service refused: its HTTP status and response body.
 */
class RefreshException(val statusCode: Int, val body: String) : Exception("Token refresh failed with status $statusCode")
