/*
 * Builds SharedPrefsModeSwitch from three dependencies: an Android Context, a SignInProvider and a
 * feature-flag service. get() reads each Provider once, in constructor order, and passes the
 * values to newInstance. newInstance calls the constructor directly, so every get() yields a new
 * SharedPrefsModeSwitch.
 */
package bbc.mobile.news.v3.chrysalis;

import android.content.Context;

import bbc.mobile.news.v3.experiment.OptimizelyFeatureFlagService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.signin.SignInProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPrefsModeSwitch_Factory implements Factory<SharedPrefsModeSwitch> {
  private final Provider<Context> contextProvider;

  private final Provider<SignInProvider> signInProvider;

  private final Provider<OptimizelyFeatureFlagService> optimizelyFeatureFlagServiceProvider;

  public SharedPrefsModeSwitch_Factory(Provider<Context> contextProvider,
      Provider<SignInProvider> signInProvider,
      Provider<OptimizelyFeatureFlagService> optimizelyFeatureFlagServiceProvider) {
    this.contextProvider = contextProvider;
    this.signInProvider = signInProvider;
    this.optimizelyFeatureFlagServiceProvider = optimizelyFeatureFlagServiceProvider;
  }

  @Override
  public SharedPrefsModeSwitch get() {
    return newInstance(contextProvider.get(), signInProvider.get(), optimizelyFeatureFlagServiceProvider.get());
  }

  /**
   * Returns a new factory on each call because the factory holds the three Providers; neither
   * create() nor the constructor does anything more.
   */
  public static SharedPrefsModeSwitch_Factory create(Provider<Context> contextProvider,
      Provider<SignInProvider> signInProvider,
      Provider<OptimizelyFeatureFlagService> optimizelyFeatureFlagServiceProvider) {
    return new SharedPrefsModeSwitch_Factory(contextProvider, signInProvider, optimizelyFeatureFlagServiceProvider);
  }

  /**
   * Static path for callers that already have the three values; it skips the Providers and checks
   * nothing for null.
   */
  public static SharedPrefsModeSwitch newInstance(Context context, SignInProvider signInProvider,
      OptimizelyFeatureFlagService optimizelyFeatureFlagService) {
    return new SharedPrefsModeSwitch(context, signInProvider, optimizelyFeatureFlagService);
  }
}
