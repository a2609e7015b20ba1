/*
 * Supplies the Echo instance by passing an EchoCreator to
 * NoSignInProviderModule.provideEcho$app_ukChrysalisGooglePlayRelease, and rejects a null result.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.news.echo.EchoCreator;

/**
 * This class records the Singleton scope but does not enforce it, since get builds a new Echo each
 * time. Keeping a single instance is up to whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NoSignInProviderModule_ProvideEcho$app_ukChrysalisGooglePlayReleaseFactory
    implements Factory<Echo> {
  private final NoSignInProviderModule module;

  private final Provider<EchoCreator> echoCreatorProvider;

  public NoSignInProviderModule_ProvideEcho$app_ukChrysalisGooglePlayReleaseFactory(
      NoSignInProviderModule module, Provider<EchoCreator> echoCreatorProvider) {
    this.module = module;
    this.echoCreatorProvider = echoCreatorProvider;
  }

  @Override
  public Echo get() {
    // The EchoCreator is fetched from its provider on every call, so an unscoped creator binding
    // also yields a new creator each time.
    return provideEcho$app_ukChrysalisGooglePlayRelease(module, echoCreatorProvider.get());
  }

  public static NoSignInProviderModule_ProvideEcho$app_ukChrysalisGooglePlayReleaseFactory create(
      NoSignInProviderModule module, Provider<EchoCreator> echoCreatorProvider) {
    return new NoSignInProviderModule_ProvideEcho$app_ukChrysalisGooglePlayReleaseFactory(
        module, echoCreatorProvider);
  }

  /** Proxies {@link NoSignInProviderModule#provideEcho$app_ukChrysalisGooglePlayRelease(EchoCreator)}. */
  public static Echo provideEcho$app_ukChrysalisGooglePlayRelease(
      NoSignInProviderModule instance, EchoCreator echoCreator) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideEcho$app_ukChrysalisGooglePlayRelease(echoCreator));
  }
}
