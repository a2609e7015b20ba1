/*
 * Provides a FetchContentUseCase built by IndexUseCaseModule from an IndexBridgeUseCase. Each
 * get() resolves the bridge provider and hands the result to the module's INSTANCE object. Because
 * the factory holds a provider, each create() call makes a new factory.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;
import uk.co.quarator.rubik.legacybridgeinteractor.IndexBridgeUseCase;

/**
 * An injection site must carry the IndexContentUseCase qualifier annotation to receive this
 * FetchContentUseCase.
 */
@ScopeMetadata
@QualifierMetadata("uk.co.quarator.rubik.legacybridgeinteractor.IndexContentUseCase")
@DaggerGenerated
public final class IndexUseCaseModule_ProvideIndexFetchContentUseCaseFactory implements Factory<FetchContentUseCase> {
  private final Provider<IndexBridgeUseCase> bridgeUseCaseProvider;

  public IndexUseCaseModule_ProvideIndexFetchContentUseCaseFactory(
      Provider<IndexBridgeUseCase> bridgeUseCaseProvider) {
    this.bridgeUseCaseProvider = bridgeUseCaseProvider;
  }

  @Override
  public FetchContentUseCase get() {
    return provideIndexFetchContentUseCase(bridgeUseCaseProvider.get());
  }

  public static IndexUseCaseModule_ProvideIndexFetchContentUseCaseFactory create(
      Provider<IndexBridgeUseCase> bridgeUseCaseProvider) {
    return new IndexUseCaseModule_ProvideIndexFetchContentUseCaseFactory(bridgeUseCaseProvider);
  }

  public static FetchContentUseCase provideIndexFetchContentUseCase(
      IndexBridgeUseCase bridgeUseCase) {
    return Preconditions.checkNotNullFromProvides(IndexUseCaseModule.INSTANCE.provideIndexFetchContentUseCase(bridgeUseCase));
  }
}
