/*
 * Sealed root exception carrying an optional message and an optional cause.
 */
package uk.co.quarator.android.dataprovider

sealed class DataException(
    message: String? = null,
    rootCause: Exception? = null
) : Exception(message, rootCause)
