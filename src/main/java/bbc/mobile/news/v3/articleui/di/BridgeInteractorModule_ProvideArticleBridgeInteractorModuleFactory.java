/*
 * Provides the FetchContentUseCase qualified as ArticleContentUseCase. It takes another
 * FetchContentUseCase from providerProvider and passes it through
 * BridgeInteractorModule.INSTANCE.provideArticleBridgeInteractorModule. This factory keeps its
 * upstream Provider, unlike the factories that hold no state, so create() builds a new factory on
 * every call.
 */
package bbc.mobile.news.v3.articleui.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;

@ScopeMetadata
@QualifierMetadata("uk.co.quarator.rubik.legacybridgeinteractor.ArticleContentUseCase")
@DaggerGenerated
public final class BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory implements Factory<FetchContentUseCase> {
  private final Provider<FetchContentUseCase> providerProvider;

  public BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory(
      Provider<FetchContentUseCase> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public FetchContentUseCase get() {
    // The upstream use case is requested again on each get(); any scoping or caching comes from
    // that Provider, not from this class.
    return provideArticleBridgeInteractorModule(providerProvider.get());
  }

  public static BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory create(
      Provider<FetchContentUseCase> providerProvider) {
    return new BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory(providerProvider);
  }

  public static FetchContentUseCase provideArticleBridgeInteractorModule(
      FetchContentUseCase provider) {
    return Preconditions.checkNotNullFromProvides(BridgeInteractorModule.INSTANCE.provideArticleBridgeInteractorModule(provider));
  }
}
