/*
 * Alternative sign-in wiring. It provides a NoSignInProvider, which is created new for each
 * injection, and a singleton Echo made directly by the EchoCreator rather than through an auth
 * toolkit provider.
 */
package bbc.mobile.news.v3.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.news.echo.EchoCreator
import uk.co.quarator.signin.NoSignInProvider
import uk.co.quarator.signin.SignInProvider

@Module
class NoSignInProviderModule {
    @Provides
    fun provideSignInProvider(): SignInProvider = NoSignInProvider()

    @Provides
    @Singleton
    internal fun provideEcho(echoCreator: EchoCreator): Echo = echoCreator.create()
}
