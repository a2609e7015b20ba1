/*
 * Dagger factory for PolicyABLFeatureProvider, built from a FeatureSetProvider. The scope metadata
 * names no scope, and nothing is cached here. Each get therefore resolves the feature set provider
 * and returns a new instance.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PolicyABLFeatureProvider_Factory implements Factory<PolicyABLFeatureProvider> {
  private final Provider<FeatureSetProvider> featureSetProvider;

  public PolicyABLFeatureProvider_Factory(Provider<FeatureSetProvider> featureSetProvider) {
    this.featureSetProvider = featureSetProvider;
  }

  @Override
  public PolicyABLFeatureProvider get() {
    return newInstance(featureSetProvider.get());
  }

  public static PolicyABLFeatureProvider_Factory create(
      Provider<FeatureSetProvider> featureSetProvider) {
    return new PolicyABLFeatureProvider_Factory(featureSetProvider);
  }

  /**
   * Static path for building the provider from a FeatureSetProvider already in hand, without a
   * Provider lookup.
   */
  public static PolicyABLFeatureProvider newInstance(FeatureSetProvider featureSetProvider) {
    return new PolicyABLFeatureProvider(featureSetProvider);
  }
}
