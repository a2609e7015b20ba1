/*
 * Failure returned when the client reports error code 1010, with an optional code.
 */
package uk.co.quarator.chrysalis.search.network

class FailedNetworkConnectionException(override val message: String?, val code: Int? = null, rootCause: Exception? = null) :
    DataException(message, rootCause)
