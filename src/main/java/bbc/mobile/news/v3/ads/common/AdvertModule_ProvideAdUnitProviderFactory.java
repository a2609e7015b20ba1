/*
 * Stateless Dagger factory for AdUnitProvider. Both get and the static method call
 * AdvertModule.provideAdUnitProvider with a null check, so each request yields a new anonymous
 * provider.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.provider.AdUnitProvider;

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
public final class AdvertModule_ProvideAdUnitProviderFactory implements Factory<AdUnitProvider> {
  @Override
  public AdUnitProvider get() {
    return provideAdUnitProvider();
  }

  public static AdvertModule_ProvideAdUnitProviderFactory create() {
    // Every caller receives the same factory, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static AdUnitProvider provideAdUnitProvider() {
    return Preconditions.checkNotNullFromProvides(AdvertModule.provideAdUnitProvider());
  }

  // The nested class is initialised on first access to INSTANCE, which gives a lazily created,
  // single factory through the JVM's class-initialisation guarantees without explicit locking.
  private static final class InstanceHolder {
    private static final AdvertModule_ProvideAdUnitProviderFactory INSTANCE = new AdvertModule_ProvideAdUnitProviderFactory();
  }
}
