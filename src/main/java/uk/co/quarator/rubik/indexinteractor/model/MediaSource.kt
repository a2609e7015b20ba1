/*
 * Describes a playable source by id; duration defaults to 0, autoplay on, live off, images
 * required.
 */
package uk.co.quarator.rubik.indexinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class MediaSource(
  val id: String,
  val duration: Long? = 0,
  val aspectRatio: String? = null,
  val isLive: Boolean = false,
  val canAutoPlay: Boolean = true,
  val imageUrl: String?,
  val holderImage: String?
)
