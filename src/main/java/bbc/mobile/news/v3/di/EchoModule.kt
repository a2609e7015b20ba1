/*
 * Provides an ATI-based EchoCreator configured with a fixed app identifier and the NEWS_PS
 * destination. The producer it receives is always null, because provideEchoProducer here returns
 * null. Neither binding is scoped, so each injection creates a new creator.
 */
package bbc.mobile.news.v3.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import uk.co.quarator.echo.enumerations.Destination
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.news.echo.AtiEchoCreator
import uk.co.quarator.news.echo.EchoCreator

@Module
object EchoModule {

    @JvmStatic
    @Provides
    fun provideEchoCreator(application: Application, context: Context, producer: Producer?): EchoCreator =
        AtiEchoCreator(application, context, "news-uk-android", Destination.NEWS_PS, producer, true)

    @JvmStatic
    @Provides
    fun provideEchoProducer(): Producer? = null
}
