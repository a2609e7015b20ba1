/*
 * Provides the FollowsManager for the my-news feature, using the UASClient bound in the included
 * UASClientModule. The client's manager is limited by two filters, the news domain and the topic
 * resource type, and its work is given Dispatchers.IO. That manager is then wrapped together with
 * AppConfigUseCase in a UasFeatureFlagAwareFollowsManager.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.Dispatchers
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.mynews.domain.UasFeatureFlagAwareFollowsManager
import uk.co.quarator.uas.UASClient
import uk.co.quarator.uas.filters.UASDomainFilter
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.filters.UASResourceTypeFilter
import uk.co.quarator.uas.follows.FollowsManager

@Module(includes = [UASClientModule::class])
object FollowsManagerModule {

    @Provides
    fun providesFollowManager(
        appConfigUseCase: AppConfigUseCase,
        uasClient: UASClient
    ): FollowsManager {
        // The same domain value feeds both the domain filter and the manager's domain argument, so
        // keeping it in one variable keeps the two in step.
        val domain = UASDomainFilter.ResourceDomain.NEWS
        val domainFilter = UASDomainFilter(domain)
        val resourceTypeFilter = UASResourceTypeFilter(UASResourceTypeFilter.ResourceType.TOPIC)
        return UasFeatureFlagAwareFollowsManager(
            appConfigUseCase,
            uasClient.createFollowsManager(
                Dispatchers.IO,
                listOf<UASFilter>(domainFilter, resourceTypeFilter),
                domain
            )
        )
    }
}
