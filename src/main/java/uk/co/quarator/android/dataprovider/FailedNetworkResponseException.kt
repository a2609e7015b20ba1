/*
 * Carries a message plus an optional numeric code and an optional root cause.
 */
package uk.co.quarator.android.dataprovider

class FailedNetworkResponseException(override val message: String?, val code: Int? = null, rootCause: Exception? = null) : DataException(message, rootCause)
