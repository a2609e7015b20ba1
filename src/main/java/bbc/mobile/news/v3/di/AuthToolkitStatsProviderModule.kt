/*
 * Builds the singleton sign-in provider and the Echo analytics instance for the auth toolkit. The
 * sign-in config Single from the feature configuration provider is set to subscribe on the RxJava
 * io scheduler before it is handed to AuthToolkitSignInProvider. The app's CurrentTimeProvider is
 * adapted to the toolkit's CurrentTime interface. Echo is read from the singleton
 * AuthToolkitEchoProvider's echo property each time it is injected.
 */
package bbc.mobile.news.v3.di

import android.content.Context
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider
import bbc.mobile.news.v3.util.schedulers.CurrentTimeProvider
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.news.echo.EchoCreator
import uk.co.quarator.signin.SignInConfig
import uk.co.quarator.signin.SignInProvider
import uk.co.quarator.signin.authtoolkit.AuthToolkitEchoProvider
import uk.co.quarator.signin.authtoolkit.AuthToolkitSignInProvider
import uk.co.quarator.signin.authtoolkit.init.CurrentTime

@Module
object AuthToolkitStatsProviderModule {

    @JvmStatic
    @Provides
    @Singleton
    fun provideSignInProvider(
        context: Context,
        featureConfigurationProvider: FeatureConfigurationProvider,
        currentTimeProvider: CurrentTimeProvider
    ): SignInProvider {

        val shouldPretendToBeWhiteLabel: Single<SignInConfig> = featureConfigurationProvider.signIn
        // subscribeOn starts no work here; it only makes later subscriptions run the upstream on
        // the io scheduler, off the subscriber's thread.
        val shouldPretendToBeWhiteLabelOnIoThread = shouldPretendToBeWhiteLabel.subscribeOn(Schedulers.io())

        // The adapter delegates on every call, so the toolkit reads the live time each time
        // instead of a value captured at construction.
        val currentTimeAdapter = object : CurrentTime {
            override fun provideCurrentTimeMillis(): Long {
                return currentTimeProvider.provideCurrentTimeMillis()
            }
        }

        return AuthToolkitSignInProvider(context, shouldPretendToBeWhiteLabelOnIoThread, currentTimeAdapter)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun provideAuthToolkitEcho(echoCreator: EchoCreator): AuthToolkitEchoProvider = AuthToolkitEchoProvider(echoCreator)

    @JvmStatic
    @Provides
    fun provideEcho(authToolkitEchoProvider: AuthToolkitEchoProvider): Echo = authToolkitEchoProvider.echo
}
