package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.utils

/***
 * Enum used for different types of events
 *    EVENT_TAP= Used when the topic item is tapped
 *    EVENT_PRESS= Used when we start pressing a card
 *    EVENT_ABORT= Used to abort an in progress animation
 */
internal enum class MotionActionType {
    EVENT_FOLLOW_UNFOLLOW,
    EVENT_TAP,
    EVENT_PRESS,
    EVENT_ABORT,
}
