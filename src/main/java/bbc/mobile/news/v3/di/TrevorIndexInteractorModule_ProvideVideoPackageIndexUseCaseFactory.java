/*
 * Assembles a VideoPackageUseCase from an index repository, a LayoutInteractor, an
 * IndexConfigUseCase and an Android Context, using the static
 * TrevorIndexInteractorModule.provideVideoPackageIndexUseCase. The repository input has the type
 * that TrevorIndexInteractorModule_ProvideNetworkRepositoryFactory produces, and the config input
 * has the type that TrevorIndexInteractorModule_ProvideIndexConfigUseCaseFactory produces. get()
 * gathers all four inputs, then delegates and rejects a null result.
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

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.rubik.indexinteractor.usecase.VideoPackageUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrevorIndexInteractorModule_ProvideVideoPackageIndexUseCaseFactory implements Factory<VideoPackageUseCase> {
  /**
   * Uses the network-backed repository type, with FetchOptions, not the asset repository type with
   * NoOptions.
   */
  private final Provider<Repository<String, FetchOptions, TrevorIndexResponse>> repositoryProvider;

  private final Provider<LayoutInteractor> layoutInteractorProvider;

  private final Provider<IndexConfigUseCase> configUseCaseProvider;

  private final Provider<Context> contextProvider;

  public TrevorIndexInteractorModule_ProvideVideoPackageIndexUseCaseFactory(
      Provider<Repository<String, FetchOptions, TrevorIndexResponse>> repositoryProvider,
      Provider<LayoutInteractor> layoutInteractorProvider,
      Provider<IndexConfigUseCase> configUseCaseProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.layoutInteractorProvider = layoutInteractorProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoPackageUseCase get() {
    // Inputs are resolved left to right: repository, layout interactor, config use case, then
    // Context. A failure in an earlier provider leaves the later ones unqueried. Nothing is
    // cached, so each call yields a new use case unless the module reuses one.
    return provideVideoPackageIndexUseCase(repositoryProvider.get(), layoutInteractorProvider.get(), configUseCaseProvider.get(), contextProvider.get());
  }

  public static TrevorIndexInteractorModule_ProvideVideoPackageIndexUseCaseFactory create(
      Provider<Repository<String, FetchOptions, TrevorIndexResponse>> repositoryProvider,
      Provider<LayoutInteractor> layoutInteractorProvider,
      Provider<IndexConfigUseCase> configUseCaseProvider, Provider<Context> contextProvider) {
    return new TrevorIndexInteractorModule_ProvideVideoPackageIndexUseCaseFactory(repositoryProvider, layoutInteractorProvider, configUseCaseProvider, contextProvider);
  }

  public static VideoPackageUseCase provideVideoPackageIndexUseCase(
      Repository<String, FetchOptions, TrevorIndexResponse> repository,
      LayoutInteractor layoutInteractor, IndexConfigUseCase configUseCase, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TrevorIndexInteractorModule.provideVideoPackageIndexUseCase(repository, layoutInteractor, configUseCase, context));
  }
}
