/*
 * Dagger factory that gives out the PolicyABLFeatureProvider from its provider as an
 * ABLFeatureProvider, going through AblInteractorModule's provideAblFeatureProvider. It is built
 * through create, and it is marked Reusable so the component may reuse one result.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.common.provider.policy.PolicyABLFeatureProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class AblInteractorModule_ProvideAblFeatureProviderFactory implements Factory<ABLFeatureProvider> {
  private final Provider<PolicyABLFeatureProvider> providerProvider;

  public AblInteractorModule_ProvideAblFeatureProviderFactory(
      Provider<PolicyABLFeatureProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ABLFeatureProvider get() {
    // Each get pulls a fresh value from providerProvider before handing it to the module.
    return provideAblFeatureProvider(providerProvider.get());
  }

  public static AblInteractorModule_ProvideAblFeatureProviderFactory create(
      Provider<PolicyABLFeatureProvider> providerProvider) {
    return new AblInteractorModule_ProvideAblFeatureProviderFactory(providerProvider);
  }

  public static ABLFeatureProvider provideAblFeatureProvider(
      PolicyABLFeatureProvider provider) {
    // A null from the module method makes checkNotNullFromProvides throw instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideAblFeatureProvider(provider));
  }
}
