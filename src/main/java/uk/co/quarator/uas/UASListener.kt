package uk.co.quarator.uas

import uk.co.quarator.uas.errors.UASError

/**
 * Receives the outcome of one UAS request.
 */
interface UASListener<T> {
    fun onSuccess(response: T)
    fun onError(uasError: UASError)
}
