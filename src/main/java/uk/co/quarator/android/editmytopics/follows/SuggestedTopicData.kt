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
