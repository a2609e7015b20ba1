package uk.co.quarator.chrysalis.mynews.domain

import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow

/**
 * Passes each call to [followsManager] while the app config switches user activity (UAS) on; with
 * the switch off, nothing is sent and each call fails. The switch is read on every call.
 */
class UasFeatureFlagAwareFollowsManager(
    private val appConfigUseCase: AppConfigUseCase,
    private val followsManager: FollowsManager
) : FollowsManager {

    private val isUasEnabled: Boolean
        get() = appConfigUseCase.appConfig.myNewsUasActivityEnabled

    private inline fun <T> ifEnabled(call: () -> Result<T>): Result<T> =
        if (isUasEnabled) call() else Result.failure(IllegalStateException("UAS activity is switched off"))

    override suspend fun addFollow(follow: UASFollow) = ifEnabled { followsManager.addFollow(follow) }

    override suspend fun addFollows(follows: List<UASFollow>) = ifEnabled { followsManager.addFollows(follows) }

    override suspend fun fetchFollows() = ifEnabled { followsManager.fetchFollows() }

    override suspend fun fetchFollows(filters: List<UASFilter>) = ifEnabled { followsManager.fetchFollows(filters) }

    override suspend fun removeFollow(follow: UASFollow) = ifEnabled { followsManager.removeFollow(follow) }
}
