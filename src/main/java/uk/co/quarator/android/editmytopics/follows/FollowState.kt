/*
 * The two states a topic can be in: followed or not.
 */
package uk.co.quarator.android.editmytopics.follows

enum class FollowState {
    FOLLOWED,
    UNFOLLOWED
}
