/*
 * The two follow states a SportFollow can carry.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel

enum class SportFollowState {
    FOLLOWED,
    UNFOLLOWED
}
