/*
 * Dagger factory for the FetchOptions modifier that
 * ItemFetcherModule.provideFlagpoleEndpointModifier builds from an EndpointProvider. get()
 * resolves the provider on each call and passes it through. The modifier it returns is what the
 * network repository factories take as their flagpole endpoint modifier.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory implements Factory<Repository.OptionModifier<FetchOptions>> {
  /**
   * The factory keeps no built modifier, so every get() calls the module method again.
   */
  private final Provider<EndpointProvider> endpointProvider;

  public ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory(
      Provider<EndpointProvider> endpointProvider) {
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Repository.OptionModifier<FetchOptions> get() {
    return provideEndpointFlagpoleModifier(endpointProvider.get());
  }

  public static ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory create(
      Provider<EndpointProvider> endpointProvider) {
    return new ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory(endpointProvider);
  }

  public static Repository.OptionModifier<FetchOptions> provideEndpointFlagpoleModifier(
      EndpointProvider endpointProvider) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // network repository.
    return Preconditions.checkNotNullFromProvides(ItemFetcherModule.provideFlagpoleEndpointModifier(endpointProvider));
  }
}
