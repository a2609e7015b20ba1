/*
 * Supplies advertising dependencies to Dagger by casting the application context to provider
 * interfaces. Each method throws IllegalStateException when the cast fails or the provider returns
 * null, so misconfiguration surfaces when the dependency is first injected.
 */
package uk.co.quarator.chrysalis.ads.di

import android.content.Context

import dagger.Module
import dagger.Provides

import uk.co.quarator.chrysalis.ads.AdCellPluginProvider
import uk.co.quarator.chrysalis.ads.AdvertManager
import uk.co.quarator.chrysalis.ads.AdvertManagerProvider
import uk.co.quarator.chrysalis.ads.PageTrackingGateway
import uk.co.quarator.chrysalis.ads.PageTrackingGatewayProvider
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase

/**
 * Methods take any Context and resolve the application themselves.
 */
@Module
object AdvertModule {
    /**
     * The dependencies are obtained from the Application context, which must implement
     * the matching provider interface.
     */
    @Provides
    fun providesAdvertManager(
        context: Context,
        appConfigUseCase: AppConfigUseCase
    ): AdvertManager {
        // Going through applicationContext lets an Activity or other Context resolve to the
        // Application that implements the provider.
        val applicationContext = context.applicationContext
        (applicationContext as? AdvertManagerProvider)?.let {
            // The return inside let leaves the whole function; a null manager falls through to the
            // same exception as a missing interface.
            it.providesAdvertManager(appConfigUseCase)?.let { manager -> return manager }
        }
        throw IllegalStateException("Application context must have a AdvertManagerProvider")
    }

    @Provides
    fun providesCellPluginProvider(
        context: Context
    ): AdCellPluginProvider {
        val applicationContext = context.applicationContext
        (applicationContext as? AdCellPluginProvider)?.let {
            // Here the application itself is the dependency, so it is returned directly rather
            // than asked for one.
            return it
        }
        throw IllegalStateException("Application context must have a AdCellPluginProvider")
    }

    @Provides
    fun providesPageTrackingGateway(
        context: Context
    ): PageTrackingGateway {
        val applicationContext = context.applicationContext
        (applicationContext as? PageTrackingGatewayProvider)?.let {
            // A null gateway falls through to the throw below.
            it.providesPageTrackingGateway()?.let { gateway -> return gateway }
        }
        throw IllegalStateException("Application context must have a PageTrackingGatewayProvider")
    }
}
