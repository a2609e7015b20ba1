/*
 * Provides the search screen's Dagger bindings. It covers the tablet flag, the endpoint flags, the
 * network repository for raw search answers, the paging settings and the use cases that sit on
 * them. provideSearchRepository consumes the deserialiser, the repository and the unqualified
 * Boolean made here, and provideSearchInteractor wraps that repository with the config use case.
 * The cold-state topics chain is a separate path: an authenticated network service, then a JSON
 * parse, then the mapper, then the provider.
 */
package uk.co.quarator.chrysalis.search.di

import android.content.Context
import androidx.paging.PagingConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference
import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.chrysalis.search.data.AblSearchDestinationBuilder
import uk.co.quarator.chrysalis.search.data.ArticleSearchResponseMapper
import uk.co.quarator.chrysalis.search.data.SearchRepositoryImpl
import uk.co.quarator.chrysalis.search.data.TopicsDataMapperImpl
import uk.co.quarator.chrysalis.search.dataservices.TopicsDataServiceImpl
import uk.co.quarator.chrysalis.search.domain.ArticleSearchInteractor
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCaseImpl
import uk.co.quarator.chrysalis.search.domain.SearchRepository
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProviderImpl
import uk.co.quarator.chrysalis.search.model.RawSearchResponse
import uk.co.quarator.chrysalis.search.network.AuthNetworkServiceImpl
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.rubik.common.isTablet

@Module
object SearchModule {

    /** Whether search results are laid out for a tablet (grid promos) or a phone. */
    data class SearchIsTablet(val value: Boolean)

    /** Search pages hold 12 results, the step SearchPagingSource pages back by. */
    private const val PAGE_SIZE = 12

    /**
     * Read from the context at injection time, so a configuration change only shows up on the next
     * injection.
     */
    @Provides
    fun providesIsTablet(context: Context): SearchIsTablet =
        SearchIsTablet(context.isTablet())

    /** The team (test) discovery endpoint is the preview release. */
    @Provides
    fun providesIsPreview(preferencesRepository: PreferencesRepository): Boolean =
        preferencesRepository.discoveryAPI == DiscoveryApiPreference.FablTest

    /**
     * Same comparison as providesIsPreview, but qualified by name so a consumer can ask for it
     * without also receiving the unqualified Boolean.
     */
    @Provides
    @Named("SearchIsTeamEndpoint")
    fun providesIsTeamEndpoint(preferencesRepository: PreferencesRepository): Boolean =
        preferencesRepository.discoveryAPI == DiscoveryApiPreference.FablTest

    @Provides
    fun provideExtractor(): Repository.Deserialiser<RawSearchResponse> =
        RawSearchResponseChrysalisDeserializer.createDeserializer()

    /**
     * The OkHttpClient comes from the component's client modules, and the raw body is turned into
     * a RawSearchResponse by the deserialiser above.
     */
    @Provides
    fun provideNetworkRepository(
        okHttpClient: OkHttpClient,
        deserialiser: Repository.Deserialiser<RawSearchResponse>
    ): Repository<String, FetchOptions, RawSearchResponse> =
        RepositoryBuilder(OkHttpNetworkSource(okHttpClient, LogIfOnMainThreadCheck()), deserialiser).build()

    /**
     * Without an explicit initialLoadSize, Paging first loads three pages, so setting it to
     * PAGE_SIZE makes the first load one page of 12. With placeholders off, the list only grows as
     * pages arrive.
     */
    @Provides
    fun providePagingConfig(): PagingConfig =
        PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)

    @Provides
    fun provideSearchConfigUseCase(
        remoteConfigRepository: RemoteConfigRepository,
        context: Context
    ): SearchConfigUseCase = SearchConfigUseCaseImpl(remoteConfigRepository, context)

    /**
     * The constructor takes the repository first and the config use case second, which is not the
     * order of this method's parameters.
     */
    @Provides
    fun provideSearchInteractor(
        searchConfigUseCase: SearchConfigUseCase,
        searchRepository: SearchRepository,
        uriEncoder: URIEncoder
    ): ArticleSearchUseCase = ArticleSearchInteractor(searchRepository, searchConfigUseCase, uriEncoder)

    /**
     * isPreview is the unqualified Boolean from providesIsPreview, so it is true only under
     * DiscoveryApiPreference.FablTest.
     */
    @Provides
    fun provideSearchRepository(
        searchNetworkRepository: Repository<String, FetchOptions, RawSearchResponse>,
        isPreview: Boolean,
        searchIsTablet: SearchIsTablet,
        remoteRepository: RemoteRepository
    ): SearchRepository = SearchRepositoryImpl(
        searchNetworkRepository,
        ArticleSearchResponseMapper(isPreview, searchIsTablet, AblSearchDestinationBuilder),
        remoteRepository
    )

    /**
     * The topics url is read from appConfig when this provider runs, so a config change after that
     * is not seen by this instance.
     */
    @Provides
    @Named("SearchTopics")
    fun provideSearchTopicsProvider(
        httpClient: BBCHttpClient,
        appConfigUseCase: AppConfigUseCase,
        context: Context
    ): SearchTopicsListProvider = SearchTopicsListProviderImpl(
        TopicsDataServiceImpl(AuthNetworkServiceImpl(httpClient)),
        TopicsDataMapperImpl(),
        appConfigUseCase.appConfig.searchColdStateTopicsUrl,
        context
    )
}
