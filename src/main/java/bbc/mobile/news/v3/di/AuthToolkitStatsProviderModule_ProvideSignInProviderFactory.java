/*
 * Supplies a SignInProvider to the dependency graph by taking a Context, a
 * FeatureConfigurationProvider and a CurrentTimeProvider from their providers and passing them to
 * AuthToolkitStatsProviderModule.provideSignInProvider. Both get() and the static provide method
 * go through the same null-checking call, so a null result from the module fails at once instead
 * of reaching callers.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.util.schedulers.CurrentTimeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.signin.SignInProvider;

/**
 * The singleton scope is only recorded here; get() itself builds a new SignInProvider on every
 * call, so any caching has to come from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthToolkitStatsProviderModule_ProvideSignInProviderFactory implements Factory<SignInProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  private final Provider<CurrentTimeProvider> currentTimeProvider;

  public AuthToolkitStatsProviderModule_ProvideSignInProviderFactory(
      Provider<Context> contextProvider,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider,
      Provider<CurrentTimeProvider> currentTimeProvider) {
    this.contextProvider = contextProvider;
    this.featureConfigurationProvider = featureConfigurationProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public SignInProvider get() {
    // Each provider is resolved again on every call, in argument order: context first, then
    // feature configuration, then current time.
    return provideSignInProvider(contextProvider.get(), featureConfigurationProvider.get(), currentTimeProvider.get());
  }

  public static AuthToolkitStatsProviderModule_ProvideSignInProviderFactory create(
      Provider<Context> contextProvider,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider,
      Provider<CurrentTimeProvider> currentTimeProvider) {
    return new AuthToolkitStatsProviderModule_ProvideSignInProviderFactory(contextProvider, featureConfigurationProvider, currentTimeProvider);
  }

  public static SignInProvider provideSignInProvider(Context context,
      FeatureConfigurationProvider featureConfigurationProvider,
      CurrentTimeProvider currentTimeProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because this binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(AuthToolkitStatsProviderModule.provideSignInProvider(context, featureConfigurationProvider, currentTimeProvider));
  }
}
