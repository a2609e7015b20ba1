/*
 * Dagger factory that, on each get, builds a new Reader network source by passing the
 * OkHttpClientFactory from its provider into the module's provideReaderNetworkSource.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class BodySourceModule_ProvideReaderNetworkSourceFactory implements Factory<BodySource<Reader>> {
  private final BodySourceModule module;
  private final Provider<OkHttpClientFactory> factoryProvider;
  
  public BodySourceModule_ProvideReaderNetworkSourceFactory(BodySourceModule module, Provider<OkHttpClientFactory> factoryProvider) {  
    // Java assertions run only when they are enabled, so these null checks on the module and the
    // provider are not enforced in normal runs.
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BodySource<Reader> get() {    
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideReaderNetworkSource(factoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BodySource<Reader>> create(BodySourceModule module, Provider<OkHttpClientFactory> factoryProvider) {    
    return new BodySourceModule_ProvideReaderNetworkSourceFactory(module, factoryProvider);
  }
}
