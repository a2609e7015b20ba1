/*
 * Supplies the push service and its opt-in message through Dagger. PushBindModule is included so
 * that it supplies the channel, credentials and configuration-store bindings that the push service
 * needs.
 */
package bbc.mobile.news.v3.di

import android.content.Context
import bbc.mobile.news.v3.ui.preference.SettingsActivity
import dagger.Module
import dagger.Provides
import uk.co.quarator.news.push.PushProvider
import uk.co.quarator.news.push.PushService
import uk.co.quarator.news.push.PushServiceFactory
import uk.co.quarator.news.pushui.optin.Callback
import uk.co.quarator.news.pushui.optin.OptInMessage

@Module(includes = [
    PushBindModule::class])
object PushServiceModule {

    /**
     * The provider has no scope annotation, so a new PushServiceFactory creates a new PushService
     * each time one is injected.
     */
    @Provides
    fun providePushService(context: Context,
                           channelProvider: PushService.ChannelProvider,
                           credentialsProvider: PushProvider.CredentialsProvider,
                           configStore: PushService.ConfigurationStore): PushService =
            PushServiceFactory().create(context, channelProvider, credentialsProvider, configStore)

    @Provides
    fun provideOptInMessage(context: Context, callback: Callback): OptInMessage =
            OptInMessage(callback, SettingsActivity.createLaunchSettingsIntent(context))
}
