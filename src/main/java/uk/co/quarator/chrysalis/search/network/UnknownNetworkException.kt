/*
 * Fallback failure for the listed and unrecognised client error codes, with an optional code.
 */
package uk.co.quarator.chrysalis.search.network

class UnknownNetworkException(override val message: String?, val code: Int? = null, rootCause: Exception? = null) :
    DataException(message, rootCause)
