/*
 * Supplies VideoWallConfigUseCase from a PolicyConfigInteractor by passing the provider's value to
 * the module's provideVideoWallConfigUseCase. The binding is marked dagger.Reusable, so a
 * component may hand back an earlier instance instead of calling get() again. This factory itself
 * caches nothing.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorvideowallinteractor.VideoWallConfigUseCase;
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class TrevorVideoWallInteractorModule_ProvideVideoWallConfigUseCaseFactory implements Factory<VideoWallConfigUseCase> {
  private final Provider<PolicyConfigInteractor> policyConfigInteractorProvider;

  public TrevorVideoWallInteractorModule_ProvideVideoWallConfigUseCaseFactory(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    this.policyConfigInteractorProvider = policyConfigInteractorProvider;
  }

  @Override
  public VideoWallConfigUseCase get() {
    // Each call reads the provider and asks the module for a new use case. A null from the module
    // fails in the null check below.
    return provideVideoWallConfigUseCase(policyConfigInteractorProvider.get());
  }

  public static TrevorVideoWallInteractorModule_ProvideVideoWallConfigUseCaseFactory create(
      Provider<PolicyConfigInteractor> policyConfigInteractorProvider) {
    return new TrevorVideoWallInteractorModule_ProvideVideoWallConfigUseCaseFactory(policyConfigInteractorProvider);
  }

  /**
   * Static, so the use case can be built without this factory. Dagger's null check turns a null
   * module result into a NullPointerException.
   */
  public static VideoWallConfigUseCase provideVideoWallConfigUseCase(
      PolicyConfigInteractor policyConfigInteractor) {
    return Preconditions.checkNotNullFromProvides(TrevorVideoWallInteractorModule.provideVideoWallConfigUseCase(policyConfigInteractor));
  }
}
