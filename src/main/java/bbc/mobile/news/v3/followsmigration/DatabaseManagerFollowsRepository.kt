/*
 * Reads the follows stored by DatabaseManager and returns one LDPFollow per stored id, for use as
 * the local follows repository.
 */
package bbc.mobile.news.v3.followsmigration

import android.content.Context

import bbc.mobile.news.v3.common.database.DatabaseManager

import uk.co.quarator.chrysalis.core.followsmigration.LDPFollow
import uk.co.quarator.chrysalis.core.followsmigration.LocalFollowsRepository

class DatabaseManagerFollowsRepository(private val context: Context) : LocalFollowsRepository {

    /**
     * A null manager or null followed list gives an empty successful result, and any thrown
     * exception becomes a failed Result instead of escaping.
     */
    override suspend fun getFollows() = runCatching {
        DatabaseManager
            .get(context)
            ?.followed
            ?.map { follow -> LDPFollow(follow.id) }
            ?: emptyList()
    }
}
