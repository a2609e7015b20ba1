package uk.co.quarator.iDAuth.storage

import uk.co.quarator.iDAuth.StorageException

/**
 * The outcome of a read or write of stored sign-in data: the value, or the exception that stopped it.
 */
sealed class StorageResult<out T> {
    data class Success<out T>(val value: T) : StorageResult<T>()

    data class Failure(val exception: Exception) : StorageResult<Nothing>()

    val isSuccess: Boolean get() = this is Success

    val valueOrNull: T? get() = (this as? Success)?.value

    /**
     * The value, or the failure as a StorageException (wrapped unless it already is one).
     */
    val valueOrThrow: T
        get() = when (this) {
            is Success -> value
            is Failure -> throw exception as? StorageException ?: StorageException(cause = exception)
        }
}
