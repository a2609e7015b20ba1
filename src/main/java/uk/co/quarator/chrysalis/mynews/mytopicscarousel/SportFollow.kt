package uk.co.quarator.chrysalis.mynews.mytopicscarousel

/**
 * A followed topic as the carousel loads it. shortLabel, when set, is the title the item shows;
 * url is the topic page it opens.
 */
data class SportFollow(
    val resourceId: String,
    val title: String,
    val hint: String?,
    val followState: SportFollowState,
    val shortLabel: String?,
    val url: String?
)
