package uk.co.quarator.android.editmytopics.follows

/**
 * A suggested topic; one already followed is marked IRRELEVANT.
 */
data class SuggestedTopicData(
    override val resourceId: String,
    override val title: String,
    override val hint: String?,
    override val followState: FollowState,
    val relevancy: SuggestionRelevancy = SuggestionRelevancy.RELEVANT
) : FollowableTopicData, UnFollowableTopicData

/** Suggestions keep the id, title, hint and follow state of the entries they come from. */
fun List<FollowingTopicData>.toSuggestedTopics(): List<SuggestedTopicData> =
    map { SuggestedTopicData(it.resourceId, it.title, it.hint, it.followState) }
