/*
 * Provides an IndexUseCase that IndexUseCaseModule builds from five dependencies: a Context, two
 * String-keyed repositories of TrevorIndexResponse, a LayoutInteractor and an IndexConfigUseCase.
 * The two repositories differ by their options type. Each get() resolves all five providers and
 * passes them to the module's INSTANCE. The scope metadata is empty, so nothing is cached here.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.trevorindexinteractor.IndexConfigUseCase;
import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor;
import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.rubik.indexinteractor.usecase.IndexUseCase;

/**
 * There is no qualifier, so this is the plain IndexUseCase binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IndexUseCaseModule_ProvideIndexUseCaseFactory implements Factory<IndexUseCase> {
  private final Provider<Context> contextProvider;

  /**
   * This repository differs from assetRepositoryProvider only in its options type: okhttp
   * FetchOptions here, NoOptions there. Dagger tells the two apart by their full generic types, so
   * changing either type parameter changes which binding is matched.
   */
  private final Provider<Repository<String, FetchOptions, TrevorIndexResponse>> repositoryProvider;

  private final Provider<Repository<String, NoOptions, TrevorIndexResponse>> assetRepositoryProvider;

  private final Provider<LayoutInteractor> layoutInteractorProvider;

  private final Provider<IndexConfigUseCase> configUseCaseProvider;

  public IndexUseCaseModule_ProvideIndexUseCaseFactory(Provider<Context> contextProvider,
      Provider<Repository<String, FetchOptions, TrevorIndexResponse>> repositoryProvider,
      Provider<Repository<String, NoOptions, TrevorIndexResponse>> assetRepositoryProvider,
      Provider<LayoutInteractor> layoutInteractorProvider,
      Provider<IndexConfigUseCase> configUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.layoutInteractorProvider = layoutInteractorProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public IndexUseCase get() {
    // Providers are resolved left to right in constructor order. If any of them throws,
    // construction stops before the module is called.
    return provideIndexUseCase(contextProvider.get(), repositoryProvider.get(), assetRepositoryProvider.get(), layoutInteractorProvider.get(), configUseCaseProvider.get());
  }

  public static IndexUseCaseModule_ProvideIndexUseCaseFactory create(
      Provider<Context> contextProvider,
      Provider<Repository<String, FetchOptions, TrevorIndexResponse>> repositoryProvider,
      Provider<Repository<String, NoOptions, TrevorIndexResponse>> assetRepositoryProvider,
      Provider<LayoutInteractor> layoutInteractorProvider,
      Provider<IndexConfigUseCase> configUseCaseProvider) {
    return new IndexUseCaseModule_ProvideIndexUseCaseFactory(contextProvider, repositoryProvider, assetRepositoryProvider, layoutInteractorProvider, configUseCaseProvider);
  }

  public static IndexUseCase provideIndexUseCase(Context context,
      Repository<String, FetchOptions, TrevorIndexResponse> repository,
      Repository<String, NoOptions, TrevorIndexResponse> assetRepository,
      LayoutInteractor layoutInteractor, IndexConfigUseCase configUseCase) {
    // A null return from the module raises an exception here instead of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(IndexUseCaseModule.INSTANCE.provideIndexUseCase(context, repository, assetRepository, layoutInteractor, configUseCase));
  }
}
