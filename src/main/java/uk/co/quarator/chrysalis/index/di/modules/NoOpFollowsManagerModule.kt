/*
 * Supplies a FollowsManager that performs no work and always succeeds. Every method returns the
 * same shared placeholder follow, on its own or in a one-element list.
 */
package uk.co.quarator.chrysalis.index.di.modules

import dagger.Module
import dagger.Provides
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow

@Module()
object NoOpFollowsManagerModule {

    /**
     * One instance is reused for every result, so callers cannot tell one follow from another.
     */
    val emptyFollow = UASFollow("", "", null, null, null)

    @Provides
    fun providesFollowManager(): FollowsManager {
        return object : FollowsManager {
            override suspend fun addFollow(follow: UASFollow): Result<UASFollow> =
                    Result.success(emptyFollow)

            /**
             * Always a list of exactly one item, whatever size the input list is, even when it is
             * empty.
             */
            override suspend fun addFollows(follows: List<UASFollow>): Result<List<UASFollow>> =
                    Result.success(listOf(emptyFollow))

            override suspend fun fetchFollows(): Result<List<UASFollow>> =
                    Result.success(listOf(emptyFollow))

            /**
             * The filters are ignored, so the result is the same as the unfiltered fetch.
             */
            override suspend fun fetchFollows(filters: List<UASFilter>): Result<List<UASFollow>> =
                    Result.success(listOf(emptyFollow))

            override suspend fun removeFollow(follow: UASFollow): Result<UASFollow> =
                    Result.success(emptyFollow)

        }
    }
}
