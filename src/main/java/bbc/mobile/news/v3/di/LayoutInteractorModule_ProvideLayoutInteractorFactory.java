/*
 * Supplies a LayoutInteractor by passing an asset-backed repository, a network-backed repository
 * and an Android Context to LayoutInteractorModule.provideLayoutInteractor. The graph builds one
 * factory through create. Each later call to get pulls a fresh value from every Provider and
 * passes them through the static provideLayoutInteractor, which also rejects a null result.
 * Nothing is cached here, so two calls to get call the module twice and can yield two interactors.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor;
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LayoutInteractorModule_ProvideLayoutInteractorFactory implements Factory<LayoutInteractor> {
  private final LayoutInteractorModule module;

  private final Provider<Repository<String, NoOptions, LayoutResponse>> assetRepositoryProvider;

  private final Provider<Repository<String, FetchOptions, LayoutResponse>> networkRepositoryProvider;

  private final Provider<Context> contextProvider;

  public LayoutInteractorModule_ProvideLayoutInteractorFactory(LayoutInteractorModule module,
      Provider<Repository<String, NoOptions, LayoutResponse>> assetRepositoryProvider,
      Provider<Repository<String, FetchOptions, LayoutResponse>> networkRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInteractor get() {
    // Providers are read left to right, so the asset repository is resolved before the network
    // repository and the Context. A failure in any of them stops the build before the module
    // method runs.
    return provideLayoutInteractor(module, assetRepositoryProvider.get(), networkRepositoryProvider.get(), contextProvider.get());
  }

  public static LayoutInteractorModule_ProvideLayoutInteractorFactory create(LayoutInteractorModule module,
      Provider<Repository<String, NoOptions, LayoutResponse>> assetRepositoryProvider,
      Provider<Repository<String, FetchOptions, LayoutResponse>> networkRepositoryProvider,
      Provider<Context> contextProvider) {
    return new LayoutInteractorModule_ProvideLayoutInteractorFactory(module, assetRepositoryProvider, networkRepositoryProvider, contextProvider);
  }

  /** Proxies {@link LayoutInteractorModule#provideLayoutInteractor(Repository, Repository, Context)}. */
  public static LayoutInteractor provideLayoutInteractor(LayoutInteractorModule instance,
      Repository<String, NoOptions, LayoutResponse> assetRepository,
      Repository<String, FetchOptions, LayoutResponse> networkRepository, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutInteractor(assetRepository, networkRepository, context));
  }
}
