/*
 * Supplies SplashViewModel objects from a single SignInProvider dependency. get resolves the
 * provider on each call, and newInstance passes that value to the view model constructor.
 */
package uk.co.quarator.chrysalis.discovery.ui.signin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.sign_in.SignInProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SignInProvider> signInProvider;

  public SplashViewModel_Factory(Provider<SignInProvider> signInProvider) {
    this.signInProvider = signInProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call yields a new SplashViewModel, while the SignInProvider it receives depends on that
    // provider's binding.
    return newInstance(signInProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SignInProvider> signInProvider) {
    return new SplashViewModel_Factory(signInProvider);
  }

  public static SplashViewModel newInstance(SignInProvider signInProvider) {
    return new SplashViewModel(signInProvider);
  }
}
