package uk.co.quarator.rubik.content

/**
 * The state a topic button shows: waiting for a follow request, followed, or not followed.
 */
enum class TopicButtonState {
    Loading,
    Followed,
    Unfollowed
}
