/*
 * Gives Dagger QuoteCellPlugin objects, each needing a DimensionResolver. Each create call yields
 * a new factory holding the resolver provider, and each get resolves a DimensionResolver and
 * passes it to the plugin constructor.
 */
package uk.co.quarator.rubik.quote.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuoteCellPlugin_Factory implements Factory<QuoteCellPlugin> {
  private final Provider<DimensionResolver> dimensionResolverProvider;

  public QuoteCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public QuoteCellPlugin get() {
    // The resolver is fetched on every get, so each plugin takes what the provider yields at that
    // moment.
    return newInstance(dimensionResolverProvider.get());
  }

  public static QuoteCellPlugin_Factory create(
      Provider<DimensionResolver> dimensionResolverProvider) {
    return new QuoteCellPlugin_Factory(dimensionResolverProvider);
  }

  /**
   * This constructs the plugin directly from a resolver the caller supplies, with no provider
   * lookup.
   */
  public static QuoteCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new QuoteCellPlugin(dimensionResolver);
  }
}
