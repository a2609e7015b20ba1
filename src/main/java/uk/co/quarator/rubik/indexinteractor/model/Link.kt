/*
 * Identifies a link target by id and destination kind; share URL and analytics default to null.
 */
package uk.co.quarator.rubik.indexinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class Link(
  val id: String,
  val shareUrl: String? = null,
  val destination: Destination,
  val analytics: Analytics? = null
) {
  /**
   * Fixed set of destination kinds a link can point to.
   */
  enum class Destination {
    INDEX,
    ARTICLE,
    LIVE,
    INTERACTIVE,
    LINKPROMO,
    GALLERY,
    EXTERNAL,
    MEDIA_ARTICLE,
    MEDIA_TEXTUAL_ARTICLE,
    PORTRAIT_VIDEO,
    APP_SHALLOW_LINK,
    GRID_GALLERY,
    CAROUSEL_ARTICLE,
    COLLECTION
  }
}
