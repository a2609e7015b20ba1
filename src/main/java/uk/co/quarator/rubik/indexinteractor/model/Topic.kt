/*
 * Names a topic, optionally pointing to a Link that may be null.
 */
package uk.co.quarator.rubik.indexinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class Topic(
  val name: String,
  val link: Link?
)
