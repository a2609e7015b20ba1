/*
 * Provides a Dagger binding, qualified by the name "AUTH", for an HTTP client built on OkHttp. It
 * passes the built client to AuthToolkit.createDecoratedAuthHTTPClient and returns that result.
 */
package uk.co.quarator.chrysalis.authbbchttpclient.di.modules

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

@Module
object AuthBBCHttpClientModule {
    @Provides
    @Named("AUTH")
    fun provideBBCHttpClient(context : Context) : BBCHttpClient {

        // Builds from the application context rather than the injected one, runs requests through
        // an ExecutorWorker and sets a 10-second timeout before decoration.
        return AuthToolkit.createDecoratedAuthHTTPClient(
                OkHttpClientBuilder(context.applicationContext, OkHttpClient())
                .withRequestWorker(ExecutorWorker())
                .withTimeout(10, TimeUnit.SECONDS)
                .build())
    }
}
