package uk.co.quarator.android.editmytopics.follows

/**
 * A topic found by a topic search; its uri is its resource id and its description the hint.
 */
data class SearchTopicData(
    val uri: String,
    override val title: String,
    val description: String?,
    override val followState: FollowState
) : FollowableTopicData, UnFollowableTopicData {
    override val resourceId: String get() = uri
    override val hint: String? get() = description
}
