/*
 * Supplies the Top Stories feature's use cases, built the same way as in DiscoveryModule, and
 * includes TopStoriesFragmentModule and ViewModelModule. Because the two modules bind identical
 * unqualified types, Dagger reports duplicate bindings if both are installed in one component.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import dagger.Module
import dagger.Provides
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository

/**
 * A simple [Module] to construct objects of the TopStories Feature
 */
@Module(includes = [
    TopStoriesFragmentModule::class,
    ViewModelModule::class
])
object TopStoriesModule {

    @Provides
    fun provideCheckCompatibilityUseCase(
        remoteConfigRepository: RemoteConfigRepository,
        appInfo: AppInfo,
        preferencesRepository: PreferencesRepository
    ): CheckCompatibilityUseCase {
        // A new use case is created for each injection because the binding has no scope.
        return CheckCompatibilityUseCase(remoteConfigRepository, appInfo, preferencesRepository)
    }

    @Provides
    fun provideGetEndpointUseCase(
        remoteConfigRepository: RemoteConfigRepository,
        appFlavour: AppFlavour,
        preferencesRepository: PreferencesRepository
    ): GetEndpointUseCase {
        // The arguments follow the constructor's order, preferences first, not this method's
        // parameter order.
        return GetEndpointUseCase(preferencesRepository, appFlavour, remoteConfigRepository)
    }
}
