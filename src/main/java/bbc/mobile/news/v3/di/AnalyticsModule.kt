/*
 * Provides one app-wide TrackingService that aggregates the trackers made by an Echo-backed
 * factory; the producer may be null and is passed through as it is.
 */
package bbc.mobile.news.v3.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import uk.co.quarator.analytics.AggregateTrackingService
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.news.analytics.echo.EchoTrackingServiceFactory

@Module
object AnalyticsModule {

    @Provides
    @Singleton
    fun provideAnalyticsServices(echo: Echo, echoProducer: Producer?): TrackingService =
        AggregateTrackingService(EchoTrackingServiceFactory(echo, echoProducer))
}
