/*
 * Declares which concrete push class stands behind each push-related interface. Code that asks for
 * Analytics, the channel provider, credentials provider, UI configurator, configuration store,
 * opt-in Callback or pending-intent factory gets the matching implementation. Each method is
 * abstract and never called; the graph reads only its return and parameter types, so every
 * parameter class must itself be injectable.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.push.PendingIntentFactory;
import bbc.mobile.news.v3.push.SharedPreferencesConfigurationStore;
import bbc.mobile.news.v3.push.airship.AirshipCredentialsFactory;
import bbc.mobile.news.v3.push.analytics.NoOpPushAdapter;
import bbc.mobile.news.v3.push.channel.ChannelProvider;
import bbc.mobile.news.v3.push.ui.OptInMessageCallback;
import bbc.mobile.news.v3.push.ui.UIConfig;

import dagger.Binds;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.news.push.PushProvider;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.news.push.analytics.Analytics;
import uk.co.quarator.news.pushui.optin.Callback;

@dagger.Module
public abstract class PushBindModule {

    @Binds
    @NotNull
    public abstract Analytics bindAnalytics(@NotNull NoOpPushAdapter adapter);

    @Binds
    @NotNull
    public abstract PushService.ChannelProvider bindChannelConfig(@NotNull ChannelProvider channelProvider);

    @Binds
    @NotNull
    public abstract PushProvider.CredentialsProvider bindCredentialsFactory(@NotNull AirshipCredentialsFactory factory);

    @Binds
    @NotNull
    public abstract PushService.UIConfigurator bindUIConfig(@NotNull UIConfig config);

    /**
     * The push service factory in PushServiceModule takes a ConfigurationStore, so this binding
     * decides which store that service reads and writes.
     */
    @Binds
    @NotNull
    public abstract PushService.ConfigurationStore bindConfigStore(@NotNull SharedPreferencesConfigurationStore configStore);

    @Binds
    @NotNull
    public abstract Callback bindCallback(@NotNull OptInMessageCallback callback);

    @Binds
    @NotNull
    public abstract PushService.PendingIntentFactory bindIntentFactory(@NotNull PendingIntentFactory factory);

}
