/*
 * Dagger factory for the SignInProvider binding; it holds only a provider of
 * FeatureConfigurationProvider and keeps no instance of its own.
 */
package bbc.mobile.news.v3.common.signin;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInModule_ProvideSignInProviderFactory implements  Factory {
  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  public SignInModule_ProvideSignInProviderFactory(Provider<FeatureConfigurationProvider> featureConfigurationProvider) {
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  public SignInProvider get() {
    // Resolves the feature configuration and reruns the module method on each get; checkNotNull
    // throws with this message on null, which the shown module never returns because it ends in a
    // NoSignInProvider fallback.
    return (SignInProvider) Preconditions.checkNotNull(SignInModule.provideSignInProvider((FeatureConfigurationProvider) this.featureConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SignInModule_ProvideSignInProviderFactory create(Provider<FeatureConfigurationProvider> featureConfigurationProvider) {
    return new SignInModule_ProvideSignInProviderFactory(featureConfigurationProvider);
  }
}
