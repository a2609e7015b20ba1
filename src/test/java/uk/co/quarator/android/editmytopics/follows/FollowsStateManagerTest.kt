/*
 * Checks the follows reducer, which takes an action and the current list of topics and returns the
 * next list. Following a search result puts it in the list as followed: first by default, or last
 * when shouldAppendAtStart is false. Unfollowing only flips the state in place. Reordering takes
 * the list carried by the action.
 */
package uk.co.quarator.android.editmytopics.follows

import org.junit.Assert.assertEquals
import org.junit.Test

class FollowsStateManagerTest {

    private val news = FollowingTopicData("urn:news", "News", null, FollowState.FOLLOWED)
    private val sport = FollowingTopicData("urn:sport", "Sport", "Football", FollowState.FOLLOWED)

    @Test
    fun followingASearchResultPutsItFirstAsFollowed() {
        val found = SearchTopicData("urn:sport", "Sport", "Football", FollowState.UNFOLLOWED)

        // The list already holds sport as unfollowed. The result holds it once, moved to the
        // front, so following replaces the entry with the same uri rather than adding a second
        // one.
        val result = FollowsStateManager().reducer(SearchAction.FollowAction(found), listOf(news, sport.copy(followState = FollowState.UNFOLLOWED)))

        assertEquals(listOf(sport, news), result)
    }

    @Test
    fun followingAppendsAtTheEndWhenNotAppendingAtStart() {
        val found = SearchTopicData("urn:sport", "Sport", "Football", FollowState.UNFOLLOWED)

        val result = FollowsStateManager(shouldAppendAtStart = false).reducer(SearchAction.FollowAction(found), listOf(news))

        assertEquals(listOf(news, sport), result)
    }

    @Test
    fun unfollowingKeepsTheTopicInPlaceAsUnfollowed() {
        val result = FollowsStateManager().reducer(FollowingTopicAction.UnfollowAction(news), listOf(news, sport))

        // The topic keeps its position rather than being removed.
        assertEquals(listOf(news.copy(followState = FollowState.UNFOLLOWED), sport), result)
    }

    @Test
    fun reorderTakesTheUpdatedList() {
        val result = FollowsStateManager().reducer(FollowingTopicAction.ReorderAction(listOf(sport, news), sport), listOf(news, sport))

        assertEquals(listOf(sport, news), result)
    }
}
