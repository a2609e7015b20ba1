/*
 * Sealed base for this package's data failures, with an optional message and cause.
 */
package uk.co.quarator.chrysalis.search.network

sealed class DataException(message: String? = null, rootCause: Exception? = null) : Exception(message, rootCause)
