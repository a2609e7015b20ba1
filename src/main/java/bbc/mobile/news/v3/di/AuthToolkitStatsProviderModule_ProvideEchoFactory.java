/*
 * Obtains an Echo from the auth toolkit echo provider through the stats provider module. No scope
 * is recorded here, so each get() calls the module again. The provider passed in can still be one
 * shared instance, because its own binding is marked Singleton.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.signin.authtoolkit.AuthToolkitEchoProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthToolkitStatsProviderModule_ProvideEchoFactory implements Factory<Echo> {
  private final Provider<AuthToolkitEchoProvider> authToolkitEchoProvider;

  public AuthToolkitStatsProviderModule_ProvideEchoFactory(
      Provider<AuthToolkitEchoProvider> authToolkitEchoProvider) {
    this.authToolkitEchoProvider = authToolkitEchoProvider;
  }

  @Override
  public Echo get() {
    return provideEcho(authToolkitEchoProvider.get());
  }

  public static AuthToolkitStatsProviderModule_ProvideEchoFactory create(
      Provider<AuthToolkitEchoProvider> authToolkitEchoProvider) {
    return new AuthToolkitStatsProviderModule_ProvideEchoFactory(authToolkitEchoProvider);
  }

  public static Echo provideEcho(AuthToolkitEchoProvider authToolkitEchoProvider) {
    // A null Echo from the module fails here with NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(AuthToolkitStatsProviderModule.provideEcho(authToolkitEchoProvider));
  }
}
