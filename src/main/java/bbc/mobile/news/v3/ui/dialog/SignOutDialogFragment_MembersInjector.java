/*
 * Dagger-generated injector for SignOutDialogFragment's signInProvider field. injectMembers takes
 * a provider from the Provider source and passes it to the static injectSignInProvider, which
 * assigns the field directly. The binding carries no qualifier, unlike the deep-linking
 * presenter's @Named fetcher.
 */
package bbc.mobile.news.v3.ui.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.signin.SignInProvider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignOutDialogFragment_MembersInjector implements MembersInjector<SignOutDialogFragment> {
  private final Provider<SignInProvider> signInProviderSource;

  public SignOutDialogFragment_MembersInjector(Provider<SignInProvider> signInProviderSource) {
    this.signInProviderSource = signInProviderSource;
  }

  public static MembersInjector<SignOutDialogFragment> create(
      Provider<SignInProvider> signInProviderSource) {
    return new SignOutDialogFragment_MembersInjector(signInProviderSource);
  }

  @Override
  public void injectMembers(SignOutDialogFragment instance) {
    // get() is called on each injection, so whether the same SignInProvider comes back depends on
    // the binding's scope.
    injectSignInProvider(instance, signInProviderSource.get());
  }

  // The annotation records which field this static method fills, for code that sets the field
  // without an injector instance.
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment.signInProvider")
  public static void injectSignInProvider(
      SignOutDialogFragment instance, SignInProvider signInProvider) {
    instance.signInProvider = signInProvider;
  }
}
