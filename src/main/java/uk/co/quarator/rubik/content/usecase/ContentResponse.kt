package uk.co.quarator.rubik.content.usecase

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Tracker

/**
 * The items of a screen in order, what the screen is (metadata) and the trackers of its page view.
 */
data class ContentResponse(
    val items: List<Content>,
    val metadata: Metadata,
    val trackers: List<Tracker>
) : BaseResponse() {

    /**
     * lastUpdated is epoch millis; shareUrl is absent for screens that cannot be shared.
     */
    data class Metadata(
        val name: String? = null,
        val allowAdvertising: Boolean = false,
        val lastUpdated: Long? = null,
        val shareUrl: String? = null
    )
}
