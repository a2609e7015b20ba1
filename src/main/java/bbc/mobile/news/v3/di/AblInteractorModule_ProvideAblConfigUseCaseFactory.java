/*
 * Dagger factory that supplies an ABLConfigUseCase. On each get it reads a PolicyConfigInteractor
 * from its provider and passes it to AblInteractorModule's provideAblConfigUseCase. The static
 * create builds the factory, and the static provide method calls the module directly. The Reusable
 * scope metadata permits the component to reuse an instance instead of calling get every time.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class AblInteractorModule_ProvideAblConfigUseCaseFactory implements Factory<ABLConfigUseCase> {
  private final Provider<PolicyConfigInteractor> policyConfigInteractorProvider;

  public AblInteractorModule_ProvideAblConfigUseCaseFactory(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    this.policyConfigInteractorProvider = policyConfigInteractorProvider;
  }

  @Override
  public ABLConfigUseCase get() {
    // The provider is read on every get, so whether the interactor is shared is decided by that
    // provider, not here.
    return provideAblConfigUseCase(policyConfigInteractorProvider.get());
  }

  public static AblInteractorModule_ProvideAblConfigUseCaseFactory create(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    return new AblInteractorModule_ProvideAblConfigUseCaseFactory(policyConfigInteractorProvider);
  }

  public static ABLConfigUseCase provideAblConfigUseCase(
      PolicyConfigInteractor policyConfigInteractor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideAblConfigUseCase(policyConfigInteractor));
  }
}
