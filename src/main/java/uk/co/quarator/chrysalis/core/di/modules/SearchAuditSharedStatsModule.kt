package uk.co.quarator.chrysalis.core.di.modules

import dagger.Module
import dagger.Provides
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter

/**
 * The search audit's tracking, shared by the search screen and the screens a search result opens.
 */
@Module
object SearchAuditSharedStatsModule {

    @Provides
    fun provideTrackingPresenter(trackingService: TrackingService): SearchTrackingPresenter =
        SearchTrackingPresenter(trackingService)
}
