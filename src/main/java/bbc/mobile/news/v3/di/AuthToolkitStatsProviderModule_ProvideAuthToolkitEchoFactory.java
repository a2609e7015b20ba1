/*
 * Adapts the echo creator into the auth toolkit echo provider through the stats provider module.
 * The Singleton metadata lets the component hold one provider, which the Echo factory takes as its
 * only input.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.news.echo.EchoCreator;
import uk.co.quarator.signin.authtoolkit.AuthToolkitEchoProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthToolkitStatsProviderModule_ProvideAuthToolkitEchoFactory implements Factory<AuthToolkitEchoProvider> {
  private final Provider<EchoCreator> echoCreatorProvider;

  public AuthToolkitStatsProviderModule_ProvideAuthToolkitEchoFactory(
      Provider<EchoCreator> echoCreatorProvider) {
    this.echoCreatorProvider = echoCreatorProvider;
  }

  @Override
  public AuthToolkitEchoProvider get() {
    // The echo creator is fetched again on each call. This class keeps no instance despite its
    // Singleton metadata.
    return provideAuthToolkitEcho(echoCreatorProvider.get());
  }

  public static AuthToolkitStatsProviderModule_ProvideAuthToolkitEchoFactory create(
      Provider<EchoCreator> echoCreatorProvider) {
    return new AuthToolkitStatsProviderModule_ProvideAuthToolkitEchoFactory(echoCreatorProvider);
  }

  public static AuthToolkitEchoProvider provideAuthToolkitEcho(EchoCreator echoCreator) {
    return Preconditions.checkNotNullFromProvides(AuthToolkitStatsProviderModule.provideAuthToolkitEcho(echoCreator));
  }
}
