/*
 * Assembles the LayoutInteractor from two layout repositories that share one Gson deserialiser.
 * The first reads a bundled asset and caches its first response. The second fetches over OkHttp
 * with time-to-live caching. Its options are adjusted by an endpoint flagpole modifier that remote
 * config drives for the LAYOUT endpoint. The interactor also gets the tablet flag and a deferred
 * stream telling whether the layout file is built in. Both sources log when they are used on the
 * main thread.
 */
package bbc.mobile.news.v3.di

import android.content.Context
import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse
import bbc.mobile.news.trevorindexinteractor.layoutfile.util.indexDataTypeAdapter
import bbc.mobile.news.trevorindexinteractor.layoutfile.util.moduleTypeAdapter
import bbc.mobile.news.v3.common.net.OkHttpClientFactory
import bbc.mobile.news.v3.common.util.SharedPreferencesManager
import bbc.mobile.news.v3.util.isDeviceTablet
import com.quarator.news.remoteconfiguration.RemoteConfigInteractor
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier
import com.quarator.news.remoteconfiguration.model.EndPointType
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Named
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.Repository.Deserialiser
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.cache.CacheFirstResponse
import uk.co.quarator.colca.cache.CacheWithTTL
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser
import uk.co.quarator.colca.source.asset.AssetSource
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.rubik.common.isTablet

@Module
class LayoutInteractorModule {

    @Provides
    fun provideLayoutInteractor(
        assetRepository: Repository<String, NoOptions, LayoutResponse>,
        networkRepository: Repository<String, FetchOptions, LayoutResponse>,
        context: Context
    ): LayoutInteractor {
        // Observable.defer reads the shared-preferences flag at each subscription rather than at
        // construction, so later subscribers see a changed preference.
        return LayoutInteractor(
            assetRepository,
            networkRepository,
            context.isTablet(),
            Observable.defer { observeLayoutFileBuiltIn() }
        )
    }

    /**
     * Emits the current flag once and then completes.
     */
    private fun observeLayoutFileBuiltIn(): Observable<Boolean> {
        return Observable.just(SharedPreferencesManager.isLayoutFileBuiltIn())
    }

    @Provides
    fun provideNetworkRepository(
        httpClientFactory: OkHttpClientFactory,
        deserialiser: Deserialiser<LayoutResponse>,
        remoteConfigInteractor: RemoteConfigInteractor
    ): Repository<String, FetchOptions, LayoutResponse> {
        // One endpoint type supplies both the status stream and the id given to the modifier, so
        // the two always refer to the same endpoint.
        val endPointType = EndPointType.LAYOUT

        // Each provision builds a new OkHttp client from the factory's builder, so repositories do
        // not share client instances.
        return RepositoryBuilder(
            OkHttpNetworkSource(httpClientFactory.newBuilder().build(), LogIfOnMainThreadCheck()),
            deserialiser
        )
            .cache(CacheWithTTL(CurrentTimeMillis))
            .optionModifier(
                EndpointFlagpoleModifier(
                    remoteConfigInteractor.fetchEndpointStatus(endPointType),
                    endPointType.id
                )
            )
            .build()
    }

    @Provides
    fun provideAssetRepository(context: Context, deserialiser: Deserialiser<LayoutResponse>):
        Repository<String, NoOptions, LayoutResponse> = RepositoryBuilder(
            AssetSource(context = context, threadCheck = LogIfOnMainThreadCheck()),
            deserialiser
        )
            .cache(CacheFirstResponse())
            .build()

    /**
     * This unnamed Boolean comes from isTablet, while the named form_factor_tablet value comes
     * from the separate isDeviceTablet helper.
     */
    @Provides
    fun provideIsTablet(context: Context) = context.isTablet()

    @Provides
    @Named("form_factor_tablet")
    fun provideIsFormFactorTablet(context: Context) = context.isDeviceTablet()

    /**
     * Both type adapter factories must be registered before create(), because a built Gson
     * instance cannot take new factories afterwards.
     */
    @Provides
    fun provideLayoutExtractor(): Deserialiser<LayoutResponse> {
        val gson =
            GsonBuilder()
                .registerTypeAdapterFactory(moduleTypeAdapter())
                .registerTypeAdapterFactory(indexDataTypeAdapter())
                .create()

        return GsonDeserialiser(
            gson,
            LayoutResponse::class.java
        )
    }
}
