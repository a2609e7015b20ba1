/*
 * Holds index entries, metadata, optional analytics and linked article ids; lastUpdated defaults
 * to 0 when omitted.
 */
package uk.co.quarator.rubik.indexinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class IndexResponse(
  val indexData: List<IndexData>,
  val metadata: Metadata,
  val analytics: Analytics?,
  val linkedArticleIds: List<String>,
  val lastUpdated: Long = 0
)
