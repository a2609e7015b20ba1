/*
 * Builds the PushService by passing four dependencies to
 * PushNotificationModule.providePushService: a Context, a channel provider, a credentials provider
 * and a configuration store. The constructor and create() only store the providers, so nothing is
 * resolved before get(). get() resolves all four and passes them, in declaration order, to the
 * static provide method, which checks for null. The three helper bindings are unscoped. A
 * component that caches this factory's first result therefore builds each helper only once, when
 * the service is made.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.push_notifications.PushProvider;
import uk.co.quarator.analytics.push_notifications.PushService;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushNotificationModule_ProvidePushServiceFactory implements Factory<PushService> {
  // Context handed to PushServiceFactory along with the three helpers.
  private final Provider<Context> contextProvider;
  // Asked once per get(); the resulting channel provider decides the channel list and its
  // priority.
  private final Provider<PushService.ChannelProvider> channelProviderProvider;
  // Asked once per get(); the resulting credentials provider supplies the production and
  // development key pairs.
  private final Provider<PushProvider.CredentialsProvider> credentialsProviderProvider;
  // Asked once per get(); the resulting store holds the push settings.
  private final Provider<PushService.ConfigurationStore> configurationStoreProvider;

  public PushNotificationModule_ProvidePushServiceFactory(Provider<Context> contextProvider, Provider<PushService.ChannelProvider> channelProviderProvider, Provider<PushProvider.CredentialsProvider> credentialsProviderProvider, Provider<PushService.ConfigurationStore> configurationStoreProvider) {
    this.contextProvider = contextProvider;
    this.channelProviderProvider = channelProviderProvider;
    this.credentialsProviderProvider = credentialsProviderProvider;
    this.configurationStoreProvider = configurationStoreProvider;
  }

  @Override
  public PushService get() {
    // Java evaluates these arguments from left to right. A failure in any provider stops the call
    // before the module runs.
    return providePushService(contextProvider.get(), channelProviderProvider.get(), credentialsProviderProvider.get(), configurationStoreProvider.get());
  }

  public static PushNotificationModule_ProvidePushServiceFactory create(Provider<Context> contextProvider, Provider<PushService.ChannelProvider> channelProviderProvider, Provider<PushProvider.CredentialsProvider> credentialsProviderProvider, Provider<PushService.ConfigurationStore> configurationStoreProvider) {
    return new PushNotificationModule_ProvidePushServiceFactory(contextProvider, channelProviderProvider, credentialsProviderProvider, configurationStoreProvider);
  }

  // A null from the module throws NullPointerException via checkNotNullFromProvides.
  public static PushService providePushService(Context context, PushService.ChannelProvider channelProvider, PushProvider.CredentialsProvider credentialsProvider, PushService.ConfigurationStore configurationStore) {
    return Preconditions.checkNotNullFromProvides(PushNotificationModule.INSTANCE.providePushService(context, channelProvider, credentialsProvider, configurationStore));
  }
}
