/*
 * Holds optional analytics descriptors; every field defaults to null, so callers can set any
 * subset.
 */
package uk.co.quarator.rubik.indexinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class Analytics (
    val counterName: String? = null,
    val section: String? = null,
    val contentId: String? = null,
    val contentType: String? = null,
    val pageTitle: String? = null,
    val producer: String? = null
)
