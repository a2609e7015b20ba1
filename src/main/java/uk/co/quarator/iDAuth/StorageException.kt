package uk.co.quarator.iDAuth

/**
 * Stored sign-in data could not be read or written.
 */
class StorageException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    constructor(cause: Throwable) : this(cause.message, cause)
}
