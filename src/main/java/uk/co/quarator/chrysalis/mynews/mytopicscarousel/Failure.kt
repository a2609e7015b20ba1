/*
 * A failed Result wrapping an Error. disabledFailure() builds one with ServiceDisabledError, and
 * isDisabledFailure detects that case by its type.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel

data class Failure(
    val error: Error
) : Result<Nothing>() {
    val isDisabledFailure: Boolean
        get() = error is ServiceDisabledError

    companion object {
        fun disabledFailure() = Failure(ServiceDisabledError)
    }
}
