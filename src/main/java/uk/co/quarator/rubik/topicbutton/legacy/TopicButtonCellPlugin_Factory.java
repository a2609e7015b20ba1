/*
 * Builds TopicButtonCellPlugin from a DimensionResolver provider. get reads the provider and calls
 * newInstance, which calls the constructor, and create wraps a provider in a new factory.
 */
package uk.co.quarator.rubik.topicbutton.legacy;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

public final class TopicButtonCellPlugin_Factory implements Factory<TopicButtonCellPlugin> {
  private final Provider<DimensionResolver> dimensionResolverProvider;

  public TopicButtonCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public TopicButtonCellPlugin get() {
    // Each get makes a new plugin; nothing is cached here.
    return newInstance(dimensionResolverProvider.get());
  }

  public static TopicButtonCellPlugin_Factory create(
      Provider<DimensionResolver> dimensionResolverProvider) {
    return new TopicButtonCellPlugin_Factory(dimensionResolverProvider);
  }

  public static TopicButtonCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new TopicButtonCellPlugin(dimensionResolver);
  }
}
