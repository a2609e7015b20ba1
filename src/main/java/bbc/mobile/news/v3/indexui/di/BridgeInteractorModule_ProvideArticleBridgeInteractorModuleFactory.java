/*
 * Dagger factory for the FetchContentUseCase bound under the IndexContentUseCase qualifier. get
 * resolves a FetchContentUseCase from its provider and passes it through the provider method of
 * BridgeInteractorModule's singleton, rejecting a null result. The empty ScopeMetadata marks the
 * binding as unscoped, so each get call repeats the whole path.
 */
package bbc.mobile.news.v3.indexui.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;

@ScopeMetadata
@QualifierMetadata("uk.co.quarator.rubik.legacybridgeinteractor.IndexContentUseCase")
@DaggerGenerated
public final class BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory implements Factory<FetchContentUseCase> {
  private final Provider<FetchContentUseCase> fetchContentUseCaseProvider;

  public BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory(
      Provider<FetchContentUseCase> fetchContentUseCaseProvider) {
    this.fetchContentUseCaseProvider = fetchContentUseCaseProvider;
  }

  @Override
  public FetchContentUseCase get() {
    return provideArticleBridgeInteractorModule(fetchContentUseCaseProvider.get());
  }

  public static BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory create(
      Provider<FetchContentUseCase> fetchContentUseCaseProvider) {
    return new BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory(fetchContentUseCaseProvider);
  }

  /**
   * Static, so generated component code can call the module without a factory instance;
   * checkNotNullFromProvides throws if the module returns null.
   */
  public static FetchContentUseCase provideArticleBridgeInteractorModule(
      FetchContentUseCase fetchContentUseCase) {
    return Preconditions.checkNotNullFromProvides(BridgeInteractorModule.INSTANCE.provideArticleBridgeInteractorModule(fetchContentUseCase));
  }
}
