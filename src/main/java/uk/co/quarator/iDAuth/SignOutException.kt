/*
 * Exception for a failed sign-out; its message and cause both default to null.
 */
package uk.co.quarator.iDAuth

class SignOutException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
