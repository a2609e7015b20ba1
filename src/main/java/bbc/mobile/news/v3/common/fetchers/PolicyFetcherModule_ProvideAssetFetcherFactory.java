/*
 * A Dagger Factory for an asset-backed Fetcher<PolicyModel>, obtained from
 * PolicyFetcherModule.provideAssetFetcher with a String body source and an extractor. It takes no
 * endpoint provider. Each get() calls the module anew, so the result is not cached here.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyFetcherModule_ProvideAssetFetcherFactory implements Factory<Fetcher<PolicyModel>> {
  private final PolicyFetcherModule module;
  private final Provider<BodySource<String>> sourceProvider;
  private final Provider<Extractor<PolicyModel>> extractorProvider;
  
  /**
   * Asserts reject nulls only when assertions are enabled.
   */
  public PolicyFetcherModule_ProvideAssetFetcherFactory(PolicyFetcherModule module, Provider<BodySource<String>> sourceProvider, Provider<Extractor<PolicyModel>> extractorProvider) {  
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert extractorProvider != null;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Fetcher<PolicyModel> get() {
      // checkNotNull turns a null module result into a NullPointerException with this message.
      return Preconditions.checkNotNull(module.provideAssetFetcher(sourceProvider.get(), extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static Factory<Fetcher<PolicyModel>> create(PolicyFetcherModule module, Provider<BodySource<String>> sourceProvider, Provider<Extractor<PolicyModel>> extractorProvider) {  
    return new PolicyFetcherModule_ProvideAssetFetcherFactory(module, sourceProvider, extractorProvider);
  }
}
