package uk.co.quarator.rubik.content.hierarchicalcollection

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.MediaType
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.link.Link

/**
 * A promo shown as a row, image beside the title (phone layouts). titleTextDirectionLanguage is the language code of the title's
 * text; publishTime is epoch milliseconds. searchApiMetadata is set for search results only.
 */
@Parcelize
data class HierarchicalCollectionHorizontalPromo(
    val image: Image?,
    val titleTextDirectionLanguage: String,
    val title: String,
    val link: Link,
    val publishTime: Long?,
    val publishTimeLabel: String?,
    val description: String?,
    val mediaType: MediaType?,
    val chapters: List<String>?,
    override val gridSpanWithPosition: GridSpanWithPosition?,
    val searchApiMetadata: Map<String, String>? = null,
    val topic: Topic? = null,
    override val shouldSetNonDefaultHorizontalPadding: Boolean? = null
) : HierarchicalCollection
