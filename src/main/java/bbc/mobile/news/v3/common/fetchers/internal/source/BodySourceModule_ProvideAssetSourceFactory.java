/*
 * Dagger factory that, on each get, builds a fresh asset body source by passing the Context from
 * its provider into the module's provideAssetSource.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BodySourceModule_ProvideAssetSourceFactory implements Factory<BodySource<String>> {
  private final BodySourceModule module;
  private final Provider<Context> contextProvider;
  
  public BodySourceModule_ProvideAssetSourceFactory(BodySourceModule module, Provider<Context> contextProvider) {  
    // Java assertions run only when they are enabled, so these null checks are not enforced in
    // normal runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BodySource<String> get() {    
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideAssetSource(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BodySource<String>> create(BodySourceModule module, Provider<Context> contextProvider) {    
    return new BodySourceModule_ProvideAssetSourceFactory(module, contextProvider);
  }
}
