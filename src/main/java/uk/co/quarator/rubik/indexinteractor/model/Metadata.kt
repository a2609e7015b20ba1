/*
 * Holds an index title; advertising stays off unless allowAdvertising is set true.
 */
package uk.co.quarator.rubik.indexinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class Metadata(
  val title: String,
  val allowAdvertising: Boolean = false
)
