/*
 * Builds ProfileFragment objects for Dagger from four Providers: a presenter, a router, a sign-in
 * provider and a cookie service, passed in that order to the fragment's constructor. create and
 * the constructor only store the providers. get resolves all four each time it runs. newInstance
 * takes values that are already resolved, so both paths build the fragment the same way.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.cookies.CookieService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileFragment_Factory implements Factory<ProfileFragment> {
  // The Provider is kept instead of its value, so nothing is resolved until get runs.
  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<ProfileRouter> routerProvider;

  private final Provider<SignInProvider> signInProvider;

  private final Provider<CookieService> cookieServiceProvider;

  public ProfileFragment_Factory(Provider<ProfilePresenter> presenterProvider,
      Provider<ProfileRouter> routerProvider, Provider<SignInProvider> signInProvider,
      Provider<CookieService> cookieServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
    this.signInProvider = signInProvider;
    this.cookieServiceProvider = cookieServiceProvider;
  }

  @Override
  public ProfileFragment get() {
    // Each call asks every provider afresh, and the binding of each provider, not this class,
    // decides whether the same object comes back. The argument order matches the ProfileFragment
    // constructor.
    return newInstance(presenterProvider.get(), routerProvider.get(), signInProvider.get(), cookieServiceProvider.get());
  }

  public static ProfileFragment_Factory create(
      Provider<ProfilePresenter> presenterProvider, Provider<ProfileRouter> routerProvider,
      Provider<SignInProvider> signInProvider, Provider<CookieService> cookieServiceProvider) {
    return new ProfileFragment_Factory(presenterProvider, routerProvider, signInProvider, cookieServiceProvider);
  }

  // This path needs no providers, and each argument goes straight to the constructor unchanged.
  public static ProfileFragment newInstance(ProfilePresenter presenter, ProfileRouter router,
      SignInProvider signInProvider, CookieService cookieService) {
    return new ProfileFragment(presenter, router, signInProvider, cookieService);
  }
}
