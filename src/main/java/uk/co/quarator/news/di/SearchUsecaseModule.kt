/*
 * Dagger module that wires a search repository: an OkHttp network source fetches responses, a Gson
 * deserialiser turns them into SearchTopicsResponse, and a TTL cache keyed on
 * System.currentTimeMillis sits in front. The fetch options say how long cached entries count as
 * fresh or stale.
 */
package uk.co.quarator.news.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.cache.CacheWithTTL
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.news.model.data.SearchTopicsResponse

@Module
object SearchUsecaseModule {

    @Provides
    @JvmStatic
    fun provideFetchOptions(): FetchOptions {
        // Passes a one-minute fresh lifetime and a five-minute stale lifetime, each given with its
        // own time unit rather than in raw milliseconds.
        return FetchOptions.Builder()
            .setFreshLifetimeMs(1, TimeUnit.MINUTES)
            .setStaleLifetimeMs(5, TimeUnit.MINUTES)
            .createFetchOptions()
    }

    @Provides
    @JvmStatic
    fun provideRepository(
        deserialiser: Repository.Deserialiser<SearchTopicsResponse>
    ): Repository<String, FetchOptions, SearchTopicsResponse> {
        return RepositoryBuilder(OkHttpNetworkSource(OkHttpClient()), deserialiser)
            .cache(CacheWithTTL({ System.currentTimeMillis() }))
            .build()
    }

    @Provides
    @JvmStatic
    fun provideExtractor(): Repository.Deserialiser<SearchTopicsResponse> {
        return GsonDeserialiser(Gson(), SearchTopicsResponse::class.java)
    }
}
