/*
 * Builds the UASClient from the UAS URL and API key in app config, read at provision time, plus
 * the "AUTH" HTTP client. FollowsManagerModule includes this module to create its follows manager
 * from this client.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.uas.UASClient

@Module
object UASClientModule {

    @Provides
    fun provideUASClient(
        @Named("AUTH") bbcHttpClient: BBCHttpClient,
        appConfigUseCase: AppConfigUseCase
    ): UASClient {
        return UASClient(
            appConfigUseCase.appConfig.myNewsUasUrl,
            appConfigUseCase.appConfig.myNewsUasApiKey,
            bbcHttpClient
        )
    }
}
