/*
 * Creates a DiscoveryPresenter by resolving a DiscoveryUrlBuilder from its provider on each get()
 * and passing it to the constructor.
 */
package uk.co.quarator.chrysalis.discovery.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryUrlBuilder;

public final class DiscoveryPresenter_Factory implements Factory<DiscoveryPresenter> {
  /**
   * Unlike the other factories' provider fields, this one is private, so it is read only through
   * get().
   */
  private final Provider<DiscoveryUrlBuilder> discoveryUrlBuilderProvider;

  public DiscoveryPresenter_Factory(Provider<DiscoveryUrlBuilder> discoveryUrlBuilderProvider) {
    this.discoveryUrlBuilderProvider = discoveryUrlBuilderProvider;
  }

  @Override
  public DiscoveryPresenter get() {
    // Each call yields a new presenter with whatever builder the provider returns at that moment.
    return newInstance(discoveryUrlBuilderProvider.get());
  }

  public static DiscoveryPresenter_Factory create(
      Provider<DiscoveryUrlBuilder> discoveryUrlBuilderProvider) {
    return new DiscoveryPresenter_Factory(discoveryUrlBuilderProvider);
  }

  public static DiscoveryPresenter newInstance(DiscoveryUrlBuilder discoveryUrlBuilder) {
    return new DiscoveryPresenter(discoveryUrlBuilder);
  }
}
