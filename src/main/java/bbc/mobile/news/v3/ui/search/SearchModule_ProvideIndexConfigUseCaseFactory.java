/*
 * Supplies a SearchConfigUseCase built from a PolicyConfigInteractor by asking
 * SearchModule.INSTANCE. Each get() takes a fresh interactor from its provider and passes it to
 * the static provideIndexConfigUseCase. Callers that already hold an interactor can call that
 * static method directly. The null check turns a null result from the module into an immediate
 * NullPointerException.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;

/**
 * Marks the binding as Reusable for the component; this class keeps no cache, so each get() calls
 * the module again.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideIndexConfigUseCaseFactory implements Factory<SearchConfigUseCase> {
  private final Provider<PolicyConfigInteractor> policyConfigInteractorProvider;

  public SearchModule_ProvideIndexConfigUseCaseFactory(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    this.policyConfigInteractorProvider = policyConfigInteractorProvider;
  }

  @Override
  public SearchConfigUseCase get() {
    return provideIndexConfigUseCase(policyConfigInteractorProvider.get());
  }

  public static SearchModule_ProvideIndexConfigUseCaseFactory create(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    return new SearchModule_ProvideIndexConfigUseCaseFactory(policyConfigInteractorProvider);
  }

  public static SearchConfigUseCase provideIndexConfigUseCase(
      PolicyConfigInteractor policyConfigInteractor) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideIndexConfigUseCase(policyConfigInteractor));
  }
}
