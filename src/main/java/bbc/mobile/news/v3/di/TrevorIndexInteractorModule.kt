/*
 * Provides the index-side bindings: repositories that load TrevorIndexResponse from assets or over
 * OkHttp, their Gson deserialiser, the index config use case, local configuration use cases and
 * the video package use case. These bindings carry no qualifiers, so each bound type, such as
 * Repository<String, FetchOptions, TrevorIndexResponse>, may have only one provider in the
 * component. The network repository built here is the one injected into the video package
 * interactor, together with the layout interactor, the config use case and a localised live badge
 * caption.
 */
package bbc.mobile.news.v3.di

import android.content.Context
import bbc.mobile.news.trevorindexinteractor.IndexConfigUseCase
import bbc.mobile.news.trevorindexinteractor.TrevorVideoPackageInteractor
import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor
import bbc.mobile.news.trevorindexinteractor.model.TrevorAnalytics
import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse
import bbc.mobile.news.trevorindexinteractor.util.TrevorAnalyticsDeserializer
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.managers.UserPreferences
import bbc.mobile.news.v3.common.net.OkHttpClientFactory
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor
import com.quarator.news.remoteconfiguration.RemoteConfigInteractor
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier
import com.quarator.news.remoteconfiguration.model.EndPointType
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.Reusable
import kotlin.jvm.JvmStatic
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.cache.CacheFirstResponse
import uk.co.quarator.colca.cache.CacheWithTTL
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser
import uk.co.quarator.colca.source.asset.AssetSource
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.localconfiguration.LocalConfigInteractor
import uk.co.quarator.localconfiguration.usecase.LocalConfigUseCases
import uk.co.quarator.rubik.indexinteractor.usecase.VideoPackageUseCase

@Module
object TrevorIndexInteractorModule {

    @Provides
    @JvmStatic
    fun provideAssetRepository(
            context: Context,
            deserialiser: Repository.Deserialiser<TrevorIndexResponse>): Repository<String, NoOptions, TrevorIndexResponse> {
        return RepositoryBuilder(AssetSource(context, LogIfOnMainThreadCheck()), deserialiser)
                .cache(CacheFirstResponse<String, TrevorIndexResponse>())
                .build()
    }

    @Provides
    @JvmStatic
    fun provideNetworkRepository(
            httpClientFactory: OkHttpClientFactory,
            deserialiser: Repository.Deserialiser<TrevorIndexResponse>,
            remoteConfigInteractor: RemoteConfigInteractor
    ): Repository<String, FetchOptions, TrevorIndexResponse> {

        // Unlike the article module, this provider takes the concrete RemoteConfigInteractor
        // rather than RemoteConfigUseCases. The CONTENT endpoint status is fetched only once, when
        // the repository is built.
        val endpointFlagpoleModifier = EndpointFlagpoleModifier(remoteConfigInteractor.fetchEndpointStatus(EndPointType.CONTENT), EndPointType.CONTENT.id)

        return RepositoryBuilder(
                OkHttpNetworkSource(
                        httpClientFactory.newBuilder().build(),
                        LogIfOnMainThreadCheck()
                ),
                deserialiser)
                .cache(CacheWithTTL<String, TrevorIndexResponse> { System.currentTimeMillis() })
                .optionModifier(endpointFlagpoleModifier)
                .build()
    }

    @Provides
    @JvmStatic
    fun provideExtractor(): Repository.Deserialiser<TrevorIndexResponse> {
        // TrevorAnalyticsDeserializer and TrevorAnalytics here are the index package's own
        // classes, imported from trevorindexinteractor, not the article ones.
        val gson = GsonBuilder()
                .registerTypeAdapter(TrevorAnalytics::class.java, TrevorAnalyticsDeserializer())
                .create()
        return GsonDeserialiser(gson, TrevorIndexResponse::class.java)
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideIndexConfigUseCase(policyConfigInteractor: PolicyConfigInteractor): IndexConfigUseCase {
        // As in the article module, PolicyConfigInteractor is returned as IndexConfigUseCase, and
        // @Reusable lets Dagger reuse it.
        return policyConfigInteractor
    }

    @Provides
    @JvmStatic
    fun provideLocalConfigUseCases(): LocalConfigUseCases {
        // localConfiguration is read from UserPreferences.get() when this provider runs, not
        // later. Each injection builds a new LocalConfigInteractor around that value.
        val localConfiguration = UserPreferences.get().localConfiguration
        return LocalConfigInteractor(localConfiguration)
    }

    @Provides
    @JvmStatic
    fun provideVideoPackageIndexUseCase(
        repository: Repository<String, FetchOptions, TrevorIndexResponse>,
        layoutInteractor: LayoutInteractor,
        configUseCase: IndexConfigUseCase,
        context: Context): VideoPackageUseCase {

        // The caption is resolved through the given Context when the use case is created, so it
        // follows that context's resources and locale at that moment.
        val liveCaputionText =  context.getString(R.string.live_badge_caption)
        return TrevorVideoPackageInteractor(
            repository,
            layoutInteractor,
            configUseCase,
            liveCaputionText
        )
    }
}
