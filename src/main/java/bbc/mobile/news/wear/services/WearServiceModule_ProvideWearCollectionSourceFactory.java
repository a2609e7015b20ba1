/*
 * Builds a WearCollectionSource through the module, feeding it a WearContentProvider taken from a
 * Provider. Each get first calls the content provider's get and only then the module. The scope
 * metadata is empty and the binding unscoped, so each collection source is built around a content
 * provider resolved at that moment. A null from the module becomes an exception through
 * checkNotNullFromProvides.
 */
package bbc.mobile.news.wear.services;

import bbc.mobile.news.wear.content.WearCollectionSource;
import bbc.mobile.news.wear.content.WearContentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WearServiceModule_ProvideWearCollectionSourceFactory implements Factory<WearCollectionSource> {
  private final WearServiceModule module;

  /**
   * Held as a Provider rather than a value, so the content provider is resolved once per get, when
   * the collection source is built.
   */
  private final Provider<WearContentProvider> wearContentProvider;

  public WearServiceModule_ProvideWearCollectionSourceFactory(WearServiceModule module,
      Provider<WearContentProvider> wearContentProvider) {
    this.module = module;
    this.wearContentProvider = wearContentProvider;
  }

  @Override
  public WearCollectionSource get() {
    return provideWearCollectionSource(module, wearContentProvider.get());
  }

  public static WearServiceModule_ProvideWearCollectionSourceFactory create(WearServiceModule module,
      Provider<WearContentProvider> wearContentProvider) {
    return new WearServiceModule_ProvideWearCollectionSourceFactory(module, wearContentProvider);
  }

  public static WearCollectionSource provideWearCollectionSource(WearServiceModule instance,
      WearContentProvider wearContentProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideWearCollectionSource(wearContentProvider));
  }
}
