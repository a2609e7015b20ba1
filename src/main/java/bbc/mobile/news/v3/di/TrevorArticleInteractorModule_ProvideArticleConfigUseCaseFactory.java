/*
 * Supplies an ArticleConfigUseCase by passing a PolicyConfigInteractor from its provider to the
 * static TrevorArticleInteractorModule.provideArticleConfigUseCase, and rejects a null result. The
 * scope metadata marks the binding dagger.Reusable, but this factory keeps nothing itself: every
 * get() resolves the interactor and calls the module again.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorarticleinteractor.ArticleConfigUseCase;
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class TrevorArticleInteractorModule_ProvideArticleConfigUseCaseFactory implements Factory<ArticleConfigUseCase> {
  private final Provider<PolicyConfigInteractor> policyConfigInteractorProvider;

  public TrevorArticleInteractorModule_ProvideArticleConfigUseCaseFactory(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    this.policyConfigInteractorProvider = policyConfigInteractorProvider;
  }

  @Override
  public ArticleConfigUseCase get() {
    return provideArticleConfigUseCase(policyConfigInteractorProvider.get());
  }

  public static TrevorArticleInteractorModule_ProvideArticleConfigUseCaseFactory create(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    return new TrevorArticleInteractorModule_ProvideArticleConfigUseCaseFactory(policyConfigInteractorProvider);
  }

  public static ArticleConfigUseCase provideArticleConfigUseCase(
      PolicyConfigInteractor policyConfigInteractor) {
    // The module method is static, so no module instance is needed. A null return surfaces here as
    // a NullPointerException rather than later where the value is injected.
    return Preconditions.checkNotNullFromProvides(TrevorArticleInteractorModule.provideArticleConfigUseCase(policyConfigInteractor));
  }
}
