package uk.co.quarator.rubik.articleinteractor.model

/**
 * function is the person's role, or the byline's title when it names no person.
 */
@Deprecated(message = "To be replaced by corresponding usecases model")
data class Byline(
    val name: String?,
    val imageUrl: String?,
    val function: String?
)
