/*
 * Failure returned for the client's auth error code, with an optional numeric code.
 */
package uk.co.quarator.chrysalis.search.network

class FailedAuthTokenException(override val message: String?, val code: Int? = null, rootCause: Exception? = null) :
    DataException(message, rootCause)
