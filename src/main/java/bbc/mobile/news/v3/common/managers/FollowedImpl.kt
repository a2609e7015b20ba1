/*
 * Wraps a fixed list of followed items with a follow limit and answers membership, count and
 * remaining-capacity queries without changing the list.
 */
package bbc.mobile.news.v3.common.managers

import androidx.annotation.VisibleForTesting
import bbc.mobile.news.v3.model.app.FollowModel

@VisibleForTesting
class FollowedImpl(private val followed: List<FollowModel>, val maxFollowedItems : Int) : FollowManager.Followed {

    override fun canFollowMore(): Boolean = canFollowMore(1)

    override fun canFollowMore(nMore : Int): Boolean {
        // With 3 items and a limit of 5, canFollowMore(2) checks 5 <= 5 and returns true, while
        // canFollowMore(3) returns false.
        return (followed.size + nMore) <= maxFollowedItems
    }

    override fun getFollowed(): List<FollowModel> = followed

    override fun hasItems(): Boolean = followed.isNotEmpty()

    /**
     * Matches on id alone, so an item with another name but the same id counts as followed.
     */
    override fun isFollowed(id: String): Boolean = followed.any { it.id == id }

    override fun itemCount(): Int = followed.size


    override fun remainingFollowSlots(): Int = maxFollowedItems - followed.size
}
