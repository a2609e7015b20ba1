/*
 * Fieldless Dagger factory for AdvertStatusProvider. It forwards to
 * AdvertModule.provideAdvertStatusProvider and checks the result for null, so every get produces a
 * fresh provider whose flags are both false. create hands out one shared factory.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertModule_ProvideAdvertStatusProviderFactory implements Factory<AdvertStatusProvider> {
  @Override
  public AdvertStatusProvider get() {
    return provideAdvertStatusProvider();
  }

  public static AdvertModule_ProvideAdvertStatusProviderFactory create() {
    // Any number of components can share this instance because it carries no state.
    return InstanceHolder.INSTANCE;
  }

  public static AdvertStatusProvider provideAdvertStatusProvider() {
    return Preconditions.checkNotNullFromProvides(AdvertModule.provideAdvertStatusProvider());
  }

  // JVM class initialisation creates INSTANCE once, on first access, which makes the singleton
  // lazy without synchronisation code.
  private static final class InstanceHolder {
    private static final AdvertModule_ProvideAdvertStatusProviderFactory INSTANCE = new AdvertModule_ProvideAdvertStatusProviderFactory();
  }
}
