/*
 * Fills four fields of an existing SplashActivity instead of constructing one: a preferences
 * repository, a tracking service, a sign-in provider and a view model factory qualified as Splash.
 * injectMembers resolves each Provider and assigns the value through a separate static setter for
 * each field. The setters are public and static, so a single field can be set without an injector
 * instance. Because they assign fields directly, those fields must be visible from this package
 * rather than private.
 */
package uk.co.quarator.chrysalis.discovery.ui.signin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  // The providers stay unresolved until injectMembers runs, so each injection pulls the values
  // current at that time.
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<SignInProvider> signInProvider;

  private final Provider<ViewModelFactory> vmFactoryProvider;

  public SplashActivity_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SignInProvider> signInProvider,
      Provider<ViewModelFactory> vmFactoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.signInProvider = signInProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  // The return type is the MembersInjector interface, so callers depend only on injectMembers.
  public static MembersInjector<SplashActivity> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SignInProvider> signInProvider, Provider<ViewModelFactory> vmFactoryProvider) {
    return new SplashActivity_MembersInjector(preferencesRepositoryProvider, trackingServiceProvider, signInProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields are set in this fixed order. If a provider throws, the earlier fields are already
    // assigned and the later ones stay unset.
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectSignInProvider(instance, signInProvider.get());
    injectVmfactory(instance, vmFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity.preferencesRepository")
  public static void injectPreferencesRepository(SplashActivity instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity.trackingService")
  public static void injectTrackingService(SplashActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity.signInProvider")
  public static void injectSignInProvider(SplashActivity instance,
      SignInProvider signInProvider) {
    instance.signInProvider = signInProvider;
  }

  // The Named qualifier means the factory injected here is the one bound under Splash, not any
  // other ViewModelFactory binding.
  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity.vmfactory")
  @Named("Splash")
  public static void injectVmfactory(SplashActivity instance, ViewModelFactory vmfactory) {
    // There is no null check, so whatever is passed, null included, replaces the current field
    // value.
    instance.vmfactory = vmfactory;
  }
}
