/*
 * Pairs a topic button with a callback that repeats a follow action.
 */
package uk.co.quarator.chrysalis.index.model

import uk.co.quarator.rubik.content.TopicButton

data class FollowEventRetryData(
        val topicButton: TopicButton,
        val retryAction: (() -> Unit)
)
