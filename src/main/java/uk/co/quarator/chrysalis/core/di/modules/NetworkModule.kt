package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import uk.co.quarator.chrysalis.core.di.NoCacheTelemetryEnabledClient
import uk.co.quarator.chrysalis.core.network.E2ETestNetworkInterceptor
import uk.co.quarator.chrysalis.core.network.StaleResponseInterceptor

/**
 * The http clients of the Chrysalis screens: one shared client with a disk cache (a stale cached
 * answer is marked as stale in its body), and one without a cache for requests whose answers must
 * always be fresh. Both answer first with what end-to-end tests prepared for a url, if anything.
 */
@Module
object NetworkModule {

    @Provides
    @JvmName("providesGson\$core_release")
    internal fun providesGson(): Gson = GsonBuilder().create()

    @Provides
    @Singleton
    fun provideE2ETestNetworkInterceptor(): E2ETestNetworkInterceptor = E2ETestNetworkInterceptor()

    @Provides
    @Singleton
    fun provideOkHttpClient(context: Context, e2eTestNetworkInterceptor: E2ETestNetworkInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, HTTP_CACHE_DIR), HTTP_CACHE_BYTES))
            .addInterceptor(e2eTestNetworkInterceptor)
            .addInterceptor(StaleResponseInterceptor())
            .build()

    /**
     * Shares the connection pool of the main client.
     */
    @Provides
    @Singleton
    @NoCacheTelemetryEnabledClient
    fun provideNoCacheTelemetryEnabledClient(okHttpClient: OkHttpClient): OkHttpClient =
        okHttpClient.newBuilder().cache(null).build()

    private const val HTTP_CACHE_DIR = "chrysalis-http"
    private const val HTTP_CACHE_BYTES = 20L * 1024 * 1024
}
