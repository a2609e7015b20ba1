/*
 * Builds FeedbackCellPlugin instances, reading a DimensionResolver from the injected provider each
 * time one is requested, so the resolver is fetched per plugin rather than once per factory.
 */
package uk.co.quarator.chrysalis.plugin.cell.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

public final class FeedbackCellPlugin_Factory implements Factory<FeedbackCellPlugin> {
  public final Provider<DimensionResolver> resolverProvider;

  public FeedbackCellPlugin_Factory(Provider<DimensionResolver> resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  @Override
  public FeedbackCellPlugin get() {
    // The provider is queried on every get, so repeated calls may receive different resolvers
    // depending on that provider.
    return newInstance(resolverProvider.get());
  }

  public static FeedbackCellPlugin_Factory create(Provider<DimensionResolver> resolverProvider) {
    // Unlike the navigation factories, this returns a new factory per call because each one holds
    // its own provider.
    return new FeedbackCellPlugin_Factory(resolverProvider);
  }

  public static FeedbackCellPlugin newInstance(DimensionResolver resolver) {
    return new FeedbackCellPlugin(resolver);
  }
}
