/*
 * Supplies CtaCellPlugin objects. get() takes a DimensionResolver from the provider held since
 * construction and builds a new plugin on every call, because nothing caches here. create() wraps
 * a provider, and newInstance() builds from a resolver that is already at hand.
 */
package uk.co.quarator.chrysalis.cta.legacy;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

public final class CtaCellPlugin_Factory implements Factory<CtaCellPlugin> {
  private final Provider<DimensionResolver> dimensionResolverProvider;

  public CtaCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public CtaCellPlugin get() {
    return newInstance(dimensionResolverProvider.get());
  }

  public static CtaCellPlugin_Factory create(
      Provider<DimensionResolver> dimensionResolverProvider) {
    return new CtaCellPlugin_Factory(dimensionResolverProvider);
  }

  public static CtaCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new CtaCellPlugin(dimensionResolver);
  }
}
