/*
 * Binds the services behind the my-news and edit-my-topics screens: follow and search providers,
 * the network service, the followed-topics content provider, the UAS service and several helpers
 * built with no arguments. Providers that make HTTP calls take the client qualified "AUTH".
 * Providers that need endpoints read them from AppConfigUseCase.appConfig at the moment of
 * provision. The module includes MyNewsViewModelModule and FollowsManagerModule, so the view model
 * bindings and FollowsManager resolve in the same graph as these services. None of these bindings
 * has a scope annotation, so each injection gets a fresh instance.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.android.editmytopics.dataservices.FollowProviderDataService
import uk.co.quarator.android.editmytopics.dataservices.SearchProviderDataService
import uk.co.quarator.android.editmytopics.follows.CombineDataSourceService
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowsDataMapper
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager
import uk.co.quarator.android.editmytopics.network.AuthNetworkServiceImpl
import uk.co.quarator.android.editmytopics.network.EditMyTopicsFollowProviderImpl
import uk.co.quarator.android.editmytopics.network.NetworkService
import uk.co.quarator.android.editmytopics.network.SearchDataMapper
import uk.co.quarator.android.editmytopics.network.SearchProviderImpl
import uk.co.quarator.android.editmytopics.search.SearchProvider
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentProvider
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentProviderImplShared
import uk.co.quarator.android.editmytopics.uas.FollowToUASFollowMapper
import uk.co.quarator.android.editmytopics.uas.UASService
import uk.co.quarator.android.editmytopics.uas.UASServiceImpl
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProviderImpl
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselDataLoadingStateService
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselTracking
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselTrackingImpl
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.uas.follows.FollowsManager

@Module(
    includes =
        [
            MyNewsViewModelModule::class,
            FollowsManagerModule::class
        ]
)
object MyNewsModule {

    /**
     * The "FOLLOWING" qualifier matches the one requested by providesEditMyTopicsViewModel. The
     * topics URL is read once, when this provider builds the instance.
     */
    @Provides
    @Named("FOLLOWING")
    fun provideFollowProvider(
        @Named("AUTH") authBBCHttpClient: BBCHttpClient,
        appConfigUseCase: AppConfigUseCase
    ): EditMyTopicsFollowProvider {
        return EditMyTopicsFollowProviderImpl(
            FollowProviderDataService(authBBCHttpClient),
            appConfigUseCase.appConfig.myNewsTopicsUrl,
            FollowsDataMapper()
        )
    }

    /**
     * Requires the "AUTH" client. The NetworkService returned here feeds
     * provideFollowTopicsContentProvider.
     */
    @Provides
    fun provideNetworkService(@Named("AUTH") bbcHttpClient: BBCHttpClient): NetworkService {
        return AuthNetworkServiceImpl(bbcHttpClient)
    }

    @Provides
    fun provideMyNewsUseCase(
        followedTopicsContentProvider: FollowedTopicsContentProvider,
        context: Context
    ): MyNewsUseCase {
        // Uses the resources of whichever Context is injected, whereas provideResources always
        // goes through applicationContext.
        return MyNewsUseCase(
            followedTopicsContentProvider,
            context.resources
        )
    }

    @Provides
    fun provideEditMyTopicsPagerFragmentProvider(): EditMyTopicsPagerFragmentProvider =
        EditMyTopicsPagerFragmentProviderImplShared()

    /**
     * Receives the whole AppConfigUseCase rather than a single URL, unlike the follow and search
     * providers.
     */
    @Provides
    fun provideFollowTopicsContentProvider(
        networkService: NetworkService,
        appConfigUseCase: AppConfigUseCase
    ): FollowedTopicsContentProvider {
        return FollowedTopicsContentProviderImpl(
            networkService,
            appConfigUseCase
        )
    }

    /**
     * Resolving through applicationContext means the bound Resources come from the application
     * context even if the injected Context is a different one. providesEditMyTopicsViewModel
     * consumes this binding.
     */
    @Provides
    fun provideResources(appContext: Context): Resources = appContext.applicationContext.resources

    /**
     * Adapts the FollowsManager from FollowsManagerModule to UASService, pairing it with a new
     * FollowToUASFollowMapper on each call.
     */
    @Provides
    fun provideUASService(
        followsManager: FollowsManager
    ): UASService {
        return UASServiceImpl(
            followsManager,
            FollowToUASFollowMapper()
        )
    }

    /**
     * Because the binding is unscoped, two consumers of FollowsStateManager receive separate
     * instances.
     */
    @Provides
    fun provideFollowsStateManager(): FollowsStateManager {
        return FollowsStateManager()
    }

    /**
     * The search URL and the API key are both read from config at provision time and passed with
     * the "AUTH" client.
     */
    @Provides
    fun provideSearchProvider(
        @Named("AUTH") authBBCHttpClient: BBCHttpClient,
        appConfigUseCase: AppConfigUseCase
    ): SearchProvider {
        return SearchProviderImpl(
            SearchProviderDataService(authBBCHttpClient),
            appConfigUseCase.appConfig.myNewsTopicsSearchUrl,
            appConfigUseCase.appConfig.myNewsTopicsSearchApiKey,
            SearchDataMapper()
        )
    }

    /**
     * Plain construction; each injection site gets its own instance.
     */
    @Provides
    fun provideCombineDataSourceService(): CombineDataSourceService {
        return CombineDataSourceService()
    }

    @Provides
    fun provideTopicsCarouselTracking(): TopicsCarouselTracking {
        return TopicsCarouselTrackingImpl()
    }

    @Provides
    fun provideTopicsCarouselDataLoadingStateService(): TopicsCarouselDataLoadingStateService {
        return TopicsCarouselDataLoadingStateService()
    }
}
