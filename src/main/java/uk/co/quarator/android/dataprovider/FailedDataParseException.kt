/*
 * Carries only a message; the root cause passed up is always null.
 */
package uk.co.quarator.android.dataprovider

class FailedDataParseException(override val message: String?) : DataException(message, null)
