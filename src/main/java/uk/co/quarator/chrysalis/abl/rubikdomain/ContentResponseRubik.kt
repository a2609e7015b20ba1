package uk.co.quarator.chrysalis.abl.rubikdomain

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.content.Content

/**
 * A content page as rubik items, with the page's trackers and metadata. swipeableContentsRubik
 * holds the swipe groups that SwipePresentation links refer to, or null when the page has none.
 */
data class ContentResponseRubik(
    val items: List<Content>,
    val trackers: List<Tracker>,
    val metadata: ResponseMetadata,
    val swipeableContentsRubik: List<SwipeableContentRubik>? = null
) : RubikBaseResponse()
