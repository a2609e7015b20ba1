/*
 * Supplies an IndexConfigUseCase built from a PolicyConfigInteractor by the static
 * TrevorIndexInteractorModule.provideIndexConfigUseCase. The scope metadata marks the binding
 * dagger.Reusable, yet this factory caches nothing itself: every get() resolves the interactor and
 * calls the module again.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorindexinteractor.IndexConfigUseCase;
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
public final class TrevorIndexInteractorModule_ProvideIndexConfigUseCaseFactory implements Factory<IndexConfigUseCase> {
  /**
   * The only input. It is resolved on each get(), never when the factory is constructed.
   */
  private final Provider<PolicyConfigInteractor> policyConfigInteractorProvider;

  public TrevorIndexInteractorModule_ProvideIndexConfigUseCaseFactory(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    this.policyConfigInteractorProvider = policyConfigInteractorProvider;
  }

  @Override
  public IndexConfigUseCase get() {
    return provideIndexConfigUseCase(policyConfigInteractorProvider.get());
  }

  public static TrevorIndexInteractorModule_ProvideIndexConfigUseCaseFactory create(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    return new TrevorIndexInteractorModule_ProvideIndexConfigUseCaseFactory(policyConfigInteractorProvider);
  }

  public static IndexConfigUseCase provideIndexConfigUseCase(
      PolicyConfigInteractor policyConfigInteractor) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TrevorIndexInteractorModule.provideIndexConfigUseCase(policyConfigInteractor));
  }
}
