/*
 * Dagger factory that creates a ChannelConfigurationCreator from a Context supplied by the held
 * provider.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.v3.push.ChannelConfigurationCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvideChannelConfigurationCreatorFactory implements Factory {
  private final Provider<Context> contextProvider;

  public PushModule_ProvideChannelConfigurationCreatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public ChannelConfigurationCreator get() {
    // Every get resolves the Context again and builds a new creator through the static proxy, so
    // nothing is cached.
    return proxyProvideChannelConfigurationCreator(contextProvider.get());
  }

  public static PushModule_ProvideChannelConfigurationCreatorFactory create(Provider<Context> contextProvider) {
    return new PushModule_ProvideChannelConfigurationCreatorFactory(contextProvider);
  }

  /**
   * Static entry point that calls PushModule directly with a Context already in hand, throwing
   * with the given message if the result is null.
   */
  public static ChannelConfigurationCreator proxyProvideChannelConfigurationCreator(Context context) {
    return (ChannelConfigurationCreator) Preconditions.checkNotNull(PushModule.provideChannelConfigurationCreator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
