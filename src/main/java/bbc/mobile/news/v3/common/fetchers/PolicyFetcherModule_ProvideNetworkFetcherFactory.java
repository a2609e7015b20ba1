/*
 * A Dagger Factory for the network Fetcher<PolicyModel> from
 * PolicyFetcherModule.provideNetworkFetcher. Unlike the network factories for items, handrail and
 * followed topics, it passes only a Reader body source and an extractor, with no endpoint
 * provider. Each get() calls the module again.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class PolicyFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<PolicyModel>> {
  private final PolicyFetcherModule module;
  private final Provider<BodySource<Reader>> sourceProvider;
  private final Provider<Extractor<PolicyModel>> extractorProvider;
  
  /**
   * The null checks are asserts, active only when assertions are enabled.
   */
  public PolicyFetcherModule_ProvideNetworkFetcherFactory(PolicyFetcherModule module, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<PolicyModel>> extractorProvider) {  
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert extractorProvider != null;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Fetcher<PolicyModel> get() {
      // A null from the module raises a NullPointerException with this message.
      return Preconditions.checkNotNull(module.provideNetworkFetcher(sourceProvider.get(), extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static Factory<Fetcher<PolicyModel>> create(PolicyFetcherModule module, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<PolicyModel>> extractorProvider) {  
    return new PolicyFetcherModule_ProvideNetworkFetcherFactory(module, sourceProvider, extractorProvider);
  }
}
