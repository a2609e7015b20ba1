/*
 * Gets a request's outcome from MediaSelectorClient on the main thread.
 */
package uk.co.quarator.mediaselector

interface MediaSelectorCallback {
    fun onMediaItemResponse(response: MediaSelectorResponse)

    fun onError(error: MediaSelectorError)
}
