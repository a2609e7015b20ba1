package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.OkHttpClient
import uk.co.quarator.authtoolkit.AuthToolkit
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder
import uk.co.quarator.httpclient.threading.ExecutorWorker

/**
 * The signed-in http client of the Chrysalis screens, on the app's shared OkHttp client.
 */
@Module
object AuthBBCHttpClientModule {
    @Provides
    @Named("AUTH")
    fun provideBBCHttpClient(context: Context, okHttpClient: OkHttpClient): BBCHttpClient =
        // A 10 second timeout and an executor worker; the auth toolkit adds the user's token.
        AuthToolkit.createDecoratedAuthHTTPClient(
            OkHttpClientBuilder(context.applicationContext, okHttpClient)
                .withRequestWorker(ExecutorWorker())
                .withTimeout(10, TimeUnit.SECONDS)
                .build()
        )
}
