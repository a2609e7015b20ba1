/*
 * Supplies the SignInProvider from NoSignInProviderModule.provideSignInProvider, which takes no
 * inputs. The factory therefore holds only the module instance and asks it for a new value on each
 * get call.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.signin.SignInProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoSignInProviderModule_ProvideSignInProviderFactory
    implements Factory<SignInProvider> {
  private final NoSignInProviderModule module;

  public NoSignInProviderModule_ProvideSignInProviderFactory(NoSignInProviderModule module) {
    this.module = module;
  }

  @Override
  public SignInProvider get() {
    return provideSignInProvider(module);
  }

  public static NoSignInProviderModule_ProvideSignInProviderFactory create(NoSignInProviderModule module) {
    return new NoSignInProviderModule_ProvideSignInProviderFactory(module);
  }

  /** Proxies {@link NoSignInProviderModule#provideSignInProvider()}. */
  public static SignInProvider provideSignInProvider(NoSignInProviderModule instance) {
    // A null SignInProvider from the module causes a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSignInProvider());
  }
}
