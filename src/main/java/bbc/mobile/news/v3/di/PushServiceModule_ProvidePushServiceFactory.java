/*
 * Supplies the PushService by passing a Context, a channel provider, a credentials provider and a
 * configuration store to PushServiceModule.INSTANCE.providePushService. PushBindModule supplies
 * the three push interfaces, so changing an implementation there changes what this service
 * receives. Each get call resolves all four providers and builds a new PushService; nothing is
 * kept between calls.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.news.push.PushProvider;
import uk.co.quarator.news.push.PushService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushServiceModule_ProvidePushServiceFactory implements Factory<PushService> {
  private final Provider<Context> contextProvider;

  private final Provider<PushService.ChannelProvider> channelProvider;

  /**
   * This credentials source is typed under PushProvider rather than PushService, yet it is passed
   * straight into the service.
   */
  private final Provider<PushProvider.CredentialsProvider> credentialsProvider;

  private final Provider<PushService.ConfigurationStore> configStoreProvider;

  public PushServiceModule_ProvidePushServiceFactory(
      Provider<Context> contextProvider,
      Provider<PushService.ChannelProvider> channelProvider,
      Provider<PushProvider.CredentialsProvider> credentialsProvider,
      Provider<PushService.ConfigurationStore> configStoreProvider) {
    this.contextProvider = contextProvider;
    this.channelProvider = channelProvider;
    this.credentialsProvider = credentialsProvider;
    this.configStoreProvider = configStoreProvider;
  }

  @Override
  public PushService get() {
    // Providers are read in parameter order, and a failure in any one stops the build before the
    // module method runs.
    return providePushService(
        contextProvider.get(), channelProvider.get(), credentialsProvider.get(), configStoreProvider.get());
  }

  public static PushServiceModule_ProvidePushServiceFactory create(
      Provider<Context> contextProvider,
      Provider<PushService.ChannelProvider> channelProvider,
      Provider<PushProvider.CredentialsProvider> credentialsProvider,
      Provider<PushService.ConfigurationStore> configStoreProvider) {
    return new PushServiceModule_ProvidePushServiceFactory(
        contextProvider, channelProvider, credentialsProvider, configStoreProvider);
  }

  /**
   * Proxies {@link PushServiceModule#providePushService(Context, PushService.ChannelProvider,
   * PushProvider.CredentialsProvider, PushService.ConfigurationStore)}.
   */
  public static PushService providePushService(
      Context context,
      PushService.ChannelProvider channelProvider,
      PushProvider.CredentialsProvider credentialsProvider,
      PushService.ConfigurationStore configStore) {
    // The module result is checked for null, so a null PushService becomes a NullPointerException
    // at injection time.
    return Preconditions.checkNotNullFromProvides(PushServiceModule.INSTANCE.providePushService(
        context, channelProvider, credentialsProvider, configStore));
  }
}
