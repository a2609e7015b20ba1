/*
 * Supplies ProfilePresenter objects whose one dependency is a SignInProvider, which get resolves
 * from its Provider on each call and hands to the presenter's constructor.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile;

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
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<SignInProvider> signInProvider;

  public ProfilePresenter_Factory(Provider<SignInProvider> signInProvider) {
    this.signInProvider = signInProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Every call returns a new ProfilePresenter, while the SignInProvider may be shared, depending
    // on how it is bound.
    return newInstance(signInProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<SignInProvider> signInProvider) {
    return new ProfilePresenter_Factory(signInProvider);
  }

  public static ProfilePresenter newInstance(SignInProvider signInProvider) {
    return new ProfilePresenter(signInProvider);
  }
}
