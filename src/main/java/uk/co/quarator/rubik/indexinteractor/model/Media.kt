/*
 * Describes a media item by type, with a duration that may be null.
 */
package uk.co.quarator.rubik.indexinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class Media(
  val type: Type,
  val duration: Long?
) {
  enum class Type {
    VIDEO,
    AUDIO,
    VIDEO_TEXTUAL,
    GALLERY,
    GRID_GALLERY
  }
}
