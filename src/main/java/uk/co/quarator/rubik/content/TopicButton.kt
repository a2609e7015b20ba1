package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * A button that follows or unfollows a topic. The screen sets buttonState from the user's follows;
 * trackedEvents name the trackers to fire on a follow or an unfollow.
 */
@Parcelize
data class TopicButton(
    val topicId: String,
    val title: String,
    val buttonState: TopicButtonState,
    val trackedEvents: List<TrackedEvent>?
) : Content
