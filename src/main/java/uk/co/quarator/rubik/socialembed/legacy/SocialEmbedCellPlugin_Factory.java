/*
 * Builds SocialEmbedCellPlugin for Dagger. A factory holds one Provider for each constructor
 * argument. get asks each provider for a value and passes the three values, in constructor order,
 * to newInstance. create is the static way to wrap three providers in a factory, and newInstance
 * calls the constructor with values the caller already has.
 */
package uk.co.quarator.rubik.socialembed.legacy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SocialEmbedCellPlugin_Factory implements Factory<SocialEmbedCellPlugin> {
  /**
   * Providers are stored rather than values, so each get asks them again; whether they return the
   * same objects depends on the providers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SocialEmbedHeightCache> socialEmbedHeightCacheProvider;

  private final Provider<DimensionResolver> dimensionResolverProvider;

  public SocialEmbedCellPlugin_Factory(Provider<Context> contextProvider,
      Provider<SocialEmbedHeightCache> socialEmbedHeightCacheProvider,
      Provider<DimensionResolver> dimensionResolverProvider) {
    this.contextProvider = contextProvider;
    this.socialEmbedHeightCacheProvider = socialEmbedHeightCacheProvider;
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public SocialEmbedCellPlugin get() {
    // Each call builds a new plugin, since the factory keeps no instance of its own.
    return newInstance(contextProvider.get(), socialEmbedHeightCacheProvider.get(), dimensionResolverProvider.get());
  }

  public static SocialEmbedCellPlugin_Factory create(Provider<Context> contextProvider,
      Provider<SocialEmbedHeightCache> socialEmbedHeightCacheProvider,
      Provider<DimensionResolver> dimensionResolverProvider) {
    return new SocialEmbedCellPlugin_Factory(contextProvider, socialEmbedHeightCacheProvider, dimensionResolverProvider);
  }

  /**
   * This takes resolved values directly, for callers that have the arguments without providers.
   */
  public static SocialEmbedCellPlugin newInstance(Context context,
      SocialEmbedHeightCache socialEmbedHeightCache, DimensionResolver dimensionResolver) {
    return new SocialEmbedCellPlugin(context, socialEmbedHeightCache, dimensionResolver);
  }
}
