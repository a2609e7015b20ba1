/*
 * Dagger factory that builds a new BBCMediaPlayerProvider on each get(), pulling the
 * PreferencesProvider from its Provider at that moment.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.common.provider.PreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBCMediaPlayerProvider_Factory implements Factory<BBCMediaPlayerProvider> {
  private Provider<PreferencesProvider> preferencesProvider;

  public BBCMediaPlayerProvider_Factory(Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static BBCMediaPlayerProvider_Factory create(Provider<PreferencesProvider> preferencesProvider) {
    return new BBCMediaPlayerProvider_Factory(preferencesProvider);
  }



  @SuppressWarnings("unchecked")
  @Override
  public BBCMediaPlayerProvider get() {
    // Nothing is cached, so each call yields a separate instance with its own player container.
    return new BBCMediaPlayerProvider(preferencesProvider.get());
  }
}
