/*
 * Bridges coroutine-style follow fetching to an RxJava Single. The work runs inside rxSingle, so
 * it starts again on each subscription. A failure from the fetch or the mapping is thrown by
 * getOrThrow and reaches subscribers as the Single's error.
 */
package uk.co.quarator.chrysalis.mynews.domain

import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Single
import uk.co.quarator.android.editmytopics.dataservices.FablDataServiceImpl
import uk.co.quarator.android.editmytopics.dataservices.JsonServiceImpl
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.android.editmytopics.follows.FollowsDataMapper
import uk.co.quarator.android.editmytopics.network.FollowsResponse
import uk.co.quarator.android.editmytopics.network.NetworkService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase

/**
 * Reads the follows from the My News topics endpoint of the app config (read again on each fetch)
 * and keeps the topics that are followed.
 */
class FollowedTopicsContentProviderImpl(
    networkService: NetworkService,
    private val appConfigUseCase: AppConfigUseCase
) : FollowedTopicsContentProvider {

    /**
     * Built once per provider and reused by every fetch. It pairs a JSON parser for
     * FollowsResponse with the injected network service.
     */
    private val followsDataService =
        FablDataServiceImpl(JsonServiceImpl.create<FollowsResponse>(), networkService)
    private val followsDataMapper = FollowsDataMapper()

    /**
     * A response that maps but holds no FOLLOWED topic succeeds with an empty list, not an error.
     */
    override fun fetchFollowedTopics(): Single<List<FollowingTopicData>> = rxSingle {
        val response = followsDataService.getData(appConfigUseCase.appConfig.myNewsTopicsUrl).getOrThrow()
        followsDataMapper.mapDataResponseToDisplayItems(response).getOrThrow()
            .followingTopics
            .filter { it.followState == FollowState.FOLLOWED }
    }
}
