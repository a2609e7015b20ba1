/*
 * Supplies the layout ModelFetcher to injection. It holds the module plus providers for the
 * context, the endpoint provider and the repository. On each get() it pulls one value from every
 * provider and passes them to the module's provideModelFetcher. The static create method only
 * calls the constructor.
 */
package bbc.mobile.news.v3.layout.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.model.LayoutMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

public final class LayoutFetcherModule_ProvideFetcherFactory implements Factory<ModelFetcher<LayoutMap>> {
  private final LayoutFetcherModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<Repository<String, FetchOptions, LayoutMap>> networkFetcherProvider;

  public LayoutFetcherModule_ProvideFetcherFactory(
      LayoutFetcherModule module, 
      Provider<Context> contextProvider, 
      Provider<EndpointProvider> endpointProvider, 
      Provider<Repository<String, FetchOptions, LayoutMap>> networkFetcherProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert networkFetcherProvider != null;
    this.networkFetcherProvider = networkFetcherProvider;
  }

  @Override
  public ModelFetcher<LayoutMap> get() {    
    // The providers are asked in argument order on every call. A null from the module throws
    // NullPointerException with the message below rather than being returned.
    return Preconditions.checkNotNull(
        module.provideModelFetcher(contextProvider.get(), endpointProvider.get(), networkFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ModelFetcher<LayoutMap>> create(
      LayoutFetcherModule module, 
      Provider<Context> contextProvider, 
      Provider<EndpointProvider> endpointProvider, 
      Provider<Repository<String, FetchOptions, LayoutMap>> networkFetcherProvider) {    
    return new LayoutFetcherModule_ProvideFetcherFactory(module, contextProvider, endpointProvider, networkFetcherProvider);
  }
}
