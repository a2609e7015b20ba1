/*
 * Builds SignInViewBinder instances from a SignInProvider provider.
 */
package bbc.mobile.news.v3.ui.preference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.signin.SignInProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignInViewBinder_Factory implements Factory<SignInViewBinder> {
  private final Provider<SignInProvider> signInProvider;

  public SignInViewBinder_Factory(Provider<SignInProvider> signInProvider) {
    this.signInProvider = signInProvider;
  }

  /**
   * Each call resolves the provider and builds a new binder through newInstance. Nothing is cached
   * here.
   */
  @Override
  public SignInViewBinder get() {
    return newInstance(signInProvider.get());
  }

  public static SignInViewBinder_Factory create(Provider<SignInProvider> signInProvider) {
    return new SignInViewBinder_Factory(signInProvider);
  }

  /**
   * Wraps the constructor so that callers holding a SignInProvider can build a binder without a
   * provider.
   */
  public static SignInViewBinder newInstance(SignInProvider signInProvider) {
    return new SignInViewBinder(signInProvider);
  }
}
