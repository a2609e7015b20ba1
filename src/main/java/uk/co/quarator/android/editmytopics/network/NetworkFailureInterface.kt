package uk.co.quarator.android.editmytopics.network

/**
 * Told of a failed fetch; may hand back another exception to report in its place (null keeps
 * the original).
 */
interface NetworkFailureInterface {
    fun networkFetchFailure(exception: Throwable, url: String): Throwable?
}
