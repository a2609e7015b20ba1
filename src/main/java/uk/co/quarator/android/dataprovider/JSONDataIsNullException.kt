/*
 * Singleton exception with no message, so one shared instance serves every use.
 */
package uk.co.quarator.android.dataprovider

object JSONDataIsNullException : DataException()
