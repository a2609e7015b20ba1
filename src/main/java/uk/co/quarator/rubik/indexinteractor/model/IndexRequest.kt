/*
 * Wraps the single required string id carried by an index request.
 */
package uk.co.quarator.rubik.indexinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class IndexRequest(
    val id: String
)
