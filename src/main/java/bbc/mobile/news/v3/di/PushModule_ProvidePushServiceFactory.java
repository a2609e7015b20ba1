/*
 * Supplies a PushService to Dagger by taking a Context, a ChannelConfigurationCreator and a
 * PushService.ConfigurationStore from their providers and passing them to
 * PushModule.providePushService. The factory holds only the three providers and caches nothing
 * itself, so each get() call resolves them again and calls the module method again. A null result
 * from the module method is rejected with a NullPointerException carrying the given message
 * instead of being injected.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.push.PushService;
import bbc.mobile.news.v3.push.ChannelConfigurationCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvidePushServiceFactory implements Factory<PushService> {
  private final Provider<Context> contextProvider;

  private final Provider<ChannelConfigurationCreator> configurationCreatorProvider;

  private final Provider<PushService.ConfigurationStore> configurationStoreProvider;

  public PushModule_ProvidePushServiceFactory(Provider<Context> contextProvider,
      Provider<ChannelConfigurationCreator> configurationCreatorProvider,
      Provider<PushService.ConfigurationStore> configurationStoreProvider) {
    this.contextProvider = contextProvider;
    this.configurationCreatorProvider = configurationCreatorProvider;
    this.configurationStoreProvider = configurationStoreProvider;
  }

  @Override
  public PushService get() {
    // Providers are resolved in parameter order: context, then configuration creator, then
    // configuration store.
    return Preconditions.checkNotNull(PushModule.providePushService(contextProvider.get(), configurationCreatorProvider.get(), configurationStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the three providers without calling them, so no dependency is resolved until get()
   * runs.
   */
  public static PushModule_ProvidePushServiceFactory create(Provider<Context> contextProvider,
      Provider<ChannelConfigurationCreator> configurationCreatorProvider,
      Provider<PushService.ConfigurationStore> configurationStoreProvider) {
    return new PushModule_ProvidePushServiceFactory(contextProvider, configurationCreatorProvider, configurationStoreProvider);
  }

  /**
   * Proxies {@link PushModule#providePushService(Context, ChannelConfigurationCreator, PushService.ConfigurationStore)}.
   */
  public static PushService proxyProvidePushService(Context context,
      ChannelConfigurationCreator configurationCreator, PushService.ConfigurationStore configurationStore) {
    // Applies the same null check as get(), but for a caller that already holds the three
    // dependencies rather than providers.
    return Preconditions.checkNotNull(PushModule.providePushService(context, configurationCreator, configurationStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
